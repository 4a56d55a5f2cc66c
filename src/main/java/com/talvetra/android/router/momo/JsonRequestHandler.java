/*
 * Declares a JSON request contract with an asynchronous form that takes a callback and a
 * synchronous form that returns the object directly, plus status and endpoint accessors.
 */
package com.talvetra.android.router.momo;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface JsonRequestHandler {

    /**
     * The callback is a Kotlin Function1 returning Unit, so Java callers must return Unit.INSTANCE
     * from it.
     */
    void request(@NotNull List<String> params, @NotNull Function1<? super JSONObject, Unit> callback);

    boolean isEnabled();

    boolean isOnline();

    @Nullable
    String getToken();

    @NotNull
    String getBaseUrl();

    /**
     * Returns a non-null JSONObject for the same parameter list that request delivers through its
     * callback.
     */
    @NotNull
    JSONObject getJson(@NotNull List<String> params);
}
