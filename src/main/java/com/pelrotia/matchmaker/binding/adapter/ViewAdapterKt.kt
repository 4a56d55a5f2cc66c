/*
 * Data-binding adapters for view visibility and throttled clicks.
 */
@file:JvmName("ViewAdapterKt")

package com.pelrotia.matchmaker.binding.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.BindingAdapter
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.command.CommandHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * name: ViewAdapterKt
 */

@BindingAdapter("isGone")
fun setGone(view: View, gone: Boolean?) {
    // Logs every call, including null values that change nothing.
    MDLog.e("BindingAdapter", "${view.id}---isGone---$gone")
    if (gone != null) {
        val visibility = if (gone) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view.visibility = visibility
    }
}
@SuppressLint("CheckResult")
@BindingAdapter("singleClick")
fun setSingleClick(view: View, command: CommandHolder?) {
    // The emitter is kept in a Ref so the click listener can push events into the Observable.
    // throttleFirst runs the command on the first click and drops clicks in the following 1000 ms.
    val observableRef = Ref.ObjectRef<ObservableEmitter<Any>>()
    Observable.create<Any> {
        observableRef.element = it
    }
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                command?.run()
            }
    view.setOnClickListener {
        observableRef?.element?.onNext("")
    }
}
