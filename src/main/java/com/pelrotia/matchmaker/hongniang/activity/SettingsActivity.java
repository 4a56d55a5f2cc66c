/*
 * Shows the settings screen and keeps its rows in step with notification permission, server-side
 * switches and the results of the screens it opens. onCreate reads local state (cache size,
 * notification permission, stored version info) and starts two server fetches whose callbacks fill
 * the match-call row and the no-disturb and lover rows. The fields switchStatus, checkFlag and
 * loverShowStatus carry those values into the screens launched with request codes 10001 and 10002,
 * and onActivityResult writes their returned values back into the same fields and rows. The
 * no-disturb switch and the range picker both end in updateNoDisturbStatus, and
 * ignoreNoDisturbChange marks switch changes made by code so they are not sent back to the server.
 * Other rows open pages, dialogs or web pages, or start a download through a bound service.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.MomoSwitchButton;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.androidservice.DownloadServise;
import com.pelrotia.matchmaker.bean.EmptyBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NotifecationMainDialogFragment;
import com.pelrotia.matchmaker.hongniang.utils.DataCleanManager;
import com.pelrotia.matchmaker.hongniang.utils.UserMatchCallSwitchUtil;
import com.pelrotia.matchmaker.hongniang.versionupdate.NewVersionActivity;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerRangePickerDialog;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Settings screen that handles its own row clicks and the checked changes of the notification and
 * no-disturb switches, routing them by view id or switch identity.
 */
public class SettingsActivity extends GameBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 免打扰开关响应标志量，只有用户手动触发的响应打扰开关的改变才生效，被动触发的响应不生效
     */
    private boolean ignoreNoDisturbChange = false;
    /**
     * Read once in onCreate to show or hide the test-database entry; while it is false that entry
     * stays GONE and cannot be clicked.
     */
    private boolean debugDbEnabled = false;

    /**
     * Holds the result of bindService in downloadNewVersion. The progress listener unbinds only
     * while this is true and then clears it, so downloadConnection is unbound at most once per
     * bind.
     */
    private boolean downloading;

    /**
     * Request code passed with the notification permission request; onActivityResult matches it to
     * re-check the permission and redraw the push row.
     */
    private final int notificationRequestCode = 17;

    /**
     * Built with this activity when the field is initialised; onCreate later gives it the widget
     * entry view to work with.
     */
    private PermissionWidgetManager widgetManager = new PermissionWidgetManager(this);

    private MomoSwitchButton voiceSwitch;
    private LinearLayout  openLine;
    private TextView  openStatusText;
    private RelativeLayout noDisturbLayout;
    private TextView appNumText;
    private MomoSwitchButton noDisturbSwitch;
    private TextView hintText;
    private ImageView rightArrow;
    private CustomSettingItemView noDisturbTimeItem;
    private CustomSettingItemView loverItem;
    private CustomSettingItemView cleanCacheItem;
    private RelativeLayout currentVersionLayout;
    private TextView rightVersionText;
    private TextView leftVersionText;
    private ImageView versionArrow;
    private ImageView versionRedDot;
    private CustomSettingItemView inviteItem;
    private CustomSettingItemView beautyItem;

    /**
     * Holds "1" when the lover display is on. It is set from the status fetch in onCreate or from
     * the 10001 result, and it is passed to LoverSettingActivity on each launch.
     */
    private String loverShowStatus;
    /**
     * Filled from the fetched match-call switch and from the 10002 result, and passed into
     * InviteTelephoneActivity on the next launch.
     */
    private String switchStatus;
    /**
     * Filled from the fetched match-call switch and passed to InviteTelephoneActivity as the
     * "checkFlag" extra.
     */
    private String checkFlag;

    /**
     * Binds views, draws the initial state from local data, wires click and checked listeners,
     * then starts two fetches whose callbacks update rows later, once the activity is already
     * visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_layout);
        setTitle("设置");
        TextView  versionText = findViewById(R.id.tv_version);
        TextView  onetext = findViewById(R.id.tv_one);
        TextView  twotext = findViewById(R.id.tv_two);

        onetext.getPaint().setFakeBoldText(true);
        twotext.getPaint().setFakeBoldText(true);

        noDisturbLayout = findViewById(R.id.rela_miandarao);
        appNumText = findViewById(R.id.tv_app_num);
        hintText = findViewById(R.id.tv_hind);
        noDisturbTimeItem = findViewById(R.id.time_miandarao);
        loverItem = findViewById(R.id.setting_private_lover);
        cleanCacheItem = findViewById(R.id.setting_clean_cache);
        currentVersionLayout = findViewById(R.id.setting_current_version);
        rightVersionText = findViewById(R.id.tv_right_version_text);
        leftVersionText = findViewById(R.id.tv_left_version_text);
        versionArrow = findViewById(R.id.iv_right_version_arrow);
        CustomSettingItemView messagePriceItem = findViewById(R.id.setting_message_price);
        CustomSettingItemView privateItem = findViewById(R.id.setting_private);
        privateItem.setOnClickListener(this);
        inviteItem = findViewById(R.id.setting_invite_telephone);
        beautyItem = findViewById(R.id.setting_beauty);
        // Reading the cache size may throw; the exception is only printed and the row keeps no
        // size text.
        try {
            cleanCacheItem.setRightText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        leftVersionText.getPaint().setFakeBoldText(true);
        rightVersionText.getPaint().setFakeBoldText(true);

        voiceSwitch = findViewById(com.pelrotia.xinpei.R.id.voice_button);
        openStatusText =  findViewById(R.id.tv_open);
        rightArrow =  findViewById(R.id.iv_right_arrow111);
        versionRedDot =  findViewById(R.id.iv_right_version_reddot);
        RelativeLayout  relativeLayout =  findViewById(R.id.rela_push);
        openLine = findViewById(R.id.line_open);
        noDisturbSwitch = findViewById(R.id.msb_miandarao);
        // With notifications enabled, the status line replaces the switch and the no-disturb
        // section is shown. The arrow appears only when notifications are not fully enabled, and
        // onClick uses that arrow's visibility to decide whether the push row opens a dialog.
        if(PermissionManager.isNotificationEnabled(this)){
            openLine.setVisibility(View.VISIBLE);
            voiceSwitch.setVisibility(View.GONE);
            voiceSwitch.setChecked(true);
            noDisturbLayout.setVisibility(View.VISIBLE);
            openStatusText.setText("已开启");
            openStatusText.getPaint().setFakeBoldText(true);
            if(PermissionManager.isNotificationFullyEnabled(this)){
                rightArrow.setVisibility(View.GONE);
            }else {
                rightArrow.setVisibility(View.VISIBLE);
            }
       }else {
            openLine.setVisibility(View.GONE);
            voiceSwitch.setVisibility(View.VISIBLE);
            voiceSwitch.setChecked(false);
            noDisturbLayout.setVisibility(View.GONE);
        }
        // Listeners are attached after the setChecked calls above, so setting the initial state
        // does not reach onCheckedChanged and does not trigger a permission request.
        voiceSwitch.setOnCheckedChangeListener(this);
        noDisturbSwitch.setOnCheckedChangeListener(this);

        noDisturbTimeItem.setOnClickListener(this);
        messagePriceItem.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);

        findViewById(R.id.setting_quit_login).setOnClickListener(this);
        findViewById(R.id.setting_quit_login).setOnClickListener(this);
        findViewById(R.id.setting_clean_cache).setOnClickListener(this);
        findViewById(R.id.setting_private_safety).setOnClickListener(this);
        findViewById(R.id.setting_sdk_safety).setOnClickListener(this);
        findViewById(R.id.setting_person_private).setOnClickListener(this);
        findViewById(R.id.setting_account_security).setOnClickListener(this);
        findViewById(R.id.setting_blank).setOnClickListener(this);
        findViewById(R.id.setting_teenager_mode).setOnClickListener(this);
        findViewById(R.id.setting_feed_back).setOnClickListener(this);
        loverItem.setOnClickListener(this);
        inviteItem.setOnClickListener(this);
        beautyItem.setOnClickListener(this);
        // Fetches the match-call switch asynchronously. The callback stores switchStatus and
        // checkFlag for the invite screen and shows 已开启 only when switchStatus is "1".
        UserMatchCallSwitchUtil.Companion.requestMatchSwitch(this, map -> {
            switchStatus = (String) map.get("switchStatus");
            checkFlag = (String) map.get("checkFlag");
            inviteItem.setRightText("1".equals(switchStatus) ? "已开启" : "已关闭");
        });

        findViewById(R.id.csiv_toTestDBPage).setOnClickListener(this);
        // Visibility follows debugDbEnabled, as read at this point in onCreate.
        findViewById(R.id.csiv_toTestDBPage).setVisibility(debugDbEnabled ? View.VISIBLE : View.GONE);

        appNumText.setText(FlavorNameUtil.getIcpNumber());
        versionText.setText(String.format("app version %s", MomoKit.getAppVersionName()));
        // Default range shown until the server returns a stored one. The picker and the switch
        // handler both read this text, so its "HH:00~HH:00" shape matters.
        noDisturbTimeItem.setRightText("23:00~8:00");

        // Asks the server for the stored no-disturb and lover switches; errors are swallowed and
        // the defaults stay.
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getUserSwitchStatus");
        ApiHelper.getApiService().getUserSwitchStatus(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(strings -> {
                    JSONObject jsonObject = new JSONObject(strings);
                    // Any non-zero "ec" leaves every row at its default; getInt throws inside the
                    // callback if the key is missing.
                    if (jsonObject.getInt("ec") != 0) {
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    // This local variable shadows the field of the same name, so the match-call
                    // switchStatus field is not touched here.
                    String switchStatus = data.getString("noDisturbSwitch");
                    String noDisturbTime = data.getString("noDisturbTime");
                    loverShowStatus = data.getString("loverShowStatus");

                    if (switchStatus.equals("1")) {
                        // Raised before setChecked so that onCheckedChanged treats the change as
                        // passive, resets the flag and does not post the same state back to the
                        // server.
                        ignoreNoDisturbChange = true;
                        noDisturbSwitch.setChecked(true);
                        // An empty or malformed range keeps the default text. Otherwise "22~7" is
                        // shown as "22:00~7:00".
                        if (StringUtils2.isEmpty(noDisturbTime)) {
                        } else if (noDisturbTime.split("~").length < 2) {

                        } else {
                            noDisturbTimeItem.setRightText(noDisturbTime.split("~")[0] + ":00"
                                    + "~" + noDisturbTime.split("~")[1] + ":00");
                        }
                    } else {
                        noDisturbSwitch.setChecked(false);
                    }


                    if ("1".equals(loverShowStatus)) {
                        loverItem.setRightText("已开启");
                    } else {
                        loverItem.setRightText("已关闭");
                    }


                }, throwable -> {

                });


        // Turns off swipe-back for this screen.
        setSupportSwipeBack(false);

        // Only the left label of the price row depends on gender; the click goes to
        // openMessagePriceSetting either way.
        if (!HiGameKit.isMan()) {
            messagePriceItem.setLeftText("消息、通话价格设置");
        } else {
            messagePriceItem.setLeftText("消息、通话设置");
        }

        // The version row is shown only when versionDisplay is 1. A stored inner version above
        // 2200 counts as newer: "2300" shows the arrow, the red dot and the highlighted text and
        // attaches the click listener, while "2200" or an empty value shows the up-to-date text
        // with no listener. A non-numeric value makes parseInt throw.
        if (HiGameKit.getInstance().versionDisplay == 1) {
            currentVersionLayout.setVisibility(View.VISIBLE);
            boolean haveNewVersion = false;
            if (StringUtils2.isNotEmpty(HiGameKit.getInstance().androidInnerVersion)) {
                if (Integer.parseInt(HiGameKit.getInstance().androidInnerVersion) > 2200) {
                    haveNewVersion = true;
                }
            }
            if (haveNewVersion) {
                versionArrow.setVisibility(View.VISIBLE);
                versionRedDot.setVisibility(View.VISIBLE);
                // Html.fromHtml colours only the "new version" label; the version name after it
                // keeps the default colour.
                rightVersionText.setText(Html.fromHtml("<font color='#FE377F'>" + "发现新版本"+ "</font>　" + MomoKit.getAppVersionName()));
                findViewById(R.id.setting_current_version).setOnClickListener(this);
            } else {
                versionArrow.setVisibility(View.GONE);
                versionRedDot.setVisibility(View.GONE);
                rightVersionText.setText("当前已是最新版本　" + MomoKit.getAppVersionName());
            }
        } else {
            currentVersionLayout.setVisibility(View.GONE);
        }
        // Hands the widget entry view to widgetManager once the layout exists.
        widgetManager.setViewEnter(this.findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles three request codes: the notification permission return, the lover settings result
     * (10001) and the invite/match-call result (10002).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the push row exactly as onCreate does, because the user may have changed the
        // permission in system settings.
        if (requestCode == notificationRequestCode) {
            if (PermissionManager.isNotificationEnabled(this)) {
                openLine.setVisibility(View.VISIBLE);
                voiceSwitch.setVisibility(View.GONE);
                voiceSwitch.setChecked(true);
                noDisturbLayout.setVisibility(View.VISIBLE);
                openStatusText.setText("已开启");
                openStatusText.getPaint().setFakeBoldText(true);
                if (PermissionManager.isNotificationFullyEnabled(this)){
                    rightArrow.setVisibility(View.GONE);
                }else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            } else {
                openLine.setVisibility(View.GONE);
                voiceSwitch.setVisibility(View.VISIBLE);
                voiceSwitch.setChecked(false);
                noDisturbLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == 10001) {
            // A null intent, as when the child screen closes without setting a result, leaves the
            // stored value and the row unchanged.
            if (null != data) {
                String loverShowStatus = data.getStringExtra("loverShowStatus");

                // An empty or missing extra also keeps the previous value, so only a real status
                // replaces loverShowStatus.
                if (!StringUtils2.isNotEmpty(loverShowStatus)) {
                    return;
                }

                this.loverShowStatus = loverShowStatus;

                if ("1".equals(loverShowStatus)) {
                    loverItem.setRightText("已开启");
                } else {
                    loverItem.setRightText("已关闭");
                }
            }
        } else if (requestCode== 10002) {
            // Same handling as 10001, but for the match-call switch; the stored value is sent to
            // InviteTelephoneActivity on its next launch.
            if (null != data) {
                String switchStatus = data.getStringExtra("switchStatus");

                if (!StringUtils2.isNotEmpty(switchStatus)) {
                    return;
                }

                this.switchStatus = switchStatus;

                if ("1".equals(switchStatus)) {
                    inviteItem.setRightText("已开启");
                } else {
                    inviteItem.setRightText("已关闭");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * For the notification switch only turning it on matters; it asks for permission and the
     * answer arrives in onActivityResult under notificationRequestCode. For the no-disturb switch
     * the time row and hint follow the checked state and an event is logged before the server
     * update.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == voiceSwitch) {
            if (isChecked) {
                PermissionManager.requestNotificationPermission(this, notificationRequestCode);
            }
        } else if (buttonView == noDisturbSwitch) {
            noDisturbTimeItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            hintText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            StatsReporter.logEventSimple(isChecked ? "push003" : "push004");
            // Only a change the user makes reaches the server. A passive change just resets the
            // flag. The hours sent here are taken from the range the time item currently
            // shows.
            if (!ignoreNoDisturbChange) {
                // Removing ":00" turns the default "23:00~8:00" into "23~8", the hours-only form
                // the server update takes.
                updateNoDisturbStatus(String.valueOf(noDisturbTimeItem.getRightText()).replace(":00", ""));
            } else {
                ignoreNoDisturbChange = false;
            }
        }
    }


    /**
     * Dispatches row clicks by view id; ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_miandarao:
                showNoDisturbTimePicker();
                break;
            case R.id.setting_private:
                PrivateActivity.launch(thisActivity());
                break;
            case R.id.setting_blank:
                BlackActivity.start(thisActivity());
                break;
            case R.id.setting_teenager_mode:
                TeenagerModeActivity.start(thisActivity());
                break;
            case R.id.setting_message_price:
                openMessagePriceSetting();
                break;
            case R.id.setting_feed_back:
                GotoUtils.openUri(this, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.FEEDBACK_URL));
                break;
            case R.id.setting_private_lover:
                // Drops a repeated tap within the fast-click window so LoverSettingActivity is not
                // launched twice.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(this, LoverSettingActivity.class);
                intent.putExtra("loverShowStatus", loverShowStatus);
                // Request code 10001 ties this launch to the lover branch of onActivityResult.
                startActivityForResult(intent, 10001);
                break;
            case R.id.rela_push:
                // The dialog opens only while the arrow is visible, that is, when notifications
                // are enabled but not fully enabled; otherwise the tap does nothing.
                if (rightArrow.getVisibility()!=View.VISIBLE){
                    return;
                }
                BaseDialogFragment dialogFragment = NotifecationMainDialogFragment.newInstance(2);
                dialogFragment.show(getSupportFragmentManager());
                break;
            case R.id.setting_clean_cache:
                try {
                    // A size of zero or less only shows a toast; errors while reading the size are
                    // printed and no dialog appears.
                    if (DataCleanManager.getCacheSizeBytes(this) <= 0.0) {
                        ToastUtil.show("系统很干净，没什么可清除的");
                    } else {
                        showCleanCacheDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_quit_login:
                showLogoutDialog();
                break;
            case R.id.setting_private_safety:
                startActivity(new Intent(this, SafetySettingActivity.class));
                break;
            case R.id.setting_account_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.setting_sdk_safety:
                GotoUtils.openUri(this, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.SDK_SAFETY_URL));
                break;
            case R.id.setting_person_private:
                GotoUtils.openUri(this, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.PERSON_PRIVATE_URL));
                break;
            case R.id.setting_invite_telephone:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }

                Intent inviteIntent = new Intent(this, InviteTelephoneActivity.class);
                inviteIntent.putExtra("switchStatus", switchStatus);
                inviteIntent.putExtra("checkFlag", checkFlag);
                // Request code 10002 ties this launch to the match-call branch of
                // onActivityResult.
                startActivityForResult(inviteIntent, 10002);
                break;
            case R.id.setting_beauty:
                // Opens the video room screen with fixed arguments; none of them depend on state
                // in this screen.
                BeforVideoRoomActiviy.start(thisActivity(), 1, null, "", "", false, "", 0);
                break;
            case R.id.setting_current_version:
                // This case is reached only when onCreate found a newer version, since that is the
                // only path that attaches the listener. Without a network it only shows a toast.
                if (!NetUtils.isNetworkAvailable()) {
                    ToastUtil.show("当前网络不可用，请检查");
                } else {
                    // Passes the stored update details to NewVersionActivity under "KEY_VERSION".
                    Intent versionIntent = new Intent(MomoKit.getContext(), NewVersionActivity.class);
                    versionIntent.putExtra("KEY_VERSION", HiGameKit.getInstance().updateDetail);
                    startActivity(versionIntent);
                }
                break;
            case R.id.csiv_toTestDBPage:
                startActivity(new Intent(this, TestDBActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens a range picker pre-filled with the current row text; an empty row text means no
     * picker. The picked range is sent together with whatever state the switch currently shows,
     * because updateNoDisturbStatus reads noDisturbSwitch itself.
     */
    private void showNoDisturbTimePicker() {
        if (StringUtils2.isEmpty(noDisturbTimeItem.getRightText())) {
            return;
        }
        CustomerRangePickerDialog dialog = new CustomerRangePickerDialog(this, "选择时段", 3, noDisturbTimeItem.getRightText(), false);
        dialog.setListener(new CustomerRangePickerDialog.ResultListener() {
            @Override
            public void onResult(String text) {
                String[] texts = text.split("~");
                // Anything that does not split into exactly two parts on "~" is dropped, so
                // neither the row nor the server changes.
                if (texts.length != 2) {
                    return;
                }
                // The row is updated before the request is sent, whatever the server later
                // answers.
                noDisturbTimeItem.setRightText(text);
                // Strip the ":00" suffix so only the hours are sent
                updateNoDisturbStatus(texts[0].substring(0, texts[0].length() - 3)
                        + "~" + texts[1].substring(0, texts[1].length() - 3));
            }
        });
        // Nothing is sent until the user confirms a range in the dialog.
        dialog.display();
    }

    /**
     * Asks for confirmation. On confirm it clears the cache, shows a toast and re-reads the size
     * so the row shows what remains.
     */
    private void showCleanCacheDialog() {
        AlertUtil.showCommonDialog(this,
                "清理缓存",
                "根据缓存文件大小，清理时间最多需要几分钟时间。请耐心等待",
                "清除",
                "取消",
                new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                        // Clearing uses the application context, while re-reading the size below
                        // uses this activity.
                        DataCleanManager.clearCache(GameApplication.getContext());
                        ToastUtil.showWithDuration("清理缓存成功", 0);
                        try {
                            cleanCacheItem.setRightText(DataCleanManager.getTotalCacheSize(SettingsActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void negativeClick() {
                    }
                });
    }

    /**
     * Confirms logout. Once confirmed, the user is logged out locally and sent to the login page
     * whether the server call succeeds or fails; the progress indicator is dismissed on both
     * paths.
     */
    private void showLogoutDialog() {
        AlertUtil.showCommonDialog(this,
                "退出登录",
                "即将返回登录页面",
                "确定",
                "取消",
                new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                        ProgressUtils.show(SettingsActivity.this);
                        // The server logout call is made with the argument "0".
                        Observable<BaseResponse<EmptyBean>> logoutObs = ApiHelper.getApiService().logout("0");

                        logoutObs.compose(ResponseTransformer.handleNoToast())
                                .compose(TheadHelper.applySchedulers())
                                .subscribe(new Consumer<EmptyBean>() {
                                    @Override
                                    public void accept(EmptyBean emptyBean) throws Exception {
                                        ProgressUtils.dismiss();
                                        HiGameKit.logoutAndGoToLoginPage();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        HiGameKit.logoutAndGoToLoginPage();
                                        ProgressUtils.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void negativeClick() {
                    }
                });
    }

    /**
     * Sends the no-disturb state and hour range. The state is 1 or 0 from the switch as it is at
     * call time. The progress indicator is shown first and dismissed on success or error, and a
     * toast appears only when "ec" is 0. The switch and time row are left as set locally whatever
     * the result.
     */
    @SuppressLint("CheckResult")
    private void updateNoDisturbStatus(String time) {
        ProgressUtils.show(SettingsActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "updateUserSwitchStatus");
        params.put("switchName", "noDisturbSwitch");
        params.put("switchStatus", noDisturbSwitch.isChecked() ? 1 : 0);
        params.put("time", time);

        ApiHelper.getApiService().updateUserSwitchStatus(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(strings -> {
                    ProgressUtils.dismiss();
                    JSONObject jsonObject = new JSONObject(strings);
                    if (jsonObject.getInt("ec") == 0) {
                        ToastUtil.show("设置完成");
                    }
                }, throwable -> {
                    ProgressUtils.dismiss();
                });
    }

    /**
     * Shows a notice and binds to DownloadServise with the stored download URL; BIND_AUTO_CREATE
     * creates the service if it is not running.
     */
    public void downloadNewVersion() {
        ToastUtil.showNotice(getString(R.string.new_version_downloading_notice));
        Intent intent = new Intent(this, DownloadServise.class);
        intent.putExtra("download_url", HiGameKit.getInstance().androidDownloadUrl);
        // bindService returns false when the bind fails; downloading then stays false and the
        // listener never unbinds.
        downloading = bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect, registers a progress listener on the service. When progress equals exactly 2.0f
     * it unbinds, but only while downloading is still true and the activity is neither finishing
     * nor destroyed, and then clears the flag.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadServise.DownloadBinder downloadBinder = (DownloadServise.DownloadBinder) service;
            DownloadServise downloadServise = downloadBinder.getService();
            downloadServise.setProgressListener(new DownloadServise.ProgressListener() {
                @Override
                public void onProgress(float progress) {
                    if (progress == 2.0f) {
                        if (!downloading) {
                            return;
                        }

                        if (SettingsActivity.this.thisActivity().isFinishing()) {
                        } else if (SettingsActivity.this.thisActivity().isDestroyed()) {
                        } else {
                            unbindService(downloadConnection);
                            downloading = false;
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Asks the server for the price entry. A msgSwitch of 0 opens the local
     * MessagePriceSettingActivity; any other value opens the server-given goto URL after encoding
     * it. Errors are swallowed, so nothing happens on failure.
     */
    private void openMessagePriceSetting() {
        ApiHelper.getApiService().entrance().compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(entrance -> {
                    if (entrance.getMsgSwitch() == 0) {
                        MessagePriceSettingActivity.start(thisActivity());
                    } else {
                        GotoUtils.openUri(this, UriUtil.encodeGotoUrl(entrance.getGotoUrl()));
                    }
                }, throwable -> {

                });
    }

}
