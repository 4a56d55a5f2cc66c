/*
 * Data-binding adapter for onTextChangedListener that adds the bound TextWatcher to an EditText; a
 * null listener adds nothing.
 */
@file:JvmName("EditTextAdapterKt")

package com.pelrotia.matchmaker.binding.adapter

import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter

/**
 * name: EditTextAdapterKt
 */

@BindingAdapter("onTextChangedListener")
fun setOnTextChangedListener(editText: EditText, listener: TextWatcher?) {
    if (listener != null) {
        editText.addTextChangedListener(listener)
    }
}
