package com.pelrotia.matchmaker.widget.widgetimpl;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/pelrotia/matchmaker/widget/widgetimpl/IMsgReceiveListener;", "", "onMsgReceive", "", "msg", "Lcom/pelrotia/matchmaker/hongniang/im/beans/PhotoMomMessage;", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface IMsgReceiveListener {
    void onMsgReceive(@Nullable MomMessage momMessage);
}
