/*
 * View contract that receives either group tab entries to display or an empty state.
 */
package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.bean.GroupTabReponse;

import java.util.ArrayList;

public interface GroupTabView {
    void showGroupTabs(ArrayList<GroupTabReponse> infos);
    void showEmpty();
}
