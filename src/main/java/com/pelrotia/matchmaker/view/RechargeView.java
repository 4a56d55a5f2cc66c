/*
 * Inflates a recharge prompt whose root starts hidden; updateNotice shows it when isPay is true
 * and writes the count. Tapping the button opens RechargeDialogFragment with an event code chosen
 * by type and with the category field. A pay callback with status 0 hides the prompt and posts a
 * RoomMessageEvent on the default EventBus. The click handler reads type and category at tap time,
 * so setType and setCategory only need to run before the tap.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class RechargeView extends FrameLayout {

    TextView noticeCount;
    View authButton;
    /**
     * 1 selects the voice recharge event code; any other value selects the follow code.
     */
    int type = 0;
    private View rootView;


    public RechargeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RechargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RechargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.dialog_need_recharge_layout, this, true);
        authButton = findViewById(R.id.tv_go_auth);
        noticeCount = findViewById(R.id.tv_notice_count);
        rootView = findViewById(com.pelrotia.xinpei.R.id.ll_dialog_root);
        rootView.setVisibility(GONE);
        authButton.setOnClickListener(v -> {
            // Requires the view to be hosted in a FragmentActivity; any other context makes this
            // cast throw ClassCastException.
            FragmentActivity context = (FragmentActivity) getContext();
            String eventCode = type != 1 ? "c_quickmatch_follow01" : "c_match_voice_recharge";
            RechargeDialogFragment.show(new RechargeDialogFragment.PayCallback() {
                @Override
                public void payCallBack(WxChatEvent.PayResponse response) {
                    // Any status other than 0 leaves the prompt visible and posts nothing.
                    if (response.status == 0) {
                        rootView.setVisibility(GONE);


                        RoomMessageEvent event = new RoomMessageEvent();
                        event.setEventid("100010001");
                        EventBus.getDefault().post(event);
                    }
                }
            }, "", eventCode, context,category);
        });
    }

    public void setType(int type) {
        this.type = type;
    }
    public void updateNotice(Boolean isPay,int count) {
        rootView.setVisibility(isPay ? VISIBLE : GONE);
        // Appending "" turns the int into text; setText(int) would instead treat the number as a
        // string resource id.
        noticeCount.setText(count + "");
    }

    /**
     * Passed to the dialog on each tap; it stays 0 until setCategory is called.
     */
    private int category;

    public void setCategory(int category) {
        this.category = category;
    }
}
