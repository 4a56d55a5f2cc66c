/*
 * Shows one day's cell in a sign-in strip: a day label, an icon and a status text over a
 * background. Every constructor inflates the item layout into this frame and caches its child
 * views. bindSignState then sets all of them from a set of state flags, so it needs those lookups
 * to have run first.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.ui.R;

public class SignItemView extends FrameLayout {

    private TextView nameText;
    private TextView dayText;
    private ImageView iconView;
    private View rootView;

    public SignItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Every constructor inflates view_item_sign and looks up the child views, which bindSignState
     * dereferences.
     */
    public SignItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SignItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet){
        // Passing this with attachToRoot true adds the inflated children straight into this frame,
        // so the findViewById calls below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.view_item_sign,this,true);
        nameText=findViewById(R.id.tv_sign_name);
        dayText=findViewById(R.id.tv_sign_day);
        iconView=findViewById(R.id.iv_sign_icon);
        rootView=findViewById(R.id.root);

    }

    /**
     * The three flags are checked in separate ifs, not an else chain. When several are true, the
     * later block wins for every view it sets: missState over todayState over rewardState. When
     * all are false, the views keep whatever an earlier bind left.
     */
    public void bindSignState(boolean rewardState, boolean todayState, boolean missState, boolean isGiveCoin, String day, String coinNum){
        String dayNameStr="";
        // day must not be null, or the string switch throws NullPointerException. Only "1" to "6"
        // map to a numeral; "7" or any other value leaves dayNameStr empty, so the label is just
        // the prefix and suffix.
        switch (day) {
            case "1":
                dayNameStr = "一";
                break;
            case "2":
                dayNameStr = "二";
                break;
            case "3":
                dayNameStr = "三";
                break;
            case "4":
                dayNameStr = "四";
                break;
            case "5":
                dayNameStr = "五";
                break;
            case "6":
                dayNameStr = "六";
                break;
        }
        dayText.setText("第"+dayNameStr+"天");

        if (rewardState){
            //已领取
            dayText.setTextColor(Color.parseColor("#aeb3cf"));
            if (isGiveCoin){
                iconView.setImageResource(R.drawable.bg_coin_signed);
            }else {
                iconView.setImageResource(R.drawable.bg_sign_heart_signed);
            }
            nameText.setText("已领取");
            nameText.setTextColor(Color.parseColor("#aeb3cf"));
            rootView.setBackgroundResource(R.drawable.bg_no_sign);
        }
        if (todayState){
            //今天可领取
            dayText.setTextColor(Color.parseColor("#ff377f"));
            if (isGiveCoin){
                iconView.setImageResource(R.drawable.bg_sign_coin);
            }else {
                iconView.setImageResource(R.drawable.bg_sign_heart_no_sign);
            }
            // The string concatenation turns a null coinNum into the text "null" instead of
            // throwing.
            nameText.setText(""+coinNum);
            nameText.setTextColor(Color.parseColor("#ff377f"));
            rootView.setBackgroundResource(R.drawable.bg_sign);
        }
        if (missState){
            //未领取
            rootView.setBackgroundResource(R.drawable.bg_no_sign);
            dayText.setTextColor(Color.parseColor("#3f446f"));
            if (isGiveCoin){
                iconView.setImageResource(R.drawable.bg_sign_coin);
            }else {
                iconView.setImageResource(R.drawable.bg_sign_heart_no_sign);
            }
            nameText.setText(""+coinNum);
            nameText.setTextColor(Color.parseColor("#3f446f"));
        }
    }

}
