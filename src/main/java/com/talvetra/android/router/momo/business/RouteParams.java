/*
 * Groups the parts of a route URL as public nullable string fields, each exposed to Kotlin as a
 * plain field.
 */
package com.talvetra.android.router.momo.business;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmField;

public final class RouteParams {
    
    @JvmField
    @Nullable
    public String query;
    
    @JvmField
    @Nullable
    public String path;
    
    @JvmField
    @Nullable
    public String scheme;
    
    @JvmField
    @Nullable
    public String host;
}
