/*
 * Shows a room's family name and notice as one block of text and hides itself when both are empty.
 * The TextView is created on the first non-empty call and reused after that. setRoomInfo stores
 * roomId before any other check, so getRoomId returns it even while the view is hidden.
 */
package com.pelrotia.matchmaker.hongniang.fragment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.bean.RoomResponse;

public class NoticeAndFamilyView extends ConstraintLayout {

    private TextView infoText;

    private String roomId;

    public NoticeAndFamilyView(Context context) {
        super(context);
    }

    public NoticeAndFamilyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeAndFamilyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoomInfo(Fragment fragment, RoomResponse.ExtBean ext, String roomId) {
        this.roomId = roomId;
        // A null ext counts as both values being empty.
        String notice = ext == null ? null : ext.roomNotice;
        String family = ext == null ? null : ext.familyName;
        if (TextUtils.isEmpty(notice) && TextUtils.isEmpty(family)) {
            // The early return leaves any earlier text in infoText unchanged.
            setVisibility(GONE);
            return;
        }
        if (infoText == null) {
            infoText = new TextView(getContext());
            addView(infoText);
        }
        // The family name comes first, then a newline, then the notice. Family "A" with notice "B"
        // gives "A\nB".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(family)) {
            text.append(family);
        }
        if (!TextUtils.isEmpty(notice)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(notice);
        }
        infoText.setText(text);
        // Even with text present, the view is shown only when the fragment is attached.
        setVisibility(fragment != null && fragment.isAdded() ? VISIBLE : GONE);
    }

    public String getRoomId() {
        return roomId;
    }
}
