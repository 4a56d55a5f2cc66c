/*
 * Shows a dialog that lists mic applicants for a room as one or two ViewPager pages, each an
 * ApplyManFragment bound to a queue name chosen from the room mode. The factories pack the room
 * id, owner id, mode and friend-room flag into arguments. initData unpacks them, builds each page
 * fragment with its own argument bundle and count callback, and only then installs the adapter
 * that serves that list. The first page's count callback rewrites the tab labels and title, and
 * page selection restyles the two tab labels. initData uses views found in initView, so initView
 * has to run first.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.fragment.ApplyManFragment;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt tells AndroidAutoSize to skip its screen-size adaptation for this
 * dialog, so its sizes stay as the layout declares them.
 */
public class ApplyDialogFragment extends BaseDialogFragment implements View.OnClickListener, CancelAdapt {

    private TextView titleView;
    private View micParentView;
    private View tabLayoutTitle;
    private View backButton;
    private TextView manCountView;
    private TextView womanCountView;
    private ViewPager viewPager;
    private String roomId;
    private String roomOwnerId;
    private boolean friendRoom;//是否是密友房

    /**
     * 申请人列表
     */
    private ArrayList<ApplyManFragment> applyFragments;
    /**
     * Stays null when the dialog is built through newInstance, because that factory stores no
     * "roomMode" key and Bundle.getString returns null for a missing key.
     */
    private String roomMode;


    /**
     * Use this factory, or newInstance, because initData reads its values from these arguments.
     * The dialog is not built correctly without them.
     */
    public static ApplyDialogFragment newInstanceWithMode(String roomId, String roomOwnerId, String roomMode, boolean isFriendRoom) {
        ApplyDialogFragment applyDialogFragment = new ApplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("roomOwnerId", roomOwnerId);
        bundle.putString("roomMode", roomMode);
        bundle.putBoolean("isFriendRoom",isFriendRoom);
        applyDialogFragment.setArguments(bundle);
        return applyDialogFragment;
    }

    public static ApplyDialogFragment newInstance(String roomId, String roomOwnerId, boolean isFriendRoom) {
        ApplyDialogFragment applyDialogFragment = new ApplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("roomOwnerId", roomOwnerId);
        bundle.putBoolean("isFriendRoom",isFriendRoom);
        applyDialogFragment.setArguments(bundle);
        return applyDialogFragment;
    }


    @Override
    public View setContentView(LayoutInflater inflater) {
        // The view is inflated without a parent, so the base class attaches it as the dialog
        // content.
        return inflater.inflate(R.layout.dialog_apply_list, null);
    }

    @Override
    public void initView(View contentView) {
        // The title and back button ids come from the com.pelrotia.xinpei resources, and the rest
        // come from the app's own R. The dialog_apply_list layout must contain all of them.
        titleView = contentView.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        micParentView = contentView.findViewById(R.id.rl_mic_parent);
        tabLayoutTitle = contentView.findViewById(R.id.ll_tablayout_title);

        backButton = contentView.findViewById(com.pelrotia.xinpei.R.id.iv_back);

        viewPager = contentView.findViewById(R.id.viewpager_apply);
        manCountView = contentView.findViewById(R.id.tv_number_man);
        womanCountView = contentView.findViewById(R.id.tv_number_women);


    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        roomId = arguments.getString("roomId");
        roomMode = arguments.getString("roomMode");
        roomOwnerId = arguments.getString("roomOwnerId");
        friendRoom = arguments.getBoolean("isFriendRoom");
        // The title shows zero until a page reports its counts through the callback.
        titleView.setText(String.format("当前%d人申请", 0));

        applyFragments = new ArrayList<>();
        ApplyManFragment vipFragment = new ApplyManFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putString("roomOwnerId", roomOwnerId);
        bundle.putString("roomMode", roomMode);
        bundle.putBoolean("isFriendRoom",friendRoom);
        // Auction mode puts the VIP queue on the first page. Any other mode puts the male marry
        // queue there.
        if (StringUtils2.isEqual("superAuctionV2", roomMode)) {
            //如果是竞拍房模式，默认展示VIP用户申请
            bundle.putString("queueName", "auction:vip");
        } else {
            bundle.putString("queueName", "marry:male");
        }
        // Only the first page's callback updates both tab labels, so the tab counts follow
        // whatever that fragment reports.
        vipFragment.setCallback(new ApplyManFragment.CountListener() {
            @Override
            public void onCountChanged(int male, int female) {
                if (StringUtils2.isEqual("superAuctionV2", roomMode)) {
                    manCountView.setText(String.format("贵宾申请(%d)", male));
                    womanCountView.setText(String.format("约会麦申请(%d)", female));
                    // This auto-switches to the second tab when the first is empty. For example,
                    // male=0 and female=3 select page 1, and the title becomes "当前3人申请".
                    if (male == 0 && female > 0) {
                        viewPager.setCurrentItem(1);
                    }
                } else if (StringUtils2.isEqual("superAuctionV2", roomMode)) {
                    manCountView.setText(String.format("贵宾申请(%d)", male));
                    womanCountView.setText(String.format("约会麦申请(%d)", female));
                    if (male == 0 && female > 0) {
                        viewPager.setCurrentItem(1);
                    }
                } else {
                    manCountView.setText(String.format("男生申请(%d)", male));
                    womanCountView.setText(String.format("女生申请(%d)", female));
                }
                // The title shows the sum of both counts. For example, 2 and 5 give "当前7人申请".
                titleView.setText(String.format("当前%d人申请", male + female));
            }
        });
        vipFragment.setArguments(bundle);

        ApplyManFragment manFragment = new ApplyManFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("roomOwnerId", roomOwnerId);
        bundle2.putString("roomId",roomId);
        bundle2.putString("roomMode", roomMode);
        bundle2.putBoolean("isFriendRoom",friendRoom);
        if (StringUtils2.isEqual("superAuctionV2", roomMode)) {
            bundle2.putString("queueName", "auction:guest");
        } else {
            bundle2.putString("queueName", "marry:female");
        }
        manFragment.setArguments(bundle2);
        // This page's callback only refreshes the title in superCallVideo mode. In that mode it is
        // the only page, so nothing else reports counts.
        manFragment.setCallback(new ApplyManFragment.CountListener() {
            @Override
            public void onCountChanged(int male, int female) {
                if (StringUtils2.isEqual("superCallVideo", roomMode)) {
                    titleView.setText(String.format("当前%d人申请", male + female));
                }
            }
        });

        // Speed-match mode (superCallVideo) drops the first page and hides the tab row, leaving a
        // single page. Every other mode gets two pages in the order first page, second page, which
        // matches tab indices 0 and 1.
        if (!StringUtils2.isEqual("superCallVideo", roomMode)) {
            //不是速配房才显示男生
            applyFragments.add(vipFragment);
            tabLayoutTitle.setVisibility(View.VISIBLE);
        } else {
            tabLayoutTitle.setVisibility(View.GONE);
        }
        //速配房只显示女生申请
        applyFragments.add(manFragment);

        // The adapter must be set after applyFragments is filled, because getCount and getItem
        // read that list directly. The child fragment manager keeps the pages nested inside this
        // dialog.
        viewPager.setAdapter(new ApplyViewAdapter(getChildFragmentManager()));
    }

    @Override
    public void initListener() {
        micParentView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        manCountView.setOnClickListener(this);
        womanCountView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the left label. Any other position highlights the right one.
                // The selected label gets a 15sp bold dark style with the selection background,
                // and the other drops to 13sp, normal weight, with no background.
                if (position == 0) {
                    manCountView.setTextColor(getResources().getColor(R.color.hn_color_dusk));
                    manCountView.setTextSize(15);
                    manCountView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    womanCountView.setTextColor(getResources().getColor(R.color.hn_color_cloudyBlue));
                    womanCountView.setTextSize(13);
                    womanCountView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    manCountView.setBackgroundResource(R.drawable.bg_apply_select);
                    womanCountView.setBackground(null);
                } else {
                    womanCountView.setTextColor(getResources().getColor(R.color.hn_color_dusk));
                    womanCountView.setTextSize(15);
                    womanCountView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    manCountView.setTextColor(getResources().getColor(R.color.hn_color_cloudyBlue));
                    manCountView.setTextSize(13);
                    manCountView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    womanCountView.setBackgroundResource(R.drawable.bg_apply_select);
                    manCountView.setBackground(null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == micParentView) {
            dismiss();
        } else if (view == backButton) {
            dismiss();
        } else if (view == manCountView) {
            // Tapping a tab label jumps to its page without the scroll animation. onPageSelected
            // then restyles the labels.
            viewPager.setCurrentItem(0, false);
        } else if (view == womanCountView) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * This is an inner, non-static class so it can read the enclosing dialog's applyFragments
     * list. Pages are served in list order.
     */
    public class ApplyViewAdapter extends FragmentPagerAdapter {

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return applyFragments.size();
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The adapter returns the prebuilt fragment instances from the list rather than
            // creating new ones, so each fragment keeps the arguments and callback set in
            // initData.
            return applyFragments.get(position);
        }

        public ApplyViewAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }
    }
}
