/*
 * Holds the column names each local table uses in SQL, grouped by table into nested interfaces
 * whose String fields are implicitly public static final constants. DbOpenHelper concatenates
 * these values into its CREATE TABLE and ALTER TABLE statements, so each value is the exact column
 * name stored on disk. Changing one renames nothing in an existing database and leaves the old
 * column unread. Several groups reuse the same names, such as timestamp and extra1, which is
 * harmless because each group belongs to a different table.
 */
package com.pelrotia.matchmaker.hongniang.db;

public class TableField {

    /**
     * No statement in DbOpenHelper uses these names, so they are not tied to any table it creates.
     */
    public interface UserFields {
        String userId = "hi_id";
        String name = "name";
        String gender = "gender";
        String avatar = "avatar";
        String age = "age";
        String city = "city";
        String birthday = "birthday";
        String regTime = "reg_time";
        String relation = "relation";
        String constellation = "constellation";
        String distance = "distance";
        String charm = "charm";
        String recentPlayGames = "recent_playgames";
        String timestamp = "timestamp";
        String locLat = "loc_lat";
        String locLng = "loc_lng";
        String extra1 = "extra1";
        String extra2 = "extra2";
    }

    /**
     * 消息表
     */
    public interface MessageFields {
        /**
         * Names for the per-conversation "Chat_" message tables. DbOpenHelper's upgrade adds
         * highlight_text, highlight_text_color, ext and message_type (the last as a literal equal
         * to messageType) to every such table.
         */
        String id = "_id";
        String msgId = "msgid";
        String type = "type";
        String action = "action";
        String fromId = "fromid";
        String toId = "toid";
        String receive = "receive";
        String content = "content";
        String timestamp = "timestamp";
        String contentDes = "content_des";
        String localFilePath = "local_filepath";
        String state = "state";
        String failCount = "fail_count";
        String userName = "user_name";
        String userAvatar = "user_avatar";
        String userSex = "user_sex";
        String highlightTextColor = "highlight_text_color";
        String highlightText = "highlight_text";
        String messageType = "message_type";
        String ext = "ext";
        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
        String extra4 = "extra4";
        String extra5 = "extra5";
        String extra6 = "extra6";
    }

    /**
     * Columns of log_info_list, keyed by logid; is_upload is stored as text, not as an integer.
     */
    public interface LogFields {
        String logId = "logid";
        String type = "type";
        String content = "content";
        String timestamp = "timestamp";
        String isUpload = "is_upload";
        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
    }

    /**
     * Columns of lately_call_list, keyed by callid. isBlock must keep the same value as
     * ChatListFields.isBlock, because the version 13 upgrade adds this table's column through the
     * chat-list constant.
     */
    public interface CallFields {
        String callId = "callid";
        String fromId = "fromid";
        String msgId = "msgid";
        String name = "name";
        String sex = "sex";
        String avatar = "avatar";
        String content = "content";
        String timestamp = "timestamp";
        String unreadCount = "unreadcount";
        String msgTableName = "msgtablename";
        String isReply = "is_reply";
        String msgIsRead = "msg_is_read";
        String msgCallType = "msg_call_type";
        String displayType = "display_type";
        String isBlock = "isBlock";
        String ext = "ext";

        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
    }

    /**
     * Columns of chatlist, keyed by sessionid. The mixed snake_case and camelCase values are the
     * literal column names. The camelCase ones are added by upgrade steps that must spell them
     * identically, and SQLite matches column names regardless of case.
     */
    public interface ChatListFields {
        String sessionId = "sessionid";
        String type = "type";
        String fromId = "fromid";
        String msgId = "msgid";
        String name = "name";
        String sex = "sex";
        String uniteType = "uniteType";
        String avatar = "avatar";
        String content = "content";
        String timestamp = "timestamp";
        String guideTime = "guideTime";
        String guideEndMill = "guideEndMill";
        String extRewardMin = "extRewardMin";
        String extRewardHour = "extRewardHour";
        String guideType = "guideType";
        String isBlock = "isBlock";
        String unreadCount = "unreadcount";
        String msgTableName = "msgtablename";
        String draft = "draft";
        String sorder = "sorder";
        String isReply = "is_reply";
        String relation = "relation";
        String msgCostType = "msg_cost_type";
        String msgIsRead = "msg_is_read";
        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
        String msgBubbleType = "msgBubbleType";
        String isReplyNew = "is_reply_new";

    }

    /**
     * Columns of userlist, keyed by user_uid; grade is its only INTEGER column.
     */
    public interface UserListFields {
        String userUid = "user_uid";
        String userSex = "user_sex";
        String name = "name";
        String age = "age";
        String guardText = "guard_text";
        String guardId = "guard_id";
        String avatar = "avatar";
        String timestamp = "timestamp";
        String grade = "grade";
        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
        String extra4 = "extra4";
        String extra5 = "extra5";
    }

    /**
     * Columns of interactlist, with _id as the autoincrement key. The rest are grouped by prefix
     * into the acting user, the news item, its owner, a comment and its replyer, followed by
     * timestamp and five extra slots.
     */
    public interface InteractFields {
        String id = "_id";
        String avatarUrl = "avatarURL";
        String nickName = "nickName";
        String sex = "sex";
        String uid = "uid";
        String interactedType = "interactedType";
        String interactedDes = "interactedDes";

        String newsType = "newsType";
        String newsPosterUrl = "newsPosterURL";
        String newsId = "newsID";
        String newsText = "newsText";

        String newsOwnerId = "newsOwnerID";
        String newsOwnerNickName = "newsOwnerNickName";
        String newsOwnerAvatar = "newsOwnerAvatar";
        String newsOwnerSex = "newsOwnerSex";

        String commentId = "commentID";
        String commentText = "commentText";

        String replyerId = "replyerID";
        String replyerNickName = "replyerNickName";
        String replyerAvatar = "replyerAvatar";
        String replyerSex = "replyerSex";

        String timestamp = "timestamp";
        String extra1 = "extra1";
        String extra2 = "extra2";
        String extra3 = "extra3";
        String extra4 = "extra4";
        String extra5 = "extra5";
    }
}
