/*
 * Four yes-or-no switches. MKPreloader skips preloading when shouldPreload returns false.
 */
package talvetra.com.mklibrary.core.utils;

public interface MKFeatureSwitch {
    boolean shouldBlock();

    boolean shouldCheckUpdate();

    boolean shouldCache();

    boolean shouldPreload();
}
