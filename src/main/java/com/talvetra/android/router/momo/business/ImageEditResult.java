/*
 * Carries the outcome of an edit as public nullable fields, exposed straight to Kotlin through
 * JvmField with no accessors.
 */
package com.talvetra.android.router.momo.business;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmField;

public final class ImageEditResult {
    
    @JvmField
    @Nullable
    public String imagePath;
    
    @JvmField
    @Nullable
    public String outputPath;
    
    @JvmField
    @Nullable
    public String thumbnailPath;
    
    @JvmField
    @Nullable
    public String filterName;
    
    /**
     * The timing fields are boxed Long, so null can mark a value as unset, apart from zero.
     */
    @JvmField
    @Nullable
    public Long startTime;
    
    @JvmField
    @Nullable
    public Long endTime;
    
    @JvmField
    @Nullable
    public Long duration;
    
    @JvmField
    @Nullable
    public String resultCode;
}
