/*
 * Checks the PK activities core against a recording ent core: each request method must hand a
 * typed protobuf request to the ent core and answer through an Observable fed by responses posted
 * on the default RxBus. setUp registers the plug-in's Darts factory before it looks up the core,
 * then keeps the ent core's sent list so the tests can read the newest request from its end.
 */
package com.yy.mobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.mobile.RxBus;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.EntCore;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import io.reactivex.observers.TestObserver;

/** The PK activities as the PK components get them: requests to the ent service, its answers and notices. */
public class NewPkActivitiesCoreTest {
    private INewPkActivitiesCore core;
    private List<Object> sent;

    @Before
    public void setUp() {
        DartsApi.init(new DartsFactory[] {new pluginunionlive$$$DartsFactory$$$proxy()});
        core = ICoreManagerBase.getCore(INewPkActivitiesCore.class);
        // The sent list grows with every request, and the tests read only its last entry, so
        // requests left by earlier tests do not matter.
        sent = ((EntCore) ICoreManagerBase.getEntCore()).sent;
    }

    @Test
    public void aPickIsSentAndAnsweredByTheServicesNextPickAnswer() {
        TestObserver<Activity.PickRsp> picked = core.pickReq(7, "g1", 9).test();
        Activity.PickReq req = (Activity.PickReq) sent.get(sent.size() - 1);
        assertEquals(7, req.actId);
        assertEquals("g1", req.groupId);
        assertEquals(9, req.aid);
        // No answer may arrive before a PickRsp is posted on the bus.
        picked.assertNoValues();

        Activity.PickRsp rsp = new Activity.PickRsp();
        RxBus.getDefault().post(rsp);
        // This second PickRsp must not reach the observer: assertResult demands exactly the first
        // response and then completion, so the returned Observable takes one answer and ends.
        RxBus.getDefault().post(new Activity.PickRsp());
        picked.assertResult(rsp);
    }

    @Test
    public void theStateQueryIsSentAndTheNoticesPassOn() {
        TestObserver<Activity.PickInfoRsp> info = core.pickInfoReq().test();
        assertTrue(sent.get(sent.size() - 1) instanceof Activity.PickInfoReq);
        // Notices are subscribed by their class; assertValue does not check completion, so this
        // stream may stay open, unlike the one-shot query.
        TestObserver<Activity.ActStartNotice> starts = core.getNotificationNew(Activity.ActStartNotice.class).test();

        Activity.PickInfoRsp rsp = new Activity.PickInfoRsp();
        Activity.ActStartNotice start = new Activity.ActStartNotice();
        RxBus.getDefault().post(rsp);
        RxBus.getDefault().post(start);
        info.assertResult(rsp);
        starts.assertValue(start);
    }
}
