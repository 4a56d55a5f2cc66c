/*
 * A click listener for the mission entry. It logs the mytab_mission event, then opens the mission
 * page through the app's web view goto route.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.UriUtil;

class MineListMissionClickListener implements View.OnClickListener {
    MineListMissionClickListener(MineAdapter adapter) {
        this.adapter = adapter;
    }

    final MineAdapter adapter;
    @Override
    public void onClick(View v) {
        LogEventUtils.logEventSimple("mytab_mission");
        // The page URL is encoded before it is appended as the sourceURL query value, so its own
        // query characters stay inside that one parameter.
        GotoUtils.openUri(adapter.activity, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.MISSION_PAGE_URL));
    }
}
