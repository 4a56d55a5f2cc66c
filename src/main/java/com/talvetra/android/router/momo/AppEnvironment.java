/*
 * Declares the environment contract: device and locale facts, session and login state, a lifecycle
 * of start, stop and refresh, and helpers for file compression, text resolution and theming. Only
 * signatures are given, so every behaviour belongs to the implementation. The null annotations are
 * the contract callers can rely on: region code, token, network type, compressed file and resolved
 * text may be null, and every other string getter is declared non-null.
 */
package com.talvetra.android.router.momo;

import android.content.Context;

import java.io.File;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppEnvironment {

    boolean isSupported(@NotNull String feature);

    boolean isReady();

    void start();

    boolean isDebuggable();

    @Nullable
    String getRegionCode();

    @NotNull
    String getTimeZone();

    @NotNull
    String getDeviceModel();

    @Nullable
    String getToken();

    @NotNull
    String getManufacturer();

    /**
     * Returns null when no compressed file is produced, so callers must check the result before
     * reading it.
     */
    @Nullable
    File compressFile(@NotNull File source, @NotNull String prefix, int maxWidth, boolean ratio, int minSize, @NotNull String suffix);

    void refresh();

    @NotNull
    String getEnvName();

    boolean isLoggedIn();

    @Nullable
    String getResolvedText(@NotNull String text, @NotNull String fallback, int flags, int limit, @Nullable Context context);

    @NotNull
    String getCountry();

    /**
     * 获取sessionId.
     */
    @NotNull
    String getSessionId();

    @NotNull
    String getOsVersion();

    @NotNull
    String getVersionTag();

    @NotNull
    String getChannelName();

    void applyTheme(@NotNull Context context, int themeResId);

    @NotNull
    String getCarrier();

    void stop();

    @NotNull
    String getRegion();

    /**
     * The callback is a Kotlin Function1 taking a Boolean and returning Unit, so a Java lambda
     * must end with return Unit.INSTANCE.
     */
    void observe(@NotNull Function1<? super Boolean, Unit> callback);

    @Nullable
    String getNetworkType();

    @NotNull
    String getLanguageTag();

    @NotNull
    String getBrand();
}
