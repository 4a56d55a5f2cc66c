package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;

/**
 * Strip over the gift panel for a blind-box gift: says which kind of box it is and, when a goto
 * is given, opens it on tap.
 */
public class PanelBoxView extends LinearLayout {

    private final TextView textView;
    private int boxType = -1;
    private String giftId;
    private String gotoStr;

    public PanelBoxView(Context context) {
        this(context, null);
    }

    public PanelBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(gotoStr)) {
                    GotoUtils.openUri(getContext(), gotoStr);
                }
            }
        });
    }

    public void setBoxInfo(int boxType, String giftId, String gotoStr) {
        this.boxType = boxType;
        this.giftId = giftId;
        this.gotoStr = gotoStr;
        textView.setText(TextUtils.isEmpty(gotoStr) ? "礼物盲盒" : "礼物盲盒 查看详情 >");
    }

    public int getBoxType() {
        return boxType;
    }

    public String getGiftId() {
        return giftId;
    }
}
