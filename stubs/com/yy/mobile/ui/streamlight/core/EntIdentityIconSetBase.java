// Stand-in for the host app's ent identity icons API (the plug-in registers its implementation).
package com.yy.mobile.ui.streamlight.core;

public interface EntIdentityIconSetBase {
}
