/*
 * A base ViewModel that reports screen state and navigation requests to its observer through
 * LiveData, without touching views. Each show method posts a new NetResult whose netCode picks the
 * loading, content, retry or empty state. finish and startActivity post requests to event fields
 * for the host to carry out. Rx subscriptions handed to addDisposable are cleared in onCleared,
 * and the lifecycle callbacks only log or do nothing once the instance is registered as an
 * observer.
 */
package com.pelrotia.matchmaker.bind.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.bean.NetResult
import com.pelrotia.matchmaker.bind.ActivityModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel: ViewModel(), LifecycleObserver{

    val loadingLiveData:MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val netData:MutableLiveData<NetResult> = MutableLiveData<NetResult>()

    // netCode 0: loading
    protected open fun showLoading() {
        // A new NetResult is built on each call rather than reusing one, so every post is a
        // separate value and any field left unset keeps NetResult's default.
        val result = NetResult()
        result.netCode = 0
        netData.value = result
    }

    // netCode 2: retry
    protected open fun showRetry() {
        val result = NetResult()
        result.netCode = 2
        netData.value = result
    }

    // netCode 3: empty
    protected open fun showEmpty(emptyMsg: String = "") {
        val result = NetResult()
        result.netCode = 3
        // With the default argument the empty state carries an empty message unless the caller
        // supplies one.
        result.emptyMsg = emptyMsg
        netData.value = result
    }

    // netCode 1: content
    protected open fun showContent() {
        val result = NetResult()
        result.netCode = 1
        netData.value = result
    }

    /**
     * Lazy, so the container is created on the first addDisposable call or, if none came, at
     * onCleared.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    fun addDisposable(disposable: Disposable?) {
        // Null is skipped, so callers can pass a nullable subscribe result straight in.
        disposable?.let { compositeDisposable.add(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        MDLog.i("BaseViewModel", "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        MDLog.i("BaseViewModel", "onStart")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        MDLog.i("BaseViewModel", "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        MDLog.i("BaseViewModel", "ON_STOP")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        MDLog.i("BaseViewModel", "ON_DESTROY")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        MDLog.i("BaseViewModel", "ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny() {

    }


    override fun onCleared() {
        super.onCleared()
        // clear disposes every added subscription while leaving the container usable.
        compositeDisposable.clear()
    }

    val finishLiveData: SingleLiveEvent<Intent> = SingleLiveEvent<Intent>()

    fun finish(intent: Intent = Intent()) {
        // The host receives the Intent, which is empty when no argument is given.
        finishLiveData.value = intent
    }

    /**
     *    desc   : viewModel 跳转数据 由viewModel 跳activity
     */
    val activityLiveData: SingleLiveEvent<ActivityModel> = SingleLiveEvent<ActivityModel>()

    fun startActivity(clazz: Class<out Activity>, bundle: Bundle? = null) {
        // Packs the target Activity class with the optional extras bundle for the host to start.
        activityLiveData.value = ActivityModel(clazz, bundle)
    }

    fun setNetData(){
        MDLog.i("BaseViewModel","setNetData")
    }



}
