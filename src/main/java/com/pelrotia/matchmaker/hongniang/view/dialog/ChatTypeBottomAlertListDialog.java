/*
 * A bottom-anchored, full-width dialog that offers a voice chat row and a video chat row. Tapping
 * either row posts VideoFaceFloatEvent(1) on the default EventBus, reports 1 for video or 0 for
 * voice to the item listener, and dismisses the dialog. updateChatOptions rewrites the titles and
 * per-minute price texts from the VIP flag, the screenGender string and HiGameKit.isMan().
 * setOnItemSelectedListener has to be called before a row is tapped, because the click handlers
 * call the listener without a null check.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvetra.momo.android.view.dialog.ThemedDialog;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;

public class ChatTypeBottomAlertListDialog extends ThemedDialog {

	private DialogItemListener itemSelectedListener = null;
	private TextView tvVideoChat;
	private TextView tvVoiceChat;
	private TextView tvVideoChatMoney;
	private TextView tvVoiceChatMoney;
	private View llVoice;
	private View llVideo;

	public ChatTypeBottomAlertListDialog(Context context) {
		super(context, R.style.ActionSheetDialogStyle);
		initView(context);
	}

	private void initView(Context context) {
		Window dialogWindow = getWindow();
		// Zero decor padding with MATCH_PARENT width lets the sheet reach both screen edges, and
		// the BOTTOM gravity pins it to the bottom.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		View view = getLayoutInflater().inflate(R.layout.layout_bottom_chat_dialog, null);
		tvVideoChat = view.findViewById(R.id.tv_video_chat);
		tvVideoChatMoney = view.findViewById(R.id.tv_video_chat_money);
		llVoice = view.findViewById(R.id.ll_voice);
		llVideo = view.findViewById(R.id.ll_video);
		tvVoiceChat = view.findViewById(R.id.tv_voice_chat);
		tvVoiceChatMoney = view.findViewById(R.id.tv_voice_chat_money);
		llVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both rows post the same event value 1; only the index passed to the listener
				// differs.
				EventBus.getDefault().post(new VideoFaceFloatEvent(1));
				itemSelectedListener.onItemSelected(1);
				dismiss();
			}
		});
		llVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new VideoFaceFloatEvent(1));
				itemSelectedListener.onItemSelected(0);
				dismiss();
			}
		});
		setContentView(view);
		setPadding(0, 0, 0, 0);
	}


	/**
	 * For VIP users, screenGender "1" with a user who is not a man shows earnings in 元 per minute,
	 * screenGender "2" with a man shows 爱心 per minute or a free-minutes note for a cost of "0",
	 * and any other case shows 爱心 per minute. Example: vip, "2", man, voiceCost "0", videoCost "5"
	 * gives voice "(" + zhangning + "分钟免费)" and video "(5爱心/分钟)".
	 */
	public void updateChatOptions(boolean vip, boolean showVoice, boolean showVideo, String videoCost, String voiceCost, String screenGender) {
		if (vip) {
			// Passing null for all four sides clears every compound drawable on both titles for
			// VIP users.
			tvVideoChat.setCompoundDrawables(null, null, null, null);
			tvVoiceChat.setCompoundDrawables(null, null, null, null);
			if (StringUtils2.isEqual(screenGender, "1") && !HiGameKit.isMan()) {
				tvVoiceChat.setText("语音聊天");
				tvVoiceChatMoney.setText("(收益" + voiceCost + "元/分钟)");
				tvVideoChat.setText("视频聊天");
				tvVideoChatMoney.setText("(收益" + videoCost + "元/分钟)");
				// The early returns keep the generic 爱心 pricing below from overwriting the texts
				// just set.
				return;
			} else if (StringUtils2.isEqual(screenGender, "2") && HiGameKit.isMan()) {
				tvVideoChat.setText("视频聊天");
				tvVoiceChat.setText("语音聊天");

				if (StringUtils2.isEqual("0", voiceCost)) {
					tvVoiceChatMoney.setText("(" + HiGameKit.zhangning + "分钟免费)");
				} else {
					tvVoiceChatMoney.setText("(" + voiceCost + "爱心/分钟)");
				}
				if (StringUtils2.isEqual("0", videoCost))
					tvVideoChatMoney.setText("(" + HiGameKit.zhangning + "分钟免费)");
				else
					tvVideoChatMoney.setText("(" + videoCost + "爱心/分钟)");
				return;
			}
			tvVoiceChat.setText("语音聊天");
			tvVideoChat.setText("视频聊天");
			tvVoiceChatMoney.setText("(" + voiceCost + "爱心/分钟)");
			tvVideoChatMoney.setText("(" + videoCost + "爱心/分钟)");
		} else if (StringUtils2.isEqual(screenGender, "1") && !HiGameKit.isMan()) {
			tvVoiceChat.setText("语音聊天");
			tvVoiceChatMoney.setText("(收益" + voiceCost + "元/分钟)");
			tvVideoChat.setText("视频聊天");
			tvVideoChatMoney.setText("(收益" + videoCost + "元/分钟)");
		} else {
			tvVideoChat.setText("视频聊天");
			tvVoiceChat.setText("语音聊天");
		}
	}

	/**
	 * 设置监听
	 * @param itemSelectedListener
	 */
	public void setOnItemSelectedListener(DialogItemListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}
}
