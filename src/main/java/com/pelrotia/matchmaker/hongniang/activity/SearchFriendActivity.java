/*
 * Search screen for friends: a text watcher shows a tappable result row once the trimmed input is
 * longer than five characters, and hides it otherwise. Tapping that row or pressing the keyboard's
 * search action calls search(), which reads the current input, while the cancel button closes the
 * screen.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.view.ClearableEditText;
import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * 搜索好友
 *
 */
public class SearchFriendActivity extends GameBaseActivity implements View.OnClickListener {

    private ClearableEditText searchInput;

    private TextView cancelButton;

    private View searchResultLayout;
    private TextView searchResultText;

    private ProgressBar progressBar;

    private String tag = "SearchFriendActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.higame_activity_search_friend);
        initViews();

    }

    private void initViews() {
        searchInput = (ClearableEditText) findViewById(R.id.et_search);
        cancelButton = (TextView) findViewById(R.id.higame_btn_cancel);
        searchResultLayout = findViewById(R.id.layout_searchResult);
        searchResultText = (TextView) findViewById(R.id.tv_searchResult);
        progressBar = (ProgressBar) findViewById(R.id.higame_progress);

        cancelButton.setOnClickListener(this);
        searchResultLayout.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The emptiness check uses the raw text but the length check uses the trimmed
                // text, so whitespace-only input passes the first check and is hidden by the
                // second. For example "  abc123 " trims to six characters and shows the row with
                // "abc123", while "abcde" has five and hides it.
                String input = s.toString();
                if(StringUtils2.isNotEmpty(input)) {
                    if(input.trim().length() > 5) {
                        searchResultLayout.setVisibility(View.VISIBLE);
                        searchResultText.setText(getString(R.string.search_result_format, input.trim()));
                    }else {
                        searchResultLayout.setVisibility(View.GONE);
                    }
                } else {
                    searchResultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action triggers a search; returning false leaves the event
                // unconsumed so the default editor action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }

    public void search() {
        String input = searchInput.getText().toString();
        if(StringUtils2.isNotEmpty(input)) {


        }

    }


    @Override
    public void onClick(View v) {
        // Views are told apart by resource id; both the cancel button and the result row register
        // this activity as their listener in initViews.
        switch (v.getId()) {
            case R.id.higame_btn_cancel:
                finish();
                break;
            case R.id.layout_searchResult:
                search();
                break;
            default:
                break;
        }
    }
}
