// Stand-in for the host app's parents-mode service.
package com.yymobile.core.parentsmode;

public interface IParentsModeCore {
    void queryIsParentMode();
}
