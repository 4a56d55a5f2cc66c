/*
 * Provides an edit text that treats "@name " tokens as single units. Typing '@' notifies a
 * listener, and the host then calls insertMention with a chosen nickname and uid, which inserts a
 * colored token and records its range. After every edit the recorded ranges are found again by
 * searching for the token text. The key, touch and selection handlers use those ranges so that
 * backspace removes a whole token and the cursor or a selection never stops inside one.
 * getMentions exports the uid and name pairs.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 支持@提及的输入框
 */
public class MentionEditText extends AppCompatEditText {

    /**
     * Token ranges in insertion order; each covers '@', the name and the trailing space, with
     * start inclusive and end exclusive.
     */
    private final List<Mention> mentions = new ArrayList<>();
    private OnMentionListener listener;
    private final Map<String,String> mentionUids = new HashMap<>();

    public interface OnMentionListener {
        void onMention();
    }

    /**
     * One inserted token; start and end are mutable because updateMentionPositions moves them when
     * text before the token changes.
     */
    private static class Mention {
        int start, end;
        String uid; //uid
        String username; //用户昵称

        Mention(int start, int end,String uid,String username) {
            this.start = start;
            this.end = end;
            this.uid = uid;
            this.username = username;
        }
    }

    private TextWatcher watcher;

    public MentionEditText(Context context) {
        super(context);
        initWatcher();
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWatcher();
    }

    private void initWatcher() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when exactly one character was inserted and it is '@', so typing it
                // notifies the listener while insertMention's multi-character insert does not.
                if (count == 1 && s.charAt(start) == '@') {
                    if (listener != null) listener.onMention();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the deletes made by insertMention and
                // deleteMentionAt, to realign the recorded ranges with the text.
                updateMentionPositions(s);
            }
        };
        addTextChangedListener(watcher);
    }

    private void updateMentionPositions(Editable editable) {
        for (Mention mention : mentions) {
            // Finds the first occurrence of the exact token text; if it is not found the range is
            // left unchanged. The new end is start plus the token length, so "Ann" found at 3
            // gives [3, 8).
            int newStart = editable.toString().indexOf("@" + mention.username + " ");
            if (newStart != -1) {
                mention.start = newStart;
                mention.end = newStart + mention.username.length() + 2;
            }
        }
    }


    public void insertMention(String userNickName, String uid) {
        int pos = getSelectionStart();
        if(pos > 0){
            if(getText() == null) return;
            if(getText().charAt(pos -1) == '@'){
                getText().delete(pos-1,pos);
                pos--;
            }
        }
        String displayText = "@" + userNickName + " ";
        SpannableString span = new SpannableString(displayText);
        span.setSpan(new ForegroundColorSpan(0xFF0000FF), 0, displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(getText() == null) return;
        getText().insert(pos, span);
        mentions.add(new Mention(pos, pos + displayText.length(),uid,userNickName));
        mentionUids.put(userNickName,uid);
        setSelection(pos + displayText.length());
        MDLog.e("jarek","Mentions:"+mentions+" Size:"+mentions.size());
    }

    /**
     * An index counts as inside when it follows any token character, so for [3, 8) offsets 4
     * through 8 match but 3 does not; a cursor right after the trailing space is still inside.
     */
    private boolean isInMention(int index) {
        for (Mention m : mentions) {
            if (index > m.start && index <= m.end) {
                return true;
            }
        }
        return false;
    }

    private void deleteMentionAt(int index) {
        if(getText() == null) return;
        Editable editable = getText();
        MDLog.e("jarek","Mentions:"+mentions+" Size:"+mentions.size()+" Length:"+editable.length());
        Iterator<Mention> it = mentions.iterator();
        while (it.hasNext()) {
            Mention m = it.next();
            if (index > m.start && index <= m.end) {
                // The end is clamped so the delete stays within the current text length.
                int end = Math.min(m.end,editable.length());
                MDLog.e("jarek","DEL  start:"+index+"M:S:"+m.start+" M:E"+end);
                // The range is removed from the list before the text is deleted, so the watcher
                // that the delete triggers does not look for this token again.
                it.remove();
                editable.delete(m.start, end);
                break;
            }
            MDLog.e("jarek","NO DEL  start:"+index+"M:S:"+m.start+" M:E"+m.end);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Backspace with the cursor inside or just after a token removes the whole token and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            int pos = getSelectionStart();
            if (pos > 0 && isInMention(pos)) {
                deleteMentionAt(pos);
                return true;
            }
        }
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            int pos = getSelectionStart();
            boolean left = keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
            for (Mention m : mentions) {
                // Left from (start, end] jumps to start and right from [start, end) jumps to end,
                // so for [3, 8) a cursor at 3 pressing right lands on 8 and skips the token.
                if (left ? (pos > m.start && pos <= m.end) : (pos >= m.start && pos < m.end)) {
                    setSelection(left ? m.start : m.end);
                    return true;
                }
            }
        }


        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // On finger up the view takes focus and asks for the soft keyboard; a tap inside a token
        // is consumed, so the default handler does not place the cursor there.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }

            if (isInMention(offset)) {
                snapToMentionEdge(offset);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void snapToMentionEdge(int offset) {
        for (Mention m : mentions) {
            if (offset > m.start && offset <= m.end) {
                // Snaps to the nearer edge using the midpoint: for [3, 8) the center is 5, so
                // offset 4 goes to 3 and offsets 5 to 8 go to 8.
                int center = (m.start + m.end) / 2;
                setSelection(offset >= center ? m.end : m.start);
                return;
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart != selEnd) {
            for (Mention m : mentions) {
                // A range that overlaps a token is trimmed: one starting before it is cut at the
                // token start, one extending past it starts at the token end, and one fully inside
                // collapses to the token end. For [3, 8), 1..5 becomes 1..3 and 5..10 becomes
                // 8..10. Each setSelection call re-enters this method, which checks the new range
                // again.
                if (selStart < m.end && selEnd > m.start) {
                    if (selStart < m.start) setSelection(selStart, m.start);
                    else if (selEnd > m.end) setSelection(m.end, selEnd);
                    else setSelection(m.end);
                    break;
                }
            }
        }
    }

    /**
     * Only the recorded ranges are cleared; the text is left unchanged.
     */
    public void clearMentions() {
        mentions.clear();
    }

    /**
     * Exports the uid and name of each mention in insertion order, without positions, and returns
     * an empty list when nothing is recorded.
     */
    public List<FamilyMsgAt> getMentions() {
        if (mentions == null || mentions.size() < 1) return new LinkedList<>();
        return mentions.stream().map(mention -> {
            FamilyMsgAt at = new FamilyMsgAt();
            at.uid = mention.uid;
            at.username = mention.username;
            return at;
        }).collect(Collectors.toList());
    }

    public void setOnMentionListener(OnMentionListener l) {
        this.listener = l;
    }
}
