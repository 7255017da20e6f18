// Stand-in for the host app's video SDK wrapper: the quality of a channel's video.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public enum VideoQuality {
    Standard, HD, Super, BlueRay
}
