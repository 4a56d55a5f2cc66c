/*
 * A centred horizontal footer row with a loading icon and a text label, switched between states by
 * showViewMore, showAllLoaded, showLoading and showRetry. Each show method sets the row's
 * visibility, the loading flag, the icon's animation and the label together. While loading is
 * true, showLoading ignores repeat calls. Clicks on the row go only to the OnLoadMoreClickListener
 * given to setOnLoadMoreClickListener.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.pelrotia.matchmaker.R;

public class LoadMoreButton extends LinearLayout {

    private ImageView loadingIcon;
    private TextView loadingText;
    private boolean loading = false;
    private OnLoadMoreClickListener loadMoreListener;

    public LoadMoreButton(Context context) {
        super(context);
        init();
    }

    public LoadMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public LoadMoreButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // Inflates the layout with this row as parent, so the two child views can be found on the
        // next lines. Every constructor calls init, so both fields are set before any show method
        // runs.
        LinearLayout.inflate(getContext(), R.layout.higame_layout_loadmore, this);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        loadingIcon = (ImageView) findViewById(R.id.loading_more_icon);
        loadingText = (TextView) findViewById(R.id.loading_more_text);
        // Installs the forwarding listener from the start, so a click reaches loadMoreListener
        // even if no caller ever sets a click listener.
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 忽略传入的监听，点击统一转发给 OnLoadMoreClickListener
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The wrapper reads loadMoreListener at click time, so a listener set later still takes
        // effect, and a null listener makes the click do nothing.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.onClick(v);
                }
            }
        });
    }

    public void showViewMore() {
        setVisibility(GONE);
        loading = false;
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        loadingText.setText("查看更多");
    }

    public void showAllLoaded() {
        setVisibility(VISIBLE);
        loading = false;
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        loadingText.setText("已加载全部");

    }

    public void showLoading(boolean isShowText) {
        setVisibility(VISIBLE);
        // A second call while loading only makes the row visible again; the animation keeps
        // running and the label stays as it was, even if isShowText differs.
        if (loading) {
            return;
        }
        loading = true;
        if (loadingIcon.getVisibility() != VISIBLE) {
            loadingIcon.setVisibility(VISIBLE);
        }
        // Clearing first drops any leftover animation before R.anim.loading is started fresh on
        // the icon.
        loadingIcon.clearAnimation();
        Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        loadingIcon.startAnimation(loadingAnim);
        if (isShowText) {
            loadingText.setText("正在加载");
        }else{
            loadingText.setText("");
        }
    }

    public void showRetry() {
        setVisibility(VISIBLE);
        // Resetting the flag lets the next showLoading call restart the icon animation.
        loading = false;
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        loadingText.setText("点击重新加载");
    }

    /**
     * True from showLoading until showViewMore, showAllLoaded or showRetry runs; setText does not
     * change it.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public void setText(String text) {
        loadingText.setText(text);
    }

    public void setText(@StringRes int id) {
        loadingText.setText(id);
    }
    public interface OnLoadMoreClickListener {
        public void onClick(View v);
    }

}
