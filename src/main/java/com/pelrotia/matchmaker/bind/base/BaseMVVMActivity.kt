/*
 * Binds a layout through data binding, creates the screen's ViewModel, and turns the ViewModel's
 * LiveData signals into screen actions: starting activities, finishing, switching state-layout
 * views and showing or hiding a progress dialog. onCreate inflates the binding, obtains the
 * ViewModel, registers it as a lifecycle observer and only then subscribes to its LiveData.
 * onNewIntent repeats the ViewModel setup from an emptied store. The state-view methods do nothing
 * until a subclass assigns stateManger.
 */
package com.pelrotia.matchmaker.bind.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmStatic

abstract class BaseMVVMActivity<B : ViewDataBinding, VM : BaseViewModel> : GameBaseActivity() {
    lateinit var binding: B
    lateinit var viewModel: VM
    abstract fun initLayoutId(): Int
    /**
     * Stays null unless a subclass assigns it, so each show method below is then a no-op.
     */
    var stateManger: StateLayoutManager? = null
    override fun getCustomStatusBarColor(): Int {
        return Color.WHITE
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    companion object {
        const val EXTRA_KEY = "bundle"

        @JvmStatic
        val bundleKey: String = EXTRA_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, initLayoutId())
        viewModel = initViewModel()
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = this
        conmandBaseLiveData()
    }

    // Resolves the VM class from the second type argument of the generic superclass
    open fun initViewModel(): VM {
        // If the direct superclass carries no type arguments, the code falls back to
        // BaseViewModel.
        val type = if (this@BaseMVVMActivity.javaClass.genericSuperclass is ParameterizedType) {
            this@BaseMVVMActivity.javaClass.genericSuperclass as ParameterizedType
        } else {
            null
        }
        var clazz: Class<VM>? = null
        if (type != null) {
            // Index 1 is VM because B is index 0, so the subclass must fix VM to a concrete class.
            clazz = type.actualTypeArguments[1] as Class<VM>
        }
        if (clazz == null) {
            clazz = BaseViewModel::class.java as Class<VM>
        }
        // A provider scoped to this activity returns the instance already stored for the class, if
        // one exists.
        return ViewModelProvider(this).get(clazz!!)
    }

    private fun conmandBaseLiveData() {
        viewModel.activityLiveData.observe(
            this, Observer {
                it?.let {
                    val intent = Intent(thisActivity(), it.clazz)

                    val bundle = it.bundle
                    // Extras are added only when the event carries a bundle.
                    if (bundle != null) {
                        intent.putExtra(bundleKey, bundle)
                    }
                    startActivity(intent)
                }

            }
        )

        viewModel.finishLiveData.observe(this, Observer {
            finish()
        })
        viewModel.netData.observe(this, {
            // Mapping: 0 is loading, 1 is content, 2 is retry and 3 is empty with a message; any
            // other code is ignored.
            when (it.netCode) {
                0 -> {
                    showLoadingState()
                }
                1 -> showContent()
                2 -> {
                    showRetry()
                }
                3 -> {
                    val emptyMsg = it.emptyMsg
                    showEmpty(emptyMsg)
                }
            }
        })

        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                ProgressUtils.show(thisActivity())
            } else {
                ProgressUtils.dismiss()
            }
        })
    }


    fun onNewIntent() {
        // Clearing the store discards the cached ViewModel, so initViewModel creates a fresh
        // instance.
        viewModelStore.clear()
        viewModel = initViewModel()
        lifecycle.addObserver(viewModel)
        conmandBaseLiveData()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Runs beforeSetContentView before the delegate inflates the layout and init after it.
        beforeSetContentView()
        delegate.setContentView(layoutResID)
        init()
    }

    protected open fun showRetry() {
        stateManger?.showRetry()
    }

    protected  open fun showLoadingState() {
        stateManger?.showLoading()
    }

    protected open fun showContent() {
        stateManger?.showContent()
    }

    protected open fun showEmpty(msg: String = "") {

        // An empty message, the default, shows the plain empty view instead of a message.
        if (msg.isEmpty()) {
            stateManger?.showEmpty()
        } else {
            stateManger?.showEmptyMessage(msg)
        }
    }
}
