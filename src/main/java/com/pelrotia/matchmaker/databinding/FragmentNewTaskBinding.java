package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

public abstract class FragmentNewTaskBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout frameBottom;
   @NonNull
   public final FrameLayout frameCenter;
   @NonNull
   public final ImageView imageArrow;
   @NonNull
   public final ImageView imageAvatar;
   @NonNull
   public final ImageView imageBadge;
   @NonNull
   public final ImageView imageClose;
   @NonNull
   public final ImageView imageCover;
   @NonNull
   public final ImageView imageIcon;
   @NonNull
   public final LinearLayout layoutActions;
   @NonNull
   public final FrameLayout frameTop;
   @NonNull
   public final TextView textAddress;
   @NonNull
   public final TextView textCount;
   @NonNull
   public final TextView textDesc;
   @NonNull
   public final TextView textFooter;
   @NonNull
   public final TextView textHint;
   @NonNull
   public final TextView textLabel;
   @NonNull
   public final TextView textName;
   @NonNull
   public final TextView textPrice;
   @NonNull
   public final TextView textStatus;
   @NonNull
   public final TextView textSubtitle;
   @NonNull
   public final TextView textTag;
   @NonNull
   public final TextView textTime;
   @NonNull
   public final TextView textTitle;
   /**
    * Typed as plain View, so only generic View operations such as visibility or layout parameters
    * are available without a cast.
    */
   @NonNull
   public final View dividerBottom;
   @NonNull
   public final View dividerTop;
   @NonNull
   public final FrameLayout frameLeft;
   @NonNull
   public final FrameLayout frameOverlay;
   @NonNull
   public final FrameLayout frameRight;
   @NonNull
   public final View viewShadow;
   @NonNull
   public final View viewSpacer;

   /**
    * Views arrive in a different order from the field declarations: the frames first, then the
    * images, layoutActions, the texts, and finally dividerTop, dividerBottom, viewSpacer and
    * viewShadow. A subclass must pass them in this parameter order. A swapped pair of same-typed
    * arguments would still compile but bind, for example, textTitle to the subtitle view.
    */
   protected FragmentNewTaskBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameTop, FrameLayout frameBottom, FrameLayout frameLeft, FrameLayout frameRight, FrameLayout frameCenter, FrameLayout frameOverlay, ImageView imageAvatar, ImageView imageCover, ImageView imageIcon, ImageView imageBadge, ImageView imageClose, ImageView imageArrow, LinearLayout layoutActions, TextView textTitle, TextView textSubtitle, TextView textPrice, TextView textDesc, TextView textTag, TextView textCount, TextView textTime, TextView textStatus, TextView textLabel, TextView textHint, TextView textName, TextView textAddress, TextView textFooter, View dividerTop, View dividerBottom, View viewSpacer, View viewShadow) {
      // Lets ViewDataBinding record the root view and the count of observed local fields before
      // the view references are stored.
      super(bindingComponent, root, localFieldCount);
      this.frameTop = frameTop;
      this.frameBottom = frameBottom;
      this.frameLeft = frameLeft;
      this.frameRight = frameRight;
      this.frameCenter = frameCenter;
      this.frameOverlay = frameOverlay;
      this.imageAvatar = imageAvatar;
      this.imageCover = imageCover;
      this.imageIcon = imageIcon;
      this.imageBadge = imageBadge;
      this.imageClose = imageClose;
      this.imageArrow = imageArrow;
      this.layoutActions = layoutActions;
      this.textTitle = textTitle;
      this.textSubtitle = textSubtitle;
      this.textPrice = textPrice;
      this.textDesc = textDesc;
      this.textTag = textTag;
      this.textCount = textCount;
      this.textTime = textTime;
      this.textStatus = textStatus;
      this.textLabel = textLabel;
      this.textHint = textHint;
      this.textName = textName;
      this.textAddress = textAddress;
      this.textFooter = textFooter;
      this.dividerTop = dividerTop;
      this.dividerBottom = dividerBottom;
      this.viewSpacer = viewSpacer;
      this.viewShadow = viewShadow;
   }

   /**
    * Attaches to a view that is already inflated; the layout id passed along tells ViewDataBinding
    * which binding to create for it.
    */
   public static FragmentNewTaskBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentNewTaskBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentNewTaskBinding)ViewDataBinding.bind(component, view, R.layout.fragment_new_task);
   }

   @NonNull
   public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * With attachToRoot true the inflated tree is added to root. With false, root only supplies
    * layout parameters, as with LayoutInflater.
    */
   @NonNull
   public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentNewTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_task, root, attachToRoot, component);
   }

   /**
    * Inflates without a parent and without attaching, so the caller must add getRoot() to a
    * container itself.
    */
   @Deprecated
   @NonNull
   public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentNewTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_task, null, false, component);
   }
}
