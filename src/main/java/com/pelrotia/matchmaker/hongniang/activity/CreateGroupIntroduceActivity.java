/*
 * Collects a group introduction, checks it locally, then sends it to a server spam check and
 * creates the group only if that check passes, using the name and guid given to start. onCreate
 * inflates the layout, then initViews reads the intent extras and binds the views, then
 * initListeners wires the text watcher, toolbar and complete button. The complete button leads to
 * submit, which on success closes the screen and posts a CreateGroupEvent on EventBus.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FontUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupIntroduceActivity extends GameBaseActivity {
    private ToolBarView toolBar;
    private EditText introEditText;
    private BoldTextView completeButton;
    private TextView lengthCounter;
    /**
     * Filled from intent extras in initViews; null when the activity is launched without start
     * supplying them.
     */
    private String groupName;
    private String guid;
    private View editLayout;
    private TextView errorMsg;

    @SuppressLint("CheckResult")
    private void submit() {
        // Clears any error left from a previous attempt so only the current failure is shown.
        errorMsg.setVisibility(View.GONE);
        String content = introEditText.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected here as empty.
        if (StringUtils2.isEmpty(content)) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(getString(R.string.spam_group_empty));
            ToastUtil.show(getString(R.string.spam_group_empty));
            return;
        }
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        pattern.matcher(content);
        // Each local rejection shows the same message twice, in the inline error label and as a
        // toast, then returns before any request is made.
        if (FontUtil.containsInvalidChar(content)){
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(getString(R.string.spam_group_name_intruduce_spacile));
            ToastUtil.show(getString(R.string.spam_group_name_intruduce_spacile));
            return;
        }

        // The progress dialog opened here is dismissed in both the success and the error callbacks
        // below.
        ProgressUtils.show(this);
        // The group is only created once the introduction passes the spam check
        ApiHelper.getApiService()
                .spamText("1", content, true)
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<Object>>>() {
                    @Override
                    public ObservableSource<BaseResponse<Object>> apply(BaseResponse<Object> objectBaseResponse) throws Exception {
                        return handleResponse(objectBaseResponse);
                    }

                    public ObservableSource<BaseResponse<Object>> handleResponse(BaseResponse<Object> response) throws Exception {
                        // A code of 0 means the text passed the spam check; the createGroup
                        // request then replaces the spam response, so ResponseTransformer and the
                        // success callback see the creation result.
                        if (response.getCode() == 0) {
                            return ApiHelper.getApiService().createGroup("createGroup", guid, groupName, content);
                        } else {
                            // The view changes go through runOnUiThread so they reach the main
                            // thread whichever thread runs this function.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorMsg.setVisibility(View.VISIBLE);
                                    errorMsg.setText(getString(R.string.spam_group_intruduce));
                                    ToastUtil.show(getString(R.string.spam_group_intruduce));
                                }
                            });
                            // Returning an error ends the chain, so createGroup is never called
                            // and the error callback only dismisses progress, because the message
                            // is already on screen.
                            return Observable.error(new Exception(getString(R.string.spam_group_intruduce)));
                        }
                    }
                })
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(o -> {
                    // The order on success is progress dismissed, toast shown, activity finished,
                    // then the event posted for any subscribers waiting on a new group.
                    ProgressUtils.dismiss();
                    ToastUtil.show("创建成功");
                    finish();
                    EventBus.getDefault().post(new CreateGroupEvent());
                }, e -> ProgressUtils.dismiss());

    }

    private void initListeners() {
        toolBar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        introEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only from 16 characters, counted without trimming: 15
                // characters leave it disabled and 16 enable it. Because of this, padding with
                // spaces can enable it while submit still sees fewer characters. The counter only
                // displays the length against 300 and does not limit input.
                completeButton.setEnabled(introEditText.getText().toString().length() > 15);
                lengthCounter.setText(introEditText.getText().toString().length() + "/300");
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so one press cannot send two spam checks and two
                // createGroup requests.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                submit();
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Tapping the surrounding layout toggles the soft keyboard, showing it when hidden
                // and hiding it when shown.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }


    private void initViews() {
        Intent intent = getIntent();
        // The extra keys must match the ones written in start exactly, including "groupNmmme"; a
        // mismatch leaves the field null.
        groupName = intent.getStringExtra("groupNmmme");
        guid = intent.getStringExtra("guid");
        toolBar = (ToolBarView) findViewById(R.id.toolbar);
        introEditText = (EditText) findViewById(R.id.et_group);
        // Posting defers the focus request until the view is attached, so the field takes focus
        // once the screen is laid out.
        introEditText.post(new Runnable() {
            @Override
            public void run() {
                introEditText.setFocusable(true);
                introEditText.setFocusableInTouchMode(true);
                introEditText.requestFocus();
            }
        });
        completeButton = (BoldTextView) findViewById(R.id.tv_avatart_btn_complite);
        lengthCounter = (TextView) findViewById(R.id.tv_intrudce_lenth);
        editLayout = findViewById(R.id.rl_group_edit);
        errorMsg = (TextView) findViewById(R.id.tv_error_msg_for_group);
    }

    /**
     * Launch point that packs the group name and guid into the intent read by initViews.
     */
    public static void start(Context context, String groupName, String guid){
        Intent intent = new Intent(context, CreateGroupIntroduceActivity.class);
        intent.putExtra("groupNmmme", groupName);
        intent.putExtra("guid", guid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_introduce);
        // initViews must run before initListeners, because the listeners dereference the view
        // fields it assigns.
        initViews();
        initListeners();
    }
}
