/*
 * Adapts the shared chat message adapter to family group chat. It decides which side each message
 * sits on and which messages carry a time label. The side comes from comparing the sender with the
 * current user id. The labels come from a set of message ids that updateTimeTags rebuilds by
 * scanning every message in order. addItems rebuilds that set after each insert, while showsTime
 * only reads it, so messages added any other way get no label until updateTimeTags runs.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 家族群聊的消息列表：别人的消息靠左，自己的靠右，相隔五分钟以上的消息上方显示时间
 */
public class FamilyMessageAdapter extends ChatMessageAdapter {
    /**
     * This is 300000; a gap must exceed it, so two messages exactly 300000 apart share one label.
     */
    private static final long TIME_TAG_GAP = 5 * 60 * 1000L;

    /**
     * Ids of the messages that show a time label; only updateTimeTags fills this set.
     */
    private final Set<String> timeTagIds = new HashSet<>();
    private String familyId;
    private String ownerId;
    private String familyType;

    public FamilyMessageAdapter(Context context, List<MomMessage> messages) {
        super(context, messages, "");
    }

    static void access$9700(FamilyMessageAdapter adapter, int position) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the family details and redraws the whole list.
     */
    public void setFamilyInfo(String familyId, String ownerId, String type) {
        this.familyId = familyId;
        this.ownerId = ownerId;
        this.familyType = type;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public List<MomMessage> getData() {
        return getMessages();
    }

    public MomMessage getMessage(int position) {
        return getItem(position);
    }

    public int getPositionById(String msgId) {
        return getPosition(msgId);
    }

    /**
     * Tags are rebuilt after inserting, because a new message changes the gaps to its neighbours.
     */
    public void addItems(List<MomMessage> list, int index) {
        addMessages(list, index);
        updateTimeTags();
    }

    /**
     * For example, messages at 10:00, 10:03 and 10:09 label only the first and third. Each gap is
     * measured from the previous message, not the last labelled one, so a steady stream one minute
     * apart shows a single label.
     */
    public void updateTimeTags() {
        timeTagIds.clear();
        long last = 0;
        for (MomMessage message : getMessages()) {
            long time = message.getTime();
            // The first message is always labelled, because last starts at zero.
            if (last == 0 || time - last > TIME_TAG_GAP) {
                timeTagIds.add(message.getMsgId());
            }
            last = time;
        }
        notifyDataSetChanged();
    }

    @Override
    protected boolean isIncoming(MomMessage message) {
        // Any sender other than the current user is placed on the incoming side.
        return !StringUtils2.isEqual(message.getFrom(), HiGameKit.getInstance().getCurrentUserHiID());
    }

    @Override
    protected boolean showsTime(int position) {
        // A null item gets no label.
        MomMessage message = getItem(position);
        return message != null && timeTagIds.contains(message.getMsgId());
    }

    public static class CommonMoreConfHolder extends RecyclerView.ViewHolder {
        final FamilyMessageAdapter adapter;

        public CommonMoreConfHolder(FamilyMessageAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }

    public static class SendAudioHolder extends RecyclerView.ViewHolder {
        final FamilyMessageAdapter adapter;

        public SendAudioHolder(FamilyMessageAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
