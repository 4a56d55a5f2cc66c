/*
 * A click listener that opens the medal goto URL of the user bound at construction. The URL is
 * encoded with UriUtil and routed through GotoUtils on the adapter's activity.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.UriUtil;

class MineListGotoClickListener implements View.OnClickListener {
    MineListGotoClickListener(MineAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    final MineAdapter adapter;
    final User user;
    @Override
    public void onClick(View v) {
        // The user's gotoUrl must be non-null here, because its medal field is read directly.
        GotoUtils.openUri(adapter.activity, UriUtil.encodeGotoUrl(user.gotoUrl.medal));
    }
}
