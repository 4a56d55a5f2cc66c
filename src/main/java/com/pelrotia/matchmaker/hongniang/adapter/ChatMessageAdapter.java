/*
 * Shows MomMessage rows in a RecyclerView, each built in code as a frame holding a hidden time
 * label, a text bubble and an image. In chat mode, text sits left or right by the receive flag, a
 * photo replaces the text, and a voice message plays on tap, downloading first when no local file
 * exists. In room mode, each row wraps a RoomMessageEvent and is drawn as white text on a
 * translucent bubble. Room events enter through refreshData and addMessage(event) and come back
 * out through getListData. Taps go to the avatar or item listeners depending on what the row
 * holds.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.mmutil.task.MomoTaskExecutor;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.download.callback.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.chat.audio.AudioDownloadTask;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：私聊页的消息（收到的靠左、发出的靠右），或房间公屏的聊天
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {

    public interface OnAvatarClickListener {
        void onAvatarClick(String uid);
    }

    private Context context;
    private List<MomMessage> messages;
    private String extra = "";
    /**
     * Fixed at construction: the three-argument constructor sets chat mode, while the boolean one
     * lets the caller choose room mode.
     */
    private final boolean isChat;
    private boolean followed;
    private boolean showRealPersonTip;
    private String roomId;
    private String roomMode;
    private String selfIconBorder;
    private String selfIconUrl;
    private String remoteIconBorder;
    private String remoteIconUrl;
    private OnItemClickListener itemClickListener;
    private OnAvatarClickListener onAvatarClickListener;

    public ChatMessageAdapter(Context context, List<MomMessage> messages, String extra) {
        this.context = context;
        // A null list becomes an empty one, here and in setData, so the list methods work on an
        // empty list rather than null.
        this.messages = messages == null ? new ArrayList<>() : messages;
        this.extra = extra;
        this.isChat = true;
    }

    /**
     * Leaves context null; onCreateViewHolder fills it in from the parent.
     */
    public ChatMessageAdapter(boolean isChat) {
        this.isChat = isChat;
        this.messages = new ArrayList<>();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.onAvatarClickListener = listener;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyDataSetChanged();
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setShowRealPersonTip(boolean show) {
        this.showRealPersonTip = show;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; no redraw follows.
     */
    public void setRoomInfo(String roomId, String roomMode) {
        this.roomId = roomId;
        this.roomMode = roomMode;
    }

    public void setSelfIconBorder(String iconBorder, String iconUrl) {
        this.selfIconBorder = iconBorder;
        this.selfIconUrl = iconUrl;
        notifyDataSetChanged();
    }

    public void setRemoteIconBorder(String iconBorder, String iconUrl) {
        this.remoteIconBorder = iconBorder;
        this.remoteIconUrl = iconUrl;
        notifyDataSetChanged();
    }

    public void setData(List<MomMessage> data) {
        // The adapter keeps the given list object itself, so later changes by the caller show
        // after the next notify.
        this.messages = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<MomMessage> getMessages() {
        return messages;
    }

    public List<MomMessage> getItems() {
        return messages;
    }

    public List<MomMessage> getDataList() {
        return messages;
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public MomMessage getItem(int position) {
        if (position < 0 || position >= messages.size()) {
            return null;
        }
        return messages.get(position);
    }

    /**
     * Scans in order for the first row whose msgId equals the given one, so a duplicate id
     * resolves to the earliest row; a null or unmatched id gives -1.
     */
    public int getPosition(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * getMessage, findById and findMessage all share this lookup.
     */
    public MomMessage getMessage(String msgId) {
        int position = getPosition(msgId);
        return position < 0 ? null : messages.get(position);
    }

    public MomMessage findById(String msgId) {
        return getMessage(msgId);
    }

    public MomMessage findMessage(String msgId) {
        return getMessage(msgId);
    }

    /**
     * The room events shown, oldest first.
     */
    public ArrayList<RoomMessageEvent> getListData() {
        // Rows without an event, such as chat messages, are skipped, so the result can be shorter
        // than the list.
        ArrayList<RoomMessageEvent> events = new ArrayList<>();
        for (MomMessage message : messages) {
            if (message.getEvent() != null) {
                events.add(message.getEvent());
            }
        }
        return events;
    }

    public void refreshData(List<RoomMessageEvent> events) {
        // Clears the current list in place, which also empties any list the caller handed to
        // setData or the constructor.
        messages.clear();
        if (events != null) {
            for (RoomMessageEvent event : events) {
                messages.add(toMessage(event));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the event, sender and text are set; the other fields keep their defaults, so room-mode
     * binding reads the event.
     */
    private static MomMessage toMessage(RoomMessageEvent event) {
        MomMessage message = new MomMessage();
        message.setEvent(event);
        message.setFrom(event.getFromId());
        message.setContent(event.getText());
        return message;
    }

    public void addMessage(RoomMessageEvent event) {
        messages.add(toMessage(event));
        // Notifies just the appended row; for example, a fifth event added to four rows notifies
        // position 4.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * index -1 appends at the end; the caller notifies.
     */
    public void addMessage(MomMessage message, int index) {
        // Any index outside 0..size appends, not only -1; an index equal to size also lands at the
        // end.
        if (index < 0 || index > messages.size()) {
            messages.add(message);
        } else {
            messages.add(index, message);
        }
    }

    public void addItem(MomMessage message, int index) {
        addMessage(message, index);
    }

    /**
     * A null or empty list is ignored with no redraw; otherwise the whole list is redrawn.
     */
    public void addMessages(List<MomMessage> list, int index) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (index < 0 || index > messages.size()) {
            messages.addAll(list);
        } else {
            messages.addAll(index, list);
        }
        notifyDataSetChanged();
    }

    public void notifyMessageAdded() {
        // Notifies the last position, so it matches a message appended at the end, as
        // addMessage(message, -1) does.
        notifyItemInserted(messages.size() - 1);
    }

    public void updateMessage(MomMessage message) {
        int position = getPosition(message.getMsgId());
        if (position >= 0) {
            messages.set(position, message);
            // Replaces the row that has the same msgId; an unknown id changes nothing. Only the
            // two-argument bind is overridden here, so the payload still leads to a full rebind of
            // that row.
            notifyItemChanged(position, "-1");
        }
    }

    public void refreshMessage(MomMessage message) {
        if (message == null) {
            return;
        }
        // Tries the same object first, then falls back to a msgId match, so an equal-id copy still
        // finds its row.
        int position = messages.indexOf(message);
        if (position < 0) {
            position = getPosition(message.getMsgId());
        }
        if (position >= 0) {
            notifyItemChanged(position, "-1");
        }
    }

    public void removeItem(int position) {
        if (position < 0 || position >= messages.size()) {
            return;
        }
        messages.remove(position);
        notifyItemRemoved(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    protected boolean isIncoming(MomMessage message) {
        // A receive value of 1 marks a received message, which binding places on the left.
        return message.getReceive() == 1;
    }

    protected boolean showsTime(int position) {
        // Always false here, so the time label stays hidden unless a subclass overrides this.
        return false;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message's own item type becomes the view type, yet every type gets the same row
        // layout below.
        return messages.get(position).getItemType();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            // Fills in the context when the boolean constructor left it null, since binding uses
            // it for image loading and dimensions.
            context = parent.getContext();
        }
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8dp in pixels, with half of it used vertically; at density 3.0 the sides get 24 px and
        // the top and bottom 12 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView time = new TextView(parent.getContext());
        time.setTextColor(Color.GRAY);
        time.setVisibility(View.GONE);
        row.addView(time, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        TextView text = new TextView(parent.getContext());
        text.setPadding(pad, pad / 2, pad, pad / 2);
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is a fixed square of 15 paddings, that is 120dp.
        row.addView(image, new FrameLayout.LayoutParams(pad * 15, pad * 15));
        return new MessageHolder(row, text, time, image);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MomMessage message = messages.get(position);
        RoomMessageEvent event = message.getEvent();
        String text;
        boolean incoming;
        if (!isChat && event != null) {
            String name = event.getUsername();
            // Room mode with an event shows the name and text joined by a full-width colon, or
            // just the text when there is no name, always on the left.
            text = StringUtils2.isEmpty(name) ? event.getText() : name + "：" + event.getText();
            incoming = true;
        } else {
            text = StringUtils2.isEmpty(message.getContent()) ? message.getContentDes() : message.getContent();
            // A voice message replaces the text with a play mark and its duration; for example, an
            // audioTime of 5 shows ▶ 5".
            text = StringUtils2.isEmpty(message.audioUrl) ? text : "▶ " + message.audioTime + "\"";
            incoming = isIncoming(message);
        }
        // Prefers the small image and falls back to the big one.
        String photo = StringUtils2.isEmpty(message.imageSmall) ? message.imageBig : message.imageSmall;
        // In chat mode a photo hides the text bubble; room mode never shows the image.
        holder.textView.setVisibility(isChat && !StringUtils2.isEmpty(photo) ? View.GONE : View.VISIBLE);
        holder.imageView.setVisibility(isChat && !StringUtils2.isEmpty(photo) ? View.VISIBLE : View.GONE);
        if (holder.imageView.getVisibility() == View.VISIBLE) {
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, photo, holder.imageView, R.drawable.gen_placeholder_image);
        }
        if (holder.timeView != null) {
            boolean showTime = showsTime(position);
            holder.timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            if (showTime) {
                holder.timeView.setText(android.text.format.DateFormat.format("MM-dd HH:mm", message.getTime()));
            }
        }
        holder.textView.setText(text == null ? "" : text);
        holder.textView.setTextColor(isChat ? Color.BLACK : Color.WHITE);
        // Incoming and outgoing bubbles get different colours; room mode then overrides both with
        // a translucent dark background.
        holder.textView.setBackgroundColor(incoming ? Color.parseColor("#F2F2F2") : Color.parseColor("#FFD6E0"));
        if (!isChat) {
            holder.textView.setBackgroundColor(Color.parseColor("#66000000"));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
        lp.gravity = incoming ? Gravity.START : Gravity.END;
        // When the time label shows, the bubble moves down 24dp so it sits below the label.
        lp.topMargin = holder.timeView.getVisibility() == View.VISIBLE ? (int) (24 * context.getResources().getDisplayMetrics().density) : 0;
        holder.textView.setLayoutParams(lp);
        FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        // The image copies the bubble's side and offset, so photos line up the same way text does.
        imageLp.gravity = lp.gravity;
        imageLp.topMargin = lp.topMargin;
        holder.imageView.setLayoutParams(imageLp);
    }

    private void play(MomMessage message) {
        // An existing downloaded file plays at once. Otherwise the download runs on the task
        // executor tagged with this adapter, and playback starts only if a file arrives.
        if (message.tempFile != null && message.tempFile.exists()) {
            AudioMessagePlayer.getInstance().play(message, null);
            return;
        }
        MomoTaskExecutor.executeTask(2, this, new AudioDownloadTask(message, new DownloadCallback<java.io.File>() {
            @Override
            public void onFileReady(java.io.File file) {
                if (file != null) {
                    AudioMessagePlayer.getInstance().play(message, null);
                }
            }
        }));
    }

    final class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView textView;
        final TextView timeView;
        final ImageView imageView;

        MessageHolder(View itemView, TextView textView, TextView timeView, ImageView imageView) {
            super(itemView);
            this.textView = textView;
            this.timeView = timeView;
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            textView.setOnClickListener(this);
            textView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position can be -1 or stale while a row is being removed or animated, so such
            // clicks are ignored.
            if (position < 0 || position >= messages.size()) {
                return;
            }
            MomMessage message = messages.get(position);
            // Checks in order: image tap, then chat voice playback, then the avatar callback for
            // room events, then the generic item callbacks.
            if (v == imageView && itemClickListener != null) {
                itemClickListener.onTabSelected(position);
            } else if (isChat && !StringUtils2.isEmpty(message.audioUrl)) {
                play(message);
            } else if (onAvatarClickListener != null && message.getEvent() != null) {
                onAvatarClickListener.onAvatarClick(message.getEvent().getFromId());
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick2(v, position);
                itemClickListener.onItemChildClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // Returns false, leaving the long press unhandled, when no listener is set or the row
            // has no position.
            if (itemClickListener == null || position < 0) {
                return false;
            }
            itemClickListener.onItemLongClick(v, position);
            return true;
        }
    }
}
