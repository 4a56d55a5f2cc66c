/*
 * Shows a bottom sheet where the user turns distance display on or off, with a preview text built
 * from an area and a distance passed in by the caller. The companion show creates the sheet and
 * copies the arguments into fields, which are saved to and restored from instance state so the
 * preview survives recreation. On setup the preview includes the distance, the switch listener
 * redraws it on each toggle, and the current setting is queried from the API to set the switch.
 * Saving sends the switch state to the API, and on success dismisses the sheet and passes that
 * state to the callback.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.FragmentDistanceSetBinding
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.BaseBottomSheetFragment
import io.reactivex.functions.Consumer

class DistanceSetFragment : BaseBottomSheetFragment<FragmentDistanceSetBinding>() {
    private var distance: String = ""
    private var area: String = ""
    private var callback: ((Boolean) -> Unit)? = null

    companion object {
        fun show(
            activity: FragmentActivity,
            area: String?,
            distance: String?,
            callback: ((showDistance: Boolean) -> Unit)?
        ) {
            DistanceSetFragment().apply {
                // Null arguments keep the empty-string defaults.
                distance?.let { this.distance = it }
                area?.let { this.area = it }
                this.callback = callback
            }.show(activity.supportFragmentManager, "")
        }

    }

    /**
     * For example, with area "A" passing isSpecificLocation and distance "5km", true gives "A |
     * 5km" and false gives "A", while an area that fails the check with true gives " | 5km".
     */
    private fun setDes(showDistance: Boolean) {
        binding.descText.text = StringBuilder().apply {
            if (UserUtils.isSpecificLocation(area)) {
                append(area)
            }
            // This leaves only the apply block, so an area already appended stays in the text.
            if (!showDistance) return@apply
            if (StringUtils.isNotEmpty(distance)) {
                append(" | ")
                append(distance)
            }
        }.toString()
    }

    @SuppressLint("CheckResult")
    private fun saveSetting() {
        // Sends 0 when the switch is on and 1 when it is off.
        ApiHelper.getApiService()
            .setUserSecret("distanceDisplay", if (binding.distanceSwitch.isChecked) 0 else 1)
            .compose(TheadHelper.applySchedulers<String>())
            .subscribe(
                Consumer {
                    dismiss()
                    ToastUtil.show("保存成功")
                    callback?.invoke(binding.distanceSwitch.isChecked)
                },
                Consumer {
                    // Other errors show no message and leave the sheet open.
                    if (it is ApiException) {
                        ToastUtil.show(it.displayMessage)
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun setToggle() {
        ApiHelper.getApiService()
            .queryUserDistanceDisplay()
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                Consumer { baseResponse ->
                    val isShow = (baseResponse.data as Map<*, *>)["isShow"]
                    // Setting the switch here fires the change listener when the state changes, so
                    // the preview follows the queried value.
                    binding.distanceSwitch.isChecked = "1" == isShow
                },
                Consumer {
                    // a failed query leaves the switch unchanged
                }
            )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_distance_set
    }

    override fun setupViews() {
        setDes(true)
        binding.distanceSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setDes(true)
            } else {
                setDes(false)
            }
        }

        binding.btnSave.setOnClickListener {
            saveSetting()
        }
        setToggle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields set by show are lost when the fragment is recreated, so they are read back from
        // the state saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            area = savedInstanceState.getString("area", "")
            distance = savedInstanceState.getString("distance", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("distance", distance)
        outState.putString("area", area)
    }
}
