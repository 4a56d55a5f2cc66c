/*
 * Process-wide singleton that holds the family chat entry for the current user.
 * loadRecommendedFamily asks the API for a recommended family and fills shared state from the
 * reply: chatId, familyJoined, session, promo icons and HiGameKit's showRedBag flag. An optional
 * listener then gets the session. If the user has joined a family, session is the live family
 * session; otherwise it is a default placeholder session. Other code reads this state through
 * synchronized getters, and getSession falls back to the default family session until a load has
 * stored one.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.annotation.SuppressLint;

import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.BuildConfig;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class FamilyCellInfoManager {

    private String chatId;
    private boolean familyJoined;
    private Session session;
    private List<String> chatShowIcons;

    public static FamilyCellInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static FamilyCellInfoManager instance = new FamilyCellInfoManager();
    }

    public synchronized List<String> getChatShowIcons() {
        return chatShowIcons;
    }

    public synchronized String getChatId() {
        return chatId;
    }

    /**
     * The Disposable returned by subscribe is discarded, so a started request cannot be cancelled
     * from here.
     */
    @SuppressLint("CheckResult")
    public void loadRecommendedFamily(SessionListener listener) {

        // A null Walle channel counts as "primary".
        String channel;
        if (WalleChannelReader.getChannel(GameApplication.getContext()) == null) {
            channel = "primary";
        } else {
            channel = WalleChannelReader.getChannel(GameApplication.getContext());
        }

        //屏蔽华为投放，去掉家族
        if (BuildConfig.IS_HIDE != 1 || !StringUtils2.isEqual(channel, "huawei")) {
            // The request is skipped only when IS_HIDE is 1 and the channel is "huawei". In that
            // case no state changes and the listener is never called.
            ApiHelper.getApiService().recommendFamily("chat")
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleNoToast())
                    .subscribe(info -> {
                        // Set before the branch, so hasFamily 1 with an empty familyId leaves
                        // familyJoined true but still takes the default-session branch with chatId
                        // "".
                        familyJoined = info.getHasFamily() == 1;

                        if (info.getHasFamily() == 1 && StringUtils2.isNotEmpty(info.getFamilyId())) {
                            // Reuses the live session for this family if HiGameKit has one.
                            // Otherwise it builds one from the cache and registers it with
                            // MessageDistributor.
                            session = HiGameKit.getInstance().getSessionMap(Session.getSessionID("gmsg", info.getFamilyId()));
                            if (session == null) {
                                session = SessionCacheUtil.getFamilySession(info.getFamilyId());
                                MessageDistributor.getInstance().addSession(session);
                            }
                            // Server values overwrite avatar and name even on a session that
                            // already existed.
                            session.avatar = info.getIcon();
                            session.name = info.getName();
                            HiGameKit.getInstance().showRedBag = 0;
                            setChatId(info.getFamilyId());
                            MessageUtils.scheduleUnreadRefresh();
                        } else {
                            // Icons are only replaced when the list is non-empty, so an empty
                            // reply keeps the previous icons.
                            if (ListUtil.isNotEmpty(info.getChatShowIcons())) {
                                FamilyCellInfoManager.getInstance().setChatShowIcons(info.getChatShowIcons());
                            }
                            setChatId("");
                            // Fresh default session each time, filled with the promo icon, name
                            // and text from the reply.
                            session = SessionCacheUtil.getDefaultFamilySession();
                            session.avatar = info.getIcon();
                            session.name = info.getName();
                            session.content = info.getText();
                            // Any value other than 1 hides the red bag.
                            if (info.getShowRedBag() == 1) {
                                HiGameKit.getInstance().showRedBag = 1;
                            } else {
                                HiGameKit.getInstance().showRedBag = 0;
                            }
                        }
                        if (listener == null) return;
                        listener.onSessionLoaded(session);
                    }, throwable -> {
                        // On failure the stored state keeps its previous values; only the listener
                        // is told.
                        if (listener == null) return;
                        listener.onLoadFailed();
                    });
        }
    }

    /**
     * The fallback is returned but not stored, so session stays null until a load succeeds.
     */
    public Session getSession() {
        return session != null ? session : SessionCacheUtil.getDefaultFamilySession();
    }

    public synchronized boolean matchesChatId(String s) {
        return StringUtils2.isEqual(s, chatId);
    }

    public synchronized boolean isFamilyJoined() {
        return familyJoined;
    }

    public synchronized void setChatShowIcons(List<String> chatShowIcons) {
        this.chatShowIcons = chatShowIcons;
    }

    public synchronized void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public interface SessionListener {
        void onSessionLoaded(Session session);

        void onLoadFailed();
    }
}
