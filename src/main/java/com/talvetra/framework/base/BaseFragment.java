/*
 * contentView is set in onCreateView and cleared in onDestroyView, so the typed findViewById
 * helper works only between the two. Subclasses supply the layout id and the view setup.
 */
package com.talvetra.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayoutId(), passes the view to initView, then calls initData once the
 * view exists. Activity results reach handleActivityResult.
 */
public abstract class BaseFragment extends Fragment {

    protected View contentView;

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    protected void initData() {
    }

    protected void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked: a wrong type parameter throws ClassCastException where the result
        // is assigned.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getLayoutId();
        // Layout id 0 gets an empty FrameLayout, so initView receives a view either way.
        contentView = layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        contentView = null;
    }
}
