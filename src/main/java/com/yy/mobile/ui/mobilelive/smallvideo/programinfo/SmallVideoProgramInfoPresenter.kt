package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter

/**
 * 小视频页主播信息头的 presenter（主播由 SmallVideoProgramInfoUI.updateUser 切换）
 */
class SmallVideoProgramInfoPresenter : IProgramInfoPresenter
