package com.talvetra.framework.base;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A page as the page-view statistics see it.
 */
public interface PageContainer extends ExtraInfoProvider {

    @Nullable
    Map<String, String> getPVExtra();

    /**
     * The page this screen reports page views as (an EventDefinitions.Page).
     */
    @Nullable
    Object getPVPage();

    /**
     * Whether the page only hosts other pages, which report their own page views.
     */
    boolean isContainer();

    /**
     * Whether the page reports its page views itself instead of on resume and pause.
     */
    boolean isCustomLifecycle();
}
