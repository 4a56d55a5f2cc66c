/*
 * Shows an age over a gender-styled background with a matching icon on the left. Both background
 * drawables can be overridden from XML attributes when the view is inflated. setGenderAge picks
 * the background and icon from a gender code and writes the age; setBlueBackground replaces only
 * the background.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;

/**
 * 用户年龄控件
 *
 */
public class AgeTextView extends TextView {
    /**
     * Built-in defaults; readAttributes keeps them unless the layout sets the first or second
     * AgeTextView attribute.
     */
    private int maleBackground = R.drawable.bg_gender_male;
    private int femaleBackground = R.drawable.bg_gender_famal;

    public AgeTextView(Context context) {
        this(context, null);
    }

    public AgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        readAttributes(context, attrs);
    }

    public AgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 holds the male background and index 1 the female one; recycle must come after
        // both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AgeTextView);
        maleBackground = a.getResourceId(0, R.drawable.bg_gender_male);
        femaleBackground = a.getResourceId(1, R.drawable.bg_gender_famal);
        a.recycle();
    }

    /**
     * 设置用户年龄以及背景
     *
     * @param gender 性别
     * @param age    年龄
     */
    public void setGenderAge(String gender, int age) {
        // Only the exact codes "F" and "M" get an icon. Any other code, an empty string or null
        // falls back to the male background with no icon, so "f" shows no icon.
        if (!TextUtils.isEmpty(gender)) {
            if(gender.equals("F")){
                setBackgroundResource(femaleBackground);
                setLeftDrawable(R.drawable.ic_user_famale);
            }else if(gender.equals("M")){
                setBackgroundResource(maleBackground);
                setLeftDrawable(R.drawable.ic_user_male);
            }else {
                setBackgroundResource(maleBackground);
                setLeftDrawable(0);
            }
        }else {
            setBackgroundResource(maleBackground);
            setLeftDrawable(0);
        }

        setText(String.valueOf(age));
    }
    /**
     * 设置蓝色背景
     */
    public void setBlueBackground(){
        setBackgroundResource(R.drawable.bg_blue);
    }
    /**
     * An id of zero or less clears every compound drawable. setCompoundDrawables draws with the
     * bounds as they stand, so they are first set to the drawable's minimum size, with a 2dp gap
     * to the text.
     */
    private void setLeftDrawable(int id){
        if (id <= 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(id);
            //设置左边图片的宽度
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            setCompoundDrawables(drawable,null,null,null);
            setCompoundDrawablePadding(DisplayUtils.dpToPxRaw(2.0F));
        }
    }
}
