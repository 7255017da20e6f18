// Stand-in for the host app's component base with a presenter: a WrapperComponent whose presenter the subclass
// makes and keeps in mPresenter.
package com.yy.mobile.base.ui;

public abstract class BasePresenterComponent<P> extends WrapperComponent {
    protected P mPresenter;
}
