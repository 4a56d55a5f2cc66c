/*
 * Extends TabLayout so that each tab is built from a custom item layout holding a title text and
 * an indicator image. A single selection listener restyles these views on select and unselect and
 * moves the attached ViewPager to the selected tab. The color, drawable, wrap and typeface fields
 * are read only inside that listener, so the setters take effect on the next selection change. A
 * ViewPager must be set before any tab is selected, because the listener reads it without a null
 * check.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayout extends TabLayout {
    private ViewPager viewPager;
    private List<String> tabTitles;
    /**
     * -1 means no custom indicator drawable; only values above zero are used.
     */
    private int tabBgRes = -1;
    private boolean wrapIndicator = false;
    /**
     * Both color fields are passed to getColor as color resource ids, not color values; zero or
     * less falls back to the defaults.
     */
    private int selectedTextColor = -1;
    private int unselectedTextColor = -1;
    /**
     * A Typeface style constant such as Typeface.BOLD, applied on selection through
     * defaultFromStyle.
     */
    private int selectedTypeface = Typeface.NORMAL;

    public MyTabLayout(Context context) {
        super(context);
        initTabs();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Tabs that have no custom view, such as ones not added through setTabs, are left
                // unstyled.
                if(tab == null || tab.getCustomView() == null) return;
                TextView tv_title_tab = tab.getCustomView().findViewById(R.id.tab_text);
                TextPaint tp = tv_title_tab.getPaint();
                // Fake bold is set on the paint whatever selectedTypeface is.
                tp.setFakeBoldText(true);
                tv_title_tab.setTypeface(Typeface.defaultFromStyle(selectedTypeface));

                if(selectedTextColor > 0){
                    tv_title_tab.setTextColor(getResources().getColor(selectedTextColor));
                }else {
                    tv_title_tab.setTextColor(getResources().getColor(R.color.md_black_1000));
                }

                ImageView iv_cursor = tab.getCustomView().findViewById(R.id.tab_indicator);
                iv_cursor.setVisibility(View.VISIBLE);

                // With a custom drawable the indicator can also be resized to wrap its content;
                // otherwise the default drawable is shown.
                if(tabBgRes > 0){
                    if(wrapIndicator){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
                        layoutParams.width  = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        iv_cursor.setLayoutParams(layoutParams);
                    }
                    iv_cursor.setBackgroundResource(tabBgRes);
                }else {
                    iv_cursor.setBackgroundResource(R.drawable.bbc_tablayout_item_indicator);
                }

                // Moves the pager only when its page differs from the tab's position.
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if(tab == null || tab.getCustomView() == null) return;
                TextView tv_title_tab = tab.getCustomView().findViewById(R.id.tab_text);
                tv_title_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if(unselectedTextColor > 0){
                    tv_title_tab.setTextColor(getResources().getColor(unselectedTextColor));
                }else {
                    tv_title_tab.setTextColor(Color.parseColor("#999999"));
                }
                TextPaint tp = tv_title_tab.getPaint();
                tp.setFakeBoldText(false);

                ImageView iv_cursor = tab.getCustomView().findViewById(R.id.tab_indicator);
                // In wrap mode the indicator keeps its drawable but becomes INVISIBLE, so it still
                // takes up layout space. In the other cases it stays visible and its background is
                // cleared.
                if(tabBgRes > 0){
                    if(wrapIndicator){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
                        layoutParams.width  = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        iv_cursor.setLayoutParams(layoutParams);
                        iv_cursor.setBackgroundResource(tabBgRes);
                        iv_cursor.setVisibility(View.INVISIBLE);
                        return;
                    }else {
                        iv_cursor.setVisibility(View.VISIBLE);
                        iv_cursor.setBackgroundResource(0);
                    }
                }else {
                    iv_cursor.setVisibility(View.VISIBLE);
                    iv_cursor.setBackgroundResource(0);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * 设置tabLayout标签
     *
     * @param tabTitles
     * @param viewPager
     */
    public void setTabs(List<String> tabTitles, ViewPager viewPager) {
        // The pager is set first because adding the first tab to an empty TabLayout selects it,
        // which runs onTabSelected and reads viewPager.
        setViewPager(viewPager);
        this.tabTitles = tabTitles;
        // Tabs are appended after any existing ones; each inflates bbc_tablayout_item and sets its
        // title text.
        for (String title : tabTitles) {
            Tab tab = this.newTab();
            tab.setCustomView(R.layout.bbc_tablayout_item);
            if (tab.getCustomView() != null) {
                TextView tv_title_tab = tab.getCustomView().findViewById(R.id.tab_text);
                tv_title_tab.setText(title);
            }
            addTab(tab);
        }
    }

    /**
     * 自定义TAB背景图
     * @param bgRes 背景资源ID
     */
    public void setTabBgDrawbleRes(int bgRes){
        // Applies only to selection changes made after this call; tabs already styled keep their
        // look until they are selected or unselected again.
        tabBgRes = bgRes;
    }

    /**
     * 是否需要自适应宽高
     * @param wrapIndicator 是否需要自适应高宽
     */
    public void setTabIndicatorWrapWidthHeight(boolean wrapIndicator){
        this.wrapIndicator = wrapIndicator;
    }

    //获取选中文字颜色
    public int getSelectedTextColor(){
        return this.selectedTextColor;
    }

    //获取非选中文字颜色
    public int getUnSelectedTextColor(){
        return this.unselectedTextColor;
    }

    //获取viewPager
    public ViewPager getViewPager(){
        return this.viewPager;
    }

    //设置选中文字颜色
    public void setSelectedTextColor(int textColor){
        this.selectedTextColor = textColor;
    }

    //设置非选中文字颜色
    public void setUnSelectedTextColor(int textColor){
        this.unselectedTextColor = textColor;
    }

    //设置选中文字样式
    public void setSelectedTypeface(int style){
        this.selectedTypeface = style;
    }

}
