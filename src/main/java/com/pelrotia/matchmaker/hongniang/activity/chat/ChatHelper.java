/*
 * Helpers for the chat screen. The static methods look up a level or shortcut number in maps whose
 * values are comma-separated lists, post a local recharge-tip message, and test text against
 * filter words read from a JSON file on disk. An instance is tied to one activity. It fetches the
 * shortcut guide at most once and keeps the request's Disposable, so `disposeRequest` can cancel
 * it before the activity goes away.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.internal.LinkedTreeMap;
import com.pelrotia.matchmaker.apng.cache.AssistUtil;
import com.pelrotia.matchmaker.bean.TextShortCutBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GuideShortCutDialogFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StreamUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatHelper {
    /**
     * SharedPreferences flag that is set after the shortcut-guide request first succeeds; once it
     * is true, `loadShortCutGuide` never sends the request again.
     */
    public static final String SHORTCUT_KEY = "chat_shortcut_key";
    private AppCompatActivity activity;
    /**
     * Holds the pending shortcut request so that `disposeRequest` can cancel it; it is null until
     * `loadShortCutGuide` subscribes.
     */
    private Disposable shortcutDisposable;

    public ChatHelper(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    /**
     * levelMap 的键为等级，值为逗号分隔的 key 列表；找到 key 所在的条目后判断 level 是否达到该等级
     */
    public static boolean isLevelAllowed(String key, Map levelMap, int level) {
        if (MapUtil.isEmpty(levelMap)) {
            return false;
        }
        // The cast means callers must pass a Gson `LinkedTreeMap`; any other `Map` type throws
        // `ClassCastException`. Entries are scanned in iteration order, and the first entry whose
        // list contains the key decides the result.
        Iterator iterator = ((LinkedTreeMap) levelMap).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (StringUtils2.isEmpty((CharSequence) entry.getValue())) {
                continue;
            }
            // Only exact, whole matches count. For example, with levelMap {"3":"a,b","5":"c"}, key
            // "c" and level 4, the entry "5" matches and the method returns 5 <= 4, which is
            // false.
            String[] split = ((String) entry.getValue()).split(",");
            int i = 0;
            while (i < split.length) {
                if (key.equals(split[i])) {
                    if (StringUtils2.isEmpty((CharSequence) entry.getKey())) {
                        return false;
                    }
                    // The key must be numeric text; a non-numeric key throws
                    // `NumberFormatException` out of this method.
                    return Integer.parseInt((String) entry.getKey()) <= level;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * 返回 text 所在条目的键（解析为整数），找不到时返回 -1
     */
    public static int getShortCutKey(String text, Map map) {
        if (MapUtil.isEmpty(map)) {
            return -1;
        }
        // Works like `isLevelAllowed`, including the `LinkedTreeMap` cast, but returns the number
        // itself. For example, with {"2":"hi,hello"} and text "hello" it returns 2.
        Iterator iterator = ((LinkedTreeMap) map).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (StringUtils2.isEmpty((CharSequence) entry.getValue())) {
                continue;
            }
            String[] split = ((String) entry.getValue()).split(",");
            int i = 0;
            while (i < split.length) {
                if (text.equals(split[i])) {
                    if (StringUtils2.isEmpty((CharSequence) entry.getKey())) {
                        return -1;
                    }
                    // A non-numeric key throws `NumberFormatException`. The -1 result only covers
                    // a missing match or an empty key.
                    int parseInt = Integer.parseInt((String) entry.getKey());
                    return parseInt;
                }
                i++;
            }
        }
        return -1;
    }

    public static void sendRechargeTipMessage(String from, Activity currentActivity) {
        // Returns without doing anything when there is no live activity, so no tip is posted while
        // the screen is closing.
        if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            return;
        }
        MomMessage momMessage = new MomMessage();
        momMessage.setAction("msg");
        // The message is addressed to the signed-in user's own uid, using the given `from`, so it
        // is built locally as an incoming message rather than typed by the user.
        momMessage.setTo(HiGameKit.getInstance().getUser().userAccount.uid);
        momMessage.setReceive(1);
        momMessage.setGoApiCheck(true);
        momMessage.setFrom(from);
        RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
        roomMessageEvent.setText(AppConstants.RECHARGE_TIP_TEXT);
        roomMessageEvent.setContentSource("-14");
        roomMessageEvent.setExt("充值");
        momMessage.setContent(AppConstants.RECHARGE_TIP_TEXT);
        momMessage.setTime(System.currentTimeMillis());
        momMessage.setEvent(roomMessageEvent);
        momMessage.setType(19);
        // The message is handed to `MessageDistributor` like any other message.
        MessageDistributor.getInstance().sendMessage(momMessage);
    }

    public static boolean containsFilterWord(String content) {
        // A missing file means there are no filter words, so all content passes.
        File propositionFile = AssistUtil.getPropositionFile();
        if (!propositionFile.exists()) {
            return false;
        }
        try {
            byte[] toByteArray;
            try (FileInputStream fileInputStream = new FileInputStream(propositionFile)) {
                toByteArray = StreamUtils.toByteArray(fileInputStream);
            }
            // The whole file is decoded with the platform default charset and must be a JSON
            // object holding a "chat_filter_map" array.
            String fileText = new String(toByteArray);
            if (!StringUtils2.isNotEmpty(fileText)) {
                return false;
            }
            JSONArray optJSONArray = new JSONObject(fileText).optJSONArray("chat_filter_map");
            if (optJSONArray == null) {
                return false;
            }
            if (optJSONArray.length() <= 0) {
                return false;
            }
            int i = 0;
            while (i < optJSONArray.length()) {
                // Plain substring test: content matches if any array entry appears anywhere inside
                // it, and the first hit returns true.
                if (content.contains(optJSONArray.get(i).toString())) {
                    return true;
                }
                i++;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void loadShortCutGuide(CommonCallBack listener) {
        // Skips the request for good once a previous call has succeeded.
        if (SpUtil.getBoolean(this.activity, SHORTCUT_KEY, false)) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("xx", "xx");
        Observable imChatShortCutMsg = ApiHelper.getApiService().imChatShortCutMsg(hashMap);
        Observable compose = imChatShortCutMsg.compose(TheadHelper.applySchedulers());
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer<TextShortCutBean> onSuccess = new Consumer<TextShortCutBean>() {
            @Override
            public void accept(TextShortCutBean textShortCutBean) {
                // The guide dialog appears only when the response has at least one shortcut entry.
                if (ListUtil.isNotEmpty(textShortCutBean.getInfo())) {
                    GuideShortCutDialogFragment.Companion.newInstance(listener)
                            .show(ChatHelper.this.activity.getSupportFragmentManager());
                }
                // The flag is set after every successful response, even an empty one. Only a
                // failed request leaves it unset, so the next call tries again.
                SpUtil.putBoolean(ChatHelper.this.activity, ChatHelper.SHORTCUT_KEY, true);
            }
        };
        // Errors leave the flag false, so the guide is requested again on the next call.
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable errorInfo) {
                // 请求失败时不做处理
            }
        };
        // Replaces any earlier Disposable without disposing it, so only the latest request can be
        // cancelled.
        this.shortcutDisposable = compose2.subscribe(onSuccess, onError);
    }

    /**
     * Cancels the pending shortcut request, so its success handler no longer touches the activity.
     * Calling it with no request, or calling it twice, does nothing.
     */
    public void disposeRequest() {
        Disposable disposable = this.shortcutDisposable;
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            this.shortcutDisposable.dispose();
        }
    }
}
