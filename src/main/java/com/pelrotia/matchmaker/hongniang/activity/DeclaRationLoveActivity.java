/*
 * Lets the user edit a short declaration text and hands it back to the caller as an activity
 * result. A caller launches it through start with the current text and a request code. onCreate
 * inflates the layout, and initViews fills the field, wires a live counter against a 50-character
 * mark and adds a confirm menu item. Confirming runs submitDeclaration, which rejects empty text
 * or text that FontUtil flags, and otherwise returns the text under the same extra key with
 * RESULT_OK and finishes.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetra.mmutil.t.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.util.FontUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.regex.Pattern;

public class DeclaRationLoveActivity extends GameBaseActivity {

    private EditText                    declarationInput;
    private TextView wordCountView;

    /**
     * The declaration goes in under the same key the result uses, so the caller reads both
     * directions with one key. Because this uses startActivityForResult, the edit arrives in the
     * caller's onActivityResult with this requestCode.
     */
    public static void start(Activity activity, String declaration, boolean isFromProfileActivity, int requestCode) {
        Intent intent = new Intent(activity, DeclaRationLoveActivity.class);
        intent.putExtra("hongniang_et_declaration", declaration);
        intent.putExtra("is_from_profil_activity", isFromProfileActivity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongniang_activity_declaration_edit_layout);
        initViews();
        initData();
    }

    private void initData() {
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        setTitle("交友心声");
        declarationInput = findViewById(R.id.hongniang_et_declaration);
        wordCountView = findViewById(R.id.text_num);
        if (getIntent() != null) {
            String content = getIntent().getStringExtra("hongniang_et_declaration");
            if (StringUtils2.isNotEmpty(content)) {
                declarationInput.setText(content);
                // Puts the cursor after the prefilled text so typing appends to it.
                declarationInput.setSelection(content.length());
                // The counter shows the length over 50, coloring the number one way at 50 or more
                // and another way below that; for example, 12 characters gives "12/50" in the
                // lower color. Nothing here limits input to 50.
                wordCountView.setText(Html.fromHtml("<font color='#" + (content.length() >= 50 ? "fe67a4" : "7c809e") + "'>" + content.length() + "</font>/50"));
            }
        }
        addRightMenu("确定", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                submitDeclaration();
                return true;
            }
        });
        declarationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text gets a plain "0/50" without any color markup.
                if (!TextUtils.isEmpty(s)) {
                    wordCountView.setText(Html.fromHtml("<font color='#" + (s.length() >= 50 ? "fe67a4" : "7c809e") + "'>" + s.length() + "</font>/50"));
                } else {
                    wordCountView.setText("0/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // SHOW_IMPLICIT only requests the keyboard for the input field, and the system may ignore
        // the request.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(declarationInput,InputMethodManager.SHOW_IMPLICIT);
    }

    @SuppressLint("CheckResult")
    private void submitDeclaration() {
        String declarationContent = declarationInput.getText().toString();
        // Empty input keeps the screen open with a toast and sets no result.
        if (StringUtils2.isEmpty(declarationContent)) {
            ToastUtil.showToast("交友心声不能为空");
            return;
        }
        // Emoji and symbol ranges; the match result is not used
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        pattern.matcher(declarationContent);
        // Any character that FontUtil flags also blocks submission with a toast.
        if (FontUtil.containsInvalidChar(declarationContent)) {
            ToastUtil.showToast("交友心声含有特殊符号，请删除后重试");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("hongniang_et_declaration", declarationContent);
        // The result is set before finish so the caller sees RESULT_OK with the text; leaving by
        // back instead sets no result here.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
