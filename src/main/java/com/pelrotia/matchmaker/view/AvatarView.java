/*
 * One avatar tile that switches between showing an image and showing an add button, and can
 * overlay a review state on the image. setAvatar, showDefaultAvatar and showAddButton each make
 * either the root layout or the add layout visible and hide the other. setUnderReview changes only
 * the overlay views and the image mask. The position is stored for the caller and is not read by
 * the view itself.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.view.RadiusImageView;
import com.pelrotia.matchmaker.util.DensityUtil;

public class AvatarView extends ConstraintLayout {
    public AvatarView(Context context) {
        super(context);
        init(context);
    }

    private int position;
    private RadiusImageView avatarImage;

    private ImageView checkIcon1;
    private ImageView checkIcon2;

    private ConstraintLayout rootLayout;
    private RelativeLayout addLayout;
    private TextView messageView;

    /**
     * Must run before any setter, because every other method uses the views found here. The
     * constructor calls it once.
     */
    public void init(Context context){
        inflate(context,R.layout.hongniang_personal_avater_item,this);
        avatarImage = findViewById(R.id.iv_avatar);
        checkIcon1 = findViewById(R.id.iv_check1);
        checkIcon2 = findViewById(R.id.iv_check2);
        rootLayout = findViewById(R.id.rootview);
        addLayout = findViewById(R.id.add_view);
        messageView = findViewById(R.id.tv_message);
        DensityUtil.setOutlineRadius(rootLayout, DensityUtil.dpToPx(10.0F));
    }

    public void setAvatar(String avatar){
        rootLayout.setVisibility(VISIBLE);
        addLayout.setVisibility(GONE);
        // ImageLoaderUtil loads the image from the URL, and R.drawable.default_avatar is passed
        // along with it.
        ImageLoaderUtil.displayUrlWithRequestOptions(avatar, 3, avatarImage, true, R.drawable.default_avatar);
    }

    public void showDefaultAvatar(){
        rootLayout.setVisibility(VISIBLE);
        addLayout.setVisibility(GONE);
        avatarImage.setImageResource(R.drawable.default_avatar);
    }

    public void showAddButton(){
        addLayout.setVisibility(VISIBLE);
        rootLayout.setVisibility(GONE);
    }

    /**
     * True shows the message and the first check icon and darkens the image with a translucent
     * mask. False shows the second icon instead and clears the mask.
     */
    public void setUnderReview(boolean checked){
        if(checked){
            messageView.setVisibility(VISIBLE);
            checkIcon1.setVisibility(VISIBLE);
            checkIcon2.setVisibility(GONE);
            avatarImage.setMaskColor(Color.parseColor("#4c000000"));
        }else {
            messageView.setVisibility(GONE);
            checkIcon1.setVisibility(GONE);
            checkIcon2.setVisibility(VISIBLE);
            avatarImage.setMaskColor(Color.TRANSPARENT);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
