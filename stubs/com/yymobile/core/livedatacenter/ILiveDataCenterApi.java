// Stand-in for the host app's live data centre API (the plug-in registers its implementation).
package com.yymobile.core.livedatacenter;

public interface ILiveDataCenterApi {
}
