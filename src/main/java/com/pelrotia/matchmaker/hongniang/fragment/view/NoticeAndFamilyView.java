package com.pelrotia.matchmaker.hongniang.fragment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NoticeAndFamilyView extends ConstraintLayout {

    public NoticeAndFamilyView(Context context) {
        super(context);
    }

    public NoticeAndFamilyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeAndFamilyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
