package com.pelrotia.matchmaker.bean.eventbean;

import java.io.Serializable;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B#\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\r\"\u0004\b\u0011\u0010\u000f\u00a8\u0006\u0012"}, d2 = {"Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;", "Ljava/io/Serializable;", "effectLink", "", "id", "callBack", "Lcom/pelrotia/matchmaker/bean/eventbean/PagDownloadCallBack;", "(Ljava/lang/String;Ljava/lang/String;Lcom/pelrotia/matchmaker/bean/eventbean/PagDownloadCallBack;)V", "getCallBack", "()Lcom/pelrotia/matchmaker/bean/eventbean/PagDownloadCallBack;", "setCallBack", "(Lcom/pelrotia/matchmaker/bean/eventbean/PagDownloadCallBack;)V", "getEffectLink", "()Ljava/lang/String;", "setEffectLink", "(Ljava/lang/String;)V", "getId", "setId", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class BasePAGWrapper implements Serializable {
    @Nullable
    private PagDownloadCallBack callBack;
    @Nullable
    private String effectLink;
    @Nullable
    private String id;

    public BasePAGWrapper(@Nullable String effectLink, @Nullable String id, @Nullable PagDownloadCallBack callBack) {
        this.effectLink = effectLink;
        this.id = id;
        this.callBack = callBack;
    }

    @Nullable
    public final PagDownloadCallBack getCallBack() {
        return this.callBack;
    }

    @Nullable
    public final String getEffectLink() {
        return this.effectLink;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setCallBack(@Nullable PagDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    public final void setEffectLink(@Nullable String effectLink) {
        this.effectLink = effectLink;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }
}
