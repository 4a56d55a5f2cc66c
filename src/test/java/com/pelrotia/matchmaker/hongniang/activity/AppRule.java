package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.ActivityLifecycleMonitor;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.FamilyCellInfoManager;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.distribute.DistributeDAO;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.db.service.InteractDBService;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.db.service.UsersDBService;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.talvetra.sodownload.SoDownloadContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

/**
 * Starts each test on this test's application and a fresh server stand-in, with the app's static state
 * that earlier tests leave behind (open rooms, call/room/sweet flags, the message pages listening for session changes, the rooms tab's follow jump, click time, activities, downloadable libraries, the application whose signed-in user's database the app opens and the handles to it, cached user cells) reset.
 * The stand-in counts the new-user love fund as taken for every account unless the love-fund test offers it again.
 */
public class AppRule extends ExternalResource {

    private AppServer server;

    public AppServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SpUtil.class, "prefs", null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ARouter.init(RuntimeEnvironment.getApplication());
        ActivityLifecycleMonitor.records.clear();
        ActivityLifecycleMonitor.currentActivityKey = null;
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        ReflectionHelpers.<List<?>>getField(DistributeDAO.getInstance(), "listeners").clear();
        ReflectionHelpers.<Map<?, ?>>getField(SoDownloadContext.getInstance(), "items").clear();
        List<Session> saved = HiGameKit.getApp() == null ? null : SessionDBService.getInstance().getAllSessions();
        for (Session session : saved == null ? new ArrayList<Session>() : saved) {
            SessionDBService.getInstance().deleteSessionById(session.sessionid);
        }
        ReflectionHelpers.setStaticField(HiGameKit.class, "applicationContext", RuntimeEnvironment.getApplication());
        SessionDBService.release();
        ChatRecordRepository.reset();
        InteractDBService.destroy();
        HiGameKit.getInstance().fillSessionMap(new ArrayList<Session>());
        SessionCacheUtil.reset();
        UsersDBService.release();
        UserCellInfoManager.getInstance().clearCache();
        ReflectionHelpers.setField(ReflectionHelpers.getField(UserCellInfoManager.getInstance(), "pool"), "scheduled", false);
        ReflectionHelpers.setStaticField(Class.forName(FamilyCellInfoManager.class.getName() + "$InstanceHolder"), "instance", new FamilyCellInfoManager());
        ReflectionHelpers.setStaticField(MessageDistributor.class, "INSTANCE", null);
        server = AppServer.start();
        server.setLoveFundTaken(true);
        HiGameKit.getInstance().needShowLoveTask = false;
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);
        HiGameKit.isCalling = false;
        AutoPollingInstance.getInstance().followJumpResult = false;
        HiGameKit.getInstance().isInMatchingReceive = false;
        HiGameKit.getInstance().isInRoom = false;
        HiGameKit.getInstance().isInSweet = false;
    }

    @Override
    protected void after() {
        // Answers still in flight land on this test's main looper, whose queue is dropped after the test, not on the next test's before its application is set.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);
        HiGameKit.getInstance().isInSweet = false;
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
