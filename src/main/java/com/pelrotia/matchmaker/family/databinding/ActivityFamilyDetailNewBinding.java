/*
 * Holds typed references to the views of the activity_family_detail_new layout, so activity code
 * reaches each view through a final field instead of looking it up by id. Callers get an instance
 * from one of the static inflate methods, which build the view tree from the layout resource, or
 * from bind, which wraps a tree already inflated from that layout. The concrete subclass finds
 * each view in the inflated tree and hands it to the protected constructor, which stores it once;
 * the fields never change afterwards. Every overload without a component argument forwards to its
 * deprecated twin, passing DataBindingUtil's default component.
 */
package com.pelrotia.matchmaker.family.databinding;

import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.family.R;

/**
 * Cannot be created directly; instances come from inflate or bind, which return the concrete
 * subclass. Each field below is annotated NonNull, so callers may use it without a null check.
 */
public abstract class ActivityFamilyDetailNewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout familyActiveProgressLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout familyActiveLayout;
    @androidx.annotation.NonNull
    public final com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout barLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView cyImage;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView cyRecycler;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cyRootLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout mainLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    public final android.widget.TextView percentText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView settingButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView totalNumText;
    @androidx.annotation.NonNull
    public final android.widget.TextView xyText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageView activeUpdateImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView equityImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView inviteImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView levelLogoImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView goFamilyChatImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView levelIconImage;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout activeRankLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout guestChatLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout joinFamilyLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout memberNaviLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout weekActiveRankLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout activeRankRelative;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout familyBottomLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout familyMembersLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout guestNaviLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout weekActiveRankRelative;
    @androidx.annotation.NonNull
    public final android.widget.SeekBar activeProgressBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView activeRankText;
    @androidx.annotation.NonNull
    public final android.widget.TextView activeRankDescText;
    @androidx.annotation.NonNull
    public final android.widget.TextView activeLevelText;
    @androidx.annotation.NonNull
    public final android.widget.TextView activeUpdateValueText;
    @androidx.annotation.NonNull
    public final android.widget.TextView activeValueText;
    @androidx.annotation.NonNull
    public final android.widget.TextView familyMemberText;
    @androidx.annotation.NonNull
    public final android.widget.TextView familyMemberDescText;
    @androidx.annotation.NonNull
    public final android.widget.TextView guestFamilyMemberText;
    @androidx.annotation.NonNull
    public final android.widget.TextView hasFamilyText;
    @androidx.annotation.NonNull
    public final android.widget.TextView joinFamilyTipText;
    @androidx.annotation.NonNull
    public final android.widget.TextView reportFamilyText;
    @androidx.annotation.NonNull
    public final android.widget.TextView weekActiveRankText;
    @androidx.annotation.NonNull
    public final android.widget.TextView weekActiveRankDescText;
  /**
   * Parameter order must match the order in which the concrete subclass passes views. Many
   * neighbouring parameters share a type, such as the run of TextView arguments at the end, so
   * swapping two would still compile but wire fields to the wrong views.
   */
  protected ActivityFamilyDetailNewBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      androidx.constraintlayout.widget.ConstraintLayout familyActiveProgressLayout,
      android.widget.LinearLayout familyActiveLayout,
      com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView avatarImage,
      android.widget.ImageView backButton, android.widget.RelativeLayout barLayout, android.widget.ImageView cyImage,
      androidx.recyclerview.widget.RecyclerView cyRecycler,
      androidx.constraintlayout.widget.ConstraintLayout cyRootLayout,
      android.widget.RelativeLayout mainLayout, android.widget.TextView nameText, android.widget.TextView percentText,
      android.widget.ImageView settingButton, android.widget.TextView totalNumText, android.widget.TextView xyText,
      android.widget.FrameLayout fragmentContainer, android.widget.ImageView activeUpdateImage,
      android.widget.ImageView equityImage, android.widget.ImageView inviteImage, android.widget.ImageView levelLogoImage,
      android.widget.ImageView goFamilyChatImage, android.widget.ImageView levelIconImage,
      com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout,
      android.widget.LinearLayout activeRankLayout, android.widget.LinearLayout guestChatLayout,
      android.widget.LinearLayout joinFamilyLayout, android.widget.LinearLayout memberNaviLayout,
      android.widget.LinearLayout weekActiveRankLayout, android.widget.RelativeLayout activeRankRelative,
      android.widget.RelativeLayout familyBottomLayout, android.widget.RelativeLayout familyMembersLayout,
      android.widget.RelativeLayout guestNaviLayout, android.widget.RelativeLayout weekActiveRankRelative,
      android.widget.SeekBar activeProgressBar, android.widget.TextView activeRankText,
      android.widget.TextView activeRankDescText, android.widget.TextView activeLevelText,
      android.widget.TextView activeUpdateValueText, android.widget.TextView activeValueText,
      android.widget.TextView familyMemberText, android.widget.TextView familyMemberDescText,
      android.widget.TextView guestFamilyMemberText, android.widget.TextView hasFamilyText,
      android.widget.TextView joinFamilyTipText, android.widget.TextView reportFamilyText,
      android.widget.TextView weekActiveRankText, android.widget.TextView weekActiveRankDescText) {
    // Hands the component, the root view and the number of observed local fields to
    // ViewDataBinding before any field is assigned; the concrete subclass passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given, with no null check, so the NonNull promise on the fields
    // depends on the subclass passing a real view for every slot.
    this.appBar = appBar;
    this.familyActiveProgressLayout = familyActiveProgressLayout;
    this.familyActiveLayout = familyActiveLayout;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.barLayout = barLayout;
    this.cyImage = cyImage;
    this.cyRecycler = cyRecycler;
    this.cyRootLayout = cyRootLayout;
    this.mainLayout = mainLayout;
    this.nameText = nameText;
    this.percentText = percentText;
    this.settingButton = settingButton;
    this.totalNumText = totalNumText;
    this.xyText = xyText;
    this.fragmentContainer = fragmentContainer;
    this.activeUpdateImage = activeUpdateImage;
    this.equityImage = equityImage;
    this.inviteImage = inviteImage;
    this.levelLogoImage = levelLogoImage;
    this.goFamilyChatImage = goFamilyChatImage;
    this.levelIconImage = levelIconImage;
    this.collapseLayout = collapseLayout;
    this.activeRankLayout = activeRankLayout;
    this.guestChatLayout = guestChatLayout;
    this.joinFamilyLayout = joinFamilyLayout;
    this.memberNaviLayout = memberNaviLayout;
    this.weekActiveRankLayout = weekActiveRankLayout;
    this.activeRankRelative = activeRankRelative;
    this.familyBottomLayout = familyBottomLayout;
    this.familyMembersLayout = familyMembersLayout;
    this.guestNaviLayout = guestNaviLayout;
    this.weekActiveRankRelative = weekActiveRankRelative;
    this.activeProgressBar = activeProgressBar;
    this.activeRankText = activeRankText;
    this.activeRankDescText = activeRankDescText;
    this.activeLevelText = activeLevelText;
    this.activeUpdateValueText = activeUpdateValueText;
    this.activeValueText = activeValueText;
    this.familyMemberText = familyMemberText;
    this.familyMemberDescText = familyMemberDescText;
    this.guestFamilyMemberText = guestFamilyMemberText;
    this.hasFamilyText = hasFamilyText;
    this.joinFamilyTipText = joinFamilyTipText;
    this.reportFamilyText = reportFamilyText;
    this.weekActiveRankText = weekActiveRankText;
    this.weekActiveRankDescText = weekActiveRankDescText;
  }
  @androidx.annotation.NonNull
  public static ActivityFamilyDetailNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the returned binding's root is detached and the caller must
    // attach it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityFamilyDetailNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    // A null parent with attachToRoot false means the root element's layout params are not
    // resolved against any parent at this point.
    return androidx.databinding.ViewDataBinding.<ActivityFamilyDetailNewBinding>inflateInternal(inflater, R.layout.activity_family_detail_new, null, false, component);
  }
  @androidx.annotation.NonNull
  public static ActivityFamilyDetailNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new tree is added to root; with false, root
    // only supplies layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityFamilyDetailNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable java.lang.Object component) {
    // inflateInternal inflates R.layout.activity_family_detail_new and returns the binding for
    // that tree as this type.
    return androidx.databinding.ViewDataBinding.<ActivityFamilyDetailNewBinding>inflateInternal(inflater, R.layout.activity_family_detail_new, root, attachToRoot, component);
  }
  public static ActivityFamilyDetailNewBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // view should be the root of a tree inflated from activity_family_detail_new, not one of its
    // children.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityFamilyDetailNewBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result; the cast matches
    // because the lookup is keyed by R.layout.activity_family_detail_new.
    return (ActivityFamilyDetailNewBinding)bind(component, view, R.layout.activity_family_detail_new);
  }
}
