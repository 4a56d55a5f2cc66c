/*
 * A compound view that inflates a layout into itself and exposes one icon and one label. Each
 * setter writes to one child, and setText and setImageResource also make their child visible.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

/**
 * @Package com.pelrotia.matchmaker.hongniang.view
 */
public class ChatInputView extends RelativeLayout {

    private ImageView iconView;
    private TextView textView;
    public ChatInputView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatInputView(Context context,AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The three- and four-argument constructors also call initViews, so iconView and textView are set
     * when built through them.
     */
    public ChatInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.chat_single_bottom_view,this);
        // A weight of 1 lets several of these views share space equally inside a LinearLayout
        // parent.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1 ));
        iconView = findViewById(R.id.iv_icon);
        textView = findViewById(R.id.tv_text);

    }

    public void setText(String text){
        // The child is made visible whenever text is set, so the text shows even if the child was
        // hidden before.
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    public void setTextColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // a string it cannot parse.
        textView.setTextColor(Color.parseColor(color));
    }

    public void setImageResource(int res){
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(res);
    }



}
