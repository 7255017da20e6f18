/*
 * Checks the PkCoreImpl that ICoreManagerBase returns once the plug-in has started. One test sets
 * the PK, PK-shown and chat-input flags, then shows which RxBus events clear them: join progress
 * clears all three, the emotion panel dismiss clears chat input, and leaving the channel clears
 * both PK flags. The other swaps in a stub sticker core to check that a face sticker is found by
 * id across groups, applied once, and cancelled on slot 4.
 */
package com.yy.live.module.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.RxBus;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.mobilelive.IMobileLiveStickerCore;
import com.yymobile.core.mobilelive.StickerInfo;
import com.yymobile.core.sticker.EmotionStickerGroup;
import com.yymobile.core.sticker.EmotionStickerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The PK state core as the room's parts get it once the plug-in started. */
@RunWith(RobolectricTestRunner.class)
public class PkCoreImplTest {
    private PkCoreImpl core;

    @Before
    public void startPlugin() {
        TemplateRoomTest.startPlugin();
        core = (PkCoreImpl) ICoreManagerBase.getCore(IPkCore.class);
    }

    /**
     * Sets both PK flags directly and opens chat input through its broadcast event, asserting all
     * three are on so that a later false means a reset.
     */
    private void pkRunsWithChatOpen() {
        core.setPKStatue(true);
        core.setPkShowtatue(true, "test");
        RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true));
        assertTrue(core.isInPKing() && core.isPkShow() && core.isShowChatInput());
    }

    @Test
    public void joiningAndLeavingAChannelResetThePkState() {
        pkRunsWithChatOpen();
        // Join progress, not only join success, clears the PK state and the chat input flag.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelProgress_EventArgs(10, 20));
        assertFalse(core.isInPKing() || core.isPkShow() || core.isShowChatInput());

        pkRunsWithChatOpen();
        RxBus.getDefault().post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());
        assertFalse(core.isShowChatInput());
        // Leaving is checked for the PK flags only; chat input was already cleared above.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        assertFalse(core.isInPKing() || core.isPkShow());
    }

    @Test
    public void aFaceStickerIsAppliedByIdFromTheGroupsAndCancelledOnItsSlot() {
        final List<Object> calls = new ArrayList<>();
        // Holds a blank sticker and then wanted with id 7; the stub lists this group after an
        // empty one, so the search must look past the first group.
        final EmotionStickerGroup group = new EmotionStickerGroup();
        final StickerInfo wanted = new StickerInfo();
        wanted.id = 7;
        group.emotionStickerList = Arrays.<EmotionStickerInfo>asList(new StickerInfo(), wanted);
        IMobileLiveStickerCore host = ICoreManagerBase.getCore(IMobileLiveStickerCore.class);
        // The stub records each apply and remove so their order can be checked; getCurrentSticker
        // answers only for slot 4.
        ICoreManagerBase.registerCore(IMobileLiveStickerCore.class, new IMobileLiveStickerCore() {
            public List<EmotionStickerGroup> getEmotionStickerGroups() {
                return Arrays.asList(new EmotionStickerGroup(), group);
            }

            public void applySticker(StickerInfo s, ResponseListener l, ResponseErrorListener e, ProgressListener p) {
                calls.add(s);
            }

            public void removeCurrentSticker(int slot) {
                calls.add("remove " + slot);
            }

            public StickerInfo getCurrentSticker(int slot) {
                return slot == 4 ? wanted : null;
            }
        });
        try {
            // Id 8 matches no sticker and records nothing; id 7 applies wanted; the cancel then
            // removes slot 4, giving exactly [wanted, "remove 4"].
            core.openFaceStickerWithInfo(8);
            core.openFaceStickerWithInfo(7);
            core.cancelFaceSticker();
            assertEquals(Arrays.<Object>asList(wanted, "remove 4"), calls);
            // After the cancel, the core still reports wanted as its current sticker.
            assertSame(wanted, core.getCurrentSticker());
        } finally {
            // Puts the host core back so that later tests see the original.
            ICoreManagerBase.registerCore(IMobileLiveStickerCore.class, host);
        }
    }
}
