// Stand-in for the host app's video view core (the media SDK; the recorder answers).
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.widget.ImageView;

public interface IMediaVideoBasicCore {
    void setMicCardUrl(String portraitUrl, String landscapeUrl, ImageView.ScaleType scaleType);
}
