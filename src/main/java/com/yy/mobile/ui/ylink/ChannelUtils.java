/*
 * Turns channel join and kick-off codes into user-facing text and reports channel-join and
 * mobile-live timings to a performance monitor. The two string methods are pure lookups: each
 * picks string resources from a `Context` by an int code and falls back to a generic message for
 * unknown codes. The two nested collectors post start, cancel or end actions on the `RxBus`
 * default bus. A session shorter than 10,000 ms is cancelled, and a longer one is ended.
 * `AddChannelPerfCollect` keeps the open session in two static fields shared by its join and leave
 * callbacks, so calls on it must not interleave across threads.
 */
package com.yy.mobile.ui.ylink;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.RxBus;
import com.yy.mobile.event.perf.CancleMonitorAction;
import com.yy.mobile.event.perf.EndMonitorAction;
import com.yy.mobile.event.perf.StartMonitorAction;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelInfo;

public class ChannelUtils {

    /**
     * Type 1, 2 and 3 pick a ban-kind string, and 0 or any other value gets only the generic admin
     * kick-off text. With a non-empty reason the result is ban text, then the reason prefix, then
     * the reason. Without one it is the generic kick-off text followed by the ban text. For
     * example, type 2 with reason "spam" gives the IP-ban string, then the reason prefix, then
     * "spam". A null reason counts as empty under `TextUtils.isEmpty`.
     */
    public static String parseKickoffString(int kickOffType, Context context, String reason) {
        String kickoff;
        switch (kickOffType) {
            case 1:
                if (!TextUtils.isEmpty(reason)) {
                    kickoff = context.getString(R.string.str_user_ban_id) + context.getString(R.string.str_channel_kickoff_admin_reason) + reason;
                } else {
                    kickoff = context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_id);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(reason)) {
                    kickoff = context.getString(R.string.str_user_ban_ip) + context.getString(R.string.str_channel_kickoff_admin_reason) + reason;
                } else {
                    kickoff = context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_ip);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(reason)) {
                    kickoff = context.getString(R.string.str_user_ban_pc) + context.getString(R.string.str_channel_kickoff_admin_reason) + reason;
                } else {
                    kickoff = context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_pc);
                }
                break;
            case 0:
            default:
                if (!TextUtils.isEmpty(reason)) {
                    kickoff = context.getString(R.string.str_channel_kickoff_admin_reason) + reason;
                } else {
                    kickoff = context.getString(R.string.str_channel_kickoff_admin);
                }
                break;
        }
        return kickoff;
    }

    /**
     * Not final and declared here, but shared as the log tag by both static methods and the nested
     * collector classes.
     */
    private static String TAG = "ChannelUtils";

    /**
     * Maps a join result code to one string resource. Codes 10, 17 and 405 share the channel-full
     * message, and any unlisted code, negatives included, yields the generic other-error string.
     * The code is logged first, only when debug logging is enabled.
     */
    public static String parseJoinError(Context context, int joinError) {
        String error;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "parseJoinError code = " + joinError);
        switch (joinError) {
            case 0:
                error = context.getString(R.string.str_user_kick_off);
                break;
            case 1:
                error = context.getString(R.string.str_user_ban_id);
                break;
            case 2:
                error = context.getString(R.string.str_user_ban_ip);
                break;
            case 3:
                error = context.getString(R.string.str_user_ban_pc);
                break;
            case 4:
                error = context.getString(R.string.str_user_login_success);
                break;
            case 1000:
                error = context.getString(R.string.str_network_error);
                break;
            case 1004:
                error = context.getString(R.string.str_unknown_error);
                break;
            case 4000:
                error = context.getString(R.string.str_channel_password_error);
                break;
            case 4002:
                error = context.getString(R.string.str_user_not_exist_error);
                break;
            case 3000:
                error = context.getString(R.string.str_no_channel_error);
                break;
            case 1002:
                error = context.getString(R.string.str_timeout_error);
                break;
            case 1003:
                error = context.getString(R.string.str_server_error);
                break;
            case 4001:
                error = context.getString(R.string.str_user_banned_error);
                break;
            case 2001:
                error = context.getString(R.string.str_auth_password_error);
                break;
            case 2000:
                error = context.getString(R.string.str_auth_user_not_exist_error);
                break;
            case 2002:
                error = context.getString(R.string.str_auth_user_banned_error);
                break;
            case 1001:
                error = context.getString(R.string.str_db_error);
                break;
            case 5:
                error = context.getString(R.string.str_forbid_other_join_channel);
                break;
            case 6:
                error = context.getString(R.string.str_user_need_passwd);
                break;
            case 7:
                error = context.getString(R.string.str_user_mutijoin);
                break;
            case 8:
                error = context.getString(R.string.str_user_mutijoin_err_mode);
                break;
            case 9:
                error = context.getString(R.string.str_user_mutijoin_timeout);
                break;
            case 10:
            case 17:
            case 405:
                error = context.getString(R.string.str_channel_full_title);
                break;
            case 11:
                error = context.getString(R.string.str_channel_congest);
                break;
            case 12:
                error = context.getString(R.string.str_channel_not_exist);
                break;
            case 13:
                error = context.getString(R.string.str_channel_frozen);
                break;
            case 14:
                error = context.getString(R.string.str_channel_locked);
                break;
            case 15:
                error = context.getString(R.string.str_channel_asid_recyled);
                break;
            case 16:
                error = context.getString(R.string.str_user_login_topsid_limit);
                break;
            case 404:
                error = context.getString(R.string.str_join_subchannel_nochanenl_error);
                break;
            case 18:
                error = context.getString(R.string.str_channel_subsid_limit);
                break;
            case 403:
                error = context.getString(R.string.str_join_channel_error_forbid_guest);
                break;
            case 19:
                error = context.getString(R.string.str_guset_access_limit);
                break;
            case 20:
                error = context.getString(R.string.str_channel_vip_limit);
                break;
            case 21:
                error = context.getString(R.string.str_channel_charge_limit);
                break;
            case 22:
                error = context.getString(R.string.str_channel_app_limit);
                break;
            default:
                error = context.getString(R.string.str_other_error);
                break;
        }
        return error;
    }

    /**
     * Tracks one monitored join session at a time. `sLastJoinChannelBusiness` is the label of the
     * open session, or null when none is open, and `sLastJoinChannelSuccessTime` is when it
     * started, or 0 after a reset.
     */
    public static class AddChannelPerfCollect {

        public static long sLastJoinChannelSuccessTime = 0;
        public static String sLastJoinChannelBusiness = null;

        /**
         * Only Standard, HD, Super and BlueRay map to a label. Any other quality leaves the label
         * empty, and the method returns without touching state. A null argument throws
         * `NullPointerException` at the enum switch.
         */
        public static void onJoinChannelSuccess(final VideoQuality reslut) {
        String biz = "";

        switch (reslut) {
            case Standard:
                biz = "standard_definition_channel";
                break;
            case HD:
                biz = "high_definition_channel";
                break;
            case Super:
                biz = "super_definition_channel";
                break;
            case BlueRay:
                biz = "blue_definition_channel";
                break;
        }

        if (biz.equals("")) {
            return;
        }

        // No session is open, so one starts for this label, stamped with the current time.
        if (sLastJoinChannelBusiness == null) {
            //clean start
            sLastJoinChannelBusiness = biz;

            sLastJoinChannelSuccessTime = System.currentTimeMillis();

            final StartMonitorAction startMonitorAction = new StartMonitorAction();
            startMonitorAction.bussiness = sLastJoinChannelBusiness;
            startMonitorAction.scode = 50036;
            RxBus.getDefault().post(startMonitorAction);
            MLog.debug(TAG, "Join, clean start: biz=%s", biz);
        } else {
            // Rejoining with the same quality keeps the running session and its original start
            // time.
            if (biz.equals(sLastJoinChannelBusiness)) {
                MLog.debug(TAG, "Join, same biz, no act, biz=%s", biz);
            } else {
                // Example: HD joined at t=0 and Super joined at t=4,000 ms posts a cancel for HD.
                // If Super is instead joined at t=15,000, it posts an end for HD. Either way a
                // fresh Super session starts below.
                if (System.currentTimeMillis() - sLastJoinChannelSuccessTime < 10000) {
                    // cancel
                    final CancleMonitorAction cancleMonitorAction = new CancleMonitorAction();
                    cancleMonitorAction.bussiness = sLastJoinChannelBusiness;
                    RxBus.getDefault().post(cancleMonitorAction);
                    MLog.debug(TAG, "Join, < 10, changed biz, cancel: biz=%s", biz);
                } else {
                    //end
                    final EndMonitorAction endMonitorAction = new EndMonitorAction();
                    endMonitorAction.bussiness = sLastJoinChannelBusiness;
                    //clean for start again
                    sLastJoinChannelBusiness = null;
                    sLastJoinChannelSuccessTime = 0;
                    RxBus.getDefault().post(endMonitorAction);
                    MLog.debug(TAG, "Join, > 10, changed biz, end: biz=%s", biz);
                }

                // start
                sLastJoinChannelBusiness = biz;
                sLastJoinChannelSuccessTime = System.currentTimeMillis();
                final StartMonitorAction startMonitorAction = new StartMonitorAction();
                startMonitorAction.bussiness = sLastJoinChannelBusiness;
                startMonitorAction.scode = 50036;
                RxBus.getDefault().post(startMonitorAction);
                MLog.debug(TAG, "   Join, new start: biz=%s", biz);
            }
        }
    }

        /**
         * Closes the open session. Within 10,000 ms of the last join it posts a cancel and clears
         * both fields. After a reset the stored time is 0, so the difference is large and the else
         * branch runs. There a null label means nothing is open, and the method only logs.
         */
        public static void onCurrentChannelLeaved(final ChannelInfo channelBaseInfo) {
        final long current = System.currentTimeMillis();
        if (current - sLastJoinChannelSuccessTime < 10000) {
            // cancel
            final CancleMonitorAction cancleMonitorAction = new CancleMonitorAction();
            cancleMonitorAction.bussiness = sLastJoinChannelBusiness;
            // The label is already copied into the action, so clearing the field here does not
            // change what is posted and logged.
            sLastJoinChannelBusiness = null;
            sLastJoinChannelSuccessTime = 0;
            RxBus.getDefault().post(cancleMonitorAction);
            MLog.debug(TAG, "Leave, < 10, cancel, biz=%s", cancleMonitorAction.bussiness);
        } else {
            if (sLastJoinChannelBusiness != null) {
                final EndMonitorAction endMonitorAction = new EndMonitorAction();
                endMonitorAction.bussiness = sLastJoinChannelBusiness;
                sLastJoinChannelBusiness = null;
                sLastJoinChannelSuccessTime = 0;
                RxBus.getDefault().post(endMonitorAction);
                MLog.debug(TAG, "Leave, normal end, biz=%s", endMonitorAction.bussiness);
            } else {
                MLog.debug(TAG, "Leave, end, biz=null");
            }
        }
    }
    }

    /**
     * Times one mobile live session under the fixed label "live". Only the start time is stored.
     */
    public static class MobileLivePerfCollectUtil {
        public static long sLastJMobileLiveTime = 0;

        public static void onMobileLiveStarted() {
            sLastJMobileLiveTime = System.currentTimeMillis();
            final StartMonitorAction startMonitorAction = new StartMonitorAction();
            startMonitorAction.scode = 50037;
            startMonitorAction.bussiness = "live";
            RxBus.getDefault().post(startMonitorAction);
        }

        /**
         * The start time is never reset here. A stop with no earlier start compares against 0, so
         * it posts an end, and a second stop measures from the same start again.
         */
        public static void onMobileLiveStopped() {
            final long current = System.currentTimeMillis();
            if (current - sLastJMobileLiveTime < 10000) {
                // cancel
                final CancleMonitorAction cancleMonitorAction = new CancleMonitorAction();
                cancleMonitorAction.bussiness = "live";
                RxBus.getDefault().post(cancleMonitorAction);
            } else {
                //end
                final EndMonitorAction endMonitorAction = new EndMonitorAction();
                endMonitorAction.bussiness = "live";
                RxBus.getDefault().post(endMonitorAction);
            }
        }
    }
}
