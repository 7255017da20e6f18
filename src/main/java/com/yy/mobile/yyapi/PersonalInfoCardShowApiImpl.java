/*
 * Each show call builds a new card component, gives the whole builder to its presenter, then shows
 * the card in the builder's fragment manager.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent;
import com.yy.mobile.ui.personalcard.component.BasePersonalCardComponent;
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent;

/**
 * 显示个人信息卡：签约主播显示主播信息卡，其他用户显示普通信息卡
 */
public class PersonalInfoCardShowApiImpl implements PersonalInfoCardShowApi {
    /**
     * Used by both card kinds, so a lookup by this tag finds either kind of card.
     */
    private static final String TAG = "PersonalInfoCard";

    @Override
    public void show(PersonalInfoCardBuilder builder) {
        BasePersonalCardComponent<?, ?> card = builder.isSignAnchor
                ? new AnchorPersonalCardComponent() : new NormalPersonalCardComponent();
        card.getPresenter().setParams(builder);
        card.show(builder.fragmentManager, TAG);
    }
}
