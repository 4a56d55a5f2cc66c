/*
 * The set of operations a beauty panel can apply to a rendering engine: parameter values, makeup
 * and makeup styles, a filter name, intensity, and a master on/off switch.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di;

/*
 * 美颜
 */
public interface BeautyEngine {
    /**
     * enumKey selects the effect and paramKey selects the parameter within it.
     */
    boolean updateValue(String enumKey, String paramKey, float paramValue);

    void setBeautyEnabled(boolean enabled);

    void setIntensity(float intensity);

    void setFilter(String fileterName);

    boolean removeMakeup(String enumKey);

    boolean removeMakeupStyle(String enumKey, String styleId);

    boolean updateMakeupStyleValue(String enumKey, String paramKey, float paramValue);

    boolean updateMakeupValue(String enumKey, String paramKey, float paramValue);
}
