/*
 * Click handler for the mahjong entrance card in chat: it logs a "majiang_show" event tagged
 * "msg", then opens the card's goto link.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.View;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.UriUtil;

class MahjongCardClickListener implements View.OnClickListener {
    final User.MahjongEntranceCard card;
    final ChatActivity chatActivity;

    MahjongCardClickListener(ChatActivity chatActivity, User.MahjongEntranceCard mahjongEntranceCard) {
        this.chatActivity = chatActivity;
        this.card = mahjongEntranceCard;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.logEventWithInner("majiang_show", "msg");
        // `cardGoto` is encoded with `UriUtil.encodeGotoUrl` before it is handed to `GotoUtils`,
        // and is opened against the activity returned by `getChatActivity()`.
        GotoUtils.openUri(this.chatActivity.getChatActivity(), UriUtil.encodeGotoUrl(this.card.cardGoto));
    }
}
