/*
 * Bottom-anchored dialog that fetches the daily recommendations and lists member rows followed by
 * image rows. The dialog then either runs a refresh countdown or shows a bottom action bar. The
 * constructor sets the content view, and show() binds the views before the request starts, so the
 * response callback always finds them. DailyPicksCountDownTimer writes to the package-private
 * dailyTimeView and msgView and calls loadDailyPicks when it finishes, which repeats the
 * fetch-and-count cycle. Detaching from the window disposes the pending request and cancels the
 * current timer.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DailyItemBean;
import com.pelrotia.matchmaker.bean.DailyRecommend;
import com.pelrotia.matchmaker.bean.eventbean.DissableDailyEvent;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.DailyPickAdapter;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class DailyPicksDialog extends Dialog {

    private final Activity activity;
    private DailyPickAdapter adapter;
    TextView dailyTimeView;
    private View bottomView;
    TextView msgView;
    /**
     * Replaced by each response. The bottom button opens it only when it is non-empty.
     */
    private String gotoUrl;

    /**
     * Item clicks look up the tapped member by index here, so this must match the member rows
     * given to the adapter.
     */
    private List<DailyRecommend.MemberListDTO> memberList;

    public DailyPicksDialog(@NonNull Activity ctx) {
        super(ctx);
        this.activity = ctx;
        initWindow();
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.every_day_pick_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DailyPickAdapter(activity);
        recyclerView.setAdapter(adapter);
        dailyTimeView = findViewById(R.id.daily_pick_dialog_time);
        bottomView = findViewById(R.id.daily_pick_item_bottom);
        msgView = findViewById(R.id.daily_pick_dialog_msg);
        findViewById(R.id.daily_pick_item_bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped.
                if (SingleClickUtil.isFastClickAndRefresh()) return;
                if (!StringUtils2.isEmpty(gotoUrl)) {
                    GotoUtils.openUri(getContext(), UriUtil.encodeGotoUrl(gotoUrl));
                }

            }
        });
        // The event name depends on the tap. A dial tap on a gold item logs c_sayhello, a dial tap
        // on a non-gold item logs c_quicktalk, and any other tap logs c_sayhellolock. The chat is
        // then opened and DissableDailyEvent is posted.
        adapter.setItemButtonClick((index, isGold, clickDial, uid) -> {
            // Taps are ignored before any member list has loaded, when the list is empty, or when
            // the uid is null.
            if(this.memberList == null || this.memberList.size() <= 0 || uid == null) return null;
            String event = "";
            if (clickDial) {
                if (isGold) {
                    event = "c_sayhello";
                }
                else {
                    event = "c_quicktalk";
                }
            }
            else {
                event = "c_sayhellolock";
            }
            LogEventUtils.logEventSimple(event);
            DailyRecommend.MemberListDTO memberListDTO = memberList.get(index);
            // The final argument carries the gold flag as 1 or 0.
            ChatActivity.startChatWithInviteOptions(activity, uid, memberListDTO.getUserName(), memberListDTO.getAvatar(), "msg", "from_daily_common", "featured_common", 0, 0, 0, 1, isGold ? 1 : 0);
            EventBus.getDefault().post(new DissableDailyEvent());
            return null;
        });
    }

    /**
     * Counts down from time milliseconds, ticking once per second. The field keeps the latest
     * timer so that detaching can cancel it.
     */
    private void startCountDown(long time, boolean quality) {
        timer = new DailyPicksCountDownTimer(this, time, 1000, quality);
        timer.start();
    }


    /**
     * requestFeature must come before setContentView, because Android rejects feature requests
     * once content has been added. The window spans the full width, wraps its height, sits at the
     * bottom, and has a transparent background.
     */
    protected void initWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.every_day_pick);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private CountDownTimer timer;
    /**
     * Holds the latest picks request so that it can be disposed on detach.
     */
    private Disposable picksDisposable;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A picks request still pending would otherwise start the countdown after the dialog is gone.
        if (picksDisposable != null) picksDisposable.dispose();
        if (timer == null) return;
        timer.cancel();
    }

    /**
     * initViews runs on every show(), so showing the dialog again creates a fresh adapter and
     * fresh listeners.
     */
    @Override
    public void show() {
        super.show();
        initViews();
        loadDailyPicks();
    }

    /**
     * Package-private so the countdown timer can trigger a reload. Errors are swallowed and leave
     * the current views unchanged.
     */
    final void loadDailyPicks() {
        picksDisposable = ApiHelper.getApiService().dailyPicksRecommend().compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(recommend -> {
            String type = "";
            if (recommend.isCanUnlock()) {
                type = "1";
            }
            else {
                type = "2";
            }
            // Logs type "1" when the picks can be unlocked and "2" otherwise.
            LogEventUtils.logEventWithInner("p_goodeveryday", type);
            gotoUrl = recommend.getGotoUrl();
            memberList = recommend.getMemberList();
            if (recommend.isCanUnlock()) {
                bottomView.setVisibility(View.GONE);
                dailyTimeView.setVisibility(View.VISIBLE);
                // The refresh time is given in seconds and converted to milliseconds, so 3600
                // becomes 3,600,000 ms.
                long time = recommend.getNextRefreshTime();
                startCountDown(time * 1000, recommend.isQuality());
            }
            else {
                // For locked picks, the countdown is hidden and the action bar is shown with its
                // fixed message.
                bottomView.setVisibility(View.VISIBLE);
                dailyTimeView.setVisibility(View.GONE);
                msgView.setText("给男生发送免费招呼，对方回复后可获得收益");
            }
            List<String> images = recommend.getImageUrls();
            List<DailyRecommend.MemberListDTO> members = recommend.getMemberList();
            // Members are added before images. With 3 members and 2 images, rows 0 to 2 are
            // members and rows 3 to 4 are images, so a member row's index equals its position in
            // memberList.
            ArrayList<DailyItemBean> itemBeans = new ArrayList<>();
            if(members != null && members.size() > 0) {
                for(DailyRecommend.MemberListDTO member : members) {
                    DailyItemBean itemBean = new DailyItemBean();
                    itemBean.isImage = false;
                    itemBean.member = member;
                    itemBeans.add(itemBean);
                }
            }

            if(images != null && images.size() > 0) {
                for(String image : images) {
                    DailyItemBean itemBean = new DailyItemBean();
                    itemBean.isImage = true;
                    itemBean.imageUrl = image;
                    itemBeans.add(itemBean);
                }
            }
            adapter.updateData(itemBeans, recommend.isCanUnlock());
        }, throwable -> {
        });
    }
}
