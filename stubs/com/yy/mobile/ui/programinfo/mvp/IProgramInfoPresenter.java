// Stand-in for the host app's program-info MVP: the presenter that a program-info header is given.
package com.yy.mobile.ui.programinfo.mvp;

public interface IProgramInfoPresenter {
}
