/*
 * Contract for a beauty panel view. It binds and refreshes a ByteDanceEntity, tracks the selected
 * item by id and by index, reports events to a BeautyPanelCallback and exposes its Android View.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage;

import android.view.View;

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BeautyPanelView {
    void bindEntity(@NotNull ByteDanceEntity entity);

    void updateEntity(@NotNull ByteDanceEntity entity);

    void clearSelection();

    void setSelectedId(@NotNull String id);

    @Nullable
    String getSelectedId();

    int getSelectedIndex();

    void setListener(@NotNull BeautyPanelCallback callback);

    void notifyDataSetChanged();

    @NotNull
    View getView();
}
