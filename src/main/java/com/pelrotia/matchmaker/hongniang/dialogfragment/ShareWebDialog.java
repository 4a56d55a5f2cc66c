/*
 * Shows a "share to" sheet for a web page with two targets, WeChat friends and WeChat Moments, and
 * hands the chosen content to WeixinApi. The content comes from one of two sources. It is either a
 * RoomResponse.ExtBean, whose separate friend and Moments fields are picked at click time, or four
 * strings given up front. initData pulls these out of the arguments Bundle and onClick reads the
 * resulting fields. The dialog stays subscribed to EventBus from onCreate to onDestroy. A
 * successful WxChatEvent is passed to the optional listener, and then the dialog closes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.web.R;
import com.pelrotia.matchmaker.weixin.WeixinApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * web页面分享弹框
 */
public class ShareWebDialog extends BaseDialogFragment implements View.OnClickListener {

    private BoldTextView titleView;
    private ImageView backButton;
    /**
     * Read from the arguments. When it is non-null it takes precedence, and the four share strings
     * are overwritten from it on each share click.
     */
    private RoomResponse.ExtBean extBean;
    private RelativeLayout micParentLayout;
    private TextView shareFriendGroupView;
    private TextView shareFriendView;
    /**
     * Held only in this field, not in the arguments Bundle. It stays null when the dialog is built
     * by newInstance, so the result callback is then skipped.
     */
    private ShareResultListener shareListener;
    /**
     * Filled from the arguments when no ExtBean was passed, otherwise from the ExtBean for
     * whichever target was clicked.
     */
    private String shareUrl, shareContent, shareTitle,shareIcon;

    public static ShareWebDialog newInstance(RoomResponse.ExtBean extBean) {
        ShareWebDialog shareWebDialog = new ShareWebDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extBean", extBean);
        shareWebDialog.setArguments(bundle);
        return shareWebDialog;
    }

    public static ShareWebDialog newInstanceWithListener(RoomResponse.ExtBean extBean, ShareResultListener shareResultListener) {
        ShareWebDialog shareWebDialog = new ShareWebDialog();
        shareWebDialog.setShareListener(shareResultListener);
        Bundle bundle = new Bundle();
                bundle.putSerializable("extBean", extBean);
        shareWebDialog.setArguments(bundle);
        return shareWebDialog;
    }


    /**
     * 指定分享内容
     */
    public static ShareWebDialog newInstanceWithShareInfo(String shareTitle, String content, String url, String shareIcon, ShareResultListener shareResultListener) {
        ShareWebDialog shareWebDialog = new ShareWebDialog();
        shareWebDialog.setShareListener(shareResultListener);
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareContent",content);
        // The key "ShareUrl" differs in case from the other keys and must match the key read in
        // initData.
        bundle.putString("ShareUrl",url);
        bundle.putString("shareIcon",shareIcon);
        shareWebDialog.setArguments(bundle);
        return shareWebDialog;
    }

    private void setShareListener(ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_share_web, null);
    }

    @Override
    public void initView(View view) {
        micParentLayout = view.findViewById(R.id.rl_mic_parent);
        backButton = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);
        shareFriendGroupView = view.findViewById(R.id.tv_share_friend_gourp);
        shareFriendView = view.findViewById(R.id.tv_share_friend);
        titleView.setText("分享到");
    }

    @Override
    public void initData() {
        // Each factory sets arguments, so getArguments() is non-null here.
        // newInstanceWithShareInfo stores no "extBean" key, so this yields null and the branch
        // below reads the four strings.
        extBean = (RoomResponse.ExtBean) getArguments().getSerializable("extBean");
        if (extBean == null) {
            Bundle arguments = getArguments();
            shareTitle = arguments.getString("shareTitle");
            shareContent = arguments.getString("shareContent");
            shareUrl = arguments.getString("ShareUrl");
            shareIcon = arguments.getString("shareIcon");
        }
    }

    @Override
    public void initListener() {
        shareFriendGroupView.setOnClickListener(this);
        shareFriendView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        micParentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == shareFriendView) {
            if (extBean != null) {
                // Friend shares use the Wx* fields of the ExtBean.
                shareUrl = extBean.getWxUrl();
                shareContent = extBean.getWxDesc();
                shareTitle = extBean.getWxTitle();
                shareIcon = extBean.getWxImage();
            }

            // Appending "" turns a null field into the text "null" instead of passing null on.
            // Scene 1 targets a friend chat. When isWeixinInstalled is false, hasWeixin picks the
            // message: false shows "WeChat not installed" and true shows "WeChat not up to date".
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                // 1: 分享给微信好友
                WeixinApi.getInstance().shareWebpageWithScene(shareUrl + "", shareTitle + "", shareContent + "", shareIcon+"", 1);
            } else if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.show("您还没有安装微信", 0);
            } else {
                ToastUtil.show("您的微信不是最新版本", 0);
            }

        } else if (v == shareFriendGroupView) {
            if (extBean != null) {
                // Moments shares use the Quan* fields, so one ExtBean can carry different text for
                // each target. Scene 0 targets Moments.
                shareUrl = extBean.getQuanUrl();
                shareContent = extBean.getQuanDesc();
                shareTitle = extBean.getQuanTitle();
                shareIcon = extBean.getQuanImage();
            }
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                // 0: 分享到朋友圈
                WeixinApi.getInstance().shareWebpageWithScene(shareUrl + "", shareTitle + "", shareContent + "", shareIcon+"", 0);
            } else if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.show("您还没有安装微信", 0);
            } else {
                ToastUtil.show("您的微信不是最新版本", 0);
            }
        } else if (backButton == v) {

            dismiss();
        } else if (v == micParentLayout) {
            // A tap on micParentLayout closes the sheet, just as the back button does.
            dismiss();
        }
    }

    public interface ShareResultListener {
        void onShareResult(WxChatEvent.ShareResponse shareResponse);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which share results
        // can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent wxChatEvent) {
        // Any WxChatEvent posted while registered is accepted, with no check that it came from
        // this dialog's share. A false shareResult or a missing listener leaves the dialog open.
        if (shareListener != null && wxChatEvent.shareResult) {
            shareListener.onShareResult(wxChatEvent.shareResponse);
            dismiss();
        }
    }
}
