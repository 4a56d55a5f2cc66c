/*
 * Binds the activity_chat_camera_send_confirm layout to two variables: a
 * ChatCameraSendConfirmActivity.ResultListener handler and a ChatCameraSendConfirmViewModel.
 * Callers get an instance from the static bind or inflate methods, which create it through
 * ViewDataBinding and cast it to this type. They then supply the variables through setHandler and
 * setViewModel, and the getters read back the protected fields those setters fill.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity;
import com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmViewModel;

public abstract class ActivityChatCameraSendConfirmBinding extends ViewDataBinding {
   @Bindable
   protected ChatCameraSendConfirmActivity.ResultListener mHandler;
   @Bindable
   protected ChatCameraSendConfirmViewModel mViewModel;

   protected ActivityChatCameraSendConfirmBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   /**
    * Uses the default component held by DataBindingUtil, which is null unless one has been
    * registered.
    */
   public static ActivityChatCameraSendConfirmBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityChatCameraSendConfirmBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityChatCameraSendConfirmBinding)ViewDataBinding.bind(component, view, R.layout.activity_chat_camera_send_confirm);
   }

   /**
    * Delegates to the two-argument overload, so the inflated root has no parent and is not
    * attached to any container.
    */
   @NonNull
   public static ActivityChatCameraSendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityChatCameraSendConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityChatCameraSendConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ActivityChatCameraSendConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_camera_send_confirm, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityChatCameraSendConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (ActivityChatCameraSendConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_camera_send_confirm, null, false, component);
   }

   @Nullable
   public ChatCameraSendConfirmActivity.ResultListener getHandler() {
      return this.mHandler;
   }

   /**
    * Returns null before setViewModel has been called, or after it was given null.
    */
   @Nullable
   public ChatCameraSendConfirmViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * Abstract, so the concrete binding subclass decides how the handler is stored and when the
    * layout picks up the change.
    */
   public abstract void setHandler(@Nullable ChatCameraSendConfirmActivity.ResultListener handler);

   public abstract void setViewModel(@Nullable ChatCameraSendConfirmViewModel viewModel);
}
