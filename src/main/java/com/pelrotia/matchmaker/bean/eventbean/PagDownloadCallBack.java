package com.pelrotia.matchmaker.bean.eventbean;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007"}, d2 = {"Lcom/pelrotia/matchmaker/bean/eventbean/PagDownloadCallBack;", "", "onFail", "", "onSuccess", "filePath", "", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface PagDownloadCallBack {
    void onFail();

    void onSuccess(@NotNull String filePath);
}
