/*
 * Sends an SMS code for the phone number passed in the intent, then logs in with the code the user
 * types. onCreate reads the number, builds the views, starts the resend countdown and requests the
 * first code. A four-character entry submits automatically through submitCode, and login2 sends
 * the login request. handleLoginResult stores the login and routes first-time users to
 * InputUserDataActivity and others to the main tab. Network requests go into one
 * CompositeDisposable that onDestroy disposes. A separate timer started in onResume toggles the
 * soft keyboard after 500 ms.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.ContextHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.view.CountDownTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 验证码输入页面,之后登录
 */
@Deprecated
public class InputVertifyCodeActivity extends GameBaseActivity implements View.OnClickListener {

    private static final String TAG = InputVertifyCodeActivity.class.getSimpleName();

    private String phoneNum;
    private String type;

    private TextView phoneNumView;

    private EditText codeEditText;
    private CountDownTextView sendCodeButton;
    private TextView nextButton;

    /**
     * Set anew on every onResume; onDestroy disposes only the most recent one if it is still
     * pending.
     */
    private Disposable timerDisposable;

    /**
     * Holds the code and login requests. They are disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both branches save the login before navigating. A first login passes loginBean.user under
     * "loginResult" and finishes this screen; otherwise the main tab is started and this activity
     * is not finished here.
     */
    private void handleLoginResult(LoginBean loginBean) {
        if (loginBean == null) return;

        if (loginBean.is_frist_login) {
            saveLoginData(loginBean);
            Intent intent = new Intent(ContextHolder.getContext(), InputUserDataActivity.class);
            intent.putExtra("loginResult", loginBean.user);
            startActivity(intent);
            finish();
        } else {
            saveLoginData(loginBean);
            // 进入主界面
            HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(InputVertifyCodeActivity.this));
        }
    }

    /**
     * Both callbacks dismiss the progress dialog. On error, only ApiException code 102 shows a
     * toast. Codes 101 and 103, any other code, and non-API errors end silently.
     */
    @SuppressLint("CheckResult")
    private void sendVerifyCode() {
        ProgressUtils.show(InputVertifyCodeActivity.this);

        Disposable disposable = ApiHelper.getApiService().getVerfyCode(phoneNum,"",true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtil.show("短信验证码已发送手机");
                        ProgressUtils.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressUtils.dismiss();
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            switch (apiException.getCode()) {
                                case 101:

                                    break;
                                case 102:
                                    ToastUtil.show("验证码获取太频繁，请稍后再试");
                                    break;
                                case 103:

                                    break;
                            }
                        }
                    }
                });
        // Keeping the subscription in disposables stops its callbacks from running after onDestroy
        // disposes the group.
        disposables.add(disposable);
    }

    private void saveLoginData(LoginBean loginBean) {
        HiGameKit.saveLoginData(loginBean);
        LogEventUtils.logEventById("1-1");
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        phoneNumView = (TextView) findViewById(R.id.higame_tv_tip_phonenum);
        codeEditText = (EditText) findViewById(R.id.layout_verify_code);
        // 在布局完成后获取焦点
        codeEditText.post(new Runnable() {
            @Override
            public void run() {
                codeEditText.setFocusable(true);
                codeEditText.setFocusableInTouchMode(true);
                codeEditText.requestFocus();
            }
        });
        sendCodeButton = (CountDownTextView) findViewById(R.id.btn_sendSMSCode);
        nextButton = (TextView) findViewById(R.id.higame_btn_next);
        nextButton = (TextView) findViewById(R.id.higame_btn_next);

        final ToolBarView toolBarView = (ToolBarView) findViewById(R.id.toolbar);
        toolBarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        phoneNumView.setText(getString(R.string.text_has_send_smscode, phoneNum));

        // The countdown starts at once because onCreate sends the first code right after
        // initViews.
        sendCodeButton.startCountDown();

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    nextButton.setEnabled(false);
                } else {
                    // Only an exact length of 4 enables the button and submits. Typing the fourth
                    // digit submits; a fifth character disables the button again.
                    if (s.length() == 4) {
                        nextButton.setEnabled(true);
                        submitCode();
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            }
        });
        // The button stays disabled until the text watcher sees exactly four characters.
        nextButton.setEnabled(false);
    }

    /**
     * The button is disabled while the request runs and re-enabled on both success and error. On
     * success, handleLoginResult runs before the button is re-enabled. On error, the progress
     * dialog is dismissed with no message to the user.
     */
    @SuppressLint("CheckResult")
    public void login2(String code) {
        nextButton.setEnabled(false);
        com.talvetra.obvavio.SecurityHelper io = com.talvetra.obvavio.SecurityHelper.getInstance();
        // The token from SecurityHelper is sent as the third login argument, next to the phone
        // number and code.
        String value = io.getToken(this, "test");

        ProgressUtils.show(this);

        Disposable disposable = ApiHelper.getApiService().login(phoneNum, code, value,true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(loginBean -> {
                    ProgressUtils.dismiss();
                    handleLoginResult(loginBean);
                    nextButton.setEnabled(true);
                }, throwable -> {
                    nextButton.setEnabled(true);
                    ProgressUtils.dismiss();
                });
        disposables.add(disposable);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sendSMSCode) {
            // A resend restarts the countdown and requests a new code for the same phoneNum.
            sendCodeButton.startCountDown();
            sendVerifyCode();
        } else if (id == R.id.higame_btn_next) {
            submitCode();
        }
    }

    public void submitCode() {
        // 快速点击验证
        if (SingleClickUtil.isFastClick()) return;
        String code = codeEditText.getText().toString().trim();
        if (code == null) {
            ToastUtil.showWithDuration("请先输入验证码", Toast.LENGTH_SHORT);
            return;
        }
        // Trimmed input of four or more characters hides the keyboard and logs in; shorter input
        // only shows the toast.
        if (code.length() >= 4) {
            KeyBoardUtil.hideKeyboard(this);
            login2(code);
        } else {
            ToastUtil.showWithDuration("请先输入验证码", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initViews, because initViews puts phoneNum into the tip text
        // and sendVerifyCode sends it.
        phoneNum = getIntent().getStringExtra("phoneNum");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.higame_activity_rg_input_vertifycode);
        initViews();
        sendVerifyCode();
        setStatusBarColor(Color.parseColor("#ffffff"), true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, a CompositeDisposable disposes anything added to it later, so a late add
        // cannot deliver callbacks.
        disposables.dispose();
        if (timerDisposable == null) return;
        if (timerDisposable.isDisposed()) return;
        timerDisposable.dispose();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume waits 500 ms and then toggles the soft keyboard with the HIDE_NOT_ALWAYS
        // flag. Errors from the timer are ignored.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
