/*
 * Collects a new account's nickname, sex, birthday, income and marital status and registers it
 * through the register API, then saves the returned login data and opens the main tab. onCreate
 * reads the intent extras, builds the views and birthday picker, preselects male and draws a
 * random birthday. Each later change calls updateSubmitButton to refresh the button's look. Sex is
 * tracked through the enabled flags of the two sex layouts. A submit click goes through submit,
 * which validates input and fills the User's profile, and then register2, which sends it; a
 * separate avatar path runs from a picker dialog through permissions, camera or album, and
 * cropping into avatarFile.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cosmos.mdlog.MDLog;
import com.fm.openinstall.OpenInstall;
import com.talvetra.framework.utils.ColorUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserAccount;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SexSelectFragment;
import com.pelrotia.matchmaker.hongniang.utils.TextLimitWatcher;
import com.pelrotia.matchmaker.hongniang.utils.ChatUtils;
import com.pelrotia.matchmaker.hongniang.utils.PhotoIntentUtils;
import com.pelrotia.matchmaker.hongniang.utils.IncomeUtils;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.SingleSelectDialog;
import com.pelrotia.matchmaker.PushParamUtil;
import com.pelrotia.matchmaker.mk.util.RoomNavigator;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.AppInfoUtil;
import com.pelrotia.matchmaker.util.SpecialCharUtil;
import com.pelrotia.matchmaker.util.LogHelper;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.LoadingHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 未登陆账号的基本信息录入页面 。 采集用户的数据，然后使用 Register 接口进行注册
 */
public class InputUserDataActivity extends GameBaseActivity implements View.OnClickListener, PermissionCallback {
    /**
     * Request codes passed to startActivityForResultCatchError and matched in onActivityResult:
     * album and camera results lead on to a crop, and the crop result ends the avatar flow.
     */
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CROP = 102;
    public static final int REQUEST_CAMERA = 103;
    private static final String TAG = InputUserDataActivity.class.getSimpleName();
    /**
     * Preference keys that register2 sets to true after a successful registration.
     */
    public static final String IS_NEW_USER_KEY = "is_new_user";
    public static final String IS_NEW_USER_FOR_HELLOW_KEY="is_new_user_for_hellow";
    public static final String IS_NEW_USER_FOR_REGIST_KEY="is_new_user_for_rigest";

    private View rootView;
    /**
     * Account passed in the intent under "loginResult"; it may be null, in which case submit
     * creates a User with an empty account and profile before registering.
     */
    private User user;
    private TextView loginButton;
    private AppCompatEditText nicknameEditText;
    private ImageView refreshNicknameView;
    private ImageView womenIcon;
    private ImageView manIcon;
    /**
     * Output URI handed to the camera intent; for REQUEST_CAMERA, onActivityResult reads the photo
     * location from this field rather than from the result intent, and the crop result clears it.
     */
    Uri imageUri;
    /**
     * Timestamped .jpg created by createAvatarFile before each crop; the crop intent is given this
     * file as its output.
     */
    private File avatarFile;
    /**
     * Sex is held in these layouts' enabled flags: the chosen sex's layout is disabled, so man
     * disabled means male, woman disabled means female, and both enabled means nothing is chosen
     * yet; updateSubmitButton, fetchRandomNickname and submit all read it this way.
     */
    private LinearLayout womenLayout;
    private LinearLayout manLayout;
    private TextView ageText;
    private View ageLayout, incomeLayout, marryLayout;
    private TextView incomeText, marryStateText;
    /**
     * 数据采集界面性别必选
     */
    private boolean sexSelected;

    /**
     * 绑定类型
     */
    private String bindType;
    private TextView errorText;

    /**
     * Built once in initDatePicker; randomizeBirthday syncs it and the age row click shows it, so
     * initDatePicker must run first in onCreate.
     */
    private TimePickerView timePicker;
    /**
     * Birthday as yyyy-MM-dd, set by randomizeBirthday or the picker and copied into the profile
     * by submit.
     */
    private String birthday;
    /**
     * Income labels from IncomeUtils shown in the income dialog; the chosen label becomes
     * salaryRange.
     */
    private ArrayList<String> incomeOptions;
    // 薪资范围
    private String salaryRange = "6000~8000";
    // 身高
    private String height = "175";
    /**
     * Last nickname received from the random-nickname API; submit skips the Chinese-only check
     * while the field still equals it.
     */
    private String originalNickname;
    /**
     * Intent flag; register2 sends wx_login as 0 when it is true and 1 when it is false.
     */
    private boolean isLogin;
    /**
     * Sent as "mobile" only when non-empty; the intent value may be null.
     */
    private String mobile = "";
    private String innerSource;//三方源
    InputMethodManager inputMethodManager;

    /**
     * Asks OpenInstall for install parameters, which InstallListener receives asynchronously.
     */
    @SuppressLint("CheckResult")
    private void fetchInstallData() {
        OpenInstall.getInstall(new InstallListener(this));
    }
    /**
     * Marks male as chosen by disabling the man layout and re-enabling the woman layout, refreshes
     * the button, and swaps the icons to the male-selected pair; height is left as it is.
     */
    private void selectMale() {
        womenLayout.setEnabled(true);
        manLayout.setEnabled(false);
        updateSubmitButton();
        womenIcon.setBackgroundResource(R.drawable.ic_head_girl);
        manIcon.setBackgroundResource(R.drawable.ic_head_man_select);
    }

    /**
     * Recomputes only the submit button's background, not its enabled state: the enabled look
     * needs a non-empty nickname, a birthday and a chosen sex. Example: nickname "小王" with a
     * birthday set and both layouts enabled gives the disabled look. Each call also logs the
     * input_userdata event.
     */
    private void updateSubmitButton() {
        String nickname = nicknameEditText.getText().toString();
        if (!StringUtil.isNotEmpty(nickname)) {//不输入昵称
            loginButton.setBackgroundResource(R.drawable.button_bg_no_enable);
        } else if (StringUtil.isNotEmpty(birthday)) {
            if (!manLayout.isEnabled())//有生日信息，已选择性别
                loginButton.setBackgroundResource(R.drawable.button_bg_enable);
            else if (womenLayout.isEnabled()) {
                loginButton.setBackgroundResource(R.drawable.button_bg_no_enable);
            } else {
                loginButton.setBackgroundResource(R.drawable.button_bg_enable);
            }
        } else {
            loginButton.setBackgroundResource(R.drawable.button_bg_no_enable);
        }
        StatisticsUtil.logEvent("input_userdata");
    }

    /**
     * Mirror of selectMale for female; it also sets height to 160, which submit parses into the
     * profile.
     */
    private void selectFemale() {
        womenLayout.setEnabled(false);
        manLayout.setEnabled(true);
        updateSubmitButton();
        height = "160";
        womenIcon.setBackgroundResource(R.drawable.ic_head_girl_select);
        manIcon.setBackgroundResource(R.drawable.ic_head_man);
    }

    /**
     * Offers three marital options. If the row already has text, the dialog opens preselected on
     * that text, otherwise on index 0. submit later maps the chosen text through
     * ChatUtils.getMarriageStatus.
     */
    private void showMarryStatusDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add("未婚");
        list.add("离异");
        list.add("丧偶");
        SingleSelectDialog selectDialog;
        if (!StringUtil.isEmpty(marryStateText.getText())) {
            selectDialog = new SingleSelectDialog(this, list, marryStateText.getText().toString(), "婚姻状况");
        } else {
            selectDialog = new SingleSelectDialog(this, list, 0, "婚姻状况");
        }
        selectDialog.setOnItemSelectListener(position -> {
            marryStateText.setText(list.get(position));
            updateSubmitButton();
        });
        selectDialog.show();
    }

    /**
     * Creates an empty timestamped .jpg in the avatar thumbnail directory; on failure it shows a
     * storage-permission toast, and the caller checks exists() to stop.
     */
    private void createAvatarFile() {
        try {
            avatarFile = new File(PushParamUtil.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB), System.currentTimeMillis() + ".jpg");
            avatarFile.createNewFile();
        } catch (Exception e) {
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Picks a uniformly random day from 1985-01-01 through 1995-12-31 and uses it as both the
     * displayed and the stored birthday.
     */
    private void randomizeBirthday() {
        // 非点击，将机器生成的生日信息刷新
        Calendar startCal = Calendar.getInstance();
        startCal.set(1985, 0, 1, 0, 0, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.set(1995, 11, 31, 23, 59, 59);
        // The span is 4016 days plus 23:59:59, which integer division truncates to 4016, so
        // nextInt(4017) yields 0..4016; adding 4016 days to 1985-01-01 lands on 1995-12-31.
        final long delta = (endCal.getTimeInMillis() - startCal.getTimeInMillis()) / (1000 * 60 * 60 * 24);

        int days = new Random().nextInt((int) delta + 1);
        startCal.add(Calendar.DAY_OF_YEAR, days);
        ageText.setText(formatDate(startCal.getTime()));
        birthday = formatDate(startCal.getTime());

        // Moves the picker's wheels to the same date, so opening it shows the generated birthday.
        if (timePicker != null) {
            timePicker.setDate(startCal);
        }
        updateSubmitButton();
    }

    /**
     * Sends "female" while the man layout is enabled (female chosen or none) and "male" once male
     * is chosen. A reply with ec 0 supplies data.nickName; any other ec toasts em. Only
     * ApiException failures are toasted, and other errors are dropped.
     */
    private void fetchRandomNickname() {
        String sex;
        if (manLayout.isEnabled()) {
            sex = "female";
        } else {
            sex = "male";
        }
        ApiHelper.getApiService().randNickname(sex, true) //获取随机昵称
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);
                    int code = json.optInt("ec");
                    String msg = json.optString("em");
                    JSONObject dataJson = json.optJSONObject("data");
                    if (code == 0) {
                        String name = dataJson.optString("nickName");
                        if (StringUtil.isNotEmpty(name)) {
                            // Stored before setText so that submit treats this exact text as
                            // server-issued; setText also fires the text watchers, which refresh
                            // the button.
                            originalNickname = name;
                            nicknameEditText.setText(name);
                        }

                    } else {
                        ToastUtil.show(msg);
                    }

                }, e -> {
                    if (!(e instanceof ApiException)) {
                        return;
                    }
                    ToastUtil.show(e.getMessage());
                });
    }

    /**
     * 时间转换
     */
    private String formatDate(Date date) {
        // Formats with the default time zone, so for example midnight on the first day of 1990
        // becomes "1990-01-01".
        MDLog.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Saves the login data, then keeps a loading dialog up until the location update calls back.
     * The callback dismisses the dialog, opens the main tab and stores the current time under
     * "register_time_" plus the current user's ID.
     */
    private void onLoginSuccess(LoginBean loginBean) {
        HiGameKit.saveLoginData(loginBean);
        LoadingHelper.show(this);
        HiGameKit.upDateLoaction(new HiGameKit.OnLocationCallBackWithLifeCycleWrapper(this, response -> {
            LoadingHelper.dismiss();
            HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(thisActivity()));
            LogHelper.putLong(this, "register_time_" + HiGameKit.getInstance().getCurrentUserHiID(), System.currentTimeMillis());
        }));
    }

    /**
     * Must run before the income row is tapped, because the income dialog reads incomeOptions
     * directly.
     */
    private void loadIncomeOptions() {
        incomeOptions = IncomeUtils.getIncomeOptions();
    }

    /**
     * Builds the birthday picker showing only year, month and day. It starts on 1990-01-01 and
     * allows dates from January 1 of the current year minus 70 to December 31 of the current year
     * minus 18.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        selectedDate.set(1990, 0, 1);
        //开始时间【1~12】
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 70, 0, 1);

        //结束时间【1~12】
        Calendar endDate = Calendar.getInstance();
        endDate.set(year - 18, 11, 31);

        /**
         * 时间选择器
         */
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Reached through returnData from the finish button; it stores and displays the chosen
            // date.
            @Override
            public void onTimeSelect(Date date, View v) {
                ageText.setText(formatDate(date));
                birthday = formatDate(date);
                updateSubmitButton();

            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheels' current date to onTimeSelect; cancel
                        // dismisses without it and keeps the previous birthday.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "")
                .isCenterLabel(true).setContentTextSize(20).build();

    }

    /**
     * Binds views and click listeners, prefills nickname and sex from user.wx_name and user.wx_sex
     * when present, and fetches a random nickname if the field is still empty; user must already
     * be read from the intent.
     */
    private void initViews() {
        nicknameEditText = findViewById(R.id.higame_et_nickname);
        // Posted so that focus is requested after the view is attached and laid out.
        nicknameEditText.post(() -> {
            nicknameEditText.setFocusable(true);
            nicknameEditText.setFocusableInTouchMode(true);
            nicknameEditText.requestFocus();
        });
        InputFilter mInputFilter = (source, start, end, dest, dstart, dend) -> {
            //限制只能输入汉字 数字 字母
            Pattern pattern = Pattern
                    .compile("[0-9|a-zA-Z|\u4e00-\u9fa5]+");
            Matcher matcher = pattern.matcher(source.toString());
            if (source.equals(" ") || !matcher.matches()) {
                return "";
            }
            return null;
        };

        loginButton = findViewById(R.id.higame_loginpage_btn_login);
        refreshNicknameView = findViewById(R.id.iv_refresh_nickname);
        // On the vivo channel the submit button is relabelled as a next step.
        if (HiGameKit.isVivoChannel()) loginButton.setText("下一步");
        manIcon = findViewById(R.id.iv_sex_man);
        womenIcon = findViewById(R.id.iv_sex_women);
        errorText = findViewById(R.id.tv_error_msg);
        rootView = findViewById(R.id.root_view);
        ageLayout = findViewById(R.id.ll_age);
        womenLayout = findViewById(R.id.ll_sex_women);
        manLayout = findViewById(R.id.ll_sex_man);
        incomeLayout = findViewById(R.id.ll_coming);
        marryLayout = findViewById(R.id.ll_marry_state);
        incomeText = findViewById(R.id.tv_coming);
        marryStateText = findViewById(R.id.tv_marry_state);
        ageText = findViewById(R.id.tv_age);
        loginButton.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        womenLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        rootView.setOnClickListener(this);
        marryLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        refreshNicknameView.setOnClickListener(this);
        // Every edit refreshes the button's look, so clearing the nickname greys it out.
        nicknameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        EditText editText = nicknameEditText;
        // Second watcher on the same field, with a limit of 24 and an empty limit callback.
        editText.addTextChangedListener(new TextLimitWatcher(24, editText).setOnLimitListener(new TextLimitWatcher.OnLimitListener() {
            @Override
            public void onLimit(TextView textView, CharSequence text, int canInputCount) {
            }
        }));
        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_arrow_down);
        int w = ColorUtils.dpToPx(13.7f);
        drawableRight.setBounds(0, 0, w, w);
        // Prefill from user: the name is trimmed and passed through StringUtil.clean, and an
        // exception there drops the name instead of crashing. wx_sex 2 preselects female, 1
        // preselects male, and any other value leaves both layouts enabled.
        if (user != null && user.wx_name != null) {
            String nickname = user.wx_name.trim();
            try {
                nickname = StringUtil.clean(nickname);
            } catch (Exception e) {
                nickname = null;
            }
            if (StringUtil.isNotEmpty(nickname)) {
                nicknameEditText.setText(nickname);
            }
            if (user.wx_sex == 2) {
                womenLayout.setEnabled(false);
                manLayout.setEnabled(true);
                womenIcon.setBackgroundResource(R.drawable.ic_head_girl_select);
                manIcon.setBackgroundResource(R.drawable.ic_head_man);
            } else if (user.wx_sex == 1) {
                womenLayout.setEnabled(true);
                manLayout.setEnabled(false);
                womenIcon.setBackgroundResource(R.drawable.ic_head_girl);
                manIcon.setBackgroundResource(R.drawable.ic_head_man_select);
            }
            updateSubmitButton();
        }
        // A server nickname is fetched only when no usable prefill was set, e.g. a wx_name that
        // cleaned to an empty string.
        if (nicknameEditText.getText() == null) {

        } else if (StringUtil.isEmpty(nicknameEditText.getText().toString().trim())) {
            fetchRandomNickname();

        }
        ToolBarView toolBarView = findViewById(R.id.tv_give_up);
        // The toolbar back action asks for confirmation through CommonDialog instead of leaving
        // directly.
        toolBarView.setOnBackClickListener(() -> {
            CommonDialog.showConfirm(thisActivity(), "退出提醒", "还差一步即可视频交友匹配对象确认放弃么？", "继续匹配", "确认放弃", new UserDataDialogListener(this));
        });
    }

    /**
     * Reads the first clipboard item's text; any exception (no clip, no item, no text) leaves it
     * null, and the method returns without a request. Both the result and the error of shareToken
     * are ignored.
     */
    private void checkClipboardShareToken() {

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String clipboardManagerTxt = null;
        try {
            clipboardManagerTxt = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clipboardManagerTxt == null) return;
        ApiHelper.getApiService().shareToken(clipboardManagerTxt).compose(TheadHelper.applySchedulers())
                .subscribe(result -> {
                }, error -> {

                });
    }

    /**
     * 统一的注册接口，调用 Register 接口完成用户的注册，注册完成后会统一回调用户的登录逻辑
     */
    @SuppressLint("CheckResult")
    private void register2() {
        // Sends the profile built by submit to the register API. The button stays disabled for the
        // request; only the error branch re-enables it, while success continues into
        // onLoginSuccess.
        LoadingHelper.show(InputUserDataActivity.this);
        loginButton.setEnabled(false);
        if (user == null) return;
        StatisticsUtil.logEvent("wszl003");
        LoadingHelper.show(this);

        UserProfile userProfile = user.userProfile;
        final UserAccount account = user.userAccount;
        // Encrypted payload from SecurityHelper, sent as edata.
        String edata = com.talvetra.obvavio.SecurityHelper.getInstance().getEncryptData(this, "test");
        HashMap<String, Object> reqParameres = new HashMap<>();
        reqParameres.put("uid", account.uid);
        reqParameres.put("birthday", userProfile.birthday);
        reqParameres.put("userName", userProfile.userName);
        reqParameres.put("salary", userProfile.salary);
        reqParameres.put("marriageStatus", userProfile.marriageStatus);
        // City is sent as a fixed id 12 with its name, whatever the user's location.
        reqParameres.put("cityId", 12);
        reqParameres.put("cityName", "北京");
        // bindType "1" marks a one-click login; any other value, including null, sends 0.
        if(StringUtil.isEqual(bindType,"1"))
            reqParameres.put("isOneClickLoginActive", 1);
        else
            reqParameres.put("isOneClickLoginActive", 0);
        reqParameres.put("userSex", userProfile.sex);
        if (StringUtil.isNotEmpty(mobile)) {
            reqParameres.put("mobile", mobile);
        }
        // Inverted from isLogin: true sends 0 and false sends 1.
        reqParameres.put("wx_login", isLogin ? 0 : 1);
        reqParameres.put("edata", edata);
        reqParameres.put("no_encode", true);
        ApiHelper.getApiService().register(reqParameres)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(loginBean -> {
                    // New-user flags are written before onLoginSuccess starts navigation.
                    LogHelper.putBoolean(this, IS_NEW_USER_KEY, true);
                    LogHelper.putBoolean(this, IS_NEW_USER_FOR_HELLOW_KEY, true);
                    LogHelper.putBoolean(this, IS_NEW_USER_FOR_REGIST_KEY, true);
                    onLoginSuccess(loginBean);
                    StatisticsUtil.logEvent("userdata");
                    LogHelper.putString(this, "logSecure", "register");
                    if (HiGameKit.isVivoChannel()) HiGameKit.setIsVivoFirst(true);
                    // 注册完成再次读取剪贴板
                    checkClipboardShareToken();
                },throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        // Code 100065 shows the spam-nickname message below the field; every error
                        // restores the button and hides loading.
                        if (e.getCode() == 100065) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(getString(R.string.spam_nick_name));
                        }
                    }
                    loginButton.setEnabled(true);
                    LoadingHelper.dismiss();
                });
    }

    /**
     * 动态权限申请权限
     */
    public boolean checkPermissions(int requestCode, String... permissions) {
        // Returns true when all permissions are held. Otherwise it starts the system request and
        // returns false, and a grant arrives in onPermissionGranted with the same requestCode.
        if (!getPermissionChecker().hasAllPermissions(permissions)) {
            getPermissionChecker().requestPermissions(this, permissions, requestCode);
            return false;
        }
        return true;
    }


    /**
     * Bottom sheet with camera, album and cancel; index 2 has no branch and only closes the sheet.
     * Camera needs camera and storage permissions under code 1000, and album needs write storage
     * under 1001. When a permission is missing, the launch is repeated from onPermissionGranted.
     */
    public void showAvatarDialog() {
        if (isFinishing()) {
            return;
        }
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, new String[]{"拍照", "相册", "取消"});
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(i -> {
            if (i == 0) {
                //申请权限回调在onPermissionGranted中
                if (!checkPermissions(1000,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Adds URI grant flags so the camera app may read and write the output URI on
                // Android N and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Kept in the field because onActivityResult needs it to find the photo.
                imageUri = PhotoIntentUtils.createCaptureUri();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResultCatchError(intent, REQUEST_CAMERA);
            } else if (i == 1) {
                //申请权限回调在onPermissionGranted中
                if (!checkPermissions(1001,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                startActivityForResultCatchError(PhotoIntentUtils.getAlbumIntent(), REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results only reach super, and the avatar state is left as it was.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
            case REQUEST_ALBUM:
                // 先创建头像文件
                createAvatarFile();
                // A failed create leaves no file, so the flow stops here; this path returns
                // without calling super.
                if (!avatarFile.exists()) {
                    return;
                }
                Uri uri;
                // Camera output sits at the URI saved at launch, while an album pick returns its
                // URI in the result intent.
                if (requestCode == REQUEST_CAMERA) {
                    uri = imageUri;
                } else {
                    uri = data.getData();
                }
                if (uri != null) {
                    //跳转到截取图片页面
                    startActivityForResultCatchError(PhotoIntentUtils.getCropIntent(uri, avatarFile), REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                // Crop finished: the capture URI is no longer needed, and the cropped image is in
                // avatarFile.
                imageUri = null;
                if (avatarFile != null) {
                    updateSubmitButton();
                } else {
                    ToastUtil.show("截取头像失败");
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 名字仅支持汉字
     */
    public boolean isChineseOnly(String name) {
        // Accepts only characters from U+4E00 to U+9FA5: "张三" passes, "Tom1" fails at 'T', and an
        // empty string passes because the loop never runs.
        char c;
        for (int i = 0; i < name.length(); i++) {
            c = name.charAt(i);
            if ((c < '\u4E00' || c > '\u9FA5')) {
                return false;
            }

        }
        return true;
    }

    /**
     * Validates in this order: a sex is chosen, the nickname is non-blank, it is Chinese-only
     * unless unchanged from the server nickname, it has at most 10 characters, and it has no
     * special characters. Each failure shows a message and stops. Then it fills the User's profile
     * and registers.
     */
    @SuppressLint("CheckResult")
    public void submit() {
        errorText.setVisibility(View.INVISIBLE);
        // Both layouts enabled means no sex has been picked.
        if (womenLayout.isEnabled()) {
            if (manLayout.isEnabled()) {
                ToastUtil.show("请选择性别");
                return;
            }
        }
        String nickname = nicknameEditText.getText().toString().trim();
        if (StringUtil.isBlank(nickname)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.spam_nick_empty));
            ToastUtil.show(getString(R.string.spam_nick_empty));
            return;
        } else if (!StringUtil.isEqual(nickname, originalNickname)) {
            if (!isChineseOnly(nickname)) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("昵称仅支持汉字，请修改后重试");
                ToastUtil.show("昵称仅支持汉字，请修改后重试");
                return;
            }
        }
        if (nickname.length() > 10) {
            ToastUtil.show("请输入10个字以内的昵称");
            return;
        } else if (SpecialCharUtil.containsSpecialChar(nickname)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.spam_nick_spacile));
            ToastUtil.show(getString(R.string.spam_nick_spacile));
            return;
        }
        if (StringUtil.isEmpty(birthday)) {
            ToastUtil.show("请设置生日");
        }
        String sex;
        // Man layout disabled means male, sent as "1"; female is "2".
        if (!manLayout.isEnabled()) {
            sex = "1";
        } else {
            sex = "2";
        }
        // Missing pieces are created here so that register2 gets a non-null user, account and
        // profile from this path.
        if (user == null) {
            user = new User();
        }
        if (user.userAccount == null) {
            user.userAccount = new UserAccount();
        }
        if (user.userProfile == null) {
            user.userProfile = new UserProfile();
        }

        user.userProfile.userName = nickname;
        user.userProfile.birthday = birthday;
        String salary;
        // Income labels become min~max strings with -1 for an open end: "2000以下" becomes
        // "-1~2000", "20000以上" becomes "20000~-1", and a label like "6000到8000" becomes
        // "6000~8000"; the default "6000~8000" passes through unchanged.
        if ("2000以下".equals(salaryRange)) {
            salary = "-1~2000";
        } else if ("20000以上".equals(salaryRange)) {
            salary = "20000~-1";
        } else {
            salary = salaryRange.replace("到", "~");
        }
        user.userProfile.salary = salary;
        // In this class height is only ever set to "175" or "160", both valid integers.
        user.userProfile.height = Integer.parseInt(height);
        user.userProfile.sex = sex;
        user.userProfile.marriageStatus = ChatUtils.getMarriageStatus(marryStateText.getText().toString().trim());

        RoomNavigator.hideSoftInput(this);
        // Registration waits for the sex confirmation dialog when no earlier sex dialog was
        // confirmed; cancelling it leaves the user on the page without registering.
        if (!sexSelected) {
            SexSelectFragment.newInstance(true, new SexSelectFragment.OnSelectListener() {
                @Override
                public void onConfirm() {
                    sexSelected = true;
                    register2();
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        } else {
            register2();
        }
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click first hides the soft keyboard.
        RoomNavigator.hideSoftInput(this);
        switch (id) {
            case R.id.higame_inputuserdata_iv_avatar:
                showAvatarDialog();
                break;
            case R.id.higame_loginpage_btn_login:
                // Logs the finish click with vest_id, an innersource code ("3" for other_mobile,
                // "1" for weixin, omitted otherwise) and bindType as class, then submits.
                Map<String, Object> map = new HashMap<>();
                map.put("vest_id", AppInfoUtil.getVestId());
                //region 查看 提交 统计点
                if (StringUtil.isEqual(innerSource, "other_mobile")) {
                    map.put("innersource", "3");
                } else if (StringUtil.isEqual(innerSource, "weixin")) {
                    map.put("innersource", "1");
                }
                map.put("class", bindType);
                StatisticsUtil.logEventWithParams("information_setting_finish_click", map);
                submit();
                break;
            case R.id.iv_refresh_nickname:
                fetchRandomNickname();
                break;
            case R.id.ll_sex_women:
                // Height becomes 160 as soon as the row is tapped, before the dialog is confirmed.
                height = "160";
                SexSelectFragment.newInstance(false, new SexSelectFragment.OnSelectListener() {
                    @Override
                    public void onConfirm() {
                        sexSelected = true;
                        selectFemale();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_sex_man:
                SexSelectFragment.newInstance(true, new SexSelectFragment.OnSelectListener() {
                    @Override
                    public void onConfirm() {
                        sexSelected = true;
                        selectMale();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_age:
                timePicker.show();
                break;
            case R.id.ll_coming:
                // The dialog opens preselected on index 3 whatever salaryRange currently holds; a
                // pick updates the label and the salaryRange that submit uses.
                SingleSelectDialog selectDialog = new SingleSelectDialog(this, incomeOptions, 3, "月收入范围(元)");
                selectDialog.setOnItemSelectListener(position -> {
                    incomeText.setText(incomeOptions.get(position));
                    salaryRange = incomeOptions.get(position);
                    updateSubmitButton();
                });
                selectDialog.show();
                break;
            case R.id.ll_marry_state:
                showMarryStatusDialog();
                break;
            case R.id.root_view:
                RoomNavigator.hideSoftInput(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initViews finds views, user must be read
        // before initViews uses it, and initDatePicker must precede randomizeBirthday so the
        // picker gets synced. selectMale then makes male the starting choice, and
        // randomizeBirthday fills a birthday, so the button looks enabled once a nickname is
        // present.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.higame_activity_input_userdata_layout);
        this.user = (User) getIntent()
                .getSerializableExtra("loginResult");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        mobile = getIntent().getStringExtra("mobile");
        bindType = getIntent().getStringExtra("bindType");
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        initViews();
        loadIncomeOptions();
        setStatusBarColor(Color.parseColor("#ffffff"), true);
        // inner_source drives a source event here and the innersource code in both statistics
        // maps.
        innerSource = getIntent().getStringExtra("inner_source");
        if(StringUtil.isNotEmpty(innerSource)){
            StatisticsUtil.logSourceEvent("p_userdata", innerSource);
        }
        initDatePicker();
        fetchInstallData();
        selectMale();
        randomizeBirthday();
        // Page-show event with the same parameters as the finish-click event.
        Map<String, Object> map = new HashMap<>();
        map.put("vest_id", AppInfoUtil.getVestId());
        //region 查看 提交 统计点
        if (StringUtil.isEqual(innerSource, "other_mobile")) {
            map.put("innersource", "3");
        } else if (StringUtil.isEqual(innerSource, "weixin")) {
            map.put("innersource", "1");
        }
        map.put("class", bindType);
        StatisticsUtil.logEventWithParams("information_setting_show", map);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 1000) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = PhotoIntentUtils.createCaptureUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResultCatchError(intent, REQUEST_CAMERA);
        } else if (requestCode == 1001) {
            startActivityForResultCatchError(PhotoIntentUtils.getAlbumIntent(), REQUEST_ALBUM);
        }
    }

    @Override
    public void onPermissionCanceled(int requestCode) {

    }
}
