/*
 * View contract for a dynamics feed that shows a list, an empty state and refresh completion. It
 * also extends Presenter parameterized with AvatarUploadView.
 */
package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.Presenter;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.AvatarUploadView;

import java.util.ArrayList;

public interface DynamicView extends Presenter<AvatarUploadView> {

    void showDynamics(ArrayList<DynamicResponse.Infos> dynamics);

    void showDynamicsEmpty();

    void onRefreshComplete();
}
