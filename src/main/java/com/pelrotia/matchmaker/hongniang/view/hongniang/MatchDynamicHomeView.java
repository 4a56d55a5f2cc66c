/*
 * Builds one horizontal row of up to four equal-width match tiles from a list of
 * DynamicResponse.Infos. Each tile shows an avatar, a label card icon, a border picked from the
 * label state, a width-capped name and a reason line. bindItems and bindItemsWithTracking both
 * rebuild the row from scratch, wire each tile's click to the registered MatchItemClickListener
 * plus a click record, and report one batch of display records at the end. bindItemsWithTracking
 * also logs a photo event for each tile, chosen by isFriend, and uses a different arrow drawable.
 * Both methods add a trailing arrow that opens MarchDynamicListActivity with the full list when
 * more than four items arrive.
 */
package com.pelrotia.matchmaker.hongniang.view.hongniang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.RecordBean;
import com.pelrotia.matchmaker.hongniang.activity.MarchDynamicListActivity;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;

public class MatchDynamicHomeView extends LinearLayout implements View.OnClickListener {

    /**
     * Saved once at construction and used to inflate tiles, build the arrow and start the list
     * activity.
     */
    private Context context;
    /**
     * Looked up inside each click handler, so it may be set before or after binding; while null,
     * clicks still produce click records.
     */
    private MatchItemClickListener itemClickListener;

    public MatchDynamicHomeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MatchDynamicHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * Removes all existing children before anything else, so calling it again replaces the row. A
     * null list returns at once with no report; an empty list adds nothing and reports an empty
     * batch. With 6 items, size is capped at 4 and showMore is true, so tiles 0 to 3 appear and
     * the arrow hands on all 6.
     */
    public void bindItems(ArrayList<DynamicResponse.Infos> items, int columnIndex, int rowIndex, boolean isAlt) {
        removeAllViews();
        if (items == null) return;
        int size;
        boolean showMore;
        if (items.size() <= 4) {
            size = items.size();
            showMore = false;
        } else {
            size = 4;
            showMore = true;
        }

        ArrayList<RecordBean> bannerBeans = new ArrayList<RecordBean>();

        for (int index = 0; index < size; index++) {
            View itemView = View.inflate(context, R.layout.item_dynamic_match, null);
            // Zero width plus weight 1 shares the width left after the arrow column equally among
            // the tiles; -2 is WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            ImageView avatar = itemView.findViewById(R.id.iv_avatar);
            FrameLayout head = itemView.findViewById(R.id.rl_head);
            TextView tvname = itemView.findViewById(com.pelrotia.xinpei.R.id.tv_user_name);
            ImageView ivCard = itemView.findViewById(R.id.iv_card);

            TextView followReason = itemView.findViewById(R.id.tv_user_relation);
            DynamicResponse.Infos infos = items.get(index);

            // Empty names are set unchanged; a name whose width from getStrWidth is above 6 is cut
            // to width 6, and shorter names are shown whole.
            if (StringUtils.isEmpty(infos.userName)) {
                tvname.setText(infos.userName);
            } else if (StringUtils.getStrWidth(infos.userName) > 6d) {
                tvname.setText(StringUtils.truncateToWidth(infos.userName, 6d));
            } else {
                tvname.setText(infos.userName);
            }


            // The border is set as the background of the head FrameLayout and is picked by
            // DynamicViewUtils from labelState.
            head.setBackgroundResource(DynamicViewUtils.INSTANCE.getBorderRes(infos.labelState));

            ImageLoaderUtil.displayUrlWithAppContext(infos.iconUrl, 18, avatar);
            // The label card icon loads from its own URL with the same 18 argument as the avatar.
            ImageLoaderUtil.displayUrlWithAppContext(infos.labelIcon, 18, ivCard);
            followReason.setText(infos.reason);

            // Copy of the loop counter that the anonymous click listener can capture, since index
            // itself changes.
            int finalIndex = index;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prefix depends only on isAlt: "5-" when false and "2-" when true,
                    // followed by the tile position, so the first tile with isAlt true yields
                    // "2-0".
                    String slot;
                    if (!isAlt) {
                        slot = "5-index";
                    } else {
                        slot = "2-index";
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(infos.roomid, infos.roomMode, slot.replace("index", "" + finalIndex));
                    }
                    // Sent even with no listener, using category 4 and the slot just built.
                    StatsReporter.logClickRecord(infos.logInfo, slot.replace("index", "" + finalIndex), 4);
                }
            });
            addView(itemView);

            // Builds the display record with the same slot formula as the click handler, so
            // impressions and clicks for one tile carry the same slot.
            String logInfo = infos.logInfo;
            String slot;
            if (!isAlt) {
                slot = "5-index";
            } else {
                slot = "2-index";
            }
            RecordBean recordBean = new RecordBean();
            recordBean.setLogInfo(logInfo);
            recordBean.setSlot(slot.replace("index", "" + index));
            bannerBeans.add(recordBean);
        }

        // The arrow column is fixed at 26dp by 64dp, holds a 22dp icon centered vertically, and is
        // added last so it sits at the row's end.
        if (showMore) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(26f), DensityUtil.dpToPx(64f));
            linearLayout.setLayoutParams(layoutParams);
            ImageView arrow = new ImageView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(22f), DensityUtil.dpToPx(22f));
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            arrow.setLayoutParams(layoutParams1);
            arrow.setImageResource(R.drawable.match_dynamic_arrow_black);
            linearLayout.addView(arrow);
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid second tap returns before launching, so only one list activity
                    // starts; tile clicks are not debounced.
                    if (SingleClickUtil.isFastClick()) return;
                    MarchDynamicListActivity.start(context, items, columnIndex, rowIndex, isAlt);

                }
            });
            addView(linearLayout);
        }

        // All display records of this bind go out in one call, after every tile has been added.
        StatsReporter.reportDisplayRecord(bannerBeans);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Replaces any earlier listener; already bound tiles pick up the new one on their next click,
     * because they read the field when tapped.
     */
    public void setOnItemClickListener(MatchItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface MatchItemClickListener {
        void onItemClick(String roomId, String source, String slot);
    }

    /**
     * Same flow as bindItems, with the same null, empty and capping rules, plus a per-tile photo
     * event chosen by isFriend; use this variant where the photo events are wanted.
     */
    public void bindItemsWithTracking(ArrayList<DynamicResponse.Infos> items, int columnIndex, int rowIndex, boolean isAlt, boolean isFriend) {
        removeAllViews();
        if (items == null) return;
        int size;
        boolean showMore;
        if (items.size() <= 4) {
            size = items.size();
            showMore = false;
        } else {
            size = 4;
            showMore = true;
        }

        ArrayList<RecordBean> bannerBeans = new ArrayList<RecordBean>();

        for (int index = 0; index < size; index++) {

            // Logged once for each visible tile, before the tile is inflated, so four tiles
            // produce four events of the chosen name.
            if (isFriend) {
                StatsReporter.logEventSimple("p_jiaoyou_photo");
            } else {
                StatsReporter.logEventSimple("p_xiangqin_photo");
            }

            View itemView = View.inflate(context, R.layout.item_dynamic_match, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            ImageView avatar = itemView.findViewById(R.id.iv_avatar);
            FrameLayout head = itemView.findViewById(R.id.rl_head);
            TextView tvname = itemView.findViewById(com.pelrotia.xinpei.R.id.tv_user_name);
            ImageView ivCard = itemView.findViewById(R.id.iv_card);

            TextView followReason = itemView.findViewById(R.id.tv_user_relation);
            DynamicResponse.Infos infos = items.get(index);

            // Same width rule as bindItems: names wider than 6 are truncated to width 6, empty
            // ones are set as they are.
            if (StringUtils.isEmpty(infos.userName)) {
                tvname.setText(infos.userName);
            } else if (StringUtils.getStrWidth(infos.userName) > 6d) {
                tvname.setText(StringUtils.truncateToWidth(infos.userName, 6d));
            } else {
                tvname.setText(infos.userName);
            }


            // The border comes from labelState in the same way as in bindItems.
            head.setBackgroundResource(DynamicViewUtils.INSTANCE.getBorderRes(infos.labelState));

            ImageLoaderUtil.displayUrlWithAppContext(infos.iconUrl, 18, avatar);
            ImageLoaderUtil.displayUrlWithAppContext(infos.labelIcon, 18, ivCard);
            followReason.setText(infos.reason);

            int finalIndex = index;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot formula matches bindItems, "5-" or "2-" by isAlt followed by the
                    // position, so both methods report the same slots.
                    String slot;
                    if (!isAlt) {
                        slot = "5-index";
                    } else {
                        slot = "2-index";
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(infos.roomid, infos.roomMode, slot.replace("index", "" + finalIndex));
                    }
                    StatsReporter.logClickRecord(infos.logInfo, slot.replace("index", "" + finalIndex), 4);
                }
            });
            addView(itemView);


            // One record per tile, gathered in display order for the single batch report after the
            // loop.
            String logInfo = infos.logInfo;
            String slot;
            if (!isAlt) {
                slot = "5-index";
            } else {
                slot = "2-index";
            }
            RecordBean recordBean = new RecordBean();
            recordBean.setLogInfo(logInfo);
            recordBean.setSlot(slot.replace("index", "" + index));
            bannerBeans.add(recordBean);
        }

        // Builds the same 26dp arrow column as bindItems, but with the arrow_black drawable
        // instead of match_dynamic_arrow_black.
        if (showMore) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(26f), DensityUtil.dpToPx(64f));
            linearLayout.setLayoutParams(layoutParams);
            ImageView arrow = new ImageView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(22f), DensityUtil.dpToPx(22f));
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            arrow.setLayoutParams(layoutParams1);
            arrow.setImageResource(R.drawable.arrow_black);
            linearLayout.addView(arrow);
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded by isFastClick like bindItems, and starts the same list activity
                    // with the whole list and the row's column, row and isAlt values.
                    if (SingleClickUtil.isFastClick()) return;
                    MarchDynamicListActivity.start(context, items, columnIndex, rowIndex, isAlt);

                }
            });
            addView(linearLayout);
        }

        // Reports this bind's records in one batch; a null list returns earlier and skips this
        // call.
        StatsReporter.reportDisplayRecord(bannerBeans);

    }
}
