package com.pelrotia.matchmaker.widget.widgetimpl;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", d2 = {"Lcom/pelrotia/matchmaker/widget/widgetimpl/IPermissionListener;", "", "onPermissionDescChanged", "", "type", "", "(Ljava/lang/Integer;)V", "onPermissionDescVisible", "visible", "", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface IPermissionListener {
    void onPermissionDescChanged(@Nullable Integer type);

    void onPermissionDescVisible(boolean visible);
}
