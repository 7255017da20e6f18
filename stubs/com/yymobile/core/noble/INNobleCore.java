// Stand-in for the host app's (new) noble core (the recorder answers).
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;

public interface INNobleCore {
    boolean isNewNobleType();

    NobleInfoBean getNobleInfoBean();

    NobleInfoBean getNobleTypeBean();

    int getVulgarTag();

    void reqNobleV2Type(long uid);
}
