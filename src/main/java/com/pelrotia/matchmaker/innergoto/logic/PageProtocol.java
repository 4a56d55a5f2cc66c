/*
 * Holds string keys for in-app pages and actions. As interface fields they are implicitly public
 * static final constants. Changing a value changes the key itself, so anything that stores or
 * compares a key must use its exact text, spelling included.
 */
package com.pelrotia.matchmaker.innergoto.logic;

public interface PageProtocol {
    /**
     * Page keys; most values end in "_Page_Protocol" or "_Protocol", but a few do not, so no code
     * should build them from a shared suffix.
     */
    String REAL_PERSON_AUTH_PAGE = "RealPersonAuth_Page_Protocol";
    String TAG_SETTING_PAGE = "TagSetting_Page_Protocol";
    String USER_INFO_PAGE = "UserInfo_Page_Protocol";
    String UPLOAD_USER_AVATAR = "Upload_User_Avatar_Protocol";
    String VOICE_APPROVE = "Voice_Approve_Protocol";
    String PUSH_SETTING = "Push_Setting";
    String SET_WECHAT = "Set_Wechat_Protocol";
    String VOICE_CHAT = "Voice_Chat_Protocol";
    String VOICE_MATCH = "Voice_Match_Protocol";
    String CHAT_VOICE = "Chat_Voice_Protocol";
    String CHAT_SEND_GIFT = "Chat_Send_Gift_Protocol";
    String IAP_PANEL = "Iap_pannel_Protocol";
    String MANAGE_SHORTCUT_MSG = "Manage_ShortCut_Msg_Protocol";
    String COUPLE_PRESENT = "Couple_Present_Protocel";
    String VIDEO_MATCH_PAGE = "Video_Match_Page_Protocol";
    String FAMILY_SQUARE_PAGE = "FamilySquare_Page_Protocol";
    String FAMILY_DETAIL_PAGE = "FamilyDetial_Page_Protocol";
    String FAMILY_INVITE_PAGE = "FamilyInvite_Page_Protocol";
    String FAMILY_INVITE = "FamilyInvite";
    String ALIYUN_AUTH_PAGE = "AliyunAuth_Page_Protocol";
    String LOVE_ROOM = "Love_Room_Protocol";
    String LOVE_ROOM_LIST = "Love_Room_List_Protocol";
    String UPLOAD_VIDEO_LIST = "UploadVideo_List_Protocol";
    String SETTING_LOCATION = "Setting_Location_Protocol";
    String CREATE_FAMILY_PAGE = "Create_Family_Page_Protocol";
    String MAIN_TAB_PAGE = "MainTab_Page_Protocol";
    String DATING_ROOM = "Dating_Room_Protocol";
    String WEB_VIEW_PAGE = "WebView_Page_Protocol";
    String CHAT_ROOM = "Chat_Room_Protocol";
    String PERSONAL_PROFILE_PAGE = "PersonalProfile_Page_Protocol";
    String SETTING_PAGE = "Setting_Page_Protocol";
    String PRIVATE_SETTING_PAGE = "Private_Setting_Page_Protocol";
    String GIFT_WALL_PAGE = "Gift_Wall_Page_Protocol";
    String MATCH_MAKER_DATE_PAGE = "Match_Maker_Date_Page_Protocol";
    String MATCH_MAKER_TASK_UPGRADE_PAGE = "Match_Maker_Task_Upgrade_Page_Protocol";
    String MATCH_MAKER_TASK_PAGE = "Match_Maker_Task_Page_Protocol";
    String LOGIN_PAGE = "Login_Page_Protocol";
    String BLIND_DATE_CONDITION_PAGE = "Blind_Date_Condition_Page_Protocol";
    String FEEDBACK_PAGE = "Feedback_Page_Protocol";
    String ACCOUNT_MANAGE_PAGE = "Account_Manage_Page_Protocol";
    String OFFICIAL_NOTICE_PAGE = "OfficialNotice_Page_Protocol";
    String SOMEBODY_SEE_ME_PAGE = "SomebodySeeMe_Page_Protocol";
    String FRIEND_APPLY_PAGE = "FriendApply_Page_Protocol";
    String SOMEBODY_LIKE_ME_PAGE = "SomebodyLikeMe_Page_Protocol";
    String MY_FAVOR_PAGE = "MyFavor_Page_Protocol";
    String FRIEND_LIST_PAGE = "FriendList_Page_Protocol";
    String FEED_PAGE = "Feed_Page";
    String NEWS_INTERACTION_PAGE = "NewsInteraction_Page_Protocol";
    String DYNAMIC_DETAIL_PAGE = "Dynamic_Detail_Page_Protocol";

    /**
     * The last two entries are named as actions rather than pages.
     */
    String INVITE_MATCH_MAKER_ALERT_ACTION = "InviteMatchMakerAlert_Action_Protocol";
    String MULTI_FUNCTION_ACTION = "MultiFunction_Action_Protocol";
}
