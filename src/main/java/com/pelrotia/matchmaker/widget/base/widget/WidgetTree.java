package com.pelrotia.matchmaker.widget.base.widget;

import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/pelrotia/matchmaker/widget/base/widget/WidgetTree;", "", "()V", "Builder", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class WidgetTree {
    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/pelrotia/matchmaker/widget/base/widget/WidgetTree$Builder;", "", "()V", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public static final class Builder {
    }
}
