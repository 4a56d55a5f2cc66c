package com.pelrotia.matchmaker.widget.widgetimpl;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u001f\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0002\u0010\bJ\u0017\u0010\t\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0002\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/pelrotia/matchmaker/widget/widgetimpl/IRequestCallBackV2;", "R", "", "onFailed", "", "errorCode", "", "result", "(ILjava/lang/Object;)V", "onSuccess", "(Ljava/lang/Object;)V", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface IRequestCallBackV2<R> {
    void onFailed(int errorCode, @Nullable R result);

    void onSuccess(@Nullable R result);
}
