/*
 * Handles paged chat-history results for TestDBActivity. On a message whose what is 3, it logs
 * each message's content and stores the last message's database id in the activity's
 * lastMessageId, which the next page request starts from. A null or empty page shows a "no more
 * chat records" toast instead.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Handler;
import android.os.Message;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import java.util.List;

class ChatHistoryHandler extends Handler {
    final TestDBActivity activity;

    ChatHistoryHandler(TestDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 3: chat history page loaded
        if (msg.what == 3) {
            List<MomMessage> list = (List<MomMessage>) msg.obj;
            if (list == null) {
                ToastUtil.show("没有更多聊天记录");
                return;
            }

            if (list != null && list.size() > 0) {
                // The list order decides the cursor: the last element's id is where the next page
                // starts.
                activity.lastMessageId = list.get(list.size() - 1).getDbId();

                for (int i = 0; i < list.size(); i++) {
                    MDLog.i("edwin-->", list.get(i).getContent());
                }
            }
            else
                ToastUtil.show("没有更多聊天记录");
        }
    }
}
