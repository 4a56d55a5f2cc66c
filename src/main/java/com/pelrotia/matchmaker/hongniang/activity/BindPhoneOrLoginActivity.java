/*
 * Drives a phone screen that either signs in with an SMS code or binds a phone number, sending
 * along the edata extra, depending on the isLogin extra read in onCreate. Text watchers enable the
 * resend control and the submit button only for an 11-character number starting with 1 and a
 * 4-character code. Taps go through onClick to requestVerifyCode or submit, and submit calls
 * loginWithPhone or bindPhone2. Their results go to navigateAfterLogin, or, when the spam flag is
 * 1, to showBannedDialog and then openCustomerService. The progress overlay and the submit
 * button's enabled state are shared by these callbacks, and the failure and ban paths restore
 * both.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.obvavio.SecurityClient;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.eventbean.WxBindPhoneEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.view.CountDownTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 该页面用来手机号验证码登录和绑定微信
 */
public class BindPhoneOrLoginActivity extends GameBaseActivity implements View.OnClickListener {
    private String tag = BindPhoneOrLoginActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 300;

    private EditText phoneInput;//手机号
    private EditText codeInput;//验证码
    private TextView nextButton;//确定
    private CountDownTextView countDownView;//倒计时
    private ProgressBar progressBar;//进度条

    private User user;
    /**
     * Set once in onCreate before initViews runs. It picks the toolbar text, the analytics event
     * names, the code type sent with the SMS request and the request made on submit.
     */
    private boolean isLoginMode;
    /**
     * Sent unchanged as the third argument of bindPhone. It is not used in login mode.
     */
    private String extraData;

    /**
     * Used only for the nearby-count tip in initViews.
     */
    private Random random = new Random();



    @SuppressLint("CheckResult")
    private void requestVerifyCode() {
        ProgressUtils.show(BindPhoneOrLoginActivity.this);
        if (isLoginMode){
            LogEventUtils.logEventSimple("login008");
        }
        ApiHelper.getApiService()
                .getVerfyCode(phoneInput.getText().toString().trim(),isLoginMode?"0":"1",true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ProgressUtils.dismiss();
                        if (o instanceof Boolean) {
                            Toast.makeText(BindPhoneOrLoginActivity.this, "短信验证码已发送手机", Toast.LENGTH_SHORT).show();
                            countDownView.startCountDown();
                            // The phone watcher re-enables the button only when the label is exactly
                            // this text. Changing this string breaks that check.
                            countDownView.setFinishText("重发");
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer hands over an Object, so it is cast back to Throwable.
                        // The error path only dismisses the overlay and never starts the
                        // countdown.
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        ProgressUtils.dismiss();
                    }
                });

    }


    @SuppressLint("CheckResult")
    private void submit() {
        String phoneNum = phoneInput.getText().toString().trim();
        String verfCode = codeInput.getText().toString().trim();
        if (11 != phoneNum.length() || !phoneNum.startsWith("1")) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (4 != verfCode.length()) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isLoginMode){
            loginWithPhone(phoneNum,verfCode);
        }else {
            bindPhone2(phoneNum,verfCode);
        }
    }


    @SuppressLint("CheckResult")
    private void bindPhone2(String phone, String verfiCode) {
        ProgressUtils.show(BindPhoneOrLoginActivity.this);
        nextButton.setEnabled(false);
        ApiHelper.getApiService()
                .bindPhone(phone, verfiCode, extraData, true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(loginBean -> {
                    if (loginBean.spam == 1) {
                        showBannedDialog(loginBean.uid);
                    } else {
                        // Other screens learn the bind result through this EventBus event. A
                        // failure posts the same event type with false.
                        EventBus.getDefault().post(new WxBindPhoneEvent(true));
                        Toast.makeText(BindPhoneOrLoginActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        LogEventUtils.logEventSimple("weixin_mobile");
                        ProgressUtils.dismiss();
                        navigateAfterLogin(loginBean);
                        // Records the bind outcome in shared preferences after navigation starts.
                        // finish then closes this screen even when navigateAfterLogin did nothing
                        // because the result was null.
                        SpUtil.putString3(BindPhoneOrLoginActivity.this,"logSecure","wxBindOK");
                        finish();
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new WxBindPhoneEvent(false));
                    ProgressUtils.dismiss();
                    nextButton.setEnabled(true);
                });
    }


    @SuppressLint("CheckResult")
    public void loginWithPhone(String phone, String verfbambmiCode) {
        ProgressUtils.show(this);
        nextButton.setEnabled(false);
        SecurityClient secSercurtityClient = SecurityClient.getInstance();
        String token = secSercurtityClient.getToken( BindPhoneOrLoginActivity.this, "test");
        // The overlay is shown a second time here. Both the success path and the error path
        // dismiss it once.
        ProgressUtils.show(BindPhoneOrLoginActivity.this);
        ApiHelper.getApiService()
                .login(phone, verfbambmiCode,token,true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(loginBean -> {
                    if (loginBean.spam == 1) {
                        showBannedDialog(loginBean.uid);
                    } else {
                        // On success the submit button is left disabled. For a returning user this
                        // screen is not finished here.
                        ProgressUtils.dismiss();
                        navigateAfterLogin(loginBean);
                        SpUtil.putString3(BindPhoneOrLoginActivity.this,"logSecure","phoneLoginOK");
                    }
                }, throwable -> {
                    nextButton.setEnabled(true);
                    ProgressUtils.dismiss();
                });
    }

    /**
     * 登录成功后跳转：新用户去填写资料，老用户进入主页
     */

    private void navigateAfterLogin(LoginBean loginBean){
        // A null result saves nothing and opens nothing. Callers carry on with their own remaining
        // steps.
        if (loginBean==null){
            return;
        }
        // A first login saves the login data and then opens the profile form. It passes the user,
        // the mode, an inner_source tag ("other_mobile" for login, "weixin" for bind) and the
        // trimmed phone. This screen then closes.
        if (loginBean.is_frist_login) {
            HiGameKit.saveLoginData(loginBean);
            Intent intent = new Intent(MomoKit.getContext(), InputUserDataActivity.class);
            intent.putExtra("loginResult", loginBean.user);
            intent.putExtra("isLogin", isLoginMode);
            if (isLoginMode){
                intent.putExtra("inner_source", "other_mobile");
            }else {
                intent.putExtra("inner_source", "weixin");
            }
            intent.putExtra("mobile",phoneInput.getText().toString().trim());

            startActivity(intent);
            LogEventUtils.logEventWithInner("other_mobile", "new_user");
            LogEventUtils.logEventWithInner("p_userdata", "other_mobile");
            finish();
        } else {
            // A returning user is saved and sent to the main tabs through a lifecycle-aware
            // context wrapper. This branch does not finish the activity.
            HiGameKit.saveLoginData(loginBean);
            HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(this));
            LogEventUtils.logEventWithInner("other_mobile", "old_user");
        }
    }

    /**
     * 用户被封禁提示
     */
    private void showBannedDialog(String uid) {
        nextButton.setEnabled(true);
        ProgressUtils.dismiss();
        AlertUtil.showCancelableDialog(thisActivity(), "登录失败", "该账户已封禁，无法登录", "取消", "联系客服", new AlertUtil.DialogListener() {
            @Override
            public void negativeClick() {
                // This callback starts the customer-service lookup for the banned uid.
                // positiveClick just closes the screen.
                openCustomerService(uid);
            }

            @Override
            public void positiveClick() {
                finish();
            }
        }, false);
    }


    /**
     * 联系客服
     */
    private void openCustomerService(String uid) {
        // Every outcome here ends the activity: missing data, an empty link, a request error, or
        // after the web page is opened.
        ApiHelper.getApiService()
                .getExtensionV2(true, uid, "xx")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(extensionBean -> {
                    if (extensionBean == null || null == extensionBean.customerData) {
                        ToastUtil.show("数据异常");
                        finish();
                        return;
                    }
                    if (!StringUtils2.isEmpty(extensionBean.customerData.csCustomerLink)) {
                        Uri uri = Uri.parse(extensionBean.customerData.csCustomerLink);

                        // Only links whose host is WebView_Page_Protocol open a web page. Any
                        // other non-empty link finishes the screen without navigating.
                        if ("WebView_Page_Protocol".equals(uri.getHost())) {
                            // Removes the goto prefix and keeps the sourceURL value, which is
                            // percent-encoded. For example, "a%2Fb" decodes to "a/b".
                            String url = extensionBean.customerData.csCustomerLink.replace("goto://WebView_Page_Protocol?sourceURL=", "");
                            try {
                                url = URLDecoder.decode(url, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ARouter.getInstance().build("/MKWeb/activity")
                                    .withString("param_start_url", url)
                                    .navigation();

                        }
                        finish();
                    } else {
                        ToastUtil.show("数据异常");
                        finish();
                    }
                }, throwable -> {
                    ToastUtil.show("数据异常");
                    finish();
                });
    }

    private void setupListeners() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit to the phone field. It recomputes the enabled state of the
                // resend control and the submit button from the current text, without using any
                // earlier state.
                String input = charSequence.toString();
                if (!StringUtils2.isNotEmpty(input)) {
                    // The countdown control is enabled only for an 11-character trimmed number
                    // starting with "1". Every other case disables it.
                    countDownView.setEnabled(false);
                } else if (input.trim().length() != 11) {
                    countDownView.setEnabled(false);
                } else if (input.trim().startsWith("1")) {
                    // 倒计时进行中（显示“重发”）时不重新启用
                    if (countDownView.getText().toString().equals("重发")
                            || !countDownView.getText().toString().contains("重发")) {
                        countDownView.setEnabled(true);
                    }
                } else {
                    countDownView.setEnabled(false);
                }
                // Submit also needs the code field to hold exactly 4 trimmed characters. Without
                // this check, typing the phone number last would never enable the button.
                if (!StringUtils2.isNotEmpty(input)) {
                    nextButton.setEnabled(false);
                } else if (input.trim().length() != 11) {
                    nextButton.setEnabled(false);
                } else if (!input.trim().startsWith("1")) {
                    nextButton.setEnabled(false);
                } else if (codeInput.getText().toString().trim().length() == 4) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String input = charSequence.toString();
                // The first two branches are empty, so the event below is logged only when the
                // field holds exactly one character. That happens each time the user starts typing
                // a code.
                if (!StringUtils2.isNotEmpty(input)) {

                } else if (input.length() != 1) {

                } else {
                    if (isLoginMode){
                        LogEventUtils.logEventSimple("input_other_mobile");
                    }else {
                        LogEventUtils.logEventSimple("input_weixin_mobile");
                    }
                }
                // Mirrors the phone watcher's rule so that either field being completed last can
                // enable submit.
                if (!StringUtils2.isNotEmpty(input)) {
                    nextButton.setEnabled(false);
                } else if (input.trim().length() != 4) {
                    nextButton.setEnabled(false);
                } else if (phoneInput.getText().toString().trim().length() != 11) {
                    nextButton.setEnabled(false);
                } else if (phoneInput.getText().toString().trim().startsWith("1")) {

                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both views route to onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this);
        countDownView.setOnClickListener(this);
    }



    /**
     * Must run after isLoginMode is read, because it sets the login-mode title, button text and
     * page event.
     */
    protected void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_mobile_num);

        // The focus request is posted so that it runs after the view is laid out, not during
        // inflation.
        phoneInput.post(new Runnable() {
            @Override
            public void run() {
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();

            }
        });

        nextButton = (TextView) findViewById(R.id.btn_next_bind);
        TextView tv_tip_phonenum = (TextView) findViewById(R.id.higame_tv_tip_phonenum);
        progressBar = (ProgressBar) findViewById(R.id.higame_progress);
        countDownView = (CountDownTextView) findViewById(R.id.tv_require_number);
        codeInput = (EditText) findViewById(R.id.et_verfy_number);
        ToolBarView toolBarView = findViewById(R.id.toolbar);
        toolBarView.setOnBackClickListener(() -> finish());
        if (isLoginMode){
            toolBarView.setTitle("手机号登录");
            nextButton.setText("登录");
            LogEventUtils.logEventSimple("p_login");
        }else {
            LogEventUtils.logEventSimple("p_weixin_mobile");
        }
        // nextInt(999) gives 0 to 998, so the shown count is between 2000 and 2998.
        tv_tip_phonenum.setText(String.format("在你附近有%s位异性正在期待你的到来",(random.nextInt(999)+2000)));

    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for REQUEST_CODE is passed to this screen's caller with the same data, and
        // the screen closes. Every other result goes only to super.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_bind:
                // Drops rapid repeat taps so the same submit or SMS request is not sent twice.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                submit();
                break;
            case R.id.tv_require_number:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (isLoginMode){
                    LogEventUtils.logEventSimple("get_other_mobile_code");

                }else {
                    LogEventUtils.logEventSimple("get_weixin_mobile_code");
                }
                requestVerifyCode();
                break;
            case R.id.higame_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.higame_activity_rg_input_phonenum);
        // The intent extras are read before initViews and setupListeners, because both depend on
        // isLoginMode and the view setup.
        user = getIntent().getParcelableExtra("loginResult");
        isLoginMode = getIntent().getBooleanExtra("isLogin",false);
        extraData = getIntent().getStringExtra("edata");
        initViews();
        // Listeners are attached after initViews has assigned the view fields they use.
        setupListeners();
        setStatusBarColor(Color.parseColor("#ffffff"), true);

    }

}
