/*
 * Binds the photo grid of a post being composed. An entry with id -1 and temp path "-1" is drawn
 * as the add tile. Every other entry shows its temp-path image with a remove button. Clicks on
 * either go to the one PictureActionListener given to setListener, and are ignored while none is
 * set.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.List;

/**
 * 动态上传图片
 */
public class DynamicPictureAdapter extends BaseQuickAdapter {

    public DynamicPictureAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (Photo) item);
    }

    protected void bindPhoto(BaseViewHolder helper, Photo photo) {
        // Entries whose id is not -1 skip the placeholder check and go straight to the image
        // binding below, so only an id of -1 paired with temp path "-1" becomes the add tile.
        if (photo.id!=-1) {
            //不处理
        } else if (StringUtils.isEqual(photo.getTempPath(), "-1")) {
            helper.setGone(R.id.rootview, false);
            helper.setGone(R.id.add_view, true);
            helper.getView(R.id.add_view).setOnClickListener(v->{
                if(listener == null){

                }else{
                    listener.onAddClick();
                }

            });
          return;
        }
        // Both views are set again here because rows are recycled, so a row that last showed the
        // add tile must hide it.
        helper.setGone(R.id.rootview, true);
        helper.setGone(R.id.add_view, false);
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, photo.getTempPath(), helper.getView(R.id.iv_avatar),R.drawable.default_avatar);
        DensityUtil.setOutlineRadius(helper.getView(R.id.iv_avatar),DensityUtil.dpToPx(10.0F));
        helper.addOnClickListener(R.id.iv_pic_cancel);
        // The position is read from the holder when the click happens, not at bind time, so it
        // follows the row after items are removed.
        helper.getView(R.id.iv_pic_cancel).setOnClickListener(v->{
            if(listener == null){

            }else{
                listener.onCancelClick(helper.getPosition());
            }

        });

    }

    private PictureActionListener listener;

    public void setListener(PictureActionListener listener) {
        this.listener = listener;
    }

    public interface PictureActionListener{
        void onCancelClick(int position);
        void onAddClick();
    }
}
