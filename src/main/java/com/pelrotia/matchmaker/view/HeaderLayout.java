/*
 * Header bar container. It inflates the layout returned by getLayout into this FrameLayout, caches
 * the title, subtitle, icon, avatar and container views, and offers setters that fill them and
 * toggle their visibility. Buttons go into a button container that is made visible when one is
 * added, and extra views go into a left container the same way. The title text is kept in a field
 * and mirrored into its view, while the subtitle is read back from its view.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

public class HeaderLayout extends FrameLayout {

    private static final int layoutRes = R.layout.common_headerbar;//这是headerBar的content.

    private View iconContainer = null;
    private LinearLayout buttonContainer = null;
    private LinearLayout rightContainer = null;
    private LinearLayout middleContainer = null;
    private LinearLayout leftContainer = null;
    private LinearLayout layoutHolder = null;
    private ImageView avatarView = null;
    private ImageView leftIconView = null;
    private TextView titleView = null;
    private TextView subTitleView = null;
    private View searchLayout = null;
    private View titleLayout = null;

    private Animation inAnimation;
    private Animation outAnimation;

    private CharSequence titleText = "";
    private boolean subTitleVisible = true;
    private boolean titleVisible = true;
    private FrameLayout titleFrame;
    private View placeholderView;

    /**
     * Subclasses may override this to inflate a different layout. It is called from the
     * constructor, before any subclass fields are initialized, so an override must not depend on
     * them.
     */
    protected int getLayout() {
        return layoutRes;
    }

    public HeaderLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * xml调用时使用
     *
     * @param context
     * @param attrs
     */
    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root makes the bar's children part of this view so the lookups
        // below succeed. The casts throw ClassCastException if a replacement layout uses other
        // view types under these ids.
        inflater.inflate(getLayout(), this, true);
        layoutHolder = (LinearLayout) findViewById(R.id.header_layout_holder);
        iconContainer = findViewById(R.id.header_layout_icon_container);
        buttonContainer = (LinearLayout) findViewById(R.id.header_layout_button_container);
        rightContainer = (LinearLayout) findViewById(R.id.header_layout_rightview_container);
        leftContainer = (LinearLayout) findViewById(R.id.header_layout_leftview_container);
        middleContainer = (LinearLayout) findViewById(R.id.header_layout_middle_contener);
        avatarView = (ImageView) findViewById(R.id.header_iv_avatar);
        titleFrame = (FrameLayout) findViewById(R.id.titleframelayout);
        titleView = (TextView) findViewById(R.id.header_stv_title);
        subTitleView = (TextView) findViewById(R.id.header_tv_subtitle);
        leftIconView = (ImageView) findViewById(R.id.header_iv_icon);
        searchLayout = findViewById(R.id.layout_searchlayout);
        titleLayout = findViewById(R.id.layout_title);
    }

    /**
     * 添加一个按钮
     */
    public void addButton(HeaderButton headerButton, OnClickListener listener) {
        if (headerButton == null) {
            return;
        }
        // Index 0 puts each new button ahead of those added earlier: adding A then B gives the
        // order B, A.
        addButtonAt(headerButton, listener, 0);
    }

    /**
     * 添加按钮到指定位置
     *
     * @param headerButton
     * @param listener
     * @param index
     */
    public void addButtonAt(HeaderButton headerButton, OnClickListener listener, int index) {
        if (headerButton == null) {
            return;
        }
        // A null listener leaves whatever listener the button already holds instead of clearing
        // it.
        if (listener == null) {

        } else {
            headerButton.setOnClickListener(listener);
        }
        buttonContainer.setVisibility(VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Wrap-content width and match-parent height make each button fill the bar's height. An
        // index above the current child count makes addView throw, and a button that already has a
        // parent cannot be added.
        buttonContainer.addView(headerButton, index, layoutParams);
    }

    public void addLeftView(View view) {
        if (view == null) {
            return;
        }
        leftContainer.addView(view);
        // The left container is only shown once it has content.
        leftContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置标题左侧的图标
     *
     * @param resId
     */
    public void setLeftIcon(int resId) {
        // A non-positive id hides the whole icon container; the image view keeps its previous
        // image.
        if (resId <= 0) {
            iconContainer.setVisibility(GONE);
        } else {
            iconContainer.setVisibility(View.VISIBLE);
            leftIconView.setImageResource(resId);
        }
    }

    public void setLeftIconViewOnClickListener(OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    public void setAvatar(int resId) {
        // Same rule as setLeftIcon: a non-positive id hides the avatar.
        if (resId <= 0) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setImageResource(resId);
            avatarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题点击事件
     *
     * @param listener
     */
    public void setTitleViewOnClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }


    /**
     * 设置标题文本内容
     *
     * @param title
     */
    public void setTitleText(CharSequence title) {
        if (title == null) {
            // Null is stored as empty text, so getTitleText does not return null after this call.
            title = "";
        }
        this.titleText = title;
        titleView.setText(this.titleText);
        if (this.titleText.toString().trim().length() > 0) {
            titleView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, unlike the subtitle, which uses
            // GONE. For example, a title of "  " trims to length 0 and becomes invisible.
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    public void setSubTitleText(CharSequence subTitle) {
        if (subTitle == null) {
            // Unlike setTitleText, null leaves the subtitle's text and visibility unchanged.
            return;
        }
        subTitleView.setText(subTitle);
        if (subTitle.toString().trim().length() > 0) {
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }


    public CharSequence getSubTitleText() {
        // Read from the view, since the subtitle is not kept in a field.
        return subTitleView.getText();
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(int rid) {
        // An id that names no string resource makes getString throw Resources.NotFoundException.
        setTitleText(getResources().getString(rid));
    }

}
