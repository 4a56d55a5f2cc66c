package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

public abstract class LayoutDialogFaceAlertBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout frameContainer;
   @NonNull
   public final LinearLayout layoutContent;
   @NonNull
   public final TextView textMessage;
   @NonNull
   public final TextView textTitle;

   /**
    * Takes textTitle before textMessage, the reverse of the field declarations, so a subclass must
    * keep this argument order. Both are TextViews, so a swap would compile without any error.
    */
   protected LayoutDialogFaceAlertBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, LinearLayout layoutContent, TextView textTitle, TextView textMessage) {
      super(bindingComponent, root, localFieldCount);
      this.frameContainer = frameContainer;
      this.layoutContent = layoutContent;
      this.textTitle = textTitle;
      this.textMessage = textMessage;
   }

   /**
    * The non-deprecated entry points fill in DataBindingUtil's default component; the deprecated
    * overloads let a caller pass a component explicitly.
    */
   public static LayoutDialogFaceAlertBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LayoutDialogFaceAlertBinding bind(@NonNull View view, @Nullable Object component) {
      return (LayoutDialogFaceAlertBinding)ViewDataBinding.bind(component, view, R.layout.layout_dialog_face_alert);
   }

   @NonNull
   public static LayoutDialogFaceAlertBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static LayoutDialogFaceAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutDialogFaceAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (LayoutDialogFaceAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_face_alert, root, attachToRoot, component);
   }

   /**
    * Uses a null parent and attachToRoot false, so the returned binding's root stays detached
    * until it is added to a dialog or container.
    */
   @Deprecated
   @NonNull
   public static LayoutDialogFaceAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (LayoutDialogFaceAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_face_alert, null, false, component);
   }
}
