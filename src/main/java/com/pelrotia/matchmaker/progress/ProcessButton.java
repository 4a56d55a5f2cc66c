/*
 * Shows a text label with a loading icon that switches between a normal state and a processing
 * state with a spinning animation. All three constructors inflate the same layout into this view.
 * startProgress and stopProgress flip the shared processing flag. The two text setters store their
 * text and show it only when it matches the current state, so stopProgress can later restore the
 * stored normal text.
 */
package com.pelrotia.matchmaker.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

/**
 * 进度加载按钮, 用已加载足够数据与正在加载之间的过渡效果
 */
public class ProcessButton extends LinearLayout{
    private ImageView loadingIcon;
    private TextView loadingText;
    private int layoutId = R.layout.button_process_button;
    private LinearLayout buttonContainer = null;
    private String normalText = "发送";
    private String processingText = "请稍候...";
    private boolean processing = false;


    public ProcessButton(Context context) {
        super(context);
        initViews();
    }

    public ProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProcessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        //进行加入布局
        buttonContainer = (LinearLayout) LinearLayout.inflate(getContext(), layoutId, this);
        loadingIcon = (ImageView) buttonContainer.findViewById(R.id.loading_more_icon);
        loadingText = (TextView) buttonContainer.findViewById(R.id.loading_more_text);
        buttonContainer = (LinearLayout) buttonContainer.findViewById(R.id.btn_layout_container);

        //默认隐藏动画
        loadingIcon.setVisibility(GONE);
    }

    public boolean isProcessing(){
        return processing;
    }

    /**
     * 启动加载动画
     */
    public void startProgress(){
        // Repeated calls while already processing do nothing, so a running animation is not
        // restarted.
        if(processing){
            return;
        }
        processing = true;
        if(loadingIcon.getVisibility() != VISIBLE){
            loadingIcon.setVisibility(VISIBLE);
        }
        // Drops any leftover animation before starting a fresh one from the loading resource.
        loadingIcon.clearAnimation();
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading));
        if(processing){
            loadingText.setText(processingText);
        } else {
            loadingText.setText(normalText);
        }
    }

    /**
     * 停止加载动画
     */
    public void stopProgress(){
        // Resets the state even if no progress was running; until this or setNormalText runs, the
        // label shows whatever text the layout defines.
        processing = false;
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        loadingText.setText(normalText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        /**
         * 同时设置焦点、容器和文字的可用状态
         */
        setFocusable(enabled);
        // LinearLayout does not pass its enabled state to its children, so the container and label
        // are set here explicitly.
        buttonContainer.setEnabled(enabled);
        loadingText.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * 设置正常模式下的文案
     *
     * @param normalText 文案
     */
    public void setNormalText(String normalText) {
        this.normalText = normalText;
        // While processing, the new text is only stored and shows once stopProgress runs.
        if(!processing){
            loadingText.setText(normalText);
        }
    }
    /**
     * 设置加载模式的文案
     *
     * @param processingText 文案
     */
    public void setProcessingText(String processingText){
        this.processingText = processingText;
        if(processing){
            loadingText.setText(processingText);
        }
    }
}
