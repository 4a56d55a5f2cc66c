/*
 * Shows a fixed grid of nine square photo cells for picking and publishing personal photos. Filled
 * cells load their image, and an empty cell shows an add-photo image. Every cell's side is a third
 * of the screen width less a margin. Taps, long presses and the delete icon are passed to a single
 * PersonPhotoListener, which the host sets through setListener. The delete icon on filled cells
 * appears only while delete mode is on, and setDeleteMode rebinds the whole grid when it changes.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.view.RadiusImageView;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class PhotoPublishAdapter extends BaseQuickAdapter<PersonPhotoBean, BaseViewHolder> {

    /**
     * Drives both getItemCount and the count of free slots reported when the add cell is tapped.
     */
    private int maxCount = 9;

    private PersonPhotoListener listener;

    /**
     * Read only in bindPhoto for cells that hold a photo, so changing it needs a full rebind,
     * which setDeleteMode does.
     */
    private boolean showDeleteIcon;

    public PhotoPublishAdapter(int layout, List<PersonPhotoBean> data) {
        super(layout, data);
    }

    /**
     * Resizes the cell and its image on every bind, then chooses between the add-photo state and
     * the photo state, and sets every listener again because holders are reused.
     */
    protected void bindPhoto(final BaseViewHolder helper, final PersonPhotoBean bean) {
        int windowWidth = DisplayUtils.getScreenWidth();
        RadiusImageView imageView = helper.getView(R.id.iv_avatar);
        ConstraintLayout photoRootView = helper.getView(R.id.item_root_view);
        ViewGroup.LayoutParams layoutParams = photoRootView.getLayoutParams();
        // Worked example: on a 1080px-wide screen where dpToPx(40) returns 120, each cell is (1080
        // - 120) / 3 = 320px square.
        layoutParams.width = (windowWidth - DensityUtil.dpToPx((float) 40)) / 3;
        layoutParams.height = (windowWidth - DensityUtil.dpToPx((float) 40)) / 3;
        photoRootView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The image is 10dp smaller than its cell, so with the numbers above and dpToPx(10)
        // returning 30 it is 290px, which leaves room around it for the delete icon.
        layoutParams1.width = (windowWidth - DensityUtil.dpToPx((float) 40)) / 3 - DensityUtil.dpToPx((float) 10);
        layoutParams1.height = (windowWidth - DensityUtil.dpToPx((float) 40)) / 3 - DensityUtil.dpToPx((float) 10);
        imageView.setLayoutParams(layoutParams1);
        // A null bean or a bean with no URL becomes the add cell. getPhoto returns null at the
        // index equal to the data size, so that is where the add cell appears.
        if (bean == null || StringUtils2.isEmpty(bean.imgUrl)) {
            imageView.setImageResource(R.drawable.item_add_photo);
            imageView.setOnClickListener(view -> {
                if (listener == null) {
                    return;
                }
                // Reports how many slots are still free: with 4 photos the listener receives 9 - 4
                // = 5.
                listener.onPhotoDelete(maxCount - getData().size());
            });
            helper.getView(R.id.iv_pic_delete).setVisibility(View.GONE);
        } else {
            //加载图片
            ImageLoaderUtil.displayUrlFromContext(mContext, bean.imgUrl, imageView);
            imageView.setOnClickListener(view -> {
                if (listener == null) {
                    return;
                }
                // A plain tap on a filled cell goes to onPhotoLongClick with the holder's current
                // adapter position.
                listener.onPhotoLongClick(bean, helper.getAdapterPosition());
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener == null) {
                        return true;
                    }
                    // A long press goes to onPhotoBind. Returning true in both branches consumes
                    // the event, so no click follows it.
                    listener.onPhotoBind(helper, bean, helper.getAdapterPosition());
                    return true;
                }
            });

            if (showDeleteIcon) {
                helper.getView(R.id.iv_pic_delete).setVisibility(View.VISIBLE);

            } else {
                helper.getView(R.id.iv_pic_delete).setVisibility(View.GONE);
            }
        }

        // Rounds the image corners with a 10dp outline on every cell, both add and photo.
        DensityUtil.setOutlineRadius(helper.getView(R.id.iv_avatar), DensityUtil.dpToPx(10f));

        // Set on every cell, including the add cell, where the bean may be null and the icon has
        // already been hidden.
        helper.getView(R.id.iv_pic_delete).setOnClickListener(view -> {
            if(listener == null){
                return;
            }
            listener.onPhotoClick(bean, helper.getAdapterPosition());
        });
    }


    /**
     * Returns null only for the index just past the last photo, which becomes the add cell. Any
     * other index goes to the base adapter.
     */
    public PersonPhotoBean getPhoto(int index) {
        if (index != getData().size()) {
            return super.getItem(index);
        }
        return null;
    }


    @Override
    protected void convert(BaseViewHolder helper, PersonPhotoBean item) {
        bindPhoto(helper, item);
    }

    /**
     * Always nine rows whatever the data size, so the grid keeps its shape and can offer one add
     * cell while photos are fewer than nine.
     */
    @Override
    public int getItemCount() {
        return maxCount;
    }

    @Override
    public PersonPhotoBean getItem(int position) {
        return getPhoto(position);
    }

    public void setListener(PersonPhotoListener listener) {
        this.listener = listener;
    }


    public void setDeleteMode(boolean show) {
        this.showDeleteIcon = show;
        notifyDataSetChanged();
    }
}
