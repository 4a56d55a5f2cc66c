/*
 * Events a beauty panel reports to its host: shape changes, filter and makeup style selection,
 * makeup replacement, reset and dismissal.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di;

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;

import org.jetbrains.annotations.NotNull;

/*
 * 美颜
 */
public interface BeautyPanelCallback {
    /**
     * 更新美型参数
     */
    void updateBeauty(@NotNull ByteDanceEntity.Beauty beauty);

    /**
     * 选择滤镜效果
     */
    void selectFilter(@NotNull ByteDanceEntity.Filter.FilterEntity filterName, boolean onOff);

    /**
     * 选择美妆样式
     */
    void selectMakeupStyle(@NotNull ByteDanceEntity.MakeupStyle.MakeupStyleEntity makeupStyle, boolean onOff);

    /**
     * 更新美妆效果
     */
    void replaceMakeup(@NotNull ByteDanceEntity.Makeup oldMakeup, @NotNull ByteDanceEntity.Makeup newMakeup);

    /**
     * Called when the panel restores its defaults.
     */
    void onReset();

    /**
     * Called to close the panel.
     */
    void dismiss();
}
