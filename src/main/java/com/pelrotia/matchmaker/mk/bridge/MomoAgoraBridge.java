/*
 * Exposes a set of web page commands to native code through the web view bridge plugin. runCommand
 * logs each call and handles only "changeRole", whose roleType turns the shared GameKit
 * singleton's enabled flag on or off; any other method name returns false. Permission results with
 * request code 1000 are passed to the permission handler when one is set. sendCallbackStatus turns
 * a status and a message into the JSON answer for a page callback.
 */
package com.pelrotia.matchmaker.mk.bridge;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.device.GameKit;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.util.StringUtils2;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.plugin.BridgePlugin;
import talvetra.com.mklibrary.core.utils.JsonUtils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

public class MomoAgoraBridge extends BridgePlugin {
    private static final String TAG = "MomoAgoraBridge";
    private static final String PLAY_FILE = "playFile"; //播放音效文件

    private static final String STOP_FILE = "stopFile"; //停止播放音效文件
    private static final String SET_EFFECTS_VOLUME = "setEffectsVolume"; //设置 本地音效播放的音量
    private static final String SET_VOLUME_OF_EFFECT = "setVolumeOfEffect";
    private static final String PLAY_EFFECT = "playEffect";

    private static final String STOP_EFFECT = "stopEffect"; //停止播放指定音效文件
    private static final String STOP_ALL_EFFECTS = "stopAllEffects"; //停止播放所有音效文件
    private static final String ADJUST_AUDIO_MIXING_VOLUME = "adjustAudioMixingVolume"; //调整音量

    private static final String SET_AUDIO_SCENE = "setAudioSence";//设置语音场景

    private static final String START_PREVIEW = "startPreview";
    private static final String STOP_PREVIEW = "stopPreview";

    private static final String SET_FREQUENCY = "setFrequency";

    /**
     * Matched as the literal 1000 in onRequestPermissionsResult; other request codes are ignored.
     */
    public static final int REQUEST_PERMISSIONS = 1000;

    public static final String SHOW_BEAUTY_FACE = "showBeautyFace";

    private static transient boolean[] $jacocoData;

    /**
     * Gets permission results for request code 1000; while it is null, those results are dropped.
     */
    private PermissionChecker permissionHandler;

    long startTimeMillis = System.currentTimeMillis();

    private String callbackId = "";


    public MomoAgoraBridge(MKWebView jsInterfaceHost) {
        super(jsInterfaceHost);
        boolean[] zArr = $jacocoInit();
        zArr[0] = true;
        zArr[1] = true;
    }

    /**
     * Sends nothing when the callback id is empty. The status is turned into a string, so status 1
     * with message "ok" gives {"status":"1","message":"ok"}.
     */
    private void sendCallbackStatus(String callBackId, int status, String message) {
        boolean[] zArr = $jacocoInit();
        if (StringUtils2.isNotEmpty(callBackId)) {
            zArr[11] = true;
            JSONObject jsonObject = JsonUtils.buildJson(new String[]{"status", "message"}, new String[]{"" + status, message});
            zArr[12] = true;
            insertCallback(callBackId, jsonObject.toString());
            zArr[13] = true;
        } else {
            zArr[10] = true;
        }
        zArr[14] = true;
    }

    private void applyRoleType(JSONObject param) {
        boolean[] zArr = $jacocoInit();
        if (param == null) {
            zArr[15] = true;
            return;
        }
        // optInt gives 0 when roleType is missing or not a number, so such a call disables
        // GameKit.
        int roleType = param.optInt("roleType");
        switch (roleType) {
            case 0:
                zArr[16] = true;
                GameKit.getInstance().enabled = false;
                zArr[17] = true;
                break;
            case 1:
                zArr[19] = true;
                GameKit.getInstance().enabled = true;
                zArr[20] = true;
                break;
            // Any other value, such as 2, leaves the flag as it was.
            default:
                zArr[18] = true;
                break;
        }
        zArr[21] = true;
    }

    /**
     * Pausing and resuming the page change no state here; only a coverage probe is marked.
     */
    @Override
    public void onPagePause() {
        $jacocoInit()[2] = true;
    }

    @Override
    public void onPageResume() {
        $jacocoInit()[3] = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        boolean[] zArr = $jacocoInit();
        if (requestcode != 1000) {
            zArr[22] = true;
        } else if (this.permissionHandler == null) {
            zArr[23] = true;
        } else {
            zArr[24] = true;
            this.permissionHandler.onRequestPermissionsResult(requestcode, grantResults);
            zArr[25] = true;
        }
        zArr[26] = true;
    }

    /**
     * 方法调用主接口 执行
     *
     * @param method 方法名
     * @param param  参数
     */
    @Override
    protected boolean runCommand(String callbackId, String method, JSONObject param) throws Exception {
        boolean[] zArr = $jacocoInit();
        MDLog.i(TAG, "runCommand:method=" + method + ",params=" + param);
        zArr[4] = true;
        int c;
        // -2131972026 是 "changeRole" 的 hashCode
        if (method.hashCode() != -2131972026) {
            zArr[5] = true;
            c = -1;
        } else if (method.equals("changeRole")) {
            zArr[7] = true;
            c = 0;
        } else {
            zArr[6] = true;
            c = -1;
        }
        // A false result reports that this plugin did not handle the method.
        if (c != 0) {
            zArr[9] = true;
            return false;
        }
        // The callback id is not used, so no status is sent back to the page for a role change.
        applyRoleType(param);
        zArr[8] = true;
        return true;
    }

    /**
     * Loads the 27 probe flags once and caches them in the static field; later calls reuse the
     * same array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-805004871945597117L, "com/pelrotia/matchmaker/mk/bridge/MomoAgoraBridge", 27);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
