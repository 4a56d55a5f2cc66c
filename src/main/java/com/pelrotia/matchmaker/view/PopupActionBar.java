/*
 * Horizontal bar holding a title, a subtitle, a row of buttons and a left-side container, all
 * inflated from one layout into the bar itself. The title and subtitle setters hide their views
 * when the trimmed text is empty: the title becomes invisible and keeps its space, while the
 * subtitle is removed from the layout. Buttons go into a shared container, which is shown when a
 * button is added and hidden again once the last one is removed.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

/**
 * 主要用于快速多选操作的按钮栏。
 */
public class PopupActionBar extends LinearLayout {

	private static final int layoutRes = R.layout.common_actionbar; // 布局XML ID

	private LinearLayout buttonContainer = null, leftView = null; // 按钮容器、左边额外视图容器
	/** 标题、副标题组件 **/
	private TextView titleView = null, subtitleView = null;

	/** 标题 */
	private CharSequence title = "";

	public PopupActionBar(Context context) {
		super(context);
		initViews();
	}

	public PopupActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// 解析布局
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this bar makes the layout's views its children, which the findViewById
		// calls below depend on.
		inflater.inflate(layoutRes, this, true);
		// 加载组件
		buttonContainer = (LinearLayout) findViewById(R.id.actionbar_layout_buttoncontainer);
		leftView = (LinearLayout) findViewById(R.id.actionbar_layout_leftview);
		/** 找到标题、副标题的组件 **/
		titleView = (TextView) findViewById(R.id.actionbar_tv_title);
		subtitleView = (TextView) findViewById(R.id.actionbar_tv_subtitle);

	}


	/**
	 * 设置标题视图的监听器
	 */
	public void setTitleViewOnClickListener(OnClickListener l) {
		titleView.setOnClickListener(l);
	}

	public CharSequence getTitleText() {
		return title;
	}

	/**
	 * 设置标题
	 * 
	 * @param resId
	 *            资源ID
	 */
	public void setTitleText(int resId) {
		setTitleText(getResources().getString(resId));
	}

	/**
	 * 设置标题栏文本内容
	 * 
	 * @param text
	 *            文本内容
	 */
	public void setTitleText(CharSequence text) {
		title = text;
		titleView.setText(title);
		// A whitespace-only title counts as empty.
		if (title.toString().trim().length() > 0) {
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置副标题文本
	 * 
	 * @param text
	 *            文本内容
	 */
	public void setSubTitleText(CharSequence text) {
		subtitleView.setText(text);
		// GONE, unlike the title's INVISIBLE, lets the layout reclaim the subtitle's space.
		if (text.toString().trim().length() > 0) {
			subtitleView.setVisibility(View.VISIBLE);
		} else {
			subtitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加一个按钮到视图中
	 * 
	 * @param button
	 *            新建的按钮
	 */
	public void addButton(ActionButton button, OnClickListener clickListener) {
		if (button == null) {
			return;
		}

		// Index 0 puts each new button first: adding A then B shows B before A.
		addButton(button, clickListener, 0);
	}

	public void addButton(ActionButton button, OnClickListener clickListener,
                          int index) {
		if (button == null) {
			return;
		}
		if (clickListener != null) {
			button.setOnClickListener(clickListener);
		}

		buttonContainer.setVisibility(View.VISIBLE);
		// Weight 1 with MATCH_PARENT width splits the container's width evenly among the buttons.
		LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		buttonContainer.addView(button, index, layoutParams);
	}

	public void removeButton(HeaderButton headerButton) {
		buttonContainer.removeView(headerButton);
		// Hidden again once empty, matching how addButton shows it.
		if (buttonContainer.getChildCount() == 0) {
			buttonContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 在左边添加一个自定义视图
	 * 
	 * @param customView
	 *            自定义视图
	 */
	public void addLeftView(View customView) {
		if (customView == null) {
			return;
		}
		leftView.addView(customView);
		leftView.setVisibility(View.VISIBLE);
	}

}
