// Stand-in for the host app's React Native page service (a core the plug-in implements).
package com.yymobile.core.rn;

public interface IRnFragmentCore {
}
