/*
 * Sends analytics events and display or read records to the server through the API service from
 * ApiHelper. Each builder fills a HashMap of request fields, hands it to logevent or
 * msgReadRecord, and subscribes with callbacks that are nearly all empty, so sending is
 * fire-and-forget and failures go unnoticed. Most event builders send type behavior and eid 2-8,
 * attach the shared MomoKit.cachedConfig as JSON under ext, and set no_encode. Some copy that map
 * first to add p_time or extra keys, so the shared map stays unchanged. The short methods near the
 * end only forward to a few of these builders, and collectDeviceInfo feeds device data back in
 * through logEventWithExtra.
 */
package com.pelrotia.matchmaker.util;

import android.annotation.SuppressLint;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.talvetra.hdata.android.MDevice;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.bean.RecordBean;
import com.pelrotia.matchmaker.bean.RecordNewBean;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.NetApplication;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * define point event
 */
public class StatsReporter {

    /**
     * 启动
     */
    public static final String EVENT_LAUNCH = "launch";
    /**
     * 微信登录成功
     */
    public static final String EVENT_WX_LOGIN_OK = "wxLoginOK";
    /**
     * 手机号登录成功
     */
    public static final String EVENT_PHONE_LOGIN_OK = "phoneLoginOK";
    /**
     * 微信绑定成功
     */
    public static final String EVENT_WX_BIND_OK = "wxBindOK";
    /**
     * 注册
     */
    public static final String EVENT_REGISTER = "register";
    /**
     * 赞
     */
    public static final String EVENT_ZAN = "zan";
    /**
     * 私聊消息
     */
    public static final String EVENT_SINGLE_MSG = "singleMSG";
    /**
     * 群聊消息
     */
    public static final String EVENT_GROUP_MSG = "groupMSG";
    /**
     * 房间消息
     */
    public static final String EVENT_ROOM_MSG = "roomMSG";
    /**
     * 家族消息
     */
    public static final String EVENT_FAMILY_MSG = "familyMSG";
    /**
     * 退出登陆
     */
    public static final String EVENT_LOGOUT = "logout";

    /**
     * Central builder for the one-line helpers logEventById, logEventSimple, logEventWithInner,
     * logEventSimpleWithRoomCount and logClickWithTarget. Every argument is put as given, so null
     * or "" values are still sent as keys. The subscribe result is discarded, which is why lint's
     * CheckResult warning is suppressed here and on the other builders.
     */
    @SuppressLint("CheckResult")
    public static void logEventBase(String eid, String buttonId, String inner_source, String room_count, String to) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", room_count);
        paramsMap.put("eid", eid);
        paramsMap.put("button_id", buttonId);
        paramsMap.put("to", to);
        // When cachedConfig is null, Gson serialises it as the text null, so ext carries "null"
        // rather than the "{}" produced by the methods that copy the map first.
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", inner_source);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);

        // The map is fully built before this check; when the service is null the event is dropped,
        // not queued or retried.
        if (ApiHelper.getApiService() == null) {
            return;
        }
        // The returned disposable is not kept, so the request cannot be cancelled, and the empty
        // error handler swallows any failure.
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * eid固定为2-8，extMap中的字段直接并入参数
     * @param btnId 按钮id
     * @param extMap extra map
     * @param innerSource 来源，为空时传空串
     */
    public static void logEventWithMap(String btnId,
                                       Map<String, Object> extMap,
                                       String innerSource) {
        // Here ext is the plain cachedConfig JSON; the extMap entries land at the top level of the
        // request instead of inside ext.
        HashMap<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("to", "");
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        // putAll runs after type, room_count, eid, button_id, to and ext are set, so an extMap key
        // with one of those names replaces the default: extMap {"eid":"3-1"} sends eid 3-1.
        // inner_source and no_encode are set afterwards, so extMap cannot override those two.
        if (!CollectionUtils.isMapEmpty(extMap)) {
            //额外添加的字段
            MDLog.i("ext打点:", "button_id::" + btnId + "：：：" + extMap.toString());
            paramsMap.putAll(extMap);
        }
        // null and "" both become "", so inner_source is always present as a string in this
        // overload.
        innerSource = StringUtils.isEmpty(innerSource) ? "" : innerSource;
        paramsMap.put("inner_source", innerSource);

        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);

        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }


    /**
     * 输入eid即可，其余字段为空
     * @param eid
     */
    public static void logEventById(String eid) {
        logEventBase(eid, "", "", "", "");
    }

    /**
     * 输入button_id，inner_source，extMap，
     * extMap中的字段并入ext。
     * @param btnId
     * @param innerSource
     * @param extMap
     */
    @SuppressLint("CheckResult")
    public static void logEventWithMap(String btnId, String innerSource, Map<String, String> extMap) {

        // Unlike the other overload, the extMap entries end up inside the ext JSON, and room_count
        // and to are not sent at all.
        HashMap<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        // innerSource is put as given, null included, with no empty-string substitution.
        paramsMap.put("inner_source", innerSource);

        // The entries go into a copy of cachedConfig that serves this one event, so they stay out
        // of the shared map and the ext of later events.
        LinkedTreeMap<Object, Object> ext = new LinkedTreeMap<>();
        // With a null cachedConfig the copy stays empty, so ext is at least "{}" instead of
        // "null".
        if (MomoKit.cachedConfig != null) {
            ext.putAll(MomoKit.cachedConfig);
        }

        //扩展字段
        if (extMap != null) {
            // Entries are put after the config copy, so a key in both takes the extMap value:
            // cachedConfig {"a":1} and extMap {"a":"x","b":"y"} give ext {"a":"x","b":"y"}.
            // LinkedTreeMap keeps insertion order, so config keys stay in place and new keys
            // follow.
            if (extMap.size() > 0) {
                Set<String> keySet = extMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    ext.put(next, extMap.get(next));
                }
            }
        }

        paramsMap.put("ext", GsonUtils.getGson().toJson(ext));

        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);

        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * ext中带上从time到现在经过的秒数p_time
     * @param btnId
     * @param time
     * @param innerSource
     */
    @SuppressLint("CheckResult")
    public static void logEventDuration(String btnId, long time, String innerSource) {
        // time must be epoch milliseconds on the System.currentTimeMillis clock. A start taken
        // 65,400 ms earlier gives p_time 65 below; a start in the future gives a negative
        // duration.
        long duration = System.currentTimeMillis() - time;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("inner_source", innerSource);

        // guildId and signId come from the current user through HiGameKitInvoker and are added
        // only when non-empty.
        String guildId = HiGameKitInvoker.getInstance().getCurrentUserGuildId();
        if (StringUtils.isNotEmpty(guildId)) {
            paramsMap.put("guildId", guildId);
        }
        String sign = HiGameKitInvoker.getInstance().getCurrentUserSign();
        if (StringUtils.isNotEmpty(sign)) {
            paramsMap.put("signId", sign);
        }

        // p_time goes into a copy of cachedConfig, so it stays out of later ext payloads.
        LinkedTreeMap<Object, Object> ext = new LinkedTreeMap<>();
        if (MomoKit.cachedConfig != null) {
            ext.putAll(MomoKit.cachedConfig);
        }
        // Long division truncates toward zero and the value stays a JSON number: 65,400 ms gives
        // 65 and -1,500 ms gives -1.
        ext.put("p_time", duration / 1000);
        paramsMap.put("ext", GsonUtils.getGson().toJson(ext));

        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);

        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 按钮单点.
     * @param btnId
     */
    public static void logEventSimple(String btnId) {
        logEventBase("2-8", btnId, "", "", "");
    }

    /**
     * 只带type和button_id的打点.
     * @param btnId
     * @param type
     */
    public static void logEvent(String btnId, String type) {
        // Only type, button_id and no_encode are sent: no eid and no ext, and type is whatever the
        // caller passes instead of behavior.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("button_id", btnId);
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 可选class1字段，type不为空时覆盖默认的behavior.
     * @param btnId
     * @param clss
     * @param type
     */
    public static void logEventClass(String btnId, String clss, String type) {
        MDLog.i("xxxx", "logEvent:buttonId:" + btnId);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // type starts as behavior and is replaced below only when the argument is non-empty, so
        // null or "" keeps behavior; class1 is likewise left out when clss is empty.
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        if (StringUtils.isNotEmpty(clss))
            paramsMap.put("class1", clss);
        if (StringUtils.isNotEmpty(type))
            paramsMap.put("type", type);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 调用方自行组装参数，这里补上ext.
     * @param map
     */
    public static void logEventWithExt(HashMap<String, Object> map) {
        // The log line is written before ext and no_encode are added, so it shows only the
        // caller's own fields.
        MDLog.i("logEventWithExt", "logEvent:" + GsonUtils.getGson().toJson(map));
        // The caller's map is changed in place: afterwards it holds ext and no_encode even if the
        // service is null and nothing is sent, and any ext the caller set is replaced. map must be
        // non-null because put is called on it.
        map.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        map.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(map).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 基于logEventSimple，添加了inner_source字段.
     * @param btnId
     * @param innerSource
     */
    public static void logEventWithInner(String btnId, String innerSource) {
        // Sends eid 2-8 with empty room_count and to through logEventBase; innerSource is sent
        // even when null.
        logEventBase("2-8", btnId, innerSource, "", "");
    }

    /**
     * 基于logEventSimple，添加了class1字段.
     * @param btnId
     * @param clss
     */
    public static void logEventWithClass(String btnId, String clss) {
        // Passes "" as innerSource, so inner_source is left out of the request rather than sent
        // empty.
        logEventWithClass(btnId, "", clss);
    }

    /**
     * Same fields as logEventWithGuildAndSource plus an optional class1; inner_source, guildId,
     * signId and class1 are each added only when non-empty.
     */
    public static void logEventWithClass(String btnId, String innerSource, String clss) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        if (StringUtils.isNotEmpty(innerSource))
            paramsMap.put("inner_source", innerSource);
        paramsMap.put("to", "");
        String guildId = HiGameKitInvoker.getInstance().getCurrentUserGuildId();
        if (StringUtils.isNotEmpty(guildId))
            paramsMap.put("guildId", guildId);
        String signId = HiGameKitInvoker.getInstance().getCurrentUserSign();
        if (StringUtils.isNotEmpty(signId)) {
            paramsMap.put("signId", signId);
        }
        if (StringUtils.isNotEmpty(clss)) {
            paramsMap.put("class1", clss);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * Differs from logEventWithGuildAndSource only in never sending inner_source.
     */
    public static void logEventWithGuild(String btnId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("to", "");
        String guildId = HiGameKitInvoker.getInstance().getCurrentUserGuildId();
        if (StringUtils.isNotEmpty(guildId)) {
            paramsMap.put("guildId", guildId);
        }
        String signId = HiGameKitInvoker.getInstance().getCurrentUserSign();
        if (StringUtils.isNotEmpty(signId)) {
            paramsMap.put("signId", signId);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null) {
            return;
        }
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    public static void logEventWithGuildAndSource(String btnId, String innerSource) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        // An empty or null-free check: inner_source appears only when innerSource is non-empty,
        // while room_count and to are always "".
        if (StringUtils.isNotEmpty(innerSource)) {
            paramsMap.put("inner_source", innerSource);
        }
        paramsMap.put("to", "");
        String guildId = HiGameKitInvoker.getInstance().getCurrentUserGuildId();
        if (StringUtils.isNotEmpty(guildId)) {
            paramsMap.put("guildId", guildId);
        }
        String signId = HiGameKitInvoker.getInstance().getCurrentUserSign();
        if (StringUtils.isNotEmpty(signId)) {
            paramsMap.put("signId", signId);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param btnId
     * @param time  time start
     */
    public static void logEventWithDuration(String btnId, int source, long time) {
        long duration = System.currentTimeMillis() - time;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        // source is an int, so inner_source is sent as a number here, where the other builders
        // send a string.
        paramsMap.put("inner_source", source);
        paramsMap.put("button_id", btnId);
        paramsMap.put("to", "");
        String guildId = HiGameKitInvoker.getInstance().getCurrentUserGuildId();
        if (StringUtils.isNotEmpty(guildId)) {
            paramsMap.put("guildId", guildId);
        }
        String signId = HiGameKitInvoker.getInstance().getCurrentUserSign();
        if (StringUtils.isNotEmpty(signId)) {
            paramsMap.put("signId", signId);
        }
        LinkedTreeMap<Object, Object> ext = new LinkedTreeMap<>();
        if (MomoKit.cachedConfig != null) {
            ext.putAll(MomoKit.cachedConfig);
        }
        // Appending "" makes p_time a JSON string, so 2,999 ms gives "2" where logEventDuration
        // sends the number 2.
        ext.put("p_time", duration / 1000 + "");
        paramsMap.put("ext", GsonUtils.getGson().toJson(ext));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param btnId
     * @param roomCount
     */
    public static void logEventSimpleWithRoomCount(String btnId, String roomCount) {
        // room_count is the only optional field filled; inner_source and to are "".
        logEventBase("2-8", btnId, "", roomCount, "");
    }

    /**
     * @param btnId
     * @param reason
     */
    public static void logEventReason(String btnId, String reason, String source) {
        // All three arguments are put unchecked, so a null reason or source still appears as a
        // key; ext is the raw cachedConfig JSON and may be "null".
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("reason", reason);
        paramsMap.put("button_id", btnId);
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", source);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param btnId
     * @param reason
     */
    @SuppressLint("CheckResult")
    public static void logEventReasonInner(String btnId, String reason, String source) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("reason", reason);
        paramsMap.put("inner_source", source);
        // The shared map is only serialised, never changed, so no copy is needed; a null config is
        // replaced by an empty map and ext becomes "{}", where logEventReason would send "null".
        LinkedTreeMap<Object, Object> ext = MomoKit.cachedConfig;
        if (ext == null) {
            ext = new LinkedTreeMap<>();
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(ext));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param btnId
     * @param to
     * @param from
     */
    public static void logClickWithTarget(String btnId, String to, String from) {
        // from becomes inner_source and to becomes to, with room_count "" and eid 2-8.
        logEventBase("2-8", btnId, from, "", to);
    }

    /**
     * 在logEventWithReason的基础上增加user_type字段.
     * @param btnId
     * @param inner_source
     * @param couponId
     * @param reason
     * @param state
     * @param uid
     * @param user_type
     */
    public static void logEventWithUserType(String btnId, String inner_source,
                                            String couponId,
                                            String reason,
                                            String state,
                                            String uid,
                                            String user_type) {
        // Same as logEventWithReason with one more optional field, user_type.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("button_id", btnId);
        paramsMap.put("eid", "2-8");
        // Each optional field is added only when non-empty; couponId travels under content and uid
        // under to, and ext is left out entirely when cachedConfig is null or empty.
        if (StringUtils.isNotEmpty(user_type)) {
            paramsMap.put("user_type", user_type);
        }
        if (StringUtils.isNotEmpty(inner_source))
            paramsMap.put("inner_source", inner_source);
        if (StringUtils.isNotEmpty(couponId))
            paramsMap.put("content", couponId);
        if (StringUtils.isNotEmpty(uid))
            paramsMap.put("to", uid);
        if (StringUtils.isNotEmpty(reason))
            paramsMap.put("reason", reason);
        if (StringUtils.isNotEmpty(state))
            paramsMap.put("state", state);
        if (!CollectionUtils.isMapEmpty(MomoKit.cachedConfig)) {
            paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        }
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }


    /**
     * extra字段以json形式上报.
     * @param btnId
     * @param extra
     */
    public static void logEventWithExtra(String btnId,
                                         Map<String, Object> extra) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        // extra is serialised on its own into the extra field; its keys are not merged into ext or
        // the top level, and a null map gives the text "null".
        paramsMap.put("extra", GsonUtils.getGson().toJson(extra));
        if (!CollectionUtils.isMapEmpty(MomoKit.cachedConfig)) {
            paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        }
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }


    /**
     * @param btnId
     * @param inner_source
     * @param couponId
     * @param reason
     * @param state
     * @param uid
     */
    public static void logEventWithReason(String btnId, String inner_source,
                                          String couponId,
                                          String reason,
                                          String state,
                                          String uid) {
        // logEventDetail and logSourceResult delegate here; every optional field is dropped when
        // empty, so callers may pass "" for anything they lack.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("button_id", btnId);
        paramsMap.put("eid", "2-8");
        if (StringUtils.isNotEmpty(inner_source))
            paramsMap.put("inner_source", inner_source);
        if (StringUtils.isNotEmpty(couponId))
            paramsMap.put("content", couponId);
        if (StringUtils.isNotEmpty(uid))
            paramsMap.put("to", uid);
        if (StringUtils.isNotEmpty(reason))
            paramsMap.put("reason", reason);
        if (StringUtils.isNotEmpty(state))
            paramsMap.put("state", state);
        if (!CollectionUtils.isMapEmpty(MomoKit.cachedConfig)) {
            paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        }
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 单条动态id和对象的打点.
     * @param btnId
     * @param innerSource
     * @param newsId
     * @param to
     */
    @SuppressLint("CheckResult")
    public static void logEventWithNewsId(String btnId, String innerSource, String newsId, String to) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("room_count", "");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        // news_id and to are added only when non-null; an empty string is still sent as "".
        // inner_source is sent as given.
        if (null != newsId) {
            paramsMap.put("news_id", newsId);
        }
        if (null != to) {
            paramsMap.put("to", to);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", innerSource);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 动态id和对象的打点，两者都为空时不上报.
     * @param btnId
     * @param newsIds
     * @param tos
     */
    @SuppressLint("CheckResult")
    public static void logNewsIds(String btnId, String inner_source, String newsIds, String tos) {
        // The early return needs both empty: newsIds "" with tos "u1" is still sent, carrying
        // news_ids "" and tos "u1", because the later checks test only for null.
        if (StringUtils.isEmpty(newsIds) && StringUtils.isEmpty(tos)) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        if (null != newsIds) {
            paramsMap.put("news_ids", newsIds);
        }
        if (null != tos) {
            paramsMap.put("tos", tos);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", inner_source);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 动态id、对象及素材id的打点，动态id和对象都为空时不上报.
     * @param btnId
     * @param newsIds
     * @param tos
     * @param materialIds
     */
    @SuppressLint("CheckResult")
    public static void logMaterialIds(String btnId, String inner_source, String newsIds, String tos,
                                      String materialIds) {
        // Same gate as logNewsIds, so a non-empty materialIds alone never causes a send when
        // newsIds and tos are both empty.
        if (StringUtils.isEmpty(newsIds) && StringUtils.isEmpty(tos)) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        if (null != newsIds) {
            paramsMap.put("news_ids", newsIds);
        }
        if (null != tos) {
            paramsMap.put("tos", tos);
        }
        if (null != materialIds) {
            paramsMap.put("material_ids", materialIds);
        }
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", inner_source);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * eid为2-5的跳转事件，btnId作为inner_source上报.
     * @param btnId
     * @param content
     * @param uid
     * @param type
     */
    @SuppressLint("CheckResult")
    public static void logCustomEvent(String btnId, String content, String uid, String type) {
        // eid is 2-5 and button_id is always "" here; the btnId argument moves to inner_source,
        // added only when non-empty, and the type argument goes under cType while type itself
        // stays behavior.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-5");
        if (StringUtils.isNotEmpty(btnId)) {
            paramsMap.put("inner_source", btnId);
        }
        if (StringUtils.isNotEmpty(content)) {
            paramsMap.put("content", content);
        }
        paramsMap.put("button_id", "");
        paramsMap.put("cType", type);
        // uid is put unchecked, so to may be null.
        paramsMap.put("to", uid);
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 房间tab打点，不带type和ext.
     * @param btnId
     * @param clss
     * @param content
     * @param ownerId
     */
    @SuppressLint("CheckResult")
    public static void logRoomTab(String btnId, String clss, String content, String ownerId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The empty if-branches mean content, class1 and ownerid are each added only when
        // non-empty; this builder sends neither type nor ext.
        if (!StringUtils.isNotEmpty(content)) {
        } else {
            paramsMap.put("content", content);
        }
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        if (!StringUtils.isNotEmpty(clss)) {
        } else {
            paramsMap.put("class1", clss);
        }
        if (!StringUtils.isNotEmpty(ownerId)) {
        } else {
            paramsMap.put("ownerid", ownerId);
        }
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() != null) {
            ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                    .subscribe(baseResponse -> {
                    }, throwable -> {
                    });
        }
        // The log line runs whether or not the request was sent.
        MDLog.i("logEventForRoomTab:", "button_id:" + btnId
                + "class1:" + clss
                + "content:" + content
                + "ownerid:" + ownerId);
    }

    /**
     * 自定义type的打点，clss作为inner_source上报.
     * @param btnId
     * @param clss
     * @param type
     */
    @SuppressLint("CheckResult")
    public static void logEventWithType(String btnId, String clss, String type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // type comes from the caller with no behavior default, and clss is sent as inner_source,
        // not class1; logEventType passes "" for it.
        paramsMap.put("type", type);
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        paramsMap.put("inner_source", clss);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * ext中带上p_time.
     * @param btnId  事件名称
     * @param ext    p_time的值
     */
    @SuppressLint("CheckResult")
    public static void logEventPTime(String btnId, String ext) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        LinkedTreeMap<Object, Object> cachedConfig = new LinkedTreeMap<>();
        if (MomoKit.cachedConfig != null) {
            cachedConfig.putAll(MomoKit.cachedConfig);
        }
        // The ext argument goes into p_time verbatim, with no conversion, in a copy of the shared
        // map.
        cachedConfig.put("p_time", ext);
        // Because the ext argument is a String, Gson writes p_time as a JSON string: "12" gives
        // "p_time":"12".
        paramsMap.put("ext", GsonUtils.getGson().toJson(cachedConfig));
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * banner 参数统一.
     * @param btnId
     * @param banner_type
     * @param people_type
     * @param reason
     * @param index
     */
    @SuppressLint("CheckResult")
    public static void logBannerClick(String btnId, String banner_type,
                                      String people_type,
                                      String reason,
                                      String index) {
        // No ext is attached and all four values are put unchecked. This is the only builder whose
        // error handler does anything, printing the stack trace.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "behavior");
        paramsMap.put("eid", "2-8");
        paramsMap.put("button_id", btnId);
        paramsMap.put("reason", reason);
        paramsMap.put("banner_type", banner_type);
        paramsMap.put("people_type", people_type);
        paramsMap.put("index", index);
        //防止参数被统一urlEncode宠坏
        paramsMap.put("no_encode", true);
        if (ApiHelper.getApiService() == null)
            return;
        ApiHelper.getApiService().logevent(paramsMap).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 点击记录上报.
     * @param logInfo
     * @param slot
     * @param clickType
     */
    @SuppressLint("CheckResult")
    public static void reportClickRecord(String logInfo, String slot, int clickType) {
        // Goes through msgReadRecord instead of logevent, with an action key naming the record
        // kind and no type, eid, ext or no_encode.
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("action", "clickRecord");
        mapKey.put("logInfo", logInfo);
        mapKey.put("slot", slot);
        mapKey.put("clickType", clickType);
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * feed推荐曝光上报.
     * @param msg feed id列表
     */
    @SuppressLint("CheckResult")
    public static void reportFeedRecDisplay(List<String> msg) {
        // An empty list sends nothing.
        if (ListUtil.isEmpty(msg)) {
            return;
        }
        msg.toString();
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("action", "addFeedRecDisplay");
        String s = new Gson().toJson(msg);
        // The id list is sent as a URL-encoded JSON array: ["a","b"] becomes
        // %5B%22a%22%2C%22b%22%5D. These record calls set no no_encode flag.
        mapKey.put("feedIds", URLEncoder.encode(s));
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 曝光记录上报.
     * @param msg
     */
    @SuppressLint("CheckResult")
    public static void reportDisplayRecord(List<RecordBean> msg) {
        if (ListUtil.isEmpty(msg)) {
            return;
        }
        msg.toString();
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("action", "displayRecord");
        // Gson serialises each RecordBean from its fields into the infos array, which is then
        // URL-encoded as in reportFeedRecDisplay.
        String s = new Gson().toJson(msg);
        mapKey.put("infos", URLEncoder.encode(s));
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 曝光记录上报.
     * @param msg
     */
    @SuppressLint("CheckResult")
    public static void reportDisplayRecordNew(List<RecordNewBean> msg) {
        if (ListUtil.isEmpty(msg)) {
            return;
        }
        msg.toString();
        HashMap<String, Object> mapKey = new HashMap<>();
        // Same action displayRecord and key infos as reportDisplayRecord, but the array holds
        // RecordNewBean objects, so the two requests differ only in the fields of each item.
        mapKey.put("action", "displayRecord");
        String s = new Gson().toJson(msg);
        mapKey.put("infos", URLEncoder.encode(s));
        new Gson().toJson(msg);
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param msg
     */
    @SuppressLint("CheckResult")
    public static void reportUserLikePeople(List<String> msg) {
        if (ListUtil.isEmpty(msg)) {
            return;
        }
        msg.toString();
        HashMap<String, Object> mapKey = new HashMap<>();
        // The action displayUserLikePeople carries a plain string list as a URL-encoded JSON array
        // under infos.
        mapKey.put("action", "displayUserLikePeople");
        String s = new Gson().toJson(msg);
        mapKey.put("infos", URLEncoder.encode(s));
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param msg
     */
    @SuppressLint("CheckResult")
    public static void reportWhoSeeMePeople(List<String> msg) {
        if (ListUtil.isEmpty(msg)) {
            return;
        }
        msg.toString();
        HashMap<String, Object> mapKey = new HashMap<>();
        // Same shape as reportUserLikePeople, with action displayWhoSeeMePeople.
        mapKey.put("action", "displayWhoSeeMePeople");
        String s = new Gson().toJson(msg);
        mapKey.put("infos", URLEncoder.encode(s));
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 消息已读上报.
     * @param src
     * @param msgId
     * @param fromUid
     * @param toUid
     * @param fromSex
     * @param toSex
     * @param innerSrc
     */
    @SuppressLint("CheckResult")
    public static void reportMsgRead(String src, String msgId, String fromUid, String toUid,
                                     String fromSex, String toSex, String innerSrc) {
        // All seven values are put as given, null included, with no filtering of empty values.
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("action", "msgReadRecord");
        mapKey.put("src", src);
        mapKey.put("msgId", msgId);
        mapKey.put("fromUid", fromUid);
        mapKey.put("toUid", toUid);
        mapKey.put("fromSex", fromSex);
        mapKey.put("toSex", toSex);
        mapKey.put("innerSrc", innerSrc);
        ApiHelper.getApiService().msgReadRecord(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * 设备信息集合
     * @param biz_type
     */
    public static void collectDeviceInfo(final String biz_type) {
        String brand = WalleChannelReader.getChannel(NetApplication.getAppContext());
        if (brand != null) {
            brand = WalleChannelReader.getChannel(NetApplication.getAppContext());
        }
        try {
            // momoId stays "" unless the user, its userAccount and uid are all non-null.
            String momoId = "";
            if (HiGameKitInvoker.getInstance().getUser() != null &&
                    HiGameKitInvoker.getInstance().getUser().userAccount != null &&
                    HiGameKitInvoker.getInstance().getUser().userAccount.uid != null) {
                momoId = HiGameKitInvoker.getInstance().getUser().userAccount.uid;
            }
            // The token is read from the match_maker_config preferences under current_user_token,
            // falling back to "".
            String token = SharedPreferencesUtil.getString(MomoKit.getContext(),
                    "current_user_token", "", "match_maker_config");
            String ua = ApiHelper.getInstance().getUserAgent();
            // "1" is the channel name used when WalleChannelReader.getChannel gives null or an empty string.
            String channelName = "1";
            if (StringUtils.isNotEmpty(WalleChannelReader.getChannel(NetApplication.getAppContext()))) {
                channelName = WalleChannelReader.getChannel(NetApplication.getAppContext());
            }

            // Collection starts only when the config bean and its conf exist and
            // deviceSDKSwitchClose equals "0"; otherwise the method does nothing further.
            if (HiGameKitInvoker.getInstance().getDataConfigBean() != null
                    && HiGameKitInvoker.getInstance().getDataConfigBean().conf != null
                    && StringUtils.isEqual(HiGameKitInvoker.getInstance().getDataConfigBean().conf.deviceSDKSwitchClose, "0")) {
                // biz_type, momoId, token, channelName, the user agent and the flavor channel tag
                // are passed to MDevice.collect, and its results come back through the lambda.
                MDevice.collect(NetApplication.getAppContext(), biz_type, momoId, token, channelName, ua, FlavorNameUtil.getChannelTag(), (sec_params, source) -> {
                    try {
                        // source must parse as JSON and contain a "source" key. A parse error or a
                        // missing key throws inside the callback, and the obvavio event is
                        // silently dropped.
                        JSONObject jsonObject = new JSONObject(source);
                        Map<String, Object> extMap = new HashMap<>();
                        // sec_params is the callback's string, then "&", then the output of
                        // StringUtils.joinJson over the parsed object with "&" and "_" as its two
                        // separators.
                        extMap.put("sec_params", sec_params + "&" + StringUtils.joinJson(jsonObject, "&", "_"));
                        extMap.put("sec_source", jsonObject.getString("source"));
                        // This goes through logEventWithExtra, so extMap arrives as a JSON string
                        // under extra with button_id obvavio.
                        logEventWithExtra("obvavio", extMap);
                    } catch (Exception e) {
                        return;
                    }
                });
            }
        } catch (Exception e) {
            // An exception from any step inside this try is printed and not rethrown, so callers
            // never see a failure.
            e.printStackTrace();
        }
    }

    /**
     * 轮询信息上报，eid 1-3
     *
     * @param interval     轮询周期
     * @param roomId       房间id
     * @param hostId       主播id
     * @param state        自定义字段
     * @param class1       自定义字段
     * @param ownerSignId  房主signId
     * @param signId       我的signId
     * @param ownerGuildId 房主公会id
     * @param guildId      我的公会id
     * @param micPosition  我的麦位
     */
    @SuppressLint("CheckResult")
    public static void logAutoPolling(String interval, String roomId, String hostId, String state,
                                      String class1, String ownerSignId, String signId,
                                      String ownerGuildId, String guildId, String micPosition) {
        // eid is 1-3; each of the ten arguments is added only when non-empty, with hostId and
        // roomId sent as host_id and room_id.
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("type", "behavior");
        mapKey.put("eid", "1-3");
        if (StringUtils.isNotEmpty(state)) {
            mapKey.put("state", state);
        }
        if (StringUtils.isNotEmpty(interval)) {
            mapKey.put("interval", interval);
        }
        if (StringUtils.isNotEmpty(hostId)) {
            mapKey.put("host_id", hostId);
        }
        if (StringUtils.isNotEmpty(class1)) {
            mapKey.put("class1", class1);
        }
        if (StringUtils.isNotEmpty(roomId)) {
            mapKey.put("room_id", roomId);
        }
        if (StringUtils.isNotEmpty(ownerSignId)) {
            mapKey.put("ownerSignId", ownerSignId);
        }
        if (StringUtils.isNotEmpty(signId)) {
            mapKey.put("signId", signId);
        }
        if (StringUtils.isNotEmpty(ownerGuildId)) {
            mapKey.put("ownerGuildId", ownerGuildId);
        }
        if (StringUtils.isNotEmpty(guildId)) {
            mapKey.put("guildId", guildId);
        }
        if (StringUtils.isNotEmpty(micPosition)) {
            mapKey.put("micPosition", micPosition);
        }
        // When no guildId was added, a non-empty MomoKit.cachedToken is sent under guildId; a
        // non-empty guildId argument always wins. Example: guildId "" and cachedToken "t" send
        // guildId "t".
        if (StringUtils.isNotEmpty(MomoKit.cachedToken) && mapKey.get("guildId") == null) {
            mapKey.put("guildId", MomoKit.cachedToken);
        }
        // Logged before ext and no_encode are added, so the log shows only the polling fields.
        MDLog.i("AutoPollingInstance", "robin--1-3打点:" + mapKey.toString());
        mapKey.put("ext", GsonUtils.getGson().toJson(MomoKit.cachedConfig));
        //防止参数被统一urlEncode宠坏
        mapKey.put("no_encode", true);
        ApiHelper.getApiService().logevent(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * @param eid 打点第一层
     * @param btn 打点第二层
     * @param id  打点id
     */
    @SuppressLint("CheckResult")
    public static void logEventWithId(String eid, String btn, int id) {
        // id goes out as a number with caller-chosen eid and button_id; no ext is attached.
        HashMap<String, Object> mapKey = new HashMap<>();
        mapKey.put("type", "behavior");
        mapKey.put("eid", eid);
        mapKey.put("button_id", btn);
        mapKey.put("id", id);
        //防止参数被统一urlEncode宠坏
        mapKey.put("no_encode", true);
        ApiHelper.getApiService().logevent(mapKey).compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    /**
     * Sends the same event as logEventSimple: eid 2-8, button_id btnId, and empty inner_source,
     * room_count and to.
     */
    public static void onEvent(String btnId) {
        logEventSimple(btnId);
    }

    /**
     * Identical to onEvent.
     */
    public static void reportEvent(String btnId) {
        logEventSimple(btnId);
    }

    /**
     * Identical to onEvent.
     */
    public static void reportSingleEvent(String btnId) {
        logEventSimple(btnId);
    }

    /** The map's fields travel as JSON under extra, as in {@link #logEventWithExtra}. */
    public static void reportEvent(String btnId, Map<String, ?> extra) {
        // The copy turns Map<String, ?> into the Map<String, Object> that logEventWithExtra takes;
        // null stays null and reaches Gson, which sends extra as "null".
        logEventWithExtra(btnId, extra == null ? null : new HashMap<String, Object>(extra));
    }

    /**
     * This and the next four forward straight to logEventWithInner, sending btnId and innerSource
     * with eid 2-8.
     */
    public static void logEventValue(String btnId, String innerSource) {
        logEventWithInner(btnId, innerSource);
    }

    public static void logEventWithValue(String btnId, String innerSource) {
        logEventWithInner(btnId, innerSource);
    }

    public static void reportEventWithValue(String btnId, String innerSource) {
        logEventWithInner(btnId, innerSource);
    }

    public static void logInviteEvent(String btnId, String innerSource) {
        logEventWithInner(btnId, innerSource);
    }

    public static void reportPageTab(String btnId, String innerSource) {
        logEventWithInner(btnId, innerSource);
    }

    /**
     * clss is "", so inner_source is sent as "" and type is the caller's, with no behavior
     * default.
     */
    public static void logEventType(String btnId, String type) {
        logEventWithType(btnId, "", type);
    }

    /**
     * reason goes under reason and source is "", so inner_source is sent as "" rather than left
     * out.
     */
    public static void reportEventWithReason(String btnId, String reason) {
        logEventReason(btnId, reason, "");
    }

    /**
     * Identical to reportEventWithReason.
     */
    public static void report(String btnId, String reason) {
        logEventReason(btnId, reason, "");
    }

    /**
     * message is sent under the reason key of an ordinary 2-8 event, so it reaches the server like
     * any other event.
     */
    public static void logDebug(String btnId, String message) {
        logEventReason(btnId, message, "");
    }

    public static void logEventDetail(String btnId, String innerSource, String content,
                                      String reason, String state, String uid) {
        // content maps to logEventWithReason's couponId parameter, which is sent under content;
        // empty arguments are dropped.
        logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    public static void logSourceResult(String btnId, String innerSource, String content,
                                       String reason, String state, String uid) {
        // Identical to logEventDetail.
        logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    public static void logNewsClick(String btnId, String innerSource, String newsId, String to) {
        // Forwards unchanged, so newsId and to follow logEventWithNewsId's null checks.
        logEventWithNewsId(btnId, innerSource, newsId, to);
    }

    public static void logClickRecord(String logInfo, String slot, int clickType) {
        // Forwards unchanged to the msgReadRecord path with action clickRecord.
        reportClickRecord(logInfo, slot, clickType);
    }
}
