/*
 * Hosts the chat input panel's quick-message tabs, plus a menu text view that opens the shortcut
 * management screen. onLoadTabs builds the tab set: text and topic when the current user is a man,
 * with a voice tab added otherwise. onTabChanged relabels the menu according to whether the
 * selected list is empty. Sending and panel dismissal go through the InputCallBack given to
 * setListener; until it is set, sendShortCut and refreshMenu do nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.view.View;
import android.widget.TextView;

import com.talvetra.framework.base.BaseScrollTabGroupFragment;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTwoTabInfo;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.util.Arrays;
import java.util.List;

public class ChatShortCutFragment extends BaseScrollTabGroupFragment {

    /**
     * Assigned in initViews, so updateMenuView and onTabChanged must not run before the views
     * exist.
     */
    private TextView menuView;
    private InputPanel.InputCallBack listener;
    
    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_shortcut;
    }
    
    @Override
    protected void initViews(View view) {
        menuView = view.findViewById(R.id.tv_msg_menu);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and clears its input before the management activity opens over
                // it.
                refreshMenu();
                ManageShortCutMsgActivity.Companion.start(ChatShortCutFragment.this.getActivity());
                
                LogEventUtils.logEvent("c_qucikmsglist_manage");
            }
        });
    }
    
    /**
     * Silently skipped while no callback has been supplied through setListener.
     */
    private void refreshMenu() {
        if(listener == null) {
            return;
        }
        listener.dismiss();
        listener.resetInput();

    }
    

    public void sendShortCut(String content,String anchor,String referer) {
        if(listener == null) {
            return;
        }
        // The send is handed to the callback first, and only then is the panel dismissed and its
        // input reset.
        listener.sendShortCut(content,anchor,referer);
        refreshMenu();
    }
    
    public void setListener(InputPanel.InputCallBack listener) {
        this.listener = listener;
    }
    
    /**
     * Setting GONE here also stops onTabChanged from relabeling the menu or logging tab events.
     */
    public void updateMenuView(int visibility, String text) {
        menuView.setVisibility(visibility);
        menuView.setText(text);
    }
    
    public void refreshVoiceList() {
        // Only the voice list supports scroll-to-top refresh, so on any other tab this call does
        // nothing.
        if(getCurrentFragment() instanceof ChatVoiceListFragment) {
            ((ChatVoiceListFragment)getCurrentFragment()).scrollToTopAndRefresh();
        }
    }
    
    public void onRefresh() {
        // Tabs whose fragment has not been created yet are skipped, and each existing one is
        // refreshed in tab order.
        for (int i = 0; i < getTabs().size(); i++) {
            if(getFragment(i) == null) {
                
            }else {
                getFragment(i).refresh();
            }

        }
    }
    
    @Override
    protected List<? extends TabInfo> onLoadTabs() {
        
        // A man gets 2 tabs (text, topic); anyone else gets 3 (text, voice, topic), so tab index 1
        // points at a different list in each case.
        if(HiGameKit.getInstance().getCurrentUserIsMan()) {
            return Arrays.asList(
                    new TextUnNumTwoTabInfo("文字", ChatTextListFragment.class),
                    new TextUnNumTwoTabInfo("话题", ChatTopListFragment.class)
            );
        }
        
        return Arrays.asList(
                new TextUnNumTwoTabInfo("文字", ChatTextListFragment.class),
                new TextUnNumTwoTabInfo("语音", ChatVoiceListFragment.class),
                new TextUnNumTwoTabInfo("话题", ChatTopListFragment.class)
        );
    }
    
    @Override
    protected void onTabChanged(int p, BaseTabOptionFragment fragment) {
        // The base class handles the switch first, and the menu text is adjusted afterwards.
        super.onTabChanged(p, fragment);
        // While the menu is hidden, its text keeps its old value and no tab event is logged.
        if(menuView.getVisibility() == View.GONE) {
            return;
        }
        if(fragment instanceof ChatTextListFragment) {

            // An empty text list shows the add label and a non-empty one shows the manage label;
            // the topic tab below always uses the manage label.
            menuView.setText(((ChatTextListFragment)fragment).getDataIsEmpty() ? "添加消息" : "消息管理");
            LogEventUtils.logEvent("c_quickmsglist_text");
        }else if(fragment instanceof ChatVoiceListFragment) {

            menuView.setText(((ChatVoiceListFragment)fragment).getDataIsEmpty() ? "添加消息" : "消息管理");
            LogEventUtils.logEvent("c_quickmsglist_voice");
        }else if(fragment instanceof ChatTopListFragment) {
            menuView.setText("消息管理");
            LogEventUtils.logEvent("c_quickmsglist_topic");
        }
    }
}
