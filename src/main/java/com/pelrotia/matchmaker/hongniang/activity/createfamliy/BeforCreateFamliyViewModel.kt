/*
 * Requests the family-creation permission from the API, tracking a loading flag and publishing the
 * result through LiveData for the activity to observe.
 */
package com.pelrotia.matchmaker.hongniang.activity.createfamliy

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bean.FamilyPermisson
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter

class BeforCreateFamliyViewModel : BaseViewModel() {

    var familyPermisson = MutableLiveData<FamilyPermisson>()

    fun isHavePermisson() {
        StatsReporter.logEventSimple("createfamily_create");

        // The flag is cleared in both callbacks, so a spinner cannot stay up after the request
        // ends.
        loadingLiveData.value = true
        addDisposable(ApiHelper.apiService
            .beforeCreateFamily("beforeCreateFamily")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                loadingLiveData.value = false
                familyPermisson.value = it
            }, {
                // On error familyPermisson is left unchanged, so the activity neither navigates
                // nor shows the dialog.
                loadingLiveData.value = false
            })
        )
    }
}
