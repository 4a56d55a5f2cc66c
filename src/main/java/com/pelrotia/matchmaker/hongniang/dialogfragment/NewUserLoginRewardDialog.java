/*
 * Shows a seven-slot login reward dialog from an ActiveTaskBean passed in through the fragment
 * arguments by newInstance. initView binds every view field and starts two looping PAG animations,
 * so it must run before initListener, which attaches click handling to those same fields. initData
 * reads the bean back, keeps its draw message and styles each day slot from the task list. Tapping
 * close or the reward animation shows the stored draw message, if any, and dismisses; tapping the
 * rule text opens a separate rule dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ActiveTaskBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class NewUserLoginRewardDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The seven icon and text pairs are filled by list position in bindRewardList; any slot with
     * no matching entry keeps its layout defaults.
     */
    private TextView ruleTextView;
    private View closeButton;
    private ImageView firstDayIcon, secondDayIcon, thirdDayIcon,
            fourthDayIcon, fifthDayIcon, sixthDayIcon, seventhDayIcon;
    private TextView firstDayText, secondDayText, thirdDayText,
            fourthDayText, fifthDayText, sixthDayText, seventhDayText;
    private PAGView takeRewardPag, bgPag;

    /**
     * Set from the bean in initData and shown as a toast on either dismiss path; it stays null
     * when the arguments are missing or hold no ActiveTaskBean.
     */
    private String drawMessage;

    public static NewUserLoginRewardDialog newInstance(ActiveTaskBean taskBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", taskBean);
        NewUserLoginRewardDialog dialog = new NewUserLoginRewardDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_user_login_reward, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView(View rootView) {
        // The close button id comes from a different package's R class than the rest of the views,
        // so that resource must exist in the inflated layout.
        closeButton = rootView.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        ruleTextView = rootView.findViewById(R.id.tv_reward_rule);
        firstDayIcon = rootView.findViewById(R.id.iv_first_day);
        secondDayIcon = rootView.findViewById(R.id.iv_second_day);
        thirdDayIcon = rootView.findViewById(R.id.iv_third_day);
        seventhDayIcon = rootView.findViewById(R.id.iv_seventh_day);
        fourthDayIcon = rootView.findViewById(R.id.iv_fourth_day);
        fifthDayIcon = rootView.findViewById(R.id.iv_fifth_day);
        sixthDayIcon = rootView.findViewById(R.id.iv_sixth_day);

        firstDayText = rootView.findViewById(R.id.tv_first_day);
        secondDayText = rootView.findViewById(R.id.tv_second_day);
        thirdDayText = rootView.findViewById(R.id.tv_third_day);
        seventhDayText = rootView.findViewById(R.id.tv_seventh_day);
        fourthDayText = rootView.findViewById(R.id.tv_fourth_day);
        fifthDayText = rootView.findViewById(R.id.tv_fifth_day);
        sixthDayText = rootView.findViewById(R.id.tv_sixth_day);

        takeRewardPag = rootView.findViewById(R.id.pag_take_reward);
        bgPag = rootView.findViewById(R.id.pag_bg);

        bgPag.setComposition(PAGFile.Load(getActivity().getResources().getAssets(), "pag/bg_user_login_reward.pag"));
        // A repeat count of 0 makes the PAG animation loop indefinitely rather than stop after one
        // pass.
        bgPag.setRepeatCount(0);
        bgPag.play();

        takeRewardPag.setComposition(PAGFile.Load(getActivity().getResources().getAssets(), "pag/take_user_login_reward.pag"));
        takeRewardPag.setRepeatCount(0);
        takeRewardPag.play();

        // Logged each time the view is built, so it counts every display of the dialog.
        LogEventUtils.logEventSimple("lovefund_show");

        // Consume the back key so the dialog can't be dismissed with it
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Returning false for any other key lets it go through normal dialog handling.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        takeRewardPag.setOnClickListener(this);
        ruleTextView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // instanceof is false for null as well, so a missing "taskInfo" entry also ends here
        // without binding anything.
        if (!(getArguments().getSerializable("taskInfo") instanceof ActiveTaskBean)) {
            return;
        }
        ActiveTaskBean bean = (ActiveTaskBean) getArguments().getSerializable("taskInfo");
        drawMessage = bean.curDrawMsg;
        bindRewardList(bean.activeTask);
    }

    /**
     * List index i maps to day slot i + 1, so index 0 is the first day and index 6 the seventh.
     * Entries past index 6 fall to the default branch and are ignored, and null entries are
     * skipped so their slot keeps its defaults. For example, a list of three items fills days one
     * to three and leaves days four to seven unchanged.
     */
    private void bindRewardList(List<ActiveTaskBean.ActiveTaskInfo> taskList) {
        if (ListUtil.isEmpty(taskList)) {
            return;
        }
        for (int i = 0; i < taskList.size(); i++) {
            ActiveTaskBean.ActiveTaskInfo info = taskList.get(i);
            if (info == null) {
                continue;
            }
            switch (i) {
                case 0:
                    applyRewardTextColor(info.drawReward, firstDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, firstDayIcon);
                    break;
                case 1:
                    applyRewardTextColor(info.drawReward, secondDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, secondDayIcon);
                    break;
                case 2:
                    applyRewardTextColor(info.drawReward, thirdDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, thirdDayIcon);
                    break;
                case 3:
                    applyRewardTextColor(info.drawReward, fourthDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, fourthDayIcon);
                    break;
                case 4:
                    applyRewardTextColor(info.drawReward, fifthDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, fifthDayIcon);
                    break;
                case 5:
                    applyRewardTextColor(info.drawReward, sixthDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, sixthDayIcon);
                    break;
                case 6:
                    applyRewardTextColor(info.drawReward, seventhDayText);
                    ImageLoaderUtil.displayUrl(getActivity(), info.taskImg, seventhDayIcon);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * drawReward chooses between two colours: true gives the pink highlight and false gives the
     * ordinary dark text colour. The icon is loaded separately by the caller.
     */
    private void applyRewardTextColor(boolean isCurrentDay, TextView textView) {
        if (isCurrentDay) {
            textView.setTextColor(getContext().getColor(R.color.hn_color_barbiePinkTwo));
        } else {
            textView.setTextColor(getContext().getColor(R.color.text_color323333));
        }
    }

    @Override
    public void onClick(View view) {
        // Close and the reward animation behave the same except for logging: both show the draw
        // message only when it is non-empty, and both dismiss either way.
        if (closeButton == view) {
            if (StringUtils2.isNotEmpty(drawMessage)) {
                ToastUtil.show(drawMessage);
            }
            dismiss();
        } else if (view == takeRewardPag) {
            Map<String, Object> map = new HashMap<>();
            map.put("button_name", "get");
            LogEventUtils.logEventWithExtra("lovefund_button_click", map);
            if (StringUtils2.isNotEmpty(drawMessage)) {
                ToastUtil.show(drawMessage);
            }
            dismiss();
        } else if (view == ruleTextView) {
            // The click is logged before the activity checks, so it is counted even when the rule
            // dialog cannot be shown.
            Map<String, Object> map = new HashMap<>();
            map.put("button_name", "rule");
            LogEventUtils.logEventWithExtra("lovefund_button_click", map);
            // The rule dialog is shown only when the host activity exists and is neither destroyed
            // nor finishing, because it is shown through that activity's fragment manager.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isDestroyed()) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            UserLoginRewardRuleDialog fragment = new UserLoginRewardRuleDialog();
            fragment.show(getActivity().getSupportFragmentManager());
        }
    }
}
