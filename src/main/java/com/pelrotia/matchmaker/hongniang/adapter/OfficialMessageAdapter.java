/*
 * Renders the official-account message list: each MomMessage is bound into one of five layouts
 * chosen by its view type, and all of them share an avatar and a time header. bindMessage first
 * decides whether the time header shows, then branches on type to fill highlighted text, a
 * tappable card, an image, an image-with-text card or text with several tappable regions. Types
 * 102, 103 and 104 share a first-click step that records the click, passes the message to
 * MessageDistributor and marks it clicked. The shownIds list persists across binds so that a show
 * event is reported once per message.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.utils.SpanUtils;
import com.pelrotia.matchmaker.hongniang.view.AreaClickSpan;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ClickEventUtils;
import com.pelrotia.matchmaker.util.DateFormatUtil;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OfficialMessageAdapter extends BaseMultiItemQuickAdapter {

    // ids of messages whose "friends online" show event was already reported
    private List<String> shownIds = new ArrayList<>();

    /**
     * Registers one layout per view type number, and the adapter picks the layout from each item's
     * type. A message whose type is not one of these five has no layout registered here.
     */
    public OfficialMessageAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_official_message);
        addItemType(102, R.layout.item_official_message_enable_click);
        addItemType(108, R.layout.item_official_message_more_enable_click);
        addItemType(103, R.layout.item_official_message_picture_click);
        addItemType(104, R.layout.item_official_message_picture_text_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to MomMessage, so the data list must hold only MomMessage objects.
        bindMessage(helper, (MomMessage) item);
    }

    protected void bindMessage(final BaseViewHolder helper, final MomMessage message) {
        helper.setImageResource(R.id.chat_item_avatar, R.drawable.ic_chat_official);
        helper.setText(R.id.chat_item_date, DateFormatUtil.formatChatTime(message.getTime()));
        boolean isMsgDateViewVisible;
        // The first row, or a position outside the current item count, always shows its time.
        // Otherwise the header appears only when the previous item's time exceeds this one's by
        // more than 300000. For example, previous 1,000,000 and current 600,000 gives 400,000 and
        // shows it, while current 800,000 gives 200,000 and hides it.
        if (helper.getPosition() == 0 || helper.getPosition() >= getItemCount()) {
            isMsgDateViewVisible = true;
        } else {
            MomMessage lastMsg = (MomMessage) getData().get(helper.getPosition() - 1);
            isMsgDateViewVisible = lastMsg.getTime() - message.getTime() > 300000 ? true : false;
        }
        // setGone here takes visibility, so true keeps the date visible and false removes it from
        // the layout.
        helper.setGone(R.id.chat_item_date, isMsgDateViewVisible);

        switch (helper.getItemViewType()) {
            case 1:
                TextView tvSystemNotice = (TextView) helper.getView(R.id.chat_item_content_text);
                // The highlight color comes from the event without a leading hash, so "#" is
                // prefixed before the value is passed on.
                SpannableString spannableString = SpanUtils.getHighlightSpan(null, message.getContent(), message.getEvent().getHighlightText(), "#" + message.getEvent().getHighlightTextColor(), false);
                tvSystemNotice.setText(spannableString);
                break;
            case 102:
                String fromUid = "";
                // If parsing ext throws, the error is only printed, fromUid stays empty and
                // fillMessageFromExt is not reached.
                try {
                    JSONObject jsonObject = new JSONObject(message.getEvent().getExt());
                    fromUid = jsonObject.optString("fromUid");
                    MessageUtils.fillMessageFromExt(message, jsonObject, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEqual(message.goodsName, "1000")) {
                } else {
                    // The show event fires only for messages whose goodsName is "1000", and only
                    // on the first bind of each message id; shownIds skips later rebinds of the
                    // same message.
                    if (shownIds.contains(message.getMsgId())) {
                    } else {
                        StatsReporter.logEventReasonInner("notice_friendsonline_show",fromUid, "");
                        shownIds.add(message.getMsgId());
                    }
                }
                TextView tv = (TextView) helper.getView(R.id.chat_item_content_text);
                SpannableString ss = SpanUtils.getHighlightSpan(null, message.getContent(), message.getEvent().getHighlightText(), "#" + message.getEvent().getHighlightTextColor(), false);
                tv.setText(ss);
                // Copied into a final local so the click listener can capture the value parsed
                // above.
                final String finalFromUid = fromUid;
                helper.setOnClickListener(R.id.lin_subject, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first click records the background click for the push task, hands
                        // the message to MessageDistributor and sets isClick to "1". Later taps
                        // skip this block and only log and navigate.
                        if (StringUtils.isEqual("1", message.getIsClick())) {

                        } else {
                            ClickEventUtils.recordOfficeBackgroundClick(message.pushTaskId);
                            MessageDistributor.getInstance().sendFailedMessage(message);
                            message.setIsClick("1");
                        }
                        if (!StringUtils.isEqual(message.goodsName, "1000")) {
                        } else {
                            StatsReporter.logEventReasonInner("notice_friendsonline_click",finalFromUid, "");
                        }
                        // Navigation to cardGoto runs on every click, after the first-click
                        // bookkeeping.
                        GotoUtils.openUri(mContext, message.cardGoto);
                    }
                });
                // The title view is visible only when cardTitle is non-empty, and its text is set
                // only in that case.
                helper.setGone(R.id.chat_item_content_title, StringUtils.isNotEmpty(message.cardTitle));
                if (!StringUtils.isNotEmpty(message.cardTitle)) {
                } else {
                    helper.setText(R.id.chat_item_content_title, message.cardTitle);
                }
                break;
            case 103:
                helper.setOnClickListener(R.id.lin_subject, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isEqual("1", message.getIsClick())) {

                        } else {
                            ClickEventUtils.recordOfficeBackgroundClick(message.pushTaskId);
                            MessageDistributor.getInstance().sendFailedMessage(message);
                            message.setIsClick("1");
                        }
                        //打开大图
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(message.imageBig);
                        // Opens the preview at index 0 of a one-element list holding the large
                        // image. mContext must be an Activity, or the cast throws
                        // ClassCastException.
                        FeedImagePreviewActivity.start((Activity) mContext, urls, 0, -1);
                    }
                });
                // The thumbnail uses imageSmall, while the tap preview uses imageBig.
                ImageLoaderUtil.displayUrlFromContext(mContext, message.imageSmall, (ImageView) helper.getView(R.id.layout_chat_content));
                // Clips the card to rounded corners of 10 dp, converted to pixels first.
                DensityUtil.setOutlineRadius((LinearLayout) helper.getView(R.id.lin_subject), DensityUtil.dpToPx(10.0F));
                break;
            case 104:
                helper.setOnClickListener(R.id.lin_subject, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike types 102 and 103, navigation here happens before the first-click
                        // bookkeeping.
                        GotoUtils.openUri(mContext, message.cardGoto);
                        if (StringUtils.isEqual("1", message.getIsClick())) {

                        } else {
                            ClickEventUtils.recordOfficeBackgroundClick(message.pushTaskId);
                            MessageDistributor.getInstance().sendFailedMessage(message);
                            message.setIsClick("1");
                        }
                    }
                });
                helper.setText(R.id.chat_item_content_title, message.cardTitle);
                helper.setText(R.id.chat_item_content_text, message.getContent());
                ImageLoaderUtil.displayUrlFromContext(mContext, message.imageSmall, (ImageView) helper.getView(R.id.iv_pic_des));
                DensityUtil.setOutlineRadius((LinearLayout) helper.getView(R.id.lin_subject), DensityUtil.dpToPx(10.0F));
                break;
            case 108:
                TextView systemTv = (TextView) helper.getView(R.id.chat_item_content_text);
                // Each clickable region reports its index, which selects the matching gotoBeanList
                // entry. An empty list or an index past the end of the list does nothing.
                AreaClickSpan.SpanIndexListener listener1 = new AreaClickSpan.SpanIndexListener() {
                    @Override
                    public void onIndexClick(int index) {
                        if (ListUtil.isNotEmpty(message.gotoBeanList)&&
                                message.gotoBeanList.size()>index) {
                            GotoUtils.openUri(mContext,message.gotoBeanList.get(index).getGotoStr());
                        }
                    }
                };
                // The regions are styled with the fixed color #3f446f rather than a color taken
                // from the event.
                SpannableString ss1 = SpanUtils.getClickableSpan(listener1,
                        message.getContent(),
                        message.gotoBeanList,
                        "#" + "3f446f",
                        true);
                systemTv.setText(ss1);
                // LinkMovementMethod is needed for the clickable spans to receive touches; without
                // it the regions would not respond.
                systemTv.setMovementMethod(LinkMovementMethod.getInstance());
                helper.setGone(R.id.chat_item_content_title, StringUtils.isNotEmpty(message.cardTitle));
                if (!StringUtils.isNotEmpty(message.cardTitle)) {
                } else {
                    helper.setText(R.id.chat_item_content_title, message.cardTitle);
                }
                break;
        }
    }
}
