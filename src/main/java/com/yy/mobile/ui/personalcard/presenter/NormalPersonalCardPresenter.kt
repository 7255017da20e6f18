/*
 * Presenter for an ordinary user's card; it adds nothing to the base presenter.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent

class NormalPersonalCardPresenter : BasePersonalCardPresenter<NormalPersonalCardComponent>()
