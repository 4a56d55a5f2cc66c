/*
 * Mutable holder that pairs a PAG resource's URL and id with a PagResourceHelper download
 * callback. No method here invokes the callback; it is only stored and returned.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;

import org.jetbrains.annotations.Nullable;

/**
 *
 * 配置的动画
 * @param pagUrl pag地址
 * @param pagId pag的 id
 * @param callBack 回调
 */
public final class PAGWrapper {
    /**
     * Takes no defaults and does no checks, so any of the three may be null and must be handled by
     * whoever reads them.
     */
    public PAGWrapper(@Nullable String pagUrl, @Nullable String pagId, @Nullable PagResourceHelper.PagDownloadCallBack callBack) {
        this.pagUrl = pagUrl;
        this.pagId = pagId;
        this.callBack = callBack;
    }

    @Nullable
    private String pagUrl;
    @Nullable
    private String pagId;
    @Nullable
    private PagResourceHelper.PagDownloadCallBack callBack;

    @Nullable
    public final PagResourceHelper.PagDownloadCallBack getCallBack() {
        return callBack;
    }

    @Nullable
    public final String getPagId() {
        return pagId;
    }

    @Nullable
    public final String getPagUrl() {
        return pagUrl;
    }

    public final void setCallBack(@Nullable PagResourceHelper.PagDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    public final void setPagId(@Nullable String pagId) {
        this.pagId = pagId;
    }

    public final void setPagUrl(@Nullable String pagUrl) {
        this.pagUrl = pagUrl;
    }
}
