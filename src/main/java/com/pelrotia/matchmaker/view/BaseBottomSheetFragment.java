/*
 * Provides a base bottom-sheet dialog whose content is a data-binding layout that subclasses
 * choose and adjust through overridable hooks. onCreate runs initialize, and onCreateView inflates
 * getLayoutId into binding and then calls setupViews. onStart, which runs once the dialog exists,
 * sets the window dim, clears the sheet container's background, obtains its BottomSheetBehavior,
 * applies any peek height, collapses the sheet and applies isDraggable. Exceptions thrown by show
 * and dismiss are logged and swallowed.
 */
package com.pelrotia.matchmaker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.cosmos.mdlog.MDLog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrotia.matchmaker.R;

public abstract class BaseBottomSheetFragment<Binding extends ViewDataBinding> extends BottomSheetDialogFragment {

    /**
     * Layout resource that onCreateView inflates into binding.
     */
    public abstract int getLayoutId();

    /**
     * Applied as the window's dimAmount in onStart, where 0 leaves the content behind undimmed and
     * 1 makes it fully dark.
     */
    protected float getDimAmount() {
        return 0.3f;
    }

    /**
     * Stays null until onCreateView has run.
     */
    protected Binding binding;

    public Binding getMBinding() {
        return binding;
    }

    protected boolean isDraggable() {
        return true;
    }

    /**
     * A value of 0 or less leaves the sheet's height and peek height as they are.
     */
    protected int getPeekHeight() {
        return 0;
    }

    public void dismissDialog() {
        if (getDialog() == null) {
            return;
        }
        getDialog().dismiss();
    }

    public void setupViews() {

    }

    protected void initialize() {

    }

    /**
     * Assigned only in onStart when the sheet container is found, so setDraggable and expand must
     * not be called before that.
     */
    BottomSheetBehavior<FrameLayout> behavior;

    public void setDraggable(Boolean draggable) {
        behavior.setDraggable(draggable);
    }

    public void expand() {
        // Skipping the collapsed state lets a later hide go straight from expanded to hidden.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is printed and dropped, so the caller carries
        // on.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoWiredStrapInNavigationBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach matters because the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, and then no styling is applied.
        BottomSheetDialog dialog = ((BottomSheetDialog) getDialog());
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        // design_bottom_sheet is the container that the material library wraps the content in;
        // making it transparent lets the layout's own background and shape show.
        window.findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        behavior = BottomSheetBehavior.from(bottomSheet);

        // For example, a peek height of 400 sets both the sheet's height and its peek height to
        // 400 px, so the collapsed sheet shows all of it.
        if (getPeekHeight() > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setPeekHeight(getPeekHeight());
        }
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setDraggable(isDraggable());
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // If showing fails, the error is logged under the subclass's simple name instead of
            // being thrown.
            super.show(manager, tag);
        } catch (Exception e) {
            MDLog.printErrStackTrace(getClass().getSimpleName(), e);
        }
    }
}
