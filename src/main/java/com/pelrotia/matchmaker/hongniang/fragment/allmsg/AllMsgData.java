package com.pelrotia.matchmaker.hongniang.fragment.allmsg;

import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.FamilyCellInfoManager;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AllMsgData {
    private int count = 1; // 特殊会话之前的条目数
    private boolean replyEnabled = true; // 取自FamilyCellInfoManager.isFamilyJoined()
    private final List<Session> sessionCache;
    public static final int DEFAULT_LIMIT = 5;
    public static final int TYPE_SQUARE_A = 888;
    public static final int TYPE_SQUARE_B = 777;
    public static final int TYPE_OFFICIAL = 999;
    public static final int RELATION_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int RELATION_REPLY = 1;
    public static final int RELATION_SECOND = 2;
    public static final int RELATION_THIRD = 3;

    public static final int MODE_DEFAULT = 1;
    public static final String PENDING_REPLY_ID = "msg_-100012";
    public AllMsgData() {
        sessionCache = new ArrayList<>();
    }
    /** 从配置里获取X天未回复就移入待回复的天数限制,默认7天 */
    private int getNoReplyDayLimit() {
        // A missing config or conf object falls back to 7 days; an empty or non-numeric value also
        // ends at 7 below. A parsed zero or negative value is returned as is.
        if (HiGameKit.getInstance().getDataConfigBean() == null || HiGameKit.getInstance().getDataConfigBean().conf == null)
            return 7;
        if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.noReplyDayLimit)) {
            try {
                return Integer.parseInt(HiGameKit.getInstance().getDataConfigBean().conf.noReplyDayLimit);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 7;
    }
    /** 从配置里获取replyDayLimit天数限制,默认1天 */
    private int getReplyDayLimit() {
        // Same fallback rules as getNoReplyDayLimit, with 1 day as the default.
        if (HiGameKit.getInstance().getDataConfigBean() == null || HiGameKit.getInstance().getDataConfigBean().conf == null)
            return 1;
        if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.replyDayLimit)) {
            try {
                return Integer.parseInt(HiGameKit.getInstance().getDataConfigBean().conf.replyDayLimit);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
    /**
     * 创建待回复的虚拟会话
     *
     * @param unreadCount 未读消息数
     * @param timestamp   最新消息的时间戳
     * @return 虚拟会话对象
     */
    private Session createPendingReplySession(int unreadCount, long timestamp) {
        // The fixed id PENDING_REPLY_ID lets callers recognise this summary entry. RELATION_NONE
        // keeps it from matching the TYPE_DEFAULT/RELATION_REPLY checks used in this class.
        Session pendingSession = new Session();
        pendingSession.sessionid = PENDING_REPLY_ID;
        pendingSession.name = "待回复消息";
        pendingSession.content = "你已经很久没有回复这些消息啦～";
        pendingSession.unreadCount = unreadCount;
        pendingSession.timestamp = timestamp;
        pendingSession.relation = RELATION_NONE;
        return pendingSession;
    }
    public List<Session> getSessionCache() {
        return sessionCache;
    }

    /**
     * count is set at the end of getAllMsgSessions to the number of entries placed before the
     * special sessions.
     */
    public int getNextCount() {
        return count + 1;
    }

    public int getCount() {
        return count;
    }

    public boolean isReplyEnabled() {
        return replyEnabled;
    }

    public int getCountByReplyEnabled() {
        // Depends on replyEnabled, which is only refreshed by getAllMsgSessions.
        if (replyEnabled) {
            return 3;
        }
        return 2;
    }

    /**
     * Changes the shared count in place. It stays changed until the next getAllMsgSessions call
     * resets it.
     */
    public int decreaseCount() {
        return --count;
    }

    /** 查找排序列表中的第一个未读会话（包括待回复会话） */
    public Session findFirstUnread() {
        // 第一优先级：在sessionsList中查找未读会话
        List<Session> sessionsList = sortAndSplitSessions();
        if (!sessionsList.isEmpty()) {
            for (Session session : sessionsList) {
                if (session.unreadCount > 0) {
                    return session;
                }
            }
        }

        // 第二优先级：在sessionCache中查找未读会话
        if (!getSessionCache().isEmpty()) {
            for (Session session : getSessionCache()) {
                if (session.unreadCount > 0) {
                    return session;
                }
            }
        }

        // 没有找到未读会话
        return null;
    }

    /**
     * 消息列表按时间排序 获取会话列表 按时间倒序
     */
    public List<Session> getSessionSortByTime() {
        // Leading sessions whose isShowReply contains ":" come first. Then come
        // TYPE_DEFAULT/RELATION_REPLY sessions still inside their day limit. Older sessions and
        // other relations are left out.
        long time = System.currentTimeMillis();
        List<Session> sessionsList = new ArrayList<>();

        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(TYPE_DEFAULT);
        // size() is read before the emptiness check, so getSessionMap must not return null here.
        int sessionSize = sessionMap.size();
        List<Session> listPendingReplySession = new ArrayList<>();
        List<Session> listSeened = new ArrayList<>();
        if (MapUtil.isNotEmpty(sessionMap)) {
            for (Map.Entry<String, Session> sessionEntry : sessionMap.entrySet()) {
                Session session = sessionEntry.getValue();
                if (StringUtils2.isNotEmpty(session.isShowReply) && session.isShowReply.contains(":")) {
                    listSeened.add(session);
                    continue;
                }
                if (session.relation == TYPE_DEFAULT || session.relation == RELATION_REPLY) {
                    long updateTime = session.timestamp;
                    int limit;
                    // isReplyNew "1" selects the reply limit (default 1 day); any other value
                    // selects the no-reply limit (default 7 days).
                    if (StringUtils2.equals("1", session.isReplyNew)) {
                        limit = getReplyDayLimit();
                    } else {
                        limit = getNoReplyDayLimit();
                    }
                    if (!TimeUtil.isOlderThanDays(updateTime, limit)) {
                        listPendingReplySession.add(session);
                    }
                }
            }
        }

        if (HiGameKit.isMan() && HiGameKit.getInstance().faceScoreSquareEntrySwitch == 1) {
            if (!listSeened.isEmpty()) {
                sortByTimestampBack(listSeened);
                sessionsList.addAll(listSeened);
            }
        } else {
            if (!listSeened.isEmpty()) {
                sortByTimestampBack(listSeened);
                sessionsList.addAll(listSeened);
            }
        }
        if (ListUtil.isNotEmpty(listPendingReplySession)) {
            sortByTimestampBack(listPendingReplySession);
            sessionsList.addAll(listPendingReplySession);
        }
        EventLogUtil.log("TestSession getSessionSortByTime time=" + (System.currentTimeMillis() - time) + " count=" + sessionSize);
        return sessionsList;
    }

    public List<Session> getSessionsWithOnlineTime() {
        List<Session> sessionsList = new ArrayList<>();

        // Returns the opposite set of getSessionSortByTime's second group:
        // TYPE_DEFAULT/RELATION_REPLY sessions older than their limit, without ":" in isShowReply.
        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(TYPE_DEFAULT);
        List<Session> listSeened = new ArrayList<>();
        if (MapUtil.isNotEmpty(sessionMap)) {
            for (Map.Entry<String, Session> sessionEntry : sessionMap.entrySet()) {
                Session session = sessionEntry.getValue();
                if (StringUtils2.isEmpty(session.isShowReply) || !session.isShowReply.contains(":")) {
                    if (session.relation == TYPE_DEFAULT || session.relation == RELATION_REPLY) {
                        long updateTime = session.timestamp;
                        int limit;
                        if (StringUtils2.equals("1", session.isReplyNew)) {
                            limit = getReplyDayLimit();
                        } else {
                            limit = getNoReplyDayLimit();
                        }
                        if (TimeUtil.isOlderThanDays(updateTime, limit)) {
                            listSeened.add(sessionEntry.getValue());
                        }
                    }
                }
            }

            if (ListUtil.isNotEmpty(listSeened)) {
                sortByTimestampBack(listSeened);
                sessionsList.addAll(listSeened);
            }
        }
        // 处理会话的在线信息
        if (MapUtil.isNotEmpty(AutoPollingInstance.getInstance().onlineTimes)) {
            for (int i = 0; i < sessionsList.size(); i++) {
                Session session = sessionsList.get(i);
                if (session == null) continue;
                // Sessions are matched to onlineTimes by the id suffix. Every non-null session is
                // reassigned, so an old onlineTime never survives.
                session.onlineTime = AutoPollingInstance.getInstance().onlineTimes.get(SessionCacheUtil.getSessionIdSuffix(session.sessionid));
            }
        }
        return sessionsList;
    }

    /**
     * 获取待回复汇总会话（合计待回复会话的未读数）
     *
     * @return 汇总会话对象，如果没有待回复会话则返回null
     */
    public Session getUnreadSummarySession() {
        // Sums unread counts over the sessions past their day limit. For example, unread counts 2
        // and 5 give a summary of 7.
        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(TYPE_DEFAULT);
        List<Session> listSessionByTime = new ArrayList<>();

        if (MapUtil.isNotEmpty(sessionMap)) {
            int totalUnreadCount = 0;
            for (Map.Entry<String, Session> sessionEntry : sessionMap.entrySet()) {
                Session session = sessionEntry.getValue();
                if (session.relation == TYPE_DEFAULT || session.relation == RELATION_REPLY) {
                    long updateTime = session.timestamp;
                    int limit;
                    if (StringUtils2.equals("1", session.isReplyNew)) {
                        limit = getReplyDayLimit();
                    } else {
                        limit = getNoReplyDayLimit();
                    }
                    if (TimeUtil.isOlderThanDays(updateTime, limit)) {
                        listSessionByTime.add(sessionEntry.getValue());
                        totalUnreadCount += sessionEntry.getValue().unreadCount;
                    }
                }
            }

            if (!listSessionByTime.isEmpty()) {
                sortByTimestampBack(listSessionByTime);
                // After the descending sort, index 0 is the newest, so the summary shows the
                // latest pending timestamp.
                long timestamp = listSessionByTime.get(0).timestamp;
                return createPendingReplySession(totalUnreadCount, timestamp);
            }
        }

        return null;
    }

    /**
     * 获取会话列表
     * @return 排序后的会话列表
     */
    public List<Session> getAllMsgSessions() {
        long time = System.currentTimeMillis();
        List<Session> sessionsList = new ArrayList<>();

        // Resulting order: optional square entry, ":" sessions and the official session (their
        // order depends on the branch), the family cell, and the pending summary. The special
        // sessions follow those.
        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(TYPE_DEFAULT);
        // As in getSessionSortByTime, the map must be non-null because size() is read first.
        int sessionSize = sessionMap.size();
        List<Session> listCurrentSession = new ArrayList<>();
        List<Session> listPendingReplySession = new ArrayList<>();
        List<Session> listSpecialSession = new ArrayList<>();
        int unReadCount = 0;
        Session SessionOfficialAccount = null;
        if (MapUtil.isNotEmpty(sessionMap)) {
            for (Map.Entry<String, Session> sessionEntry : sessionMap.entrySet()) {
                Session session = sessionEntry.getValue();
                // If both this match and the msg_-100001 session exist, whichever the map iterates
                // last is kept as the official session.
                if (StringUtils2.equals(sessionEntry.getValue().fromid, EventLocal.OfficalMessage.eventId)) {
                    SessionOfficialAccount = session;
                    continue;
                }
                if (StringUtils2.isNotEmpty(session.isShowReply) && session.isShowReply.contains(":")) {
                    listCurrentSession.add(session);
                    continue;
                }
                if (session.relation == TYPE_DEFAULT || session.relation == RELATION_REPLY) {
                    long updateTime = session.timestamp;
                    int limit;
                    if (StringUtils2.equals("1", session.isReplyNew)) {
                        limit = getReplyDayLimit();
                    } else {
                        limit = getNoReplyDayLimit();
                    }
                    // Pending sessions never appear individually here. They are merged into one
                    // summary entry, and their unread counts are summed.
                    if (TimeUtil.isOlderThanDays(updateTime, limit)) {
                        listPendingReplySession.add(sessionEntry.getValue());
                        unReadCount += sessionEntry.getValue().unreadCount;
                        continue;
                    }
                }
                // sessionid 为 msg_-100001 的会话同官方会话一样单独放置
                if (!StringUtils2.equals(sessionEntry.getValue().sessionid, "msg_-100001")) {
                    listSpecialSession.add(sessionEntry.getValue());
                } else {
                    SessionOfficialAccount = session;
                }
            }
        }

        if (HiGameKit.isMan() && HiGameKit.getInstance().faceScoreSquareEntrySwitch == 1) {
            //定义一个虚拟会话,作为高颜值用户广场入口
            Session session = new Session();
            session.sessionid = EventLocal.BeautyGirlSquareMessage.eventId;
            session.content = "官方认证高颜值用户，等你来邂逅不一样的她";
            session.name = EventLocal.BeautyGirlSquareMessage.message;
            sessionsList.add(session);
            if (!listCurrentSession.isEmpty()) {
                sortByTimestampBack(listCurrentSession);
                sessionsList.addAll(listCurrentSession);
            }
            if (SessionOfficialAccount != null)
                sessionsList.add(SessionOfficialAccount);
        } else {
            if (SessionOfficialAccount != null)
                sessionsList.add(SessionOfficialAccount);
            if (!listCurrentSession.isEmpty()) {
                sortByTimestampBack(listCurrentSession);
                sessionsList.addAll(listCurrentSession);
            }
        }
        String channel;
        // A null channel is treated as "primary", so the huawei check below never sees null.
        if (WalleChannelReader.getChannel(GameApplication.getContext()) == null) {
            channel = "primary";
        } else {
            channel = WalleChannelReader.getChannel(GameApplication.getContext());
        }
        // The family cell is skipped only when loadCount is non-zero and the channel is huawei.
        if (MomoKit.loadCount != 0 && StringUtils2.equals(channel, "huawei")) {
        } else {
            Session sessionFamily = FamilyCellInfoManager.getInstance().getSession();
            sessionsList.add(sessionFamily);
        }
        // Refreshes the flag that getCountByReplyEnabled reads.
        replyEnabled = FamilyCellInfoManager.getInstance().isFamilyJoined();
        if (!listPendingReplySession.isEmpty()) {
            sortByTimestampBack(listPendingReplySession);
            long timestamp = listPendingReplySession.get(0).timestamp;
            sessionsList.add(createPendingReplySession(unReadCount, timestamp));
        }
        // sessionCache is rebuilt here on every call, holding the individual pending sessions
        // behind the summary entry.
        sessionCache.clear();
        if (ListUtil.isNotEmpty(listPendingReplySession)) {
            sortByTimestampBack(listPendingReplySession);
            sessionCache.addAll(listPendingReplySession);
        }
        // Taken before the special sessions are appended, so count covers only the leading fixed
        // entries. For example, square + 2 ":" sessions + official + family + summary gives 6.
        count = sessionsList.size();
        Session sessionSeenMe = HiGameKit.getInstance().getWhoSeeMeSession();
        if (sessionSeenMe != null) {
            // The who-see-me session is sorted among the special sessions by its timestamp rather
            // than held at a fixed position.
            listSpecialSession.add(sessionSeenMe);
        }
        if (ListUtil.isNotEmpty(listSpecialSession)) {
            sortByTimestampBack(listSpecialSession);
            sessionsList.addAll(listSpecialSession);
        }
        // 处理会话的在线信息
        if (MapUtil.isNotEmpty(AutoPollingInstance.getInstance().onlineTimes)) {
            for (int i = 0; i < sessionsList.size(); i++) {
                Session session = sessionsList.get(i);
                // List entries can be null, and those are skipped.
                if (session == null) continue;
                session.onlineTime = AutoPollingInstance.getInstance().onlineTimes.get(SessionCacheUtil.getSessionIdSuffix(session.sessionid));
            }
        }
        EventLogUtil.log("TestSession getSessionSortByTime time=" + (System.currentTimeMillis() - time) + " count=" + sessionSize);
        return sessionsList;
    }

    /** 排序并分组会话 返回排序后的列表 */
    private List<Session> sortAndSplitSessions() {
        List<Session> sessionsList = new ArrayList<>();

        // Reads the TYPE_OFFICIAL map. Sessions of any other relation always go to the main list,
        // whatever their age.
        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(TYPE_OFFICIAL);
        // 待回复会话
        List<Session> listPendingReplySession = new ArrayList<>();
        List<Session> listUnSeenSession = new ArrayList<>();
        if (MapUtil.isNotEmpty(sessionMap)) {
            for (Map.Entry<String, Session> sessionEntry : sessionMap.entrySet()) {
                Session session = sessionEntry.getValue();
                if (session.relation == TYPE_DEFAULT || session.relation == RELATION_REPLY) {
                    long updateTime = session.timestamp;
                    int limit;
                    if (StringUtils2.equals("1", session.isReplyNew)) {
                        limit = getReplyDayLimit();
                    } else {
                        limit = getNoReplyDayLimit();
                    }
                    if (TimeUtil.isOlderThanDays(updateTime, limit)) {
                        listPendingReplySession.add(sessionEntry.getValue());
                    } else {
                        listUnSeenSession.add(sessionEntry.getValue());
                    }
                } else {
                    listUnSeenSession.add(sessionEntry.getValue());
                }
            }

            // 准备待回复会话（但先不添加到主列表）
            sessionCache.clear();
            if (ListUtil.isNotEmpty(listPendingReplySession)) {
                sortByTimestampBack(listPendingReplySession);
                sessionCache.addAll(listPendingReplySession);
            }

            if (ListUtil.isNotEmpty(listUnSeenSession)) {
                sortByTimestampBack(listUnSeenSession);
                sessionsList.addAll(listUnSeenSession);
            }
        }
        return sessionsList;
    }

    private void sortByTimestampBack(List<Session> list) {
        // The comparator reads timestampBack, so it is copied from timestamp first. Skipping this
        // would let stale values decide the order.
        for (Session session : list) {
            session.timestampBack = session.timestamp;
        }
        try {
            Collections.sort(list, new SessionComparator());
        } catch (Exception e) {
            // 排序异常时再排一次
            Collections.sort(list, new SessionComparator());
        }
    }

}
