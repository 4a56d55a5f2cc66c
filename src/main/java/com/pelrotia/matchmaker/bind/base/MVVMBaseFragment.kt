/*
 * Base for data-bound fragments that pair an inflated layout binding with a view model found from
 * the subclass's generic arguments. onCreateView fills binding, thisActivity and viewModel;
 * onActivityCreated, which runs afterwards, subscribes to the view model's navigation LiveData and
 * then calls initData. Navigation events become an Intent launch or a finish of the host activity.
 */
package com.pelrotia.matchmaker.bind.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelrotia.matchmaker.bind.ActivityModel
import java.lang.reflect.ParameterizedType

abstract class MVVMBaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM
    lateinit var binding: B
    lateinit var thisActivity: FragmentActivity

    private fun conmandBaseLiveData() {
        // The fragment itself is the lifecycle owner, so events stop arriving once it is
        // destroyed.
        viewModel.activityLiveData.observe(this) {
            startActivityFromEvent(this, it)
        }
        viewModel.finishLiveData.observe(this) {
            finishActivityFromEvent(this, it)
        }
    }

    private fun startActivityFromEvent(fragment: MVVMBaseFragment<*, *>, activityModel: ActivityModel?) {
        if (activityModel == null) return
        val intent = Intent(fragment.thisActivity, activityModel.clazz)
        // The bundle goes under the activity base class's shared key, so the started activity
        // reads it with that same key.
        activityModel.bundle?.let { intent.putExtra(BaseMVVMActivity.bundleKey, it) }
        fragment.startActivity(intent)
    }

    private fun finishActivityFromEvent(fragment: MVVMBaseFragment<*, *>, intent: Intent?) {
        fragment.thisActivity.finish()
    }

    // Resolves the VM type argument declared on the direct superclass.
    @Suppress("UNCHECKED_CAST")
    open fun initViewModel(): VM {
        // Only the direct superclass is checked, so a subclass of a concrete subclass gets
        // BaseViewModel instead.
        val type = if (javaClass.genericSuperclass is ParameterizedType) {
            javaClass.genericSuperclass as ParameterizedType
        } else {
            null
        }
        var clazz: Class<VM>? = null
        if (type != null) {
            // Index 1 is VM, because B is the first type argument.
            clazz = type.actualTypeArguments[1] as Class<VM>
        }
        if (clazz == null) {
            clazz = BaseViewModel::class.java as Class<VM>
        }
        // The provider is scoped to this fragment.
        return ViewModelProvider(this).get(clazz!!)
    }

    abstract fun getLayout(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        conmandBaseLiveData()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        thisActivity = activity!!
        viewModel = initViewModel()
        return binding.root
    }

    abstract fun initData()

}
