/*
 * Binds interaction-message rows from InteractBean items. convert casts each item and calls
 * bindInteractItem, which fills content and description according to interactedType, loads the
 * poster image and relative time, and registers a CellInfoCallback with UserCellInfoManager. That
 * callback later fills the sex icon, nickname and avatar once user info arrives, and writes only
 * if the holder still shows the same bean.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能描述：互动消息列表的item
 */

public class InteractMessageAdapter extends BaseQuickAdapter {
    /**
     * Row index whose tv_long_ago view is shown. With the two-argument constructor it keeps Java's
     * default of 0, so the first row shows it.
     */
    private int highlightPosition;

    public InteractMessageAdapter(int layoutResId, List data, int position) {
        this(layoutResId, data);
        this.highlightPosition = position;
    }

    public InteractMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindInteractItem(BaseViewHolder helper, InteractBean item) {

        // Tags the row with its bean so CellInfoCallback can tell whether the holder has since
        // been rebound to another item.
        helper.itemView.setTag(R.id.iv_nick_name, item);
        // The cache key joins position and uid; for example, position 3 and uid "42" give
        // "3_mm_42".
        UserCellInfoManager.getInstance().addCache(helper.getPosition() + "_mm_" + item.uid, new CellInfoCallback(mContext, helper, item));

        // Types "0" and "2" show commentText as content with interactedDes below. Type "1" shows
        // interactedDes as content with an empty description. Type "3" shows the replier's name
        // and puts interactedDes in iv_type_3. Any other type leaves these views as the recycled
        // holder had them.
        if (StringUtils.isEqual(item.interactedType, "0")) {
            helper.setGone(R.id.iv_type_3, false);
            helper.setText(R.id.iv_content, item.commentText);
            helper.setText(R.id.iv_des, item.interactedDes);
        } else if (StringUtils.isEqual(item.interactedType, "1")) {
            helper.setGone(R.id.iv_type_3, false);
            helper.setText(R.id.iv_des, "");
            helper.setText(R.id.iv_content, item.interactedDes);
        } else if (StringUtils.isEqual(item.interactedType, "2")) {
            helper.setGone(R.id.iv_type_3, false);
            helper.setText(R.id.iv_content, item.commentText);
            helper.setText(R.id.iv_des, item.interactedDes);
        } else if (StringUtils.isEqual(item.interactedType, "3")) {
            helper.setGone(R.id.iv_type_3, true);
            // An empty or null replier name is set unchanged; otherwise the name is shortened with
            // StringUtils.truncate when its getWeightedLength exceeds 5.0.
            if (!StringUtils.isNotEmpty(item.replyerNickName)) {
                helper.setText(R.id.iv_des, item.replyerNickName);
            } else {
                if (StringUtils.getWeightedLength(item.replyerNickName) > 5.0) {
                    helper.setText(R.id.iv_des, StringUtils.truncate(item.replyerNickName, 5.0));
                } else {
                    helper.setText(R.id.iv_des, item.replyerNickName);
                }
            }
            helper.setText(R.id.iv_type_3, item.interactedDes);
            helper.setText(R.id.iv_content, item.commentText);
        }

        ImageView iv_icon = helper.getView(R.id.iv_dynamic_image);
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.newsPosterURL, iv_icon, R.drawable.default_avatar);
        DensityUtil.setOutlineRadius(iv_icon, DensityUtil.dpToPx(8.0F));
        helper.setText(R.id.iv_item_date, TimeUtil.formatRelativeTime(item.timeStamp));
        // Visible only on the row at highlightPosition and hidden on every other row.
        helper.setGone(R.id.tv_long_ago, helper.getPosition() == highlightPosition);

        helper.addOnClickListener(R.id.lin_avatar);
    }

    /**
     * Holds the context and holder weakly so a pending user lookup does not keep a finished screen
     * or its views alive. The bean is held strongly because it is compared against the row's tag.
     */
    private static class CellInfoCallback implements UserCellInfoManager.Callback {
        private final WeakReference<Context> contextRef;
        private final WeakReference<BaseViewHolder> holderRef;
        private final InteractBean bean;

        CellInfoCallback(Context context, BaseViewHolder holder, InteractBean bean) {
            contextRef = new WeakReference<>(context);
            holderRef = new WeakReference<>(holder);
            this.bean = bean;
        }

        @Override
        public void onUserLoaded(UsersBean usersBean) {
            Context context = contextRef.get();
            BaseViewHolder holder = holderRef.get();
            // Skips the update when the context or holder is gone, or when the holder now carries
            // a different bean, so late results never land on a recycled row.
            if (context == null || holder == null || holder.itemView.getTag(R.id.iv_nick_name) != bean) {
                return;
            }
            ImageView iv_chat_sex = (ImageView) holder.getView(R.id.iv_chat_sex);
            if (StringUtils.isNotEmpty(usersBean.sex)) {
                iv_chat_sex.setVisibility(View.VISIBLE);
                // Sex "1" shows the male icon; any other non-empty value shows the female one.
                iv_chat_sex.setImageResource(usersBean.sex.equals("1") ? R.drawable.ic_man_chat : R.drawable.ic_femen_chat);
            } else {
                iv_chat_sex.setVisibility(View.GONE);
            }

            // Uses the same shortening rule as the replier name but with a 6.0 limit; the nickname
            // comes from the bean, not from the loaded user.
            if (!StringUtils.isNotEmpty(bean.nickName)) {
                holder.setText(R.id.iv_nick_name, bean.nickName);
            } else {
                if (StringUtils.getWeightedLength(bean.nickName) > 6.0) {
                    holder.setText(R.id.iv_nick_name, StringUtils.truncate(bean.nickName, 6.0));
                } else {
                    holder.setText(R.id.iv_nick_name, bean.nickName);
                }
            }
            ImageLoaderUtil.displayAvatar(context, usersBean.avatarUrl, (ImageView) holder.getView(R.id.iv_item_avatar), usersBean.sex);
        }

        @Override
        public void onLoadEmpty() {

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInteractItem(helper, (InteractBean) item);
    }
}
