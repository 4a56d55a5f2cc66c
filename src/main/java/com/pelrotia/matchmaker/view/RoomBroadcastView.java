/*
 * Shows queued room messages one at a time in a single-line text view. addBroadcast queues an
 * event and starts the chain if nothing is on screen. Each message slides in from the right edge
 * and stays for SHOW_MILLIS. The main-thread handler then calls showNext again until the queue is
 * empty and the view is hidden.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.bean.TextAndColor;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class RoomBroadcastView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000;

    private final LinkedList<RoomMessageEvent> pending = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showNext = this::showNext;
    private final TextView wordView;
    /**
     * True from the moment a message is shown until showNext finds the queue empty; while it is
     * true, new events only wait in the queue.
     */
    private boolean showing;

    public RoomBroadcastView(Context context) {
        this(context, null);
    }

    public RoomBroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordView = new TextView(context);
        wordView.setSingleLine(true);
        wordView.setEllipsize(TextUtils.TruncateAt.END);
        wordView.setTextColor(Color.WHITE);
        wordView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(10f);
        // Vertical padding is a third of the horizontal padding; for example, 30 px on the sides
        // gives 10 px on the top and bottom.
        wordView.setPadding(padding, padding / 3, padding, padding / 3);
        wordView.setVisibility(View.GONE);
        addView(wordView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTopMargin(float dp) {
        // wordView was added with FrameLayout params in the constructor, so this cast holds.
        LayoutParams lp = (LayoutParams) wordView.getLayoutParams();
        lp.topMargin = DensityUtil.dpToPx(dp);
        wordView.setLayoutParams(lp);
    }

    public void setTopOffset(float dp) {
        setTopMargin(dp);
    }

    public void addBroadcast(RoomMessageEvent event) {
        if (event == null) {
            return;
        }
        pending.add(event);
        // If a message is already showing, the timed chain reaches this event later.
        if (!showing) {
            showNext();
        }
    }

    public void showBroadcast(RoomMessageEvent event) {
        addBroadcast(event);
    }

    private void showNext() {
        RoomMessageEvent event = pending.poll();
        if (event == null) {
            showing = false;
            wordView.setVisibility(View.GONE);
            return;
        }
        CharSequence text = buildText(event);
        // Events with no text parts are skipped, and the next one is tried at once.
        if (text == null) {
            showNext();
            return;
        }
        showing = true;
        // The colour is stored without '#', so "FF0000" becomes "#FF0000". With no colour, the
        // previous background stays.
        if (event.getBgColor() != null) {
            wordView.setBackgroundColor(Color.parseColor("#" + event.getBgColor()));
        }
        wordView.setText(text);
        wordView.setVisibility(View.VISIBLE);
        // The text starts one view-width to the right and slides to its laid-out place in half a
        // second.
        TranslateAnimation slideIn = new TranslateAnimation(getWidth(), 0, 0, 0);
        slideIn.setDuration(500);
        wordView.startAnimation(slideIn);
        // Each shown message schedules the next step, so the chain ends only when showNext finds
        // the queue empty.
        handler.postDelayed(showNext, SHOW_MILLIS);
    }

    private static CharSequence buildText(RoomMessageEvent event) {
        List<TextAndColor> texts = event.getTexts();
        if (texts == null || texts.isEmpty()) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TextAndColor part : texts) {
            if (part == null || part.text == null) {
                continue;
            }
            // The offset is taken before appending so the span covers only this part. Example: "Hi
            // " with no colour, then "Bob" with "FF8800", gives "Hi Bob" with characters 3 to 6
            // coloured.
            int start = builder.length();
            builder.append(part.text);
            if (!TextUtils.isEmpty(part.color)) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + part.color)), start,
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // If every part was skipped, an empty builder is returned and shown like any other
        // message.
        return builder;
    }

    public void release() {
        pending.clear();
        // Also removes the pending showNext, so no later step makes the view visible again.
        handler.removeCallbacksAndMessages(null);
        wordView.clearAnimation();
        wordView.setVisibility(View.GONE);
        showing = false;
    }

    public void destroy() {
        release();
    }
}
