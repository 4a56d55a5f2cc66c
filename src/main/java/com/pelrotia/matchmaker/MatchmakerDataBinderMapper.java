/*
 * Maps Android layout resource ids and root-view tags to data-binding objects for 78 layouts, and
 * names the other mappers that must also be consulted. A lookup starts in getDataBinder.
 * layoutIdToCode turns the resource id into a dense internal code from 1 to 78, the root view's
 * tag is checked for presence, and the code selects createBindingFirst (codes 1 to 50) or
 * createBindingSecond (51 to 78). The switch there checks the exact tag string and builds the
 * binding. The View[] overload serves only code 78, while getLayoutId and convertBrIdToString
 * answer reverse lookups from two nested holder classes that load their tables on first use. Most
 * methods also set coverage flags in boolean arrays that are fetched once from the JaCoCo offline
 * agent and cached in static fields.
 */
package com.pelrotia.matchmaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.pelrotia.matchmaker.databinding.ActivityAddWechatBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityBlankBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityChatCameraSendConfirmBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityChatFamilyBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityGiftWallBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityLoveRoomBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityLoveRoomListBinding2;
import com.pelrotia.matchmaker.databinding.ActivityMvvmBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityPrivateBindingImpl;
import com.pelrotia.matchmaker.databinding.ReciverManActivityBindingImpl;
import com.pelrotia.matchmaker.databinding.TeenagerPasswordBindingImpl;
import com.pelrotia.matchmaker.databinding.UserLoginRewardRuleDialogBindingImpl;
import com.pelrotia.matchmaker.databinding.LoveRoomTakeSucessBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentTeenagerModeBindingImpl;
import com.pelrotia.matchmaker.databinding.RoomAuctionSuperBindingImpl;
import com.pelrotia.matchmaker.databinding.TeenagerPasswordCheckBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentCallFeedbackBindingImpl;
import com.pelrotia.matchmaker.databinding.ModifyNicknameFragmentBinding;
import com.pelrotia.matchmaker.databinding.BlackItemBinding2;
import com.pelrotia.matchmaker.databinding.BeautyGirlSquareBinding;
import com.pelrotia.matchmaker.databinding.ActivityRoomBuySuperBindingImpl;
import com.pelrotia.matchmaker.databinding.VideoCallMatchBindingImpl;
import com.pelrotia.matchmaker.databinding.CallFeedbackTwoBindingImpl;
import com.pelrotia.matchmaker.databinding.ModifyRelationBindingImpl;
import com.pelrotia.matchmaker.databinding.ChangeWxDialogBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityRoomBuySuperV2BindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityVideoPlayBindingImpl;
import com.pelrotia.matchmaker.databinding.ChatTopBindingImpl;
import com.pelrotia.matchmaker.databinding.NewTaskBindingImpl;
import com.pelrotia.matchmaker.databinding.FaceAlertDialogBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityRoomFriendSuperBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityVideoPlayListBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentDistanceSetBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentRandomtaskNoticeBindingImpl;
import com.pelrotia.matchmaker.databinding.LayoutDialogFaceAlertMaleBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityRoomLovePlanetSuperBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityVoiceChatBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentGiftWallBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentRedbagDetailLayoutBindingImpl;
import com.pelrotia.matchmaker.databinding.LayoutDialogHeartBeatBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityRoomSweetEndBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityVoiceMatchListBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentLightGiftBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentReportWarnBindingImpl;
import com.pelrotia.matchmaker.databinding.LayoutDialogImageCommonBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityRoomVideoFriendSuperBinding;
import com.pelrotia.matchmaker.databinding.ActivityWantPersonBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomConditionBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentRoomRedbagListLayoutBindingImpl;
import com.pelrotia.matchmaker.databinding.LayoutDialogMoneyLevelBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityMatchingBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivitySelfSettingBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityWishListBindingImpl;
import com.pelrotia.matchmaker.databinding.LoveRoomNoMoneyBindingImpl;
import com.pelrotia.matchmaker.databinding.RoomVideoCallSuperBindingImpl;
import com.pelrotia.matchmaker.databinding.ViewGiftPanelSubTabItemBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityTeenagerCloseBindingImpl;
import com.pelrotia.matchmaker.databinding.DialogFiveRmbBindingImpl;
import com.pelrotia.matchmaker.databinding.LoveRoomPiggybankUpdateLevelBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentSendRedbagBindingImpl;
import com.pelrotia.matchmaker.databinding.ViewGiftPanelTabItemBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityTeenagerForgotPasswordBindingImpl;
import com.pelrotia.matchmaker.databinding.DialogLoverEleBindingImpl;
import com.pelrotia.matchmaker.databinding.LoveRoomSaveMoneyBindingImpl;
import com.pelrotia.matchmaker.databinding.SexSelectBindingImpl;
import com.pelrotia.matchmaker.databinding.GiftSelectRepeatItemBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityReceiveVideoBindingImpl;
import com.pelrotia.matchmaker.databinding.TeenagerModeBindingImpl;
import com.pelrotia.matchmaker.databinding.DialogSendGiftBindingImpl;
import com.pelrotia.matchmaker.databinding.LoveRoomTakeConditionBindingImpl;
import com.pelrotia.matchmaker.databinding.SignBindingImpl;
import com.pelrotia.matchmaker.databinding.ViewGiftSelectRepeatViewBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityReciverBindingImpl;
import com.pelrotia.matchmaker.databinding.ActivityTeenagerModeCheckBindingImpl;
import com.pelrotia.matchmaker.databinding.DialogSetCpddBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomTakeSelectBindingImpl;
import com.pelrotia.matchmaker.databinding.FragmentTakeRedbagLayoutBindingImpl;
import com.pelrotia.matchmaker.databinding.ViewGiftTabItemBindingImpl;
import com.pelrotia.matchmaker.family.FamilyDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Holds no per-instance state: all tables are static and built once, so any number of instances
 * share them and behave the same. Results come either from the static layoutIdToCode table plus
 * the two createBinding methods, or from the lookup tables in the two nested holders. The IMPL
 * array declared further down holds the coverage flags that nearly every method here writes.
 */
public class MatchmakerDataBinderMapper  extends DataBinderMapper {
        /**
         * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key;
         * getDataBinder treats any code of 0 or below as "not one of ours", so no real layout may
         * ever be given code 0.
         */
        private static  final  int LAYOUT_ACTIVITY_ADD_WECHAT = 1;

        /**
         * Codes follow the alphabetical order of the layout file names (activity_add_wechat,
         * activity_beauty_girl_square, activity_blank, ...), not the order of the imports. The
         * values only have to stay unique and agree with layoutIdToCode and the switch cases, so
         * renumbering them is harmless if all three are changed together.
         */
        private static  final  int LAYOUT_ACTIVITY_BEAUTY_GIRL_SQUARE = 2;

        private static  final  int LAYOUT_ACTIVITY_BLANK = 3;

        private static  final  int LAYOUT_ACTIVITY_CHAT_CAMERA_SEND_CONFIRM = 4;

        private static  final  int LAYOUT_ACTIVITY_CHAT_FAMILY = 5;

        private static  final  int LAYOUT_ACTIVITY_GIFT_WALL = 6;

        private static  final  int LAYOUT_ACTIVITY_LOVE_ROOM = 7;

        private static  final  int LAYOUT_ACTIVITY_LOVE_ROOM_LIST = 8;

        /**
         * Code 9 sits between love_room_list and mvvm because activity_matching sorts there
         * alphabetically; its binding class is built in createBindingFirst like every code up to
         * 50.
         */
        private static  final  int LAYOUT_ACTIVITY_MATCHING = 9;

        private static  final  int LAYOUT_ACTIVITY_MVVM = 10;

        private static  final  int LAYOUT_ACTIVITY_PRIVATE = 11;

        private static  final  int LAYOUT_ACTIVITY_RECEIVE_VIDEO = 12;

        private static  final  int LAYOUT_ACTIVITY_RECIVER = 13;

        /**
         * Code 14 belongs to the layout file activity_reciver_man; the binding class chosen for it
         * in createBindingFirst is ReciverManActivityBindingImpl, so the tag text and the class
         * name do not share a word order.
         */
        private static  final  int LAYOUT_ACTIVITY_RECIVER_MAN = 14;

        private static  final  int LAYOUT_ACTIVITY_ROOM_AUCTION_SUPER = 15;

        private static  final  int LAYOUT_ACTIVITY_ROOM_BUY_SUPER = 16;

        private static  final  int LAYOUT_ACTIVITY_ROOM_BUY_SUPER_V2 = 17;

        private static  final  int LAYOUT_ACTIVITY_ROOM_FRIEND_SUPER = 18;

        private static  final  int LAYOUT_ACTIVITY_ROOM_LOVE_PLANET_SUPER = 19;

        private static  final  int LAYOUT_ACTIVITY_ROOM_SWEET_END = 20;

        /**
         * Code 21 is paired with ActivityRoomVideoFriendSuperBinding, one of the classes here
         * constructed without an Impl suffix; the switch case decides the class, not this
         * constant's name.
         */
        private static  final  int LAYOUT_ACTIVITY_ROOM_VIDEO_FRIEND_SUPER = 21;

        private static  final  int LAYOUT_ACTIVITY_SELF_SETTING = 22;

        private static  final  int LAYOUT_ACTIVITY_TEENAGER_CLOSE = 23;

        private static  final  int LAYOUT_ACTIVITY_TEENAGER_FORGOT_PASSWORD = 24;

        /**
         * Code 25 is the activity_teenager_mode layout, distinct from code 66
         * (fragment_teenager_mode); each has its own tag string and binding class, so the two must
         * not be swapped when editing.
         */
        private static  final  int LAYOUT_ACTIVITY_TEENAGER_MODE = 25;

        private static  final  int LAYOUT_ACTIVITY_TEENAGER_MODE_CHECK = 26;

        private static  final  int LAYOUT_ACTIVITY_TEENAGER_PASSWORD = 27;

        private static  final  int LAYOUT_ACTIVITY_TEENAGER_PASSWORD_CHECK = 28;

        private static  final  int LAYOUT_ACTIVITY_VIDEO_CALL_MATCH = 29;

        private static  final  int LAYOUT_ACTIVITY_VIDEO_PLAY = 30;

        private static  final  int LAYOUT_ACTIVITY_VIDEO_PLAY_LIST = 31;

        private static  final  int LAYOUT_ACTIVITY_VOICE_CHAT = 32;

        private static  final  int LAYOUT_ACTIVITY_VOICE_MATCH_LIST = 33;

        private static  final  int LAYOUT_ACTIVITY_WANT_PERSON = 34;

        private static  final  int LAYOUT_ACTIVITY_WISH_LIST = 35;

        /**
         * The dialog_* layouts take codes 36 to 40, directly after the activity_* block, following
         * the alphabetical ordering of the file names.
         */
        private static  final  int LAYOUT_DIALOG_FIVE_RMB = 36;

        private static  final  int LAYOUT_DIALOG_LOVER_ELE = 37;

        private static  final  int LAYOUT_DIALOG_SEND_GIFT = 38;

        private static  final  int LAYOUT_DIALOG_SET_CPDD = 39;

        private static  final  int LAYOUT_DIALOG_USER_LOGIN_REWARD_RULE = 40;

        /**
         * Fragment layouts begin at code 41 and run to 66; codes 41 to 50 are served by
         * createBindingFirst and 51 to 66 by createBindingSecond, so this block straddles the
         * split.
         */
        private static  final  int LAYOUT_FRAGMENT_CALL_FEEDBACK = 41;

        private static  final  int LAYOUT_FRAGMENT_CALL_FEEDBACK_TWO = 42;

        private static  final  int LAYOUT_FRAGMENT_CHAT_TOP = 43;

        private static  final  int LAYOUT_FRAGMENT_DISTANCE_SET = 44;

        private static  final  int LAYOUT_FRAGMENT_GIFT_WALL = 45;

        private static  final  int LAYOUT_FRAGMENT_LIGHT_GIFT = 46;

        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_CONDITION = 47;

        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_NO_MONEY = 48;

        /**
         * Code 49 is served by createBindingFirst, since (49 - 1) / 50 = 0.
         */
        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_PIGGYBANK_UPDATE_LEVEL = 49;

        /**
         * Code 50 is the last code handled by createBindingFirst: (50 - 1) / 50 = 0 in integer
         * division.
         */
        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_SAVE_MONEY = 50;

        /**
         * Code 51 is the first handled by createBindingSecond: (51 - 1) / 50 = 1. Moving a layout
         * across this boundary means moving its case between the two methods as well.
         */
        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_CONDITION = 51;

        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SELECT = 52;

        private static  final  int LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SUCESS = 53;

        private static  final  int LAYOUT_FRAGMENT_MODIFY_NICKNAME = 54;

        private static  final  int LAYOUT_FRAGMENT_MODIFY_RELATION = 55;

        private static  final  int LAYOUT_FRAGMENT_NEW_TASK = 56;

        private static  final  int LAYOUT_FRAGMENT_RANDOMTASK_NOTICE = 57;

        private static  final  int LAYOUT_FRAGMENT_REDBAG_DETAIL_LAYOUT = 58;

        private static  final  int LAYOUT_FRAGMENT_REPORT_WARN = 59;

        private static  final  int LAYOUT_FRAGMENT_ROOM_REDBAG_LIST_LAYOUT = 60;

        private static  final  int LAYOUT_FRAGMENT_ROOM_VIDEO_CALL_SUPER = 61;

        private static  final  int LAYOUT_FRAGMENT_SEND_REDBAG = 62;

        private static  final  int LAYOUT_FRAGMENT_SEX_SELECT = 63;

        private static  final  int LAYOUT_FRAGMENT_SIGN = 64;

        private static  final  int LAYOUT_FRAGMENT_TAKE_REDBAG_LAYOUT = 65;

        private static  final  int LAYOUT_FRAGMENT_TEENAGER_MODE = 66;

        /**
         * Code 67 is the item_black_a layout; it sorts after every fragment_* file and before the
         * layout_dialog_* files, which explains its place between 66 and 68.
         */
        private static  final  int LAYOUT_ITEM_BLACK_A = 67;

        /**
         * Although named like the dialog constants, code 68 belongs to the file
         * layout_dialog_change_wx, so its tag reads "layout/layout_dialog_change_wx_0" with the
         * word layout twice.
         */
        private static  final  int LAYOUT_DIALOG_CHANGE_WX = 68;

        private static  final  int LAYOUT_DIALOG_FACE_ALERT = 69;

        private static  final  int LAYOUT_DIALOG_FACE_ALERT_MALE = 70;

        private static  final  int LAYOUT_DIALOG_HEART_BEAT = 71;

        private static  final  int LAYOUT_DIALOG_IMAGE_COMMON = 72;

        private static  final  int LAYOUT_DIALOG_MONEY_LEVEL = 73;

        /**
         * The view_gift_* layouts take the final codes 74 to 78 because their file names sort
         * last.
         */
        private static  final  int LAYOUT_VIEW_GIFT_PANEL_SUB_TAB_ITEM = 74;

        private static  final  int LAYOUT_VIEW_GIFT_PANEL_TAB_ITEM = 75;

        private static  final  int LAYOUT_VIEW_GIFT_SELECT_REPEAT_ITEM = 76;

        private static  final  int LAYOUT_VIEW_GIFT_SELECT_REPEAT_VIEW = 77;

        /**
         * Code 78 is the highest code and the only one the View[] overload of getDataBinder
         * accepts; that method compares against the literal 78, so renumbering this layout also
         * means changing that literal.
         */
        private static  final  int LAYOUT_VIEW_GIFT_TAB_ITEM = 78;

        /**
         * Translates arbitrary R.layout resource ids into the dense codes 1 to 78 so the two
         * switches can dispatch on small constants; an id not present reads back as 0.
         */
        private static final SparseIntArray layoutIdToCode;
        static {
            // The coverage array is fetched first so that the flags set between the puts below
            // (slots 267 to 345) have somewhere to go.
            boolean[] $jacocoInit = $jacocoInit();
            // Capacity 78 equals the number of puts that follow, so the table is sized for its
            // contents; SparseIntArray grows on its own if more entries are added.
            layoutIdToCode = new SparseIntArray(78);
            $jacocoInit[267] = true;
            // Each put pairs one resource id with its code. If two puts ever shared a resource id,
            // the later put would overwrite the earlier code.
            layoutIdToCode.put(R.layout.activity_add_wechat, LAYOUT_ACTIVITY_ADD_WECHAT);
            $jacocoInit[268] = true;
            // Resource id for activity_beauty_girl_square is stored under code 2; getDataBinder
            // later reads it back and createBindingFirst builds BeautyGirlSquareBinding for it.
            layoutIdToCode.put(R.layout.activity_beauty_girl_square, LAYOUT_ACTIVITY_BEAUTY_GIRL_SQUARE);
            $jacocoInit[269] = true;
            layoutIdToCode.put(R.layout.activity_blank, LAYOUT_ACTIVITY_BLANK);
            $jacocoInit[270] = true;
            layoutIdToCode.put(R.layout.activity_chat_camera_send_confirm, LAYOUT_ACTIVITY_CHAT_CAMERA_SEND_CONFIRM);
            $jacocoInit[271] = true;
            layoutIdToCode.put(R.layout.activity_chat_family, LAYOUT_ACTIVITY_CHAT_FAMILY);
            $jacocoInit[272] = true;
            layoutIdToCode.put(R.layout.activity_gift_wall, LAYOUT_ACTIVITY_GIFT_WALL);
            $jacocoInit[273] = true;
            layoutIdToCode.put(R.layout.activity_love_room, LAYOUT_ACTIVITY_LOVE_ROOM);
            $jacocoInit[274] = true;
            layoutIdToCode.put(R.layout.activity_love_room_list, LAYOUT_ACTIVITY_LOVE_ROOM_LIST);
            $jacocoInit[275] = true;
            layoutIdToCode.put(R.layout.activity_matching, LAYOUT_ACTIVITY_MATCHING);
            $jacocoInit[276] = true;
            layoutIdToCode.put(R.layout.activity_mvvm, LAYOUT_ACTIVITY_MVVM);
            $jacocoInit[277] = true;
            layoutIdToCode.put(R.layout.activity_private, LAYOUT_ACTIVITY_PRIVATE);
            $jacocoInit[278] = true;
            layoutIdToCode.put(R.layout.activity_receive_video, LAYOUT_ACTIVITY_RECEIVE_VIDEO);
            $jacocoInit[279] = true;
            // activity_reciver and activity_reciver_man are separate resource ids with codes 13
            // and 14, handled by two neighbouring cases.
            layoutIdToCode.put(R.layout.activity_reciver, LAYOUT_ACTIVITY_RECIVER);
            $jacocoInit[280] = true;
            layoutIdToCode.put(R.layout.activity_reciver_man, LAYOUT_ACTIVITY_RECIVER_MAN);
            $jacocoInit[281] = true;
            layoutIdToCode.put(R.layout.activity_room_auction_super, LAYOUT_ACTIVITY_ROOM_AUCTION_SUPER);
            $jacocoInit[282] = true;
            layoutIdToCode.put(R.layout.activity_room_buy_super, LAYOUT_ACTIVITY_ROOM_BUY_SUPER);
            $jacocoInit[283] = true;
            layoutIdToCode.put(R.layout.activity_room_buy_super_v2, LAYOUT_ACTIVITY_ROOM_BUY_SUPER_V2);
            $jacocoInit[284] = true;
            layoutIdToCode.put(R.layout.activity_room_friend_super, LAYOUT_ACTIVITY_ROOM_FRIEND_SUPER);
            $jacocoInit[285] = true;
            layoutIdToCode.put(R.layout.activity_room_love_planet_super, LAYOUT_ACTIVITY_ROOM_LOVE_PLANET_SUPER);
            $jacocoInit[286] = true;
            layoutIdToCode.put(R.layout.activity_room_sweet_end, LAYOUT_ACTIVITY_ROOM_SWEET_END);
            $jacocoInit[287] = true;
            layoutIdToCode.put(R.layout.activity_room_video_friend_super, LAYOUT_ACTIVITY_ROOM_VIDEO_FRIEND_SUPER);
            $jacocoInit[288] = true;
            layoutIdToCode.put(R.layout.activity_self_setting, LAYOUT_ACTIVITY_SELF_SETTING);
            $jacocoInit[289] = true;
            layoutIdToCode.put(R.layout.activity_teenager_close, LAYOUT_ACTIVITY_TEENAGER_CLOSE);
            $jacocoInit[290] = true;
            layoutIdToCode.put(R.layout.activity_teenager_forgot_password, LAYOUT_ACTIVITY_TEENAGER_FORGOT_PASSWORD);
            $jacocoInit[291] = true;
            layoutIdToCode.put(R.layout.activity_teenager_mode, LAYOUT_ACTIVITY_TEENAGER_MODE);
            $jacocoInit[292] = true;
            layoutIdToCode.put(R.layout.activity_teenager_mode_check, LAYOUT_ACTIVITY_TEENAGER_MODE_CHECK);
            $jacocoInit[293] = true;
            layoutIdToCode.put(R.layout.activity_teenager_password, LAYOUT_ACTIVITY_TEENAGER_PASSWORD);
            $jacocoInit[294] = true;
            layoutIdToCode.put(R.layout.activity_teenager_password_check, LAYOUT_ACTIVITY_TEENAGER_PASSWORD_CHECK);
            $jacocoInit[295] = true;
            layoutIdToCode.put(R.layout.activity_video_call_match, LAYOUT_ACTIVITY_VIDEO_CALL_MATCH);
            $jacocoInit[296] = true;
            layoutIdToCode.put(R.layout.activity_video_play, LAYOUT_ACTIVITY_VIDEO_PLAY);
            $jacocoInit[297] = true;
            layoutIdToCode.put(R.layout.activity_video_play_list, LAYOUT_ACTIVITY_VIDEO_PLAY_LIST);
            $jacocoInit[298] = true;
            layoutIdToCode.put(R.layout.activity_voice_chat, LAYOUT_ACTIVITY_VOICE_CHAT);
            $jacocoInit[299] = true;
            layoutIdToCode.put(R.layout.activity_voice_match_list, LAYOUT_ACTIVITY_VOICE_MATCH_LIST);
            $jacocoInit[300] = true;
            layoutIdToCode.put(R.layout.activity_want_person, LAYOUT_ACTIVITY_WANT_PERSON);
            $jacocoInit[301] = true;
            layoutIdToCode.put(R.layout.activity_wish_list, LAYOUT_ACTIVITY_WISH_LIST);
            $jacocoInit[302] = true;
            // Start of the dialog block (codes 36 to 40); the entries stay in the same
            // alphabetical order as the constants, which keeps the table easy to check against
            // them.
            layoutIdToCode.put(R.layout.dialog_five_rmb, LAYOUT_DIALOG_FIVE_RMB);
            $jacocoInit[303] = true;
            layoutIdToCode.put(R.layout.dialog_lover_ele, LAYOUT_DIALOG_LOVER_ELE);
            $jacocoInit[304] = true;
            layoutIdToCode.put(R.layout.dialog_send_gift, LAYOUT_DIALOG_SEND_GIFT);
            $jacocoInit[305] = true;
            layoutIdToCode.put(R.layout.dialog_set_cpdd, LAYOUT_DIALOG_SET_CPDD);
            $jacocoInit[306] = true;
            layoutIdToCode.put(R.layout.dialog_user_login_reward_rule, LAYOUT_DIALOG_USER_LOGIN_REWARD_RULE);
            $jacocoInit[307] = true;
            layoutIdToCode.put(R.layout.fragment_call_feedback, LAYOUT_FRAGMENT_CALL_FEEDBACK);
            $jacocoInit[308] = true;
            layoutIdToCode.put(R.layout.fragment_call_feedback_two, LAYOUT_FRAGMENT_CALL_FEEDBACK_TWO);
            $jacocoInit[309] = true;
            layoutIdToCode.put(R.layout.fragment_chat_top, LAYOUT_FRAGMENT_CHAT_TOP);
            $jacocoInit[310] = true;
            layoutIdToCode.put(R.layout.fragment_distance_set, LAYOUT_FRAGMENT_DISTANCE_SET);
            $jacocoInit[311] = true;
            layoutIdToCode.put(R.layout.fragment_gift_wall, LAYOUT_FRAGMENT_GIFT_WALL);
            $jacocoInit[312] = true;
            layoutIdToCode.put(R.layout.fragment_light_gift, LAYOUT_FRAGMENT_LIGHT_GIFT);
            $jacocoInit[313] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_condition, LAYOUT_FRAGMENT_LOVE_ROOM_CONDITION);
            $jacocoInit[314] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_no_money, LAYOUT_FRAGMENT_LOVE_ROOM_NO_MONEY);
            $jacocoInit[315] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_piggybank_update_level, LAYOUT_FRAGMENT_LOVE_ROOM_PIGGYBANK_UPDATE_LEVEL);
            $jacocoInit[316] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_save_money, LAYOUT_FRAGMENT_LOVE_ROOM_SAVE_MONEY);
            $jacocoInit[317] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_take_condition, LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_CONDITION);
            $jacocoInit[318] = true;
            layoutIdToCode.put(R.layout.fragment_love_room_take_select, LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SELECT);
            $jacocoInit[319] = true;
            // Code 53, whose tag spells "sucess"; the tag strings in createBindingSecond and
            // InnerLayoutIdLookup use that same spelling, so all three places must match character
            // for character.
            layoutIdToCode.put(R.layout.fragment_love_room_take_sucess, LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SUCESS);
            $jacocoInit[320] = true;
            layoutIdToCode.put(R.layout.fragment_modify_nickname, LAYOUT_FRAGMENT_MODIFY_NICKNAME);
            $jacocoInit[321] = true;
            layoutIdToCode.put(R.layout.fragment_modify_relation, LAYOUT_FRAGMENT_MODIFY_RELATION);
            $jacocoInit[322] = true;
            layoutIdToCode.put(R.layout.fragment_new_task, LAYOUT_FRAGMENT_NEW_TASK);
            $jacocoInit[323] = true;
            layoutIdToCode.put(R.layout.fragment_randomtask_notice, LAYOUT_FRAGMENT_RANDOMTASK_NOTICE);
            $jacocoInit[324] = true;
            layoutIdToCode.put(R.layout.fragment_redbag_detail_layout, LAYOUT_FRAGMENT_REDBAG_DETAIL_LAYOUT);
            $jacocoInit[325] = true;
            layoutIdToCode.put(R.layout.fragment_report_warn, LAYOUT_FRAGMENT_REPORT_WARN);
            $jacocoInit[326] = true;
            layoutIdToCode.put(R.layout.fragment_room_redbag_list_layout, LAYOUT_FRAGMENT_ROOM_REDBAG_LIST_LAYOUT);
            $jacocoInit[327] = true;
            layoutIdToCode.put(R.layout.fragment_room_video_call_super, LAYOUT_FRAGMENT_ROOM_VIDEO_CALL_SUPER);
            $jacocoInit[328] = true;
            layoutIdToCode.put(R.layout.fragment_send_redbag, LAYOUT_FRAGMENT_SEND_REDBAG);
            $jacocoInit[329] = true;
            layoutIdToCode.put(R.layout.fragment_sex_select, LAYOUT_FRAGMENT_SEX_SELECT);
            $jacocoInit[330] = true;
            layoutIdToCode.put(R.layout.fragment_sign, LAYOUT_FRAGMENT_SIGN);
            $jacocoInit[331] = true;
            layoutIdToCode.put(R.layout.fragment_take_redbag_layout, LAYOUT_FRAGMENT_TAKE_REDBAG_LAYOUT);
            $jacocoInit[332] = true;
            layoutIdToCode.put(R.layout.fragment_teenager_mode, LAYOUT_FRAGMENT_TEENAGER_MODE);
            $jacocoInit[333] = true;
            // item_black_a is mapped to code 67; its binding class, BlackItemBinding2, is chosen
            // in createBindingSecond.
            layoutIdToCode.put(R.layout.item_black_a, LAYOUT_ITEM_BLACK_A);
            $jacocoInit[334] = true;
            // Files prefixed layout_dialog_ map to the LAYOUT_DIALOG_* constants 68 to 73 even
            // though the constant names drop the file's leading "layout_".
            layoutIdToCode.put(R.layout.layout_dialog_change_wx, LAYOUT_DIALOG_CHANGE_WX);
            $jacocoInit[335] = true;
            layoutIdToCode.put(R.layout.layout_dialog_face_alert, LAYOUT_DIALOG_FACE_ALERT);
            $jacocoInit[336] = true;
            layoutIdToCode.put(R.layout.layout_dialog_face_alert_male, LAYOUT_DIALOG_FACE_ALERT_MALE);
            $jacocoInit[337] = true;
            layoutIdToCode.put(R.layout.layout_dialog_heart_beat, LAYOUT_DIALOG_HEART_BEAT);
            $jacocoInit[338] = true;
            layoutIdToCode.put(R.layout.layout_dialog_image_common, LAYOUT_DIALOG_IMAGE_COMMON);
            $jacocoInit[339] = true;
            layoutIdToCode.put(R.layout.layout_dialog_money_level, LAYOUT_DIALOG_MONEY_LEVEL);
            $jacocoInit[340] = true;
            layoutIdToCode.put(R.layout.view_gift_panel_sub_tab_item, LAYOUT_VIEW_GIFT_PANEL_SUB_TAB_ITEM);
            $jacocoInit[341] = true;
            layoutIdToCode.put(R.layout.view_gift_panel_tab_item, LAYOUT_VIEW_GIFT_PANEL_TAB_ITEM);
            $jacocoInit[342] = true;
            layoutIdToCode.put(R.layout.view_gift_select_repeat_item, LAYOUT_VIEW_GIFT_SELECT_REPEAT_ITEM);
            $jacocoInit[343] = true;
            layoutIdToCode.put(R.layout.view_gift_select_repeat_view, LAYOUT_VIEW_GIFT_SELECT_REPEAT_VIEW);
            $jacocoInit[344] = true;
            // Last of the 78 puts; the coverage slot set after it, 345, is the final slot of the
            // 346-slot class array.
            layoutIdToCode.put(R.layout.view_gift_tab_item, LAYOUT_VIEW_GIFT_TAB_ITEM);
            $jacocoInit[345] = true;
        }

        private final ViewDataBinding createBindingFirst(DataBindingComponent bindingComponent,
                                                                  View view, int internalId, Object tag) {
            boolean[] $jacocoInit = $jacocoInit();
            // internalId is the code from layoutIdToCode, not a resource id; passing an R.layout
            // value here would almost always hit default.
            switch(internalId) {
                // Code 1 reaches this method because (1 - 1) / 50 = 0 in getDataBinder.
                case  LAYOUT_ACTIVITY_ADD_WECHAT: {
                    // equals is called on the literal, so a tag that is not a String, or is null,
                    // compares false and leads to the exception instead of a NullPointerException;
                    // getDataBinder already rejects a null tag before reaching here.
                    if ("layout/activity_add_wechat_0".equals(tag)) {
                        $jacocoInit[1] = true;
                        // The binding is built on the same root view whose tag was checked; its
                        // constructor receives the component unchanged, which may be null if the
                        // caller passed none.
                        ActivityAddWechatBindingImpl binding = new ActivityAddWechatBindingImpl(bindingComponent, view);
                        $jacocoInit[2] = true;
                        return binding;
                    }
                    // String concatenation renders the tag with toString, so the message shows
                    // whatever object was found, for example "Received: layout/activity_blank_0"
                    // when a tag from another layout is used on this id.
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_add_wechat is invalid. Received: " + tag);
                    $jacocoInit[3] = true;
                    throw exc;
                }
                // Code 2: the tag must be "layout/activity_beauty_girl_square_0"; the binding
                // class here has no Impl suffix, unlike most cases.
                case  LAYOUT_ACTIVITY_BEAUTY_GIRL_SQUARE: {
                    if ("layout/activity_beauty_girl_square_0".equals(tag)) {
                        $jacocoInit[4] = true;
                        BeautyGirlSquareBinding binding = new BeautyGirlSquareBinding(bindingComponent, view);
                        $jacocoInit[5] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_beauty_girl_square is invalid. Received: " + tag);
                    $jacocoInit[6] = true;
                    throw exc;
                }
                // Code 3, reached through (3 - 1) / 50 = 0.
                case  LAYOUT_ACTIVITY_BLANK: {
                    if ("layout/activity_blank_0".equals(tag)) {
                        $jacocoInit[7] = true;
                        ActivityBlankBindingImpl binding = new ActivityBlankBindingImpl(bindingComponent, view);
                        $jacocoInit[8] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_blank is invalid. Received: " + tag);
                    $jacocoInit[9] = true;
                    throw exc;
                }
                // Code 4: a view inflated from another layout but looked up with this id fails
                // here because its tag names the other file.
                case  LAYOUT_ACTIVITY_CHAT_CAMERA_SEND_CONFIRM: {
                    if ("layout/activity_chat_camera_send_confirm_0".equals(tag)) {
                        $jacocoInit[10] = true;
                        ActivityChatCameraSendConfirmBindingImpl binding = new ActivityChatCameraSendConfirmBindingImpl(bindingComponent, view);
                        $jacocoInit[11] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_chat_camera_send_confirm is invalid. Received: " + tag);
                    $jacocoInit[12] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_CHAT_FAMILY: {
                    if ("layout/activity_chat_family_0".equals(tag)) {
                        $jacocoInit[13] = true;
                        ActivityChatFamilyBindingImpl binding = new ActivityChatFamilyBindingImpl(bindingComponent, view);
                        $jacocoInit[14] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_chat_family is invalid. Received: " + tag);
                    $jacocoInit[15] = true;
                    throw exc;
                }
                // Code 6, activity_gift_wall; code 45 (fragment_gift_wall) is a different layout
                // with its own binding class, FragmentGiftWallBindingImpl.
                case  LAYOUT_ACTIVITY_GIFT_WALL: {
                    if ("layout/activity_gift_wall_0".equals(tag)) {
                        $jacocoInit[16] = true;
                        ActivityGiftWallBindingImpl binding = new ActivityGiftWallBindingImpl(bindingComponent, view);
                        $jacocoInit[17] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
                    $jacocoInit[18] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_LOVE_ROOM: {
                    if ("layout/activity_love_room_0".equals(tag)) {
                        $jacocoInit[19] = true;
                        ActivityLoveRoomBindingImpl binding = new ActivityLoveRoomBindingImpl(bindingComponent, view);
                        $jacocoInit[20] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_love_room is invalid. Received: " + tag);
                    $jacocoInit[21] = true;
                    throw exc;
                }
                // Code 8 builds ActivityLoveRoomListBinding2, a class name that does not follow
                // the file name; the tag still uses the file name activity_love_room_list.
                case  LAYOUT_ACTIVITY_LOVE_ROOM_LIST: {
                    if ("layout/activity_love_room_list_0".equals(tag)) {
                        $jacocoInit[22] = true;
                        ActivityLoveRoomListBinding2 binding = new ActivityLoveRoomListBinding2(bindingComponent, view);
                        $jacocoInit[23] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_love_room_list is invalid. Received: " + tag);
                    $jacocoInit[24] = true;
                    throw exc;
                }
                // Code 9: activity_matching resolves here, and the tag must carry the "_0" suffix
                // like every other case.
                case  LAYOUT_ACTIVITY_MATCHING: {
                    if ("layout/activity_matching_0".equals(tag)) {
                        $jacocoInit[25] = true;
                        ActivityMatchingBindingImpl binding = new ActivityMatchingBindingImpl(bindingComponent, view);
                        $jacocoInit[26] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_matching is invalid. Received: " + tag);
                    $jacocoInit[27] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_MVVM: {
                    if ("layout/activity_mvvm_0".equals(tag)) {
                        $jacocoInit[28] = true;
                        ActivityMvvmBindingImpl binding = new ActivityMvvmBindingImpl(bindingComponent, view);
                        $jacocoInit[29] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_mvvm is invalid. Received: " + tag);
                    $jacocoInit[30] = true;
                    throw exc;
                }
                // Code 11, activity_private.
                case  LAYOUT_ACTIVITY_PRIVATE: {
                    if ("layout/activity_private_0".equals(tag)) {
                        $jacocoInit[31] = true;
                        ActivityPrivateBindingImpl binding = new ActivityPrivateBindingImpl(bindingComponent, view);
                        $jacocoInit[32] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_private is invalid. Received: " + tag);
                    $jacocoInit[33] = true;
                    throw exc;
                }
                // Code 12 is activity_receive_video; code 13 right after is the similarly named
                // activity_reciver, with a different spelling in its tag.
                case  LAYOUT_ACTIVITY_RECEIVE_VIDEO: {
                    if ("layout/activity_receive_video_0".equals(tag)) {
                        $jacocoInit[34] = true;
                        ActivityReceiveVideoBindingImpl binding = new ActivityReceiveVideoBindingImpl(bindingComponent, view);
                        $jacocoInit[35] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_receive_video is invalid. Received: " + tag);
                    $jacocoInit[36] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_RECIVER: {
                    if ("layout/activity_reciver_0".equals(tag)) {
                        $jacocoInit[37] = true;
                        ActivityReciverBindingImpl binding = new ActivityReciverBindingImpl(bindingComponent, view);
                        $jacocoInit[38] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_reciver is invalid. Received: " + tag);
                    $jacocoInit[39] = true;
                    throw exc;
                }
                // Code 14: tag uses the file name activity_reciver_man, the binding class is
                // ReciverManActivityBindingImpl.
                case  LAYOUT_ACTIVITY_RECIVER_MAN: {
                    if ("layout/activity_reciver_man_0".equals(tag)) {
                        $jacocoInit[40] = true;
                        ReciverManActivityBindingImpl binding = new ReciverManActivityBindingImpl(bindingComponent, view);
                        $jacocoInit[41] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_reciver_man is invalid. Received: " + tag);
                    $jacocoInit[42] = true;
                    throw exc;
                }
                // Code 15 creates RoomAuctionSuperBindingImpl for the activity_room_auction_super
                // layout.
                case  LAYOUT_ACTIVITY_ROOM_AUCTION_SUPER: {
                    if ("layout/activity_room_auction_super_0".equals(tag)) {
                        $jacocoInit[43] = true;
                        RoomAuctionSuperBindingImpl binding = new RoomAuctionSuperBindingImpl(bindingComponent, view);
                        $jacocoInit[44] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_auction_super is invalid. Received: " + tag);
                    $jacocoInit[45] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_ROOM_BUY_SUPER: {
                    if ("layout/activity_room_buy_super_0".equals(tag)) {
                        $jacocoInit[46] = true;
                        ActivityRoomBuySuperBindingImpl binding = new ActivityRoomBuySuperBindingImpl(bindingComponent, view);
                        $jacocoInit[47] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_buy_super is invalid. Received: " + tag);
                    $jacocoInit[48] = true;
                    throw exc;
                }
                // Code 17: the "_v2" is part of the file name, so the required tag is
                // "layout/activity_room_buy_super_v2_0", not a second variant of code 16.
                case  LAYOUT_ACTIVITY_ROOM_BUY_SUPER_V2: {
                    if ("layout/activity_room_buy_super_v2_0".equals(tag)) {
                        $jacocoInit[49] = true;
                        ActivityRoomBuySuperV2BindingImpl binding = new ActivityRoomBuySuperV2BindingImpl(bindingComponent, view);
                        $jacocoInit[50] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_buy_super_v2 is invalid. Received: " + tag);
                    $jacocoInit[51] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_ROOM_FRIEND_SUPER: {
                    if ("layout/activity_room_friend_super_0".equals(tag)) {
                        $jacocoInit[52] = true;
                        ActivityRoomFriendSuperBindingImpl binding = new ActivityRoomFriendSuperBindingImpl(bindingComponent, view);
                        $jacocoInit[53] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_friend_super is invalid. Received: " + tag);
                    $jacocoInit[54] = true;
                    throw exc;
                }
                // Code 19, activity_room_love_planet_super.
                case  LAYOUT_ACTIVITY_ROOM_LOVE_PLANET_SUPER: {
                    if ("layout/activity_room_love_planet_super_0".equals(tag)) {
                        $jacocoInit[55] = true;
                        ActivityRoomLovePlanetSuperBindingImpl binding = new ActivityRoomLovePlanetSuperBindingImpl(bindingComponent, view);
                        $jacocoInit[56] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_love_planet_super is invalid. Received: " + tag);
                    $jacocoInit[57] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_ROOM_SWEET_END: {
                    if ("layout/activity_room_sweet_end_0".equals(tag)) {
                        $jacocoInit[58] = true;
                        ActivityRoomSweetEndBindingImpl binding = new ActivityRoomSweetEndBindingImpl(bindingComponent, view);
                        $jacocoInit[59] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_sweet_end is invalid. Received: " + tag);
                    $jacocoInit[60] = true;
                    throw exc;
                }
                // Code 21 constructs ActivityRoomVideoFriendSuperBinding, one of the classes here
                // without an Impl suffix; the shape of the call is the same as the others.
                case  LAYOUT_ACTIVITY_ROOM_VIDEO_FRIEND_SUPER: {
                    if ("layout/activity_room_video_friend_super_0".equals(tag)) {
                        $jacocoInit[61] = true;
                        ActivityRoomVideoFriendSuperBinding binding = new ActivityRoomVideoFriendSuperBinding(bindingComponent, view);
                        $jacocoInit[62] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_room_video_friend_super is invalid. Received: " + tag);
                    $jacocoInit[63] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_SELF_SETTING: {
                    if ("layout/activity_self_setting_0".equals(tag)) {
                        $jacocoInit[64] = true;
                        ActivitySelfSettingBindingImpl binding = new ActivitySelfSettingBindingImpl(bindingComponent, view);
                        $jacocoInit[65] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_self_setting is invalid. Received: " + tag);
                    $jacocoInit[66] = true;
                    throw exc;
                }
                // Code 23 starts the run of teenager layouts, codes 23 to 28, all dispatched from
                // this method.
                case  LAYOUT_ACTIVITY_TEENAGER_CLOSE: {
                    if ("layout/activity_teenager_close_0".equals(tag)) {
                        $jacocoInit[67] = true;
                        ActivityTeenagerCloseBindingImpl binding = new ActivityTeenagerCloseBindingImpl(bindingComponent, view);
                        $jacocoInit[68] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_close is invalid. Received: " + tag);
                    $jacocoInit[69] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_TEENAGER_FORGOT_PASSWORD: {
                    if ("layout/activity_teenager_forgot_password_0".equals(tag)) {
                        $jacocoInit[70] = true;
                        ActivityTeenagerForgotPasswordBindingImpl binding = new ActivityTeenagerForgotPasswordBindingImpl(bindingComponent, view);
                        $jacocoInit[71] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_forgot_password is invalid. Received: " + tag);
                    $jacocoInit[72] = true;
                    throw exc;
                }
                // Code 25 builds TeenagerModeBindingImpl; the fragment variant (code 66) builds
                // FragmentTeenagerModeBindingImpl in createBindingSecond.
                case  LAYOUT_ACTIVITY_TEENAGER_MODE: {
                    if ("layout/activity_teenager_mode_0".equals(tag)) {
                        $jacocoInit[73] = true;
                        TeenagerModeBindingImpl binding = new TeenagerModeBindingImpl(bindingComponent, view);
                        $jacocoInit[74] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_mode is invalid. Received: " + tag);
                    $jacocoInit[75] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_TEENAGER_MODE_CHECK: {
                    if ("layout/activity_teenager_mode_check_0".equals(tag)) {
                        $jacocoInit[76] = true;
                        ActivityTeenagerModeCheckBindingImpl binding = new ActivityTeenagerModeCheckBindingImpl(bindingComponent, view);
                        $jacocoInit[77] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_mode_check is invalid. Received: " + tag);
                    $jacocoInit[78] = true;
                    throw exc;
                }
                // Code 27 creates TeenagerPasswordBindingImpl, and code 28 right after creates
                // TeenagerPasswordCheckBindingImpl; the two tags differ only by "_check".
                case  LAYOUT_ACTIVITY_TEENAGER_PASSWORD: {
                    if ("layout/activity_teenager_password_0".equals(tag)) {
                        $jacocoInit[79] = true;
                        TeenagerPasswordBindingImpl binding = new TeenagerPasswordBindingImpl(bindingComponent, view);
                        $jacocoInit[80] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_password is invalid. Received: " + tag);
                    $jacocoInit[81] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_TEENAGER_PASSWORD_CHECK: {
                    if ("layout/activity_teenager_password_check_0".equals(tag)) {
                        $jacocoInit[82] = true;
                        TeenagerPasswordCheckBindingImpl binding = new TeenagerPasswordCheckBindingImpl(bindingComponent, view);
                        $jacocoInit[83] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_teenager_password_check is invalid. Received: " + tag);
                    $jacocoInit[84] = true;
                    throw exc;
                }
                // Code 29: layout activity_video_call_match, class VideoCallMatchBindingImpl.
                case  LAYOUT_ACTIVITY_VIDEO_CALL_MATCH: {
                    if ("layout/activity_video_call_match_0".equals(tag)) {
                        $jacocoInit[85] = true;
                        VideoCallMatchBindingImpl binding = new VideoCallMatchBindingImpl(bindingComponent, view);
                        $jacocoInit[86] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_video_call_match is invalid. Received: " + tag);
                    $jacocoInit[87] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_VIDEO_PLAY: {
                    if ("layout/activity_video_play_0".equals(tag)) {
                        $jacocoInit[88] = true;
                        ActivityVideoPlayBindingImpl binding = new ActivityVideoPlayBindingImpl(bindingComponent, view);
                        $jacocoInit[89] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
                    $jacocoInit[90] = true;
                    throw exc;
                }
                // Code 31, activity_video_play_list, reached with (31 - 1) / 50 = 0.
                case  LAYOUT_ACTIVITY_VIDEO_PLAY_LIST: {
                    if ("layout/activity_video_play_list_0".equals(tag)) {
                        $jacocoInit[91] = true;
                        ActivityVideoPlayListBindingImpl binding = new ActivityVideoPlayListBindingImpl(bindingComponent, view);
                        $jacocoInit[92] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_video_play_list is invalid. Received: " + tag);
                    $jacocoInit[93] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_VOICE_CHAT: {
                    if ("layout/activity_voice_chat_0".equals(tag)) {
                        $jacocoInit[94] = true;
                        ActivityVoiceChatBindingImpl binding = new ActivityVoiceChatBindingImpl(bindingComponent, view);
                        $jacocoInit[95] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_voice_chat is invalid. Received: " + tag);
                    $jacocoInit[96] = true;
                    throw exc;
                }
                // Code 33, activity_voice_match_list.
                case  LAYOUT_ACTIVITY_VOICE_MATCH_LIST: {
                    if ("layout/activity_voice_match_list_0".equals(tag)) {
                        $jacocoInit[97] = true;
                        ActivityVoiceMatchListBindingImpl binding = new ActivityVoiceMatchListBindingImpl(bindingComponent, view);
                        $jacocoInit[98] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_voice_match_list is invalid. Received: " + tag);
                    $jacocoInit[99] = true;
                    throw exc;
                }
                case  LAYOUT_ACTIVITY_WANT_PERSON: {
                    if ("layout/activity_want_person_0".equals(tag)) {
                        $jacocoInit[100] = true;
                        ActivityWantPersonBindingImpl binding = new ActivityWantPersonBindingImpl(bindingComponent, view);
                        $jacocoInit[101] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_want_person is invalid. Received: " + tag);
                    $jacocoInit[102] = true;
                    throw exc;
                }
                // Code 35, activity_wish_list, is the last activity layout; dialogs follow at 36.
                case  LAYOUT_ACTIVITY_WISH_LIST: {
                    if ("layout/activity_wish_list_0".equals(tag)) {
                        $jacocoInit[103] = true;
                        ActivityWishListBindingImpl binding = new ActivityWishListBindingImpl(bindingComponent, view);
                        $jacocoInit[104] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for activity_wish_list is invalid. Received: " + tag);
                    $jacocoInit[105] = true;
                    throw exc;
                }
                // Code 36, the first dialog layout, dialog_five_rmb.
                case  LAYOUT_DIALOG_FIVE_RMB: {
                    if ("layout/dialog_five_rmb_0".equals(tag)) {
                        $jacocoInit[106] = true;
                        DialogFiveRmbBindingImpl binding = new DialogFiveRmbBindingImpl(bindingComponent, view);
                        $jacocoInit[107] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for dialog_five_rmb is invalid. Received: " + tag);
                    $jacocoInit[108] = true;
                    throw exc;
                }
                case  LAYOUT_DIALOG_LOVER_ELE: {
                    if ("layout/dialog_lover_ele_0".equals(tag)) {
                        $jacocoInit[109] = true;
                        DialogLoverEleBindingImpl binding = new DialogLoverEleBindingImpl(bindingComponent, view);
                        $jacocoInit[110] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for dialog_lover_ele is invalid. Received: " + tag);
                    $jacocoInit[111] = true;
                    throw exc;
                }
                case  LAYOUT_DIALOG_SEND_GIFT: {
                    if ("layout/dialog_send_gift_0".equals(tag)) {
                        $jacocoInit[112] = true;
                        DialogSendGiftBindingImpl binding = new DialogSendGiftBindingImpl(bindingComponent, view);
                        $jacocoInit[113] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for dialog_send_gift is invalid. Received: " + tag);
                    $jacocoInit[114] = true;
                    throw exc;
                }
                // Code 39, dialog_set_cpdd.
                case  LAYOUT_DIALOG_SET_CPDD: {
                    if ("layout/dialog_set_cpdd_0".equals(tag)) {
                        $jacocoInit[115] = true;
                        DialogSetCpddBindingImpl binding = new DialogSetCpddBindingImpl(bindingComponent, view);
                        $jacocoInit[116] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for dialog_set_cpdd is invalid. Received: " + tag);
                    $jacocoInit[117] = true;
                    throw exc;
                }
                // Code 40: the file is dialog_user_login_reward_rule while the class is
                // UserLoginRewardRuleDialogBindingImpl.
                case  LAYOUT_DIALOG_USER_LOGIN_REWARD_RULE: {
                    if ("layout/dialog_user_login_reward_rule_0".equals(tag)) {
                        $jacocoInit[118] = true;
                        UserLoginRewardRuleDialogBindingImpl binding = new UserLoginRewardRuleDialogBindingImpl(bindingComponent, view);
                        $jacocoInit[119] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for dialog_user_login_reward_rule is invalid. Received: " + tag);
                    $jacocoInit[120] = true;
                    throw exc;
                }
                // Code 41 starts the fragment layouts; 41 to 50 stay in this method.
                case  LAYOUT_FRAGMENT_CALL_FEEDBACK: {
                    if ("layout/fragment_call_feedback_0".equals(tag)) {
                        $jacocoInit[121] = true;
                        FragmentCallFeedbackBindingImpl binding = new FragmentCallFeedbackBindingImpl(bindingComponent, view);
                        $jacocoInit[122] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_call_feedback is invalid. Received: " + tag);
                    $jacocoInit[123] = true;
                    throw exc;
                }
                // Code 42 builds CallFeedbackTwoBindingImpl for fragment_call_feedback_two.
                case  LAYOUT_FRAGMENT_CALL_FEEDBACK_TWO: {
                    if ("layout/fragment_call_feedback_two_0".equals(tag)) {
                        $jacocoInit[124] = true;
                        CallFeedbackTwoBindingImpl binding = new CallFeedbackTwoBindingImpl(bindingComponent, view);
                        $jacocoInit[125] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_call_feedback_two is invalid. Received: " + tag);
                    $jacocoInit[126] = true;
                    throw exc;
                }
                // Code 43 builds ChatTopBindingImpl for fragment_chat_top.
                case  LAYOUT_FRAGMENT_CHAT_TOP: {
                    if ("layout/fragment_chat_top_0".equals(tag)) {
                        $jacocoInit[127] = true;
                        ChatTopBindingImpl binding = new ChatTopBindingImpl(bindingComponent, view);
                        $jacocoInit[128] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_chat_top is invalid. Received: " + tag);
                    $jacocoInit[129] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_DISTANCE_SET: {
                    if ("layout/fragment_distance_set_0".equals(tag)) {
                        $jacocoInit[130] = true;
                        FragmentDistanceSetBindingImpl binding = new FragmentDistanceSetBindingImpl(bindingComponent, view);
                        $jacocoInit[131] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_distance_set is invalid. Received: " + tag);
                    $jacocoInit[132] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_GIFT_WALL: {
                    if ("layout/fragment_gift_wall_0".equals(tag)) {
                        $jacocoInit[133] = true;
                        FragmentGiftWallBindingImpl binding = new FragmentGiftWallBindingImpl(bindingComponent, view);
                        $jacocoInit[134] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_gift_wall is invalid. Received: " + tag);
                    $jacocoInit[135] = true;
                    throw exc;
                }
                // Code 46, fragment_light_gift.
                case  LAYOUT_FRAGMENT_LIGHT_GIFT: {
                    if ("layout/fragment_light_gift_0".equals(tag)) {
                        $jacocoInit[136] = true;
                        FragmentLightGiftBindingImpl binding = new FragmentLightGiftBindingImpl(bindingComponent, view);
                        $jacocoInit[137] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_light_gift is invalid. Received: " + tag);
                    $jacocoInit[138] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_LOVE_ROOM_CONDITION: {
                    if ("layout/fragment_love_room_condition_0".equals(tag)) {
                        $jacocoInit[139] = true;
                        FragmentLoveRoomConditionBindingImpl binding = new FragmentLoveRoomConditionBindingImpl(bindingComponent, view);
                        $jacocoInit[140] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_condition is invalid. Received: " + tag);
                    $jacocoInit[141] = true;
                    throw exc;
                }
                // Code 48: the file fragment_love_room_no_money maps to
                // LoveRoomNoMoneyBindingImpl.
                case  LAYOUT_FRAGMENT_LOVE_ROOM_NO_MONEY: {
                    if ("layout/fragment_love_room_no_money_0".equals(tag)) {
                        $jacocoInit[142] = true;
                        LoveRoomNoMoneyBindingImpl binding = new LoveRoomNoMoneyBindingImpl(bindingComponent, view);
                        $jacocoInit[143] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_no_money is invalid. Received: " + tag);
                    $jacocoInit[144] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_LOVE_ROOM_PIGGYBANK_UPDATE_LEVEL: {
                    if ("layout/fragment_love_room_piggybank_update_level_0".equals(tag)) {
                        $jacocoInit[145] = true;
                        LoveRoomPiggybankUpdateLevelBindingImpl binding = new LoveRoomPiggybankUpdateLevelBindingImpl(bindingComponent, view);
                        $jacocoInit[146] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_piggybank_update_level is invalid. Received: " + tag);
                    $jacocoInit[147] = true;
                    throw exc;
                }
                // Code 50 is the last case here; code 51 (fragment_love_room_take_condition)
                // continues in createBindingSecond.
                case  LAYOUT_FRAGMENT_LOVE_ROOM_SAVE_MONEY: {
                    if ("layout/fragment_love_room_save_money_0".equals(tag)) {
                        $jacocoInit[148] = true;
                        LoveRoomSaveMoneyBindingImpl binding = new LoveRoomSaveMoneyBindingImpl(bindingComponent, view);
                        $jacocoInit[149] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_save_money is invalid. Received: " + tag);
                    $jacocoInit[150] = true;
                    throw exc;
                }
                // Reached only for codes outside 1 to 50. getDataBinder sends just codes whose
                // (code - 1) / 50 is 0, so this path returns null only for direct calls with other
                // values.
                default:
                    $jacocoInit[151] = true;
                    return null;
            }
        }

        /**
         * Same pattern as createBindingFirst for codes 51 to 78: check the exact tag, build the
         * binding, or throw IllegalArgumentException naming the layout. Coverage slots 152 to 235
         * belong to its cases and 236 to its default branch.
         */
        private final ViewDataBinding createBindingSecond(DataBindingComponent bindingComponent,
                                                                  View view, int internalId, Object tag) {
            boolean[] $jacocoInit = $jacocoInit();
            // Receives codes 51 to 78; getDataBinder sends a code here when (code - 1) / 50 equals
            // 1.
            switch(internalId) {
                // Code 51: (51 - 1) / 50 = 1 routes it here.
                case  LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_CONDITION: {
                    if ("layout/fragment_love_room_take_condition_0".equals(tag)) {
                        $jacocoInit[152] = true;
                        LoveRoomTakeConditionBindingImpl binding = new LoveRoomTakeConditionBindingImpl(bindingComponent, view);
                        $jacocoInit[153] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_take_condition is invalid. Received: " + tag);
                    $jacocoInit[154] = true;
                    throw exc;
                }
                // Code 52, fragment_love_room_take_select.
                case  LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SELECT: {
                    if ("layout/fragment_love_room_take_select_0".equals(tag)) {
                        $jacocoInit[155] = true;
                        FragmentLoveRoomTakeSelectBindingImpl binding = new FragmentLoveRoomTakeSelectBindingImpl(bindingComponent, view);
                        $jacocoInit[156] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_take_select is invalid. Received: " + tag);
                    $jacocoInit[157] = true;
                    throw exc;
                }
                // Code 53: tag and layout name both use the spelling "sucess".
                case  LAYOUT_FRAGMENT_LOVE_ROOM_TAKE_SUCESS: {
                    if ("layout/fragment_love_room_take_sucess_0".equals(tag)) {
                        $jacocoInit[158] = true;
                        LoveRoomTakeSucessBindingImpl binding = new LoveRoomTakeSucessBindingImpl(bindingComponent, view);
                        $jacocoInit[159] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_love_room_take_sucess is invalid. Received: " + tag);
                    $jacocoInit[160] = true;
                    throw exc;
                }
                // Code 54 constructs ModifyNicknameFragmentBinding, which has no Impl suffix; the
                // tag is keyed by the file fragment_modify_nickname.
                case  LAYOUT_FRAGMENT_MODIFY_NICKNAME: {
                    if ("layout/fragment_modify_nickname_0".equals(tag)) {
                        $jacocoInit[161] = true;
                        ModifyNicknameFragmentBinding binding = new ModifyNicknameFragmentBinding(bindingComponent, view);
                        $jacocoInit[162] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_modify_nickname is invalid. Received: " + tag);
                    $jacocoInit[163] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_MODIFY_RELATION: {
                    if ("layout/fragment_modify_relation_0".equals(tag)) {
                        $jacocoInit[164] = true;
                        ModifyRelationBindingImpl binding = new ModifyRelationBindingImpl(bindingComponent, view);
                        $jacocoInit[165] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_modify_relation is invalid. Received: " + tag);
                    $jacocoInit[166] = true;
                    throw exc;
                }
                // Code 56 builds NewTaskBindingImpl for fragment_new_task.
                case  LAYOUT_FRAGMENT_NEW_TASK: {
                    if ("layout/fragment_new_task_0".equals(tag)) {
                        $jacocoInit[167] = true;
                        NewTaskBindingImpl binding = new NewTaskBindingImpl(bindingComponent, view);
                        $jacocoInit[168] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_new_task is invalid. Received: " + tag);
                    $jacocoInit[169] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_RANDOMTASK_NOTICE: {
                    if ("layout/fragment_randomtask_notice_0".equals(tag)) {
                        $jacocoInit[170] = true;
                        FragmentRandomtaskNoticeBindingImpl binding = new FragmentRandomtaskNoticeBindingImpl(bindingComponent, view);
                        $jacocoInit[171] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_randomtask_notice is invalid. Received: " + tag);
                    $jacocoInit[172] = true;
                    throw exc;
                }
                // Code 58, fragment_redbag_detail_layout; the "_layout" suffix is part of the file
                // name and so of the tag.
                case  LAYOUT_FRAGMENT_REDBAG_DETAIL_LAYOUT: {
                    if ("layout/fragment_redbag_detail_layout_0".equals(tag)) {
                        $jacocoInit[173] = true;
                        FragmentRedbagDetailLayoutBindingImpl binding = new FragmentRedbagDetailLayoutBindingImpl(bindingComponent, view);
                        $jacocoInit[174] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_redbag_detail_layout is invalid. Received: " + tag);
                    $jacocoInit[175] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_REPORT_WARN: {
                    if ("layout/fragment_report_warn_0".equals(tag)) {
                        $jacocoInit[176] = true;
                        FragmentReportWarnBindingImpl binding = new FragmentReportWarnBindingImpl(bindingComponent, view);
                        $jacocoInit[177] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_report_warn is invalid. Received: " + tag);
                    $jacocoInit[178] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_ROOM_REDBAG_LIST_LAYOUT: {
                    if ("layout/fragment_room_redbag_list_layout_0".equals(tag)) {
                        $jacocoInit[179] = true;
                        FragmentRoomRedbagListLayoutBindingImpl binding = new FragmentRoomRedbagListLayoutBindingImpl(bindingComponent, view);
                        $jacocoInit[180] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_room_redbag_list_layout is invalid. Received: " + tag);
                    $jacocoInit[181] = true;
                    throw exc;
                }
                // Code 61 is named as a fragment constant and builds
                // RoomVideoCallSuperBindingImpl.
                case  LAYOUT_FRAGMENT_ROOM_VIDEO_CALL_SUPER: {
                    if ("layout/fragment_room_video_call_super_0".equals(tag)) {
                        $jacocoInit[182] = true;
                        RoomVideoCallSuperBindingImpl binding = new RoomVideoCallSuperBindingImpl(bindingComponent, view);
                        $jacocoInit[183] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_room_video_call_super is invalid. Received: " + tag);
                    $jacocoInit[184] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_SEND_REDBAG: {
                    if ("layout/fragment_send_redbag_0".equals(tag)) {
                        $jacocoInit[185] = true;
                        FragmentSendRedbagBindingImpl binding = new FragmentSendRedbagBindingImpl(bindingComponent, view);
                        $jacocoInit[186] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_send_redbag is invalid. Received: " + tag);
                    $jacocoInit[187] = true;
                    throw exc;
                }
                // Code 63 builds SexSelectBindingImpl for fragment_sex_select.
                case  LAYOUT_FRAGMENT_SEX_SELECT: {
                    if ("layout/fragment_sex_select_0".equals(tag)) {
                        $jacocoInit[188] = true;
                        SexSelectBindingImpl binding = new SexSelectBindingImpl(bindingComponent, view);
                        $jacocoInit[189] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_sex_select is invalid. Received: " + tag);
                    $jacocoInit[190] = true;
                    throw exc;
                }
                // Code 64 builds SignBindingImpl for fragment_sign.
                case  LAYOUT_FRAGMENT_SIGN: {
                    if ("layout/fragment_sign_0".equals(tag)) {
                        $jacocoInit[191] = true;
                        SignBindingImpl binding = new SignBindingImpl(bindingComponent, view);
                        $jacocoInit[192] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
                    $jacocoInit[193] = true;
                    throw exc;
                }
                case  LAYOUT_FRAGMENT_TAKE_REDBAG_LAYOUT: {
                    if ("layout/fragment_take_redbag_layout_0".equals(tag)) {
                        $jacocoInit[194] = true;
                        FragmentTakeRedbagLayoutBindingImpl binding = new FragmentTakeRedbagLayoutBindingImpl(bindingComponent, view);
                        $jacocoInit[195] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_take_redbag_layout is invalid. Received: " + tag);
                    $jacocoInit[196] = true;
                    throw exc;
                }
                // Code 66, fragment_teenager_mode; compare code 25, activity_teenager_mode,
                // handled in createBindingFirst.
                case  LAYOUT_FRAGMENT_TEENAGER_MODE: {
                    if ("layout/fragment_teenager_mode_0".equals(tag)) {
                        $jacocoInit[197] = true;
                        FragmentTeenagerModeBindingImpl binding = new FragmentTeenagerModeBindingImpl(bindingComponent, view);
                        $jacocoInit[198] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for fragment_teenager_mode is invalid. Received: " + tag);
                    $jacocoInit[199] = true;
                    throw exc;
                }
                // Code 67: tag "layout/item_black_a_0", binding class BlackItemBinding2.
                case  LAYOUT_ITEM_BLACK_A: {
                    if ("layout/item_black_a_0".equals(tag)) {
                        $jacocoInit[200] = true;
                        BlackItemBinding2 binding = new BlackItemBinding2(bindingComponent, view);
                        $jacocoInit[201] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for item_black_a is invalid. Received: " + tag);
                    $jacocoInit[202] = true;
                    throw exc;
                }
                // Code 68: the tag repeats "layout" ("layout/layout_dialog_change_wx_0") because
                // the file name itself begins with layout_.
                case  LAYOUT_DIALOG_CHANGE_WX: {
                    if ("layout/layout_dialog_change_wx_0".equals(tag)) {
                        $jacocoInit[203] = true;
                        ChangeWxDialogBindingImpl binding = new ChangeWxDialogBindingImpl(bindingComponent, view);
                        $jacocoInit[204] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_change_wx is invalid. Received: " + tag);
                    $jacocoInit[205] = true;
                    throw exc;
                }
                // Code 69 builds FaceAlertDialogBindingImpl; code 70 next builds the separate male
                // variant.
                case  LAYOUT_DIALOG_FACE_ALERT: {
                    if ("layout/layout_dialog_face_alert_0".equals(tag)) {
                        $jacocoInit[206] = true;
                        FaceAlertDialogBindingImpl binding = new FaceAlertDialogBindingImpl(bindingComponent, view);
                        $jacocoInit[207] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_face_alert is invalid. Received: " + tag);
                    $jacocoInit[208] = true;
                    throw exc;
                }
                case  LAYOUT_DIALOG_FACE_ALERT_MALE: {
                    if ("layout/layout_dialog_face_alert_male_0".equals(tag)) {
                        $jacocoInit[209] = true;
                        LayoutDialogFaceAlertMaleBindingImpl binding = new LayoutDialogFaceAlertMaleBindingImpl(bindingComponent, view);
                        $jacocoInit[210] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_face_alert_male is invalid. Received: " + tag);
                    $jacocoInit[211] = true;
                    throw exc;
                }
                case  LAYOUT_DIALOG_HEART_BEAT: {
                    if ("layout/layout_dialog_heart_beat_0".equals(tag)) {
                        $jacocoInit[212] = true;
                        LayoutDialogHeartBeatBindingImpl binding = new LayoutDialogHeartBeatBindingImpl(bindingComponent, view);
                        $jacocoInit[213] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_heart_beat is invalid. Received: " + tag);
                    $jacocoInit[214] = true;
                    throw exc;
                }
                case  LAYOUT_DIALOG_IMAGE_COMMON: {
                    if ("layout/layout_dialog_image_common_0".equals(tag)) {
                        $jacocoInit[215] = true;
                        LayoutDialogImageCommonBindingImpl binding = new LayoutDialogImageCommonBindingImpl(bindingComponent, view);
                        $jacocoInit[216] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_image_common is invalid. Received: " + tag);
                    $jacocoInit[217] = true;
                    throw exc;
                }
                // Code 73, layout_dialog_money_level, the last of the layout_dialog_* group.
                case  LAYOUT_DIALOG_MONEY_LEVEL: {
                    if ("layout/layout_dialog_money_level_0".equals(tag)) {
                        $jacocoInit[218] = true;
                        LayoutDialogMoneyLevelBindingImpl binding = new LayoutDialogMoneyLevelBindingImpl(bindingComponent, view);
                        $jacocoInit[219] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for layout_dialog_money_level is invalid. Received: " + tag);
                    $jacocoInit[220] = true;
                    throw exc;
                }
                // Code 74 starts the view_gift_* layouts that run to 78.
                case  LAYOUT_VIEW_GIFT_PANEL_SUB_TAB_ITEM: {
                    if ("layout/view_gift_panel_sub_tab_item_0".equals(tag)) {
                        $jacocoInit[221] = true;
                        ViewGiftPanelSubTabItemBindingImpl binding = new ViewGiftPanelSubTabItemBindingImpl(bindingComponent, view);
                        $jacocoInit[222] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for view_gift_panel_sub_tab_item is invalid. Received: " + tag);
                    $jacocoInit[223] = true;
                    throw exc;
                }
                case  LAYOUT_VIEW_GIFT_PANEL_TAB_ITEM: {
                    if ("layout/view_gift_panel_tab_item_0".equals(tag)) {
                        $jacocoInit[224] = true;
                        ViewGiftPanelTabItemBindingImpl binding = new ViewGiftPanelTabItemBindingImpl(bindingComponent, view);
                        $jacocoInit[225] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for view_gift_panel_tab_item is invalid. Received: " + tag);
                    $jacocoInit[226] = true;
                    throw exc;
                }
                // Code 76 builds GiftSelectRepeatItemBindingImpl for view_gift_select_repeat_item.
                case  LAYOUT_VIEW_GIFT_SELECT_REPEAT_ITEM: {
                    if ("layout/view_gift_select_repeat_item_0".equals(tag)) {
                        $jacocoInit[227] = true;
                        GiftSelectRepeatItemBindingImpl binding = new GiftSelectRepeatItemBindingImpl(bindingComponent, view);
                        $jacocoInit[228] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for view_gift_select_repeat_item is invalid. Received: " + tag);
                    $jacocoInit[229] = true;
                    throw exc;
                }
                case  LAYOUT_VIEW_GIFT_SELECT_REPEAT_VIEW: {
                    if ("layout/view_gift_select_repeat_view_0".equals(tag)) {
                        $jacocoInit[230] = true;
                        ViewGiftSelectRepeatViewBindingImpl binding = new ViewGiftSelectRepeatViewBindingImpl(bindingComponent, view);
                        $jacocoInit[231] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for view_gift_select_repeat_view is invalid. Received: " + tag);
                    $jacocoInit[232] = true;
                    throw exc;
                }
                // Code 78: (78 - 1) / 50 = 1 brings it here when only a single root view is given.
                case  LAYOUT_VIEW_GIFT_TAB_ITEM: {
                    if ("layout/view_gift_tab_item_0".equals(tag)) {
                        $jacocoInit[233] = true;
                        // Unlike every other case, this binding class takes an array of root
                        // views, so the single view is wrapped in a one-element array; the View[]
                        // overload of getDataBinder passes its whole array to the same
                        // constructor.
                        ViewGiftTabItemBindingImpl binding = new ViewGiftTabItemBindingImpl(bindingComponent, new View[]{view});
                        $jacocoInit[234] = true;
                        return binding;
                    }
                    IllegalArgumentException exc = new IllegalArgumentException("The tag for view_gift_tab_item is invalid. Received: " + tag);
                    $jacocoInit[235] = true;
                    throw exc;
                }
                // Reached only for codes outside 51 to 78, which getDataBinder never sends here; a
                // null result means no binding from this mapper.
                default:
                    $jacocoInit[236] = true;
                    return null;
            }
        }

        /**
         * Lists three further mappers that the data binding runtime consults besides this one: the
         * library's base-adapters mapper, FamilyDataBinderMapper and the ui package's
         * DataBinderMapperImpl. A fresh list with new mapper instances is built on every call.
         */
        @Override
    public List<DataBinderMapper> collectDependencies() {
        boolean[] $jacocoInit = $jacocoInit();
        // Capacity 3 matches the three adds below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        $jacocoInit[263] = true;
        // This DataBinderMapperImpl is the one imported from
        // androidx.databinding.library.baseAdapters; the third add uses a same-named class from
        // the ui package and so must be fully qualified.
        arrayList.add(new DataBinderMapperImpl());
        $jacocoInit[264] = true;
        arrayList.add(new FamilyDataBinderMapper());
        $jacocoInit[265] = true;
        // Slots 263 to 266 record the list creation and each add.
        arrayList.add(new com.pelrotia.matchmaker.ui.DataBinderMapperImpl());
        $jacocoInit[266] = true;
        return arrayList;
    }

    /**
     * Holds the table that turns binding variable ids into their names. As a static nested class
     * it is initialised on first access to sKeys, which happens in convertBrIdToString, so the
     * table is not built until the first such lookup.
     */
    private static class InnerBrLookup {
        /**
         * Coverage flags for this holder, fetched lazily by its own $jacocoInit.
         */
        private static boolean[] probes;
        /**
         * Keys 0 to 13 with no gaps; the values are the variable names as strings.
         */
        static final SparseArray<String> sKeys;

        /**
         * The holder is only used for its static table; this private constructor keeps it from
         * being instantiated elsewhere.
         */
        private  InnerBrLookup() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        static {
            // The coverage array must exist before the puts below set slots 1 to 15.
            boolean[] $jacocoInit = $jacocoInit();
            // Capacity 14 matches the fourteen puts, ids 0 to 13.
            sKeys = new SparseArray<>(14);
            $jacocoInit[1] = true;
            // Id 0 maps to "_all"; every other id maps to a single variable name.
            sKeys.put(0, "_all");
            $jacocoInit[2] = true;
            sKeys.put(1, "adapter");
            $jacocoInit[3] = true;
            sKeys.put(2, "click");
            $jacocoInit[4] = true;
            sKeys.put(3, "clickProxy");
            $jacocoInit[5] = true;
            sKeys.put(4, "comment");
            $jacocoInit[6] = true;
            sKeys.put(5, "comment2");
            $jacocoInit[7] = true;
            sKeys.put(6, "item");
            $jacocoInit[8] = true;
            sKeys.put(7, "resId");
            $jacocoInit[9] = true;
            sKeys.put(8, "retryClick");
            $jacocoInit[10] = true;
            sKeys.put(9, "task");
            $jacocoInit[11] = true;
            sKeys.put(10, "videoViewModel");
            $jacocoInit[12] = true;
            sKeys.put(11, "viewModel");
            $jacocoInit[13] = true;
            // "viewModel" (11) and "viewmodel" (12) are two separate ids because keys are
            // case-sensitive names; a layout using one spelling is not matched by the other.
            sKeys.put(12, "viewmodel");
            $jacocoInit[14] = true;
            sKeys.put(13, "vm");
            $jacocoInit[15] = true;
        }

        /**
         * Returns the cached flag array, asking the agent once for 16 slots (0 to 15) and storing
         * the result in probes; later calls reuse the same array.
         */
        private static boolean[] $jacocoInit() {
            boolean[] zArr = probes;
            if (zArr == null) {
                zArr = Offline.getProbes(8520141560553794482L, "com/pelrotia/matchmaker/DataBinderMapperImpl$InnerBrLookup", 16);
                probes = zArr;
            }
            return zArr;
        }
    }

    /**
     * Holds the table used by getLayoutId to turn a root-view tag back into a resource id; like
     * InnerBrLookup it is initialised on its first use, in getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Coverage flags for this holder, fetched lazily by its own $jacocoInit with 80 slots.
         */
        private static boolean[] probes;
        /**
         * Keys are the exact tag strings the createBinding methods check; values are the matching
         * R.layout ids.
         */
        static final HashMap<String, Integer> sKeys;

        private  InnerLayoutIdLookup() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        static {
            boolean[] $jacocoInit = $jacocoInit();
            // HashMap rounds a requested capacity of 78 up to a table of 128 with a resize
            // threshold of 96 at the default load factor 0.75, so the 78 entries below fit without
            // a resize.
            sKeys = new HashMap<>(78);
            $jacocoInit[1] = true;
            // Each entry is the inverse of a layoutIdToCode entry joined to its tag, so a tag read
            // from a view can be turned into the resource id getDataBinder expects.
            sKeys.put("layout/activity_add_wechat_0", R.layout.activity_add_wechat);
            $jacocoInit[2] = true;
            sKeys.put("layout/activity_beauty_girl_square_0", R.layout.activity_beauty_girl_square);
            $jacocoInit[3] = true;
            sKeys.put("layout/activity_blank_0", R.layout.activity_blank);
            $jacocoInit[4] = true;
            sKeys.put("layout/activity_chat_camera_send_confirm_0", R.layout.activity_chat_camera_send_confirm);
            $jacocoInit[5] = true;
            sKeys.put("layout/activity_chat_family_0", R.layout.activity_chat_family);
            $jacocoInit[6] = true;
            sKeys.put("layout/activity_gift_wall_0", R.layout.activity_gift_wall);
            $jacocoInit[7] = true;
            sKeys.put("layout/activity_love_room_0", R.layout.activity_love_room);
            $jacocoInit[8] = true;
            sKeys.put("layout/activity_love_room_list_0", R.layout.activity_love_room_list);
            $jacocoInit[9] = true;
            sKeys.put("layout/activity_matching_0", R.layout.activity_matching);
            $jacocoInit[10] = true;
            sKeys.put("layout/activity_mvvm_0", R.layout.activity_mvvm);
            $jacocoInit[11] = true;
            sKeys.put("layout/activity_private_0", R.layout.activity_private);
            $jacocoInit[12] = true;
            sKeys.put("layout/activity_receive_video_0", R.layout.activity_receive_video);
            $jacocoInit[13] = true;
            sKeys.put("layout/activity_reciver_0", R.layout.activity_reciver);
            $jacocoInit[14] = true;
            sKeys.put("layout/activity_reciver_man_0", R.layout.activity_reciver_man);
            $jacocoInit[15] = true;
            sKeys.put("layout/activity_room_auction_super_0", R.layout.activity_room_auction_super);
            $jacocoInit[16] = true;
            sKeys.put("layout/activity_room_buy_super_0", R.layout.activity_room_buy_super);
            $jacocoInit[17] = true;
            sKeys.put("layout/activity_room_buy_super_v2_0", R.layout.activity_room_buy_super_v2);
            $jacocoInit[18] = true;
            sKeys.put("layout/activity_room_friend_super_0", R.layout.activity_room_friend_super);
            $jacocoInit[19] = true;
            sKeys.put("layout/activity_room_love_planet_super_0", R.layout.activity_room_love_planet_super);
            $jacocoInit[20] = true;
            sKeys.put("layout/activity_room_sweet_end_0", R.layout.activity_room_sweet_end);
            $jacocoInit[21] = true;
            sKeys.put("layout/activity_room_video_friend_super_0", R.layout.activity_room_video_friend_super);
            $jacocoInit[22] = true;
            sKeys.put("layout/activity_self_setting_0", R.layout.activity_self_setting);
            $jacocoInit[23] = true;
            sKeys.put("layout/activity_teenager_close_0", R.layout.activity_teenager_close);
            $jacocoInit[24] = true;
            sKeys.put("layout/activity_teenager_forgot_password_0", R.layout.activity_teenager_forgot_password);
            $jacocoInit[25] = true;
            sKeys.put("layout/activity_teenager_mode_0", R.layout.activity_teenager_mode);
            $jacocoInit[26] = true;
            sKeys.put("layout/activity_teenager_mode_check_0", R.layout.activity_teenager_mode_check);
            $jacocoInit[27] = true;
            sKeys.put("layout/activity_teenager_password_0", R.layout.activity_teenager_password);
            $jacocoInit[28] = true;
            sKeys.put("layout/activity_teenager_password_check_0", R.layout.activity_teenager_password_check);
            $jacocoInit[29] = true;
            sKeys.put("layout/activity_video_call_match_0", R.layout.activity_video_call_match);
            $jacocoInit[30] = true;
            sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
            $jacocoInit[31] = true;
            sKeys.put("layout/activity_video_play_list_0", R.layout.activity_video_play_list);
            $jacocoInit[32] = true;
            sKeys.put("layout/activity_voice_chat_0", R.layout.activity_voice_chat);
            $jacocoInit[33] = true;
            sKeys.put("layout/activity_voice_match_list_0", R.layout.activity_voice_match_list);
            $jacocoInit[34] = true;
            sKeys.put("layout/activity_want_person_0", R.layout.activity_want_person);
            $jacocoInit[35] = true;
            sKeys.put("layout/activity_wish_list_0", R.layout.activity_wish_list);
            $jacocoInit[36] = true;
            sKeys.put("layout/dialog_five_rmb_0", R.layout.dialog_five_rmb);
            $jacocoInit[37] = true;
            sKeys.put("layout/dialog_lover_ele_0", R.layout.dialog_lover_ele);
            $jacocoInit[38] = true;
            sKeys.put("layout/dialog_send_gift_0", R.layout.dialog_send_gift);
            $jacocoInit[39] = true;
            sKeys.put("layout/dialog_set_cpdd_0", R.layout.dialog_set_cpdd);
            $jacocoInit[40] = true;
            sKeys.put("layout/dialog_user_login_reward_rule_0", R.layout.dialog_user_login_reward_rule);
            $jacocoInit[41] = true;
            sKeys.put("layout/fragment_call_feedback_0", R.layout.fragment_call_feedback);
            $jacocoInit[42] = true;
            sKeys.put("layout/fragment_call_feedback_two_0", R.layout.fragment_call_feedback_two);
            $jacocoInit[43] = true;
            sKeys.put("layout/fragment_chat_top_0", R.layout.fragment_chat_top);
            $jacocoInit[44] = true;
            sKeys.put("layout/fragment_distance_set_0", R.layout.fragment_distance_set);
            $jacocoInit[45] = true;
            sKeys.put("layout/fragment_gift_wall_0", R.layout.fragment_gift_wall);
            $jacocoInit[46] = true;
            sKeys.put("layout/fragment_light_gift_0", R.layout.fragment_light_gift);
            $jacocoInit[47] = true;
            sKeys.put("layout/fragment_love_room_condition_0", R.layout.fragment_love_room_condition);
            $jacocoInit[48] = true;
            sKeys.put("layout/fragment_love_room_no_money_0", R.layout.fragment_love_room_no_money);
            $jacocoInit[49] = true;
            sKeys.put("layout/fragment_love_room_piggybank_update_level_0", R.layout.fragment_love_room_piggybank_update_level);
            $jacocoInit[50] = true;
            sKeys.put("layout/fragment_love_room_save_money_0", R.layout.fragment_love_room_save_money);
            $jacocoInit[51] = true;
            sKeys.put("layout/fragment_love_room_take_condition_0", R.layout.fragment_love_room_take_condition);
            $jacocoInit[52] = true;
            sKeys.put("layout/fragment_love_room_take_select_0", R.layout.fragment_love_room_take_select);
            $jacocoInit[53] = true;
            sKeys.put("layout/fragment_love_room_take_sucess_0", R.layout.fragment_love_room_take_sucess);
            $jacocoInit[54] = true;
            sKeys.put("layout/fragment_modify_nickname_0", R.layout.fragment_modify_nickname);
            $jacocoInit[55] = true;
            sKeys.put("layout/fragment_modify_relation_0", R.layout.fragment_modify_relation);
            $jacocoInit[56] = true;
            sKeys.put("layout/fragment_new_task_0", R.layout.fragment_new_task);
            $jacocoInit[57] = true;
            sKeys.put("layout/fragment_randomtask_notice_0", R.layout.fragment_randomtask_notice);
            $jacocoInit[58] = true;
            sKeys.put("layout/fragment_redbag_detail_layout_0", R.layout.fragment_redbag_detail_layout);
            $jacocoInit[59] = true;
            sKeys.put("layout/fragment_report_warn_0", R.layout.fragment_report_warn);
            $jacocoInit[60] = true;
            sKeys.put("layout/fragment_room_redbag_list_layout_0", R.layout.fragment_room_redbag_list_layout);
            $jacocoInit[61] = true;
            sKeys.put("layout/fragment_room_video_call_super_0", R.layout.fragment_room_video_call_super);
            $jacocoInit[62] = true;
            sKeys.put("layout/fragment_send_redbag_0", R.layout.fragment_send_redbag);
            $jacocoInit[63] = true;
            sKeys.put("layout/fragment_sex_select_0", R.layout.fragment_sex_select);
            $jacocoInit[64] = true;
            sKeys.put("layout/fragment_sign_0", R.layout.fragment_sign);
            $jacocoInit[65] = true;
            sKeys.put("layout/fragment_take_redbag_layout_0", R.layout.fragment_take_redbag_layout);
            $jacocoInit[66] = true;
            sKeys.put("layout/fragment_teenager_mode_0", R.layout.fragment_teenager_mode);
            $jacocoInit[67] = true;
            // item_black_a is looked up by its tag in the same way as the activity, dialog and
            // fragment layouts.
            sKeys.put("layout/item_black_a_0", R.layout.item_black_a);
            $jacocoInit[68] = true;
            sKeys.put("layout/layout_dialog_change_wx_0", R.layout.layout_dialog_change_wx);
            $jacocoInit[69] = true;
            sKeys.put("layout/layout_dialog_face_alert_0", R.layout.layout_dialog_face_alert);
            $jacocoInit[70] = true;
            sKeys.put("layout/layout_dialog_face_alert_male_0", R.layout.layout_dialog_face_alert_male);
            $jacocoInit[71] = true;
            sKeys.put("layout/layout_dialog_heart_beat_0", R.layout.layout_dialog_heart_beat);
            $jacocoInit[72] = true;
            sKeys.put("layout/layout_dialog_image_common_0", R.layout.layout_dialog_image_common);
            $jacocoInit[73] = true;
            sKeys.put("layout/layout_dialog_money_level_0", R.layout.layout_dialog_money_level);
            $jacocoInit[74] = true;
            sKeys.put("layout/view_gift_panel_sub_tab_item_0", R.layout.view_gift_panel_sub_tab_item);
            $jacocoInit[75] = true;
            sKeys.put("layout/view_gift_panel_tab_item_0", R.layout.view_gift_panel_tab_item);
            $jacocoInit[76] = true;
            sKeys.put("layout/view_gift_select_repeat_item_0", R.layout.view_gift_select_repeat_item);
            $jacocoInit[77] = true;
            sKeys.put("layout/view_gift_select_repeat_view_0", R.layout.view_gift_select_repeat_view);
            $jacocoInit[78] = true;
            // Last of the 78 entries; its flag slot 79 is the highest of the 80 requested for this
            // holder.
            sKeys.put("layout/view_gift_tab_item_0", R.layout.view_gift_tab_item);
            $jacocoInit[79] = true;
        }

        /**
         * Lazy fetch of this holder's flag array; 80 slots cover the constructor (0), the table
         * creation (1) and one slot after each of the 78 puts (2 to 79).
         */
        private static boolean[] $jacocoInit() {
            boolean[] zArr = probes;
            if (zArr == null) {
                zArr = Offline.getProbes(-4370739021207022104L, "com/pelrotia/matchmaker/DataBinderMapperImpl$InnerLayoutIdLookup", 80);
                probes = zArr;
            }
            return zArr;
        }
    }

    /**
     * Cached flag array shared by every method of the outer class; it stays null until $jacocoInit
     * first runs.
     */
    private static  boolean[] IMPL;

    /**
     * Fetches the 346-slot flag array once and caches it in IMPL. The static block uses slots 267
     * to 345, the constructor slot 0, and the remaining slots belong to the individual branches of
     * the methods.
     */
    private static  boolean[] $jacocoInit() {
        boolean[] zArr = IMPL;
        if (zArr == null) {
            zArr = Offline.getProbes(-4355969705272859885L, "com/pelrotia/matchmaker/DataBinderMapperImpl", 346);
            IMPL = zArr;
        }
        return zArr;
    }

    /**
     * Entry point for a single root view. It converts the resource id to an internal code; an
     * unknown id gives null, a view without a tag throws RuntimeException, and otherwise the work
     * goes to createBindingFirst or createBindingSecond, whose exceptions for a mismatched tag
     * pass through unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        boolean[] $jacocoInit = $jacocoInit();
        // A resource id not in layoutIdToCode reads back as 0, which the next check treats as "not
        // handled here".
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        // No code means the layout belongs to another mapper, so the method falls through to
        // return null rather than throwing.
        if (localizedLayoutId <= 0) {
            $jacocoInit[237] = true;
        } else {
            $jacocoInit[238] = true;
            // The tag carries the name of the layout the view was actually inflated from; it is
            // compared later against the expected string for this code.
            Object tag = view.getTag();
            // A missing tag is treated as a hard error rather than a null result, so views without
            // the tag always fail here.
            if (tag == null) {
                $jacocoInit[239] = true;
                RuntimeException exc = new RuntimeException("view must have a tag");
                $jacocoInit[240] = true;
                throw exc;
            }
            // bindings are split over two methods of 50 layouts each
            int modulesLength = ((localizedLayoutId - 1) / 50) - 0;
            // Worked values: code 1 gives 0/50 = 0 (first method), code 50 gives 49/50 = 0
            // (first), code 51 gives 50/50 = 1 (second), code 78 gives 77/50 = 1 (second). A value
            // other than 0 or 1 cannot arise for codes 1 to 78.
            if (modulesLength == 0) {
                ViewDataBinding binding = createBindingFirst(bindingComponent, view, localizedLayoutId, tag);
                $jacocoInit[242] = true;
                return binding;
            } else if (modulesLength != 1) {
                // Only a code of 101 or more would give a value above 1; with 78 codes this branch
                // is not reached, and it would return null.
                $jacocoInit[241] = true;
            } else {
                ViewDataBinding binding2 = createBindingSecond(bindingComponent, view, localizedLayoutId, tag);
                $jacocoInit[243] = true;
                return binding2;
            }
        }
        // Shared exit for unknown layout ids and out-of-range values; null here lets the caller
        // look in other mappers.
        $jacocoInit[244] = true;
        return null;
    }

    /**
     * Returns the variable name for a binding variable id, or null for any id outside 0 to 13,
     * since SparseArray.get yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int id) {
        boolean[] $jacocoInit = $jacocoInit();
        // Touching InnerBrLookup.sKeys here is what first initialises that holder's table.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        $jacocoInit[262] = true;
        return tmpVal;
    }

    /**
     * No state to set up; it only marks the constructor's coverage slot 0, which also triggers the
     * first fetch of the shared flag array.
     */
    public  MatchmakerDataBinderMapper() {
        $jacocoInit()[0] = true;
    }

    /**
     * Overload for layouts whose binding spans several root views. Only code 78
     * (view_gift_tab_item) is served, and the tag is read from the first view alone. A null or
     * empty array, an unknown layout or any other code gives null; a missing tag throws
     * RuntimeException and a wrong tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null array is not an error here; it skips to the final null return.
        if (views == null) {
            $jacocoInit[245] = true;
        } else if (views.length != 0) {
            // Same id-to-code translation as the single-view overload; 0 means the layout is not
            // in this mapper.
            int localizedLayoutId = layoutIdToCode.get(layoutId);
            if (localizedLayoutId <= 0) {
                $jacocoInit[248] = true;
            } else {
                $jacocoInit[249] = true;
                // Only index 0 is examined; the tags of the other views in the array are never
                // checked.
                Object tag = views[0].getTag();
                if (tag == null) {
                    $jacocoInit[250] = true;
                    RuntimeException exc = new RuntimeException("view must have a tag");
                    $jacocoInit[251] = true;
                    throw exc;
                } else if (localizedLayoutId != 78) {
                    // Any code other than 78, for example code 1, lands here and yields null, even
                    // though the single-view overload could build a binding for it.
                    $jacocoInit[252] = true;
                } else if ("layout/view_gift_tab_item_0".equals(tag)) {
                    // Tag matched for code 78: the whole array, not just the first view, goes to
                    // the binding constructor.
                    $jacocoInit[253] = true;
                    ViewGiftTabItemBindingImpl binding = new ViewGiftTabItemBindingImpl(bindingComponent, views);
                    $jacocoInit[254] = true;
                    return binding;
                } else {
                    // The message names view_gift_tab_item and shows the tag received, matching
                    // the single-view path for code 78.
                    IllegalArgumentException exc2 = new IllegalArgumentException("The tag for view_gift_tab_item is invalid. Received: " + tag);
                    $jacocoInit[255] = true;
                    throw exc2;
                }
            }
            // Reached for unknown layout ids and for every known code other than 78.
            $jacocoInit[256] = true;
            return null;
        } else {
            $jacocoInit[246] = true;
        }
        // Reached only for a null array; an empty array sets slot 246 and ends at this same null
        // return.
        $jacocoInit[247] = true;
        return null;
    }

    /**
     * Returns the resource id for a root-view tag, or 0 when the tag is null or not one of the 78
     * known strings.
     */
    @Override
    public int getLayoutId(String tag) {
        boolean[] $jacocoInit = $jacocoInit();
        // 0 is the "not found" value; it is kept when the map has no entry.
        int layoutId = 0;
        // A null tag returns 0 directly, so the table holder is not initialised by that call.
        if (tag == null) {
            $jacocoInit[257] = true;
            return 0;
        }
        // First access to InnerLayoutIdLookup.sKeys initialises the holder and its 78-entry map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        $jacocoInit[258] = true;
        // HashMap.get gives null for an unknown tag; checking before unboxing avoids a
        // NullPointerException and keeps the result at 0.
        if (tmpVal == null) {
            $jacocoInit[259] = true;
        } else {
            // Auto-unboxing is safe here because tmpVal was checked for null just above; for
            // "layout/activity_blank_0" this is the value of R.layout.activity_blank.
            layoutId = tmpVal;
            $jacocoInit[260] = true;
        }
        $jacocoInit[261] = true;
        return layoutId;
    }
}
