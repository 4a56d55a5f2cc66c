/*
 * Builds, in code, a rounded dark card with the caller's name, a call-kind line and two buttons,
 * and starts hidden. showCall fills the card, shows it and remembers the call; hideCall forgets
 * the call and hides the view. The answer button hides the banner and then hands the remembered
 * call to both listeners, each of them optional. The decline button only hides. A cancelled call
 * hides the banner only when it comes from the sender currently shown.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.bean.eventbean.RoomReciver;

/**
 * Incoming call banner shown over a room: who calls, with answer and decline. Answering reports
 * the call to the listeners; declining or a cancelled call hides the banner.
 */
public class ReceiveCallRoomView extends FrameLayout {

    public interface OnCallRoomListener {
        void onAccept(RoomReciver roomReciver);
    }

    public interface OnReceiveListener {
        void onReceive(RoomReciver roomReciver);
    }

    private final TextView nameView;
    private final TextView descView;
    /**
     * The call being shown, or null while the banner is hidden; the answer button reads it.
     */
    private RoomReciver current;
    private OnCallRoomListener callRoomListener;
    private OnReceiveListener receiveListener;

    public ReceiveCallRoomView(Context context) {
        this(context, null);
    }

    public ReceiveCallRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveCallRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6222222"));
        bg.setCornerRadius(12 * density);
        card.setBackground(bg);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(15);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#CCFFFFFF"));
        descView.setTextSize(12);
        texts.addView(nameView);
        texts.addView(descView);
        // Width 0 with weight 1 lets the text column fill whatever space the buttons leave.
        card.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // Decline is added before answer, so it sits on the left.
        TextView decline = makeButton(context, "拒绝", Color.parseColor("#A8ACBD"));
        TextView answer = makeButton(context, "接听", Color.parseColor("#FF5A7F"));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = pad;
        card.addView(decline, buttonParams);
        // A copy of the params, so each button gets its own left-margin object.
        card.addView(answer, new LinearLayout.LayoutParams(buttonParams));
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        decline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCall();
            }
        });
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken before hideCall, which clears current, so the listeners still get the call
                // that was on screen.
                RoomReciver call = current;
                hideCall();
                // There is nothing to report when no call was showing.
                if (call == null) {
                    return;
                }
                if (callRoomListener != null) {
                    callRoomListener.onAccept(call);
                }
                if (receiveListener != null) {
                    receiveListener.onReceive(call);
                }
            }
        });
        // Stays hidden until showCall gets a call that is not cancelled.
        setVisibility(GONE);
    }

    /**
     * Makes a pill-shaped label with 14 dp side padding, 6 dp top and bottom padding and 16 dp
     * corners.
     */
    private static TextView makeButton(Context context, String text, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding((int) (14 * density), (int) (6 * density), (int) (14 * density), (int) (6 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(16 * density);
        button.setBackground(bg);
        return button;
    }

    public void setOnCallRoomListener(OnCallRoomListener listener) {
        this.callRoomListener = listener;
    }

    public void setOnReceiveListener(OnReceiveListener listener) {
        this.receiveListener = listener;
    }

    /**
     * Shows the call; a cancelled call hides the banner if it shows the same caller.
     */
    public void showCall(RoomReciver call) {
        if (call == null) {
            return;
        }
        // A cancel for another sender, or one that arrives while nothing is shown, is ignored and
        // leaves any shown call in place.
        if (call.isCancel) {
            if (current != null && current.sender == call.sender) {
                hideCall();
            }
            return;
        }
        // A new call replaces any call already shown without telling the listeners.
        current = call;
        // Falls back to the sender value as text when the name is null or empty.
        nameView.setText(TextUtils.isEmpty(call.name) ? String.valueOf(call.sender) : call.name);
        // callType 1 picks the first description; any other value picks the second.
        descView.setText(call.callType == 1 ? "邀请你语音通话" : "邀请你视频通话");
        setVisibility(VISIBLE);
    }

    public void hideCall() {
        current = null;
        setVisibility(GONE);
    }

    public RoomReciver getCurrentCall() {
        return current;
    }
}
