/*
 * Lets the user edit a nickname and hands the result back to the calling activity. The starting
 * value comes from the "nickname" intent extra, is cut to 10 characters, and is put in the field
 * before the input filter is set, so the filter never checks it. While typing, a TextWatcher keeps
 * the text at 10 characters or fewer and updates the counter, the filter drops any inserted chunk
 * outside its character class, and the confirm menu item calls saveNickname. saveNickname trims
 * the text and either shows a toast for empty, invalid or non-Chinese input or returns the text
 * with RESULT_OK.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvetra.mmutil.t.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.util.FontUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NickNameEditActivity extends GameBaseActivity implements View.OnClickListener {

    private TextView countText;
    private AppCompatEditText nicknameEdit;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.higame_activity_nickname_edit_layout);
        initViews();
    }

    private void initViews() {
        setTitle("昵称");
        nicknameEdit = findViewById(R.id.higame_et_nickname);
        nickname = getIntent().getStringExtra("nickname");
        if (StringUtils2.isNotEmpty(nickname)) {
            // For example, a 12-character extra keeps only its first 10 characters.
            if (nickname.length() > 10) {
                nickname = nickname.substring(0, 10);
            }
        }
        countText = findViewById(R.id.text_num);
        addRightMenu("确定", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                saveNickname();
                return true;
            }
        });
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    int maxSize = 10;
                    // Typing an 11th character replaces the text with its first 10 and puts the
                    // cursor at the end. That setText calls back in with length 10, which does not
                    // truncate again.
                    if (s.length() > maxSize) {
                        nicknameEdit.setText(s.subSequence(0, maxSize));
                        nicknameEdit.setSelection(maxSize);
                    }
                    // At 10 or more characters the count is drawn in fe67a4, below that in 7c809e,
                    // and it never shows more than 10.
                    countText.setText(Html.fromHtml("<font color='#" + (s.length() >= maxSize ? "fe67a4" : "7c809e") + "'>" + (s.length() >= maxSize ? maxSize : s.length()) + "</font>" + "/" + maxSize));
                } else {
                    countText.setText("0/10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nicknameEdit.setText(nickname);
        nicknameEdit.setSelection(StringUtils2.isEmpty(nickname)?0:nickname.length());
        countText.setText((StringUtils2.isEmpty(nickname) ? 0 : nickname.length()) + "/10");
        // Runs on every insertion: returning "" throws away the whole inserted chunk, and
        // returning null keeps it as typed. Pasting "ab c" is dropped in full because the space
        // doesn't match the class.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            Pattern emoji = Pattern.compile("[0-9|a-zA-Z|\u4e00-\u9fa5]+");
            Matcher emojiMatcher = emoji.matcher(source.toString());
            if (source.equals(" ") || !emojiMatcher.matches()) {
                return "";
            }
            return null;
        };
        // setFilters replaces any filters the field already had.
        nicknameEdit.setFilters(new InputFilter[]{filter});
        //自动开启软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameEdit, 1);
    }

    @SuppressLint("CheckResult")
    private void saveNickname() {
        // Trimmed first, so text made only of spaces counts as empty.
        String text = nicknameEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(text)) {
            ToastUtil.showToast("昵称不能为空");
            return;
        }
        Pattern nickPattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|"
                        +
                        "[\uD83D\uDC00-\uD83D\uDFFF]|"
                        +
                        "[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher nickMatcher = nickPattern.matcher(text);
        // Checks run in order, and only the first failing check shows its toast.
        if (FontUtil.containsInvalidChar(text)) {
            ToastUtil.showToast("昵称含有特殊符号，请删除后重试");
            return;
        }
        // Digits and letters can get past the input filter, but they are rejected here.
        if (!isChineseOnly(text)) {
            ToastUtil.showToast("昵称仅支持汉字，请修改后重试");
            return;
        }
        if (StringUtils2.isEqual(text, (nickname))) {
            finish();
        }

        Intent intent = new Intent();
        // The caller reads the edited value from the "nickname" extra together with RESULT_OK.
        intent.putExtra("nickname", text);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks each UTF-16 char against 0x4e00–0x9fa5, so any digit, letter, space or char outside
     * that range returns false. An empty string returns true, but saveNickname rejects empty text
     * before calling this.
     */
    public boolean isChineseOnly(String strName) {
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // 仅允许 [0x4e00, 0x9fa5] 范围内的汉字
            if ((0x4e00 > c) || (c > 0x9fa5)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
