/*
 * Abstract LinearLayout base for chat input panels. It stores one InputCallBack for subclasses and
 * routes text edits through hooks that can be overridden. insertEmotion goes through insertText to
 * insertSpannable, and deleteEmotion goes through deleteText to deleteBackward. Both end hooks do
 * nothing here, so a subclass overrides whichever level it needs. The nested interfaces declare
 * click and panel events with empty defaults, and many defaults forward one name to another, so
 * overriding the target catches both callers.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.hongniang.bean.HotWeshineBean;

import java.util.ArrayList;

public abstract class InputPanel extends LinearLayout {

    /**
     * Protected so subclasses call it directly; it is null until setInputCallback runs.
     */
    protected InputCallBack callBack;

    public InputPanel(Context context) {
        super(context);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInputCallback(InputCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * This method only forwards, so overriding insertText or insertSpannable changes what it does.
     */
    public void insertEmotion(SpannableStringBuilder emotion) {
        insertText(emotion);
    }

    public void deleteEmotion() {
        deleteText();
    }

    public void insertText(SpannableStringBuilder text) {
        insertSpannable(text);
    }

    /**
     * Empty here, so without an override, inserts have no effect.
     */
    public void insertSpannable(SpannableStringBuilder text) {
    }

    public void deleteText() {
        deleteBackward();
    }

    /**
     * Empty here, so without an override, deletes have no effect.
     */
    public void deleteBackward() {
    }

    /**
     * Every method has a default, so implementers override only the events they handle.
     */
    public interface InputClickListener {

        default void onCloseClick() {
        }

        /**
         * closePanel reaches onCloseClick, and so does the dismiss default in InputCallBack, so
         * overriding onCloseClick covers all three.
         */
        default void closePanel() {
            onCloseClick();
        }

        default void onGotoClick(String url, String action) {
        }

        /**
         * Forwards the same url and action, so onGotoClick receives gift navigation as well unless
         * this method is overridden.
         */
        default void onGiftGoto(String url, String action) {
            onGotoClick(url, action);
        }

        default void onAvatarClick(String uid) {
        }

        /**
         * onGotoProfile and onAvatarClick end in the same handler by default.
         */
        default void onGotoProfile(String uid) {
            onAvatarClick(uid);
        }

        default void onFollowClick(String uid) {
        }

        default void onFirstButtonClick(String name, String uid) {
        }

        default void onSecondButtonClick(String uid) {
        }

        default void onOtherClick() {
        }

        default void onProfileClick() {
            onOtherClick();
        }

        default void onFirstRechargeClick() {
        }

        default void onSendRoomMessage(String content, String from) {
        }

        default void onGiftSent(GiftSendResponse data, String img, String present, String name, String priceLabel,
                                String giftId, String receiverId, String receiverName, String avatar,
                                String avatarSource, String count) {
        }

        /**
         * Passes all eleven arguments, in the same order, to onGiftSent.
         */
        default void sendGift(GiftSendResponse data, String img, String present, String name, String priceLabel,
                              String giftId, String receiverId, String receiverName, String avatar,
                              String avatarSource, String count) {
            onGiftSent(data, img, present, name, priceLabel, giftId, receiverId, receiverName, avatar, avatarSource, count);
        }
    }

    /**
     * Extends the click listener, so the one object given to setInputCallback receives both click
     * and panel events.
     */
    public interface InputCallBack extends InputClickListener {

        default void onPanelOpening() {
        }

        default void onPanelShown() {
        }

        default void onPanelHide() {
        }

        default void onKeyboardShow() {
        }

        default void onFocusChanged() {
        }

        default void onBackPressed() {
        }

        /**
         * This default drops type and content; an implementer that needs the text must override
         * onSend itself.
         */
        default void onSend(int type, String content) {
            onSendClick();
        }

        default void onSendClick() {
        }

        default void onAudioClick() {
            onVoiceClick();
        }

        default void onVoiceClick() {
        }

        default void onAudioTelephoneClick() {
        }

        /**
         * The type argument is dropped on the way to onAudioTelephoneClick.
         */
        default void onPhoneClick(String type) {
            onAudioTelephoneClick();
        }

        /**
         * onPictureClick and onPhotoClick both end in onAlbumClick.
         */
        default void onPictureClick() {
            onAlbumClick();
        }

        default void onPhotoClick() {
            onAlbumClick();
        }

        default void onAlbumClick() {
        }

        /**
         * onFaceClick ends in onEmojiClick, and onExtraClick below ends in onMoreFunctionClick.
         */
        default void onFaceClick() {
            onEmojiClick();
        }

        default void onEmojiClick() {
        }

        default void onGiftClick() {
        }

        default void onExtraClick() {
            onMoreFunctionClick();
        }

        default void onMoreFunctionClick() {
        }

        default void onShortCutLocked() {
        }

        /**
         * The bean is passed on unchanged to onHotWeshineClick.
         */
        default void onHotGifClick(HotWeshineBean.DataBean bean) {
            onHotWeshineClick(bean);
        }

        default void onHotWeshineClick(HotWeshineBean.DataBean bean) {
        }

        default void onPhotosSelected(int fromVideo, ArrayList<Photo> photos) {
        }

        default void onVideoClick() {
        }

        default void onTabSelected(String tabIndex) {
        }

        default void onRecordStart() {
        }

        default void onAtUser(String remoteUid) {
        }

        default void onInputHint(String hint, String prompt) {
        }

        default void onFollowUser(String extraInfo, String uid) {
        }

        default void onStickerClick() {
        }

        default void onShareClick(String title, String content, String url) {
        }

        default void onTopicSelected(String topic) {
        }

        default void onLocationClick() {
        }

        /**
         * Reaches onCloseClick, the same handler closePanel uses.
         */
        default void dismiss() {
            onCloseClick();
        }

        default void resetInput() {
        }

        default void sendShortCut(String content, String anchor, String referer) {
        }
    }
}
