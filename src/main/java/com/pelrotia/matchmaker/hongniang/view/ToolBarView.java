/*
 * A toolbar that inflates layout_tool_view and fills it from the tool_bar_view styleable
 * attributes: title, right title, right image and back image. Clicks on the back image go to
 * OnBackClickListener. Clicks on either the right text or the right image go to the same
 * OnRightTitleClickListener. Listeners are read at click time, so they may be set after inflation.
 * Each child view is looked up once and may be absent from the layout, which init tolerates.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.util.StringUtils2;

public class ToolBarView extends FrameLayout {
    private ImageView ivBack;
    private TextView rightTitleView;
    private TextView titleView;
    private ImageView rightImageView;
    private String title, rightTitle;

    private OnBackClickListener backListener;
    private OnRightTitleClickListener rightTitleListener;

    public ToolBarView(@NonNull Context context) {
        this(context, null);
    }

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tool_bar_view);
        title = ta.getString(R.styleable.tool_bar_view_title);
        rightTitle = ta.getString(R.styleable.tool_bar_view_title_right);

        Drawable rightDrawable = ta.getDrawable(R.styleable.tool_bar_view_title_right_src);
        Drawable backDrawable = ta.getDrawable(R.styleable.tool_bar_view_back_drawable);
        // All values are copied out before recycle, since a TypedArray must not be read after it
        // is recycled.
        ta.recycle();

        // Inflating with this view as root attaches the layout to the FrameLayout and returns this
        // view, so the lookups below search the toolbar's own children.
        View view = inflate(context, R.layout.layout_tool_view, this);
        ivBack = view.findViewById(R.id.iv_back);
        rightImageView = view.findViewById(R.id.tv_tool_right_img);
        titleView = view.findViewById(R.id.tv_title);
        rightTitleView = view.findViewById(R.id.tv_tool_right);

        // A title attribute that StringUtils2.isNotEmpty rejects leaves the layout's own text in
        // place. The null check covers a layout without that id.
        if (StringUtils2.isNotEmpty(title) && titleView != null)
            titleView.setText(title);

        if (StringUtils2.isNotEmpty(rightTitle) && rightTitleView != null)
            rightTitleView.setText(rightTitle);

        if (ivBack != null) {
            ivBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backListener != null) {
                        backListener.onBackClick();
                    }
                }
            });
        }
        if (rightTitleView != null) {
            rightTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightTitleListener != null) {
                        rightTitleListener.onRightTitleClick();
                    }
                }
            });
        }
        // The right image shares rightTitleListener with the right text, so both act as one
        // right-hand action.
        if (rightImageView != null) {
            rightImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightTitleListener != null) {
                        rightTitleListener.onRightTitleClick();
                    }
                }
            });
        }
        // A missing drawable attribute keeps whatever image the layout itself sets.
        if (ivBack != null && backDrawable != null) {
            ivBack.setImageDrawable(backDrawable);
        }
        if (rightImageView != null && rightDrawable != null) {
            rightImageView.setImageDrawable(rightDrawable);
        }

    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnRightTitleClickListener(OnRightTitleClickListener listener) {
        this.rightTitleListener = listener;
    }

    /**
     * Unlike init, this method and setTitle do not null-check the child view, so they need a
     * layout that contains tv_tool_right_img and tv_title.
     */
    public void setRightImageGone(boolean gone) {
        rightImageView.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setTitle(String text) {
        // Text rejected by StringUtils2.isNotEmpty leaves the current title unchanged, so this
        // method cannot clear the title.
        if (StringUtils2.isNotEmpty(text)) {
            titleView.setText(text);
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightTitleClickListener {
        void onRightTitleClick();
    }
}
