/*
 * Host control panel for a staged room game: it draws one WorkStationView per stage description,
 * widens a progress bar up to the current stage, and sends add-time, end, reset or next-stage
 * requests for roomId. newInstance packs the stage, roomId and texts into arguments, and initData
 * reads them into the stage and roomId fields that the click handlers and requests use later. Each
 * request shows a progress indicator, closes the dialog on success and leaves it open on failure.
 * Stop and reset first ask for confirmation, and a stage change failing with code 50303 offers a
 * reset instead.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.WorkStationView;
import com.pelrotia.xinpei.R;

public class RoomLoverWorkStationDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Its click closes the dialog without sending any request.
     */
    private View rlParent;
    private TextView tvTitle;
    private ImageView bgStageSeekbar;
    private ImageView sbStageProgress;
    private LinearLayout llSeek;
    private View rlDisplayArea;
    private View llOperation;
    private TextView tvAddTime;
    private TextView tvStopGame;
    private TextView tvResetGame;
    private TextView tvNextStage;
    /**
     * Filled by initData and read by every request and analytics call.
     */
    private String roomId;
    private int stage;

    /**
     * stage is 0 before the game starts, and stageDesc holds one label per stage, so its length is
     * the number of the last stage.
     */
    public static RoomLoverWorkStationDialog newInstance(String roomId, int stage, String extendDesc, String[] stageDesc) {
        RoomLoverWorkStationDialog dialog = new RoomLoverWorkStationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("stage", stage);
        bundle.putString("extendDesc", extendDesc);
        bundle.putString("roomId", roomId);
        bundle.putCharSequenceArray("stageDesc", stageDesc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.dialog_room_love_work_station, null);
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        bgStageSeekbar = view.findViewById(com.pelrotia.matchmaker.R.id.bg_stage_seekbar);
        sbStageProgress = view.findViewById(com.pelrotia.matchmaker.R.id.sb_stage_progress);
        llSeek = view.findViewById(com.pelrotia.matchmaker.R.id.ll_seek);
        rlDisplayArea = (LinearLayout) view.findViewById(com.pelrotia.matchmaker.R.id.rl_display_area);
        llOperation = (LinearLayout) view.findViewById(com.pelrotia.matchmaker.R.id.ll_operation);
        tvAddTime = view.findViewById(com.pelrotia.matchmaker.R.id.tv_add_time);
        tvStopGame = view.findViewById(com.pelrotia.matchmaker.R.id.tv_stop_game);
        tvResetGame = view.findViewById(com.pelrotia.matchmaker.R.id.tv_reset_game);
        tvNextStage = view.findViewById(com.pelrotia.matchmaker.R.id.tv_next_stage);
        tvTitle.setText("主持操作台");
        rlParent = view.findViewById(com.pelrotia.matchmaker.R.id.rl_parent);

    }

    @Override
    public void initListener() {
        rlParent.setOnClickListener(this);
        tvAddTime.setOnClickListener(this);
        tvStopGame.setOnClickListener(this);
        tvResetGame.setOnClickListener(this);
        tvNextStage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Falls back to 0, the not-started layout, when no stage was stored.
        stage = bundle.getInt("stage", 0);
        String extendDesc = bundle.getString("extendDesc");
        roomId = bundle.getString("roomId");
        String[] stageDesc = bundle.getStringArray("stageDesc");
        tvAddTime.setText(extendDesc);
        tvStopGame.setText("终止游戏");
        tvResetGame.setText("重置游戏");
        tvNextStage.setText("下一环节");
        // Height in dp of the display area: 230 unless the middle-stage case below raises it to
        // 295.
        int height = 230;
        // With 4 descriptions: stage 0 hides the operation row and shows the start label, stages 1
        // to 3 keep every button and the taller area, and stage 4 hides add-time and next-stage.
        if (stage == 0) {
            llOperation.setVisibility(View.GONE);
            tvNextStage.setText("开始游戏");
        } else if (stage != stageDesc.length) {
            height = 295;
        } else {
            tvAddTime.setVisibility(View.GONE);
            tvNextStage.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = rlDisplayArea.getLayoutParams();
        // Converts the dp value to pixels for the screen density before setting the height.
        layoutParams.height = com.uuzuche.lib_zxing.DisplayUtil.dip2px(getContext(), height);
        rlDisplayArea.setLayoutParams(layoutParams);
        // For stage 2, indices 0 and 1 get #FE377F and the rest #34384C, and only index 1 gets
        // true as the second updateLayout argument.
        for (int i = 0; i < stageDesc.length; i++) {
            WorkStationView workStationView = new WorkStationView(getContext());
            workStationView.setStageText(stageDesc[i], i < stage ? "#FE377F" : "#34384C");
            workStationView.updateLayout(i > 0, (i + 1) == stage);
            llSeek.addView(workStationView);
        }

        // Posted because child widths are known only after layout; reading them directly here
        // would give 0.
        llSeek.post(() -> {
            int progressWidth;
            // No progress before the game starts, or when fewer than two stage views exist to
            // measure.
            if (stage <= 0 || llSeek.getChildCount() <= 1) {
                progressWidth = 0;
            } else {
                // Assumes every child after the first has the second child's width; for a 60px
                // first view, 120px others and stage 3, the bar is 60 + 120 × 2 = 300px.
                int lineWidth = llSeek.getChildAt(0).getWidth();
                progressWidth = lineWidth + (llSeek.getChildAt(1).getWidth() * (stage - 1));
            }

            ViewGroup.LayoutParams progeressLayoutParams = sbStageProgress.getLayoutParams();
            progeressLayoutParams.width = progressWidth;
            sbStageProgress.setLayoutParams(progeressLayoutParams);
        });
    }

    @Override
    public void onClick(View v) {
        if (rlParent == v) {
            dismiss();
        } else if (tvAddTime == v) {
            // The current stage is sent as text with the analytics event.
            StatsReporter.logEventWithInner("click_loveplanet_longer", stage + "");
            addTime();
        } else if (tvStopGame == v) {
            // endGame runs only from the confirm button; cancel leaves everything unchanged.
            AlertUtil.showCommonDialog(getActivity(), "终止游戏", "选择终止游戏后，全员清麦", "确认", "取消", new AlertUtil.DialogListener() {
                @Override
                public void positiveClick() {
                    StatsReporter.logEventWithInner("click_loveplanet_finish", stage + "");
                    endGame();
                }

                @Override
                public void negativeClick() {

                }
            });
        } else if (tvResetGame == v) {
            AlertUtil.showCommonDialog(getActivity(), "重置游戏", "选择重置游戏后，全员不清麦，仅清除星动值", "确认", "取消", new AlertUtil.DialogListener() {
                @Override
                public void positiveClick() {
                    StatsReporter.logEventWithInner("click_loveplanet_restart", stage + "");
                    resetGame();
                }

                @Override
                public void negativeClick() {

                }
            });
        } else if (tvNextStage == v) {
            // Both labels come from initData: the start label appears only at stage 0. It picks
            // the analytics event only, since changeStage runs either way.
            if(tvNextStage!=null&&tvNextStage.getText()!=null){
                if("开始游戏".equals(tvNextStage.getText().toString())){
                    StatsReporter.logEventSimple("click_loveplanet_start");
                }else {
                    StatsReporter.logEventWithInner("click_loveplanet_next", stage+"");
                }
            }

            changeStage();
        }
    }


    @SuppressLint("CheckResult")
    private void addTime() {
        ProgressUtils.show(getContext());
        ApiHelper.getApiService().lovePlanetOutTime(roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(response -> {
                    ProgressUtils.dismiss();
                    dismiss();
                }, throwable -> {
                    ProgressUtils.dismiss();
                });
    }


    @SuppressLint("CheckResult")
    private void changeStage() {
        ProgressUtils.show(getContext());
        ApiHelper.getApiService().lovePlanetChange(roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(response -> {
                    ProgressUtils.dismiss();
                    dismiss();
                }, throwable -> {
                    ProgressUtils.dismiss();
                    // Errors that are not ApiException only hide the progress indicator, with no
                    // message.
                    if (throwable instanceof ApiException) {
                        // 50303: not enough players on the mic to move on
                        if(((ApiException) throwable).getCode() == 50303){
                            showPlayerShortDialog();
                        }else {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * The positive button calls resetGame directly, without the confirmation that the reset button
     * asks for.
     */
    private void showPlayerShortDialog() {
        AlertUtil.showCommonDialog(getActivity(), "麦上人数不足", "麦上游戏位人数不足2人，无法进入下一环节", "重置游戏", "取消", new AlertUtil.DialogListener() {
            @Override
            public void positiveClick() {
                resetGame();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void resetGame() {
        ProgressUtils.show(getContext());
        ApiHelper.getApiService().lovePlanetReset(roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(response -> {
                    ProgressUtils.dismiss();
                    dismiss();
                }, throwable -> {
                    ProgressUtils.dismiss();
                });
    }


    @SuppressLint("CheckResult")
    private void endGame() {
        ProgressUtils.show(getContext());
        ApiHelper.getApiService().lovePlanetEnd(roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(response -> {
                    ProgressUtils.dismiss();
                    dismiss();
                }, throwable -> {
                    ProgressUtils.dismiss();
                });
    }
}
