package com.pelrotia.matchmaker.widget.base.interfaces;

import com.pelrotia.matchmaker.bean.VideoCallStatus;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&\u00a8\u0006\u0007"}, d2 = {"Lcom/pelrotia/matchmaker/widget/base/interfaces/IVideoSendMsg;", "", "sendCallStatusMsg", "", "bean", "Lcom/pelrotia/matchmaker/bean/VideoCallStatus;", "sendRoomOperationMsg", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface IVideoSendMsg {
    void sendCallStatusMsg(@NotNull VideoCallStatus videoCallStatus);

    void sendRoomOperationMsg();
}
