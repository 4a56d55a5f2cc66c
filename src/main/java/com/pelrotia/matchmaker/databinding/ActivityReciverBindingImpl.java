/*
 * Keeps six TextViews and two images in step with seven LiveData values of a ReciverMatchingModel,
 * and sends clicks on leftAction and rightAction to a ReciverMatchingListener. The setters and the
 * LiveData observers only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * reads and clears those bits, re-registers observers for the values it recomputes, and writes
 * only the views whose bits were set. Bits 0x1 to 0x40 stand for observer slots 0 to 6, 0x80 for
 * the callback, 0x100 for the model and 0x200 for a full refresh, and every access to the bits
 * happens under the instance lock. The probes[...] writes throughout are JaCoCo coverage marks and
 * do not affect binding.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityReciverBindingImpl
  extends ActivityReciverBinding
  implements ClickDispatcher.ClickHandler
{
  /**
   * Coverage probe array from JaCoCo's offline agent, filled lazily by $jacocoInit and shared by
   * all instances.
   */
  private static transient boolean[] $jacocoData;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final TextView firstText;
  @NonNull
  private final TextView fourthText;
  @NonNull
  private final TextView leftAction;
  /**
   * Dispatch id 2; executeBindings attaches it to rightAction, and handleClick turns id 2 into
   * onRightActionClick.
   */
  @Nullable
  private final View.OnClickListener mCallback498;
  /**
   * Dispatch id 1; attached to leftAction, and handleClick turns id 1 into onLeftActionClick.
   */
  @Nullable
  private final View.OnClickListener mCallback499;
  /**
   * Pending work for executeBindings. It starts as -1 (every bit set), and the constructor's
   * invalidateAll then replaces it with 0x200. Read or written only inside synchronized(this).
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final TextView rightAction;
  @NonNull
  private final TextView secondText;
  @NonNull
  private final TextView thirdText;
  
  static
  {
    boolean[] probes = $jacocoInit();
    sIncludes = null;
    probes[169] = true;
    sViewsWithIds = new SparseIntArray();
    probes[170] = true;
    sViewsWithIds.put(R.id.svg, 9);
    probes[171] = true;
    sViewsWithIds.put(R.id.iv_avatar, 10);
    probes[172] = true;
  }
  
  /**
   * mapBindings scans root for 11 views and fills slots 0 to 10, using sViewsWithIds for the two
   * views that have ids.
   */
  public ActivityReciverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    boolean[] probes = $jacocoInit();
    probes[0] = true;
  }
  
  private ActivityReciverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 7 is the number of observable slots, matching the registrations 0 to 6 made in
    // executeBindings. Slots 10, 4, 3, 0 and 9 go to the views held by ActivityReciverBinding.
    super(bindingComponent, root, 7, (CircleImageView)bindings[10], (ImageView)bindings[4], (ImageView)bindings[3], (FrameLayout)bindings[0], (MomoSVGAImageView)bindings[9]);
    boolean[] probes = $jacocoInit();
    probes[1] = true;
    // setTag(null) clears the layout tags that mapBindings used to find each bound view.
    this.firstImage.setTag(null);
    probes[2] = true;
    this.secondImage.setTag(null);
    this.firstText = ((TextView)bindings[1]);
    probes[3] = true;
    this.firstText.setTag(null);
    this.secondText = ((TextView)bindings[2]);
    probes[4] = true;
    this.secondText.setTag(null);
    this.thirdText = ((TextView)bindings[5]);
    probes[5] = true;
    this.thirdText.setTag(null);
    this.fourthText = ((TextView)bindings[6]);
    probes[6] = true;
    this.fourthText.setTag(null);
    this.leftAction = ((TextView)bindings[7]);
    probes[7] = true;
    this.leftAction.setTag(null);
    this.rightAction = ((TextView)bindings[8]);
    probes[8] = true;
    this.rightAction.setTag(null);
    probes[9] = true;
    this.container.setTag(null);
    probes[10] = true;
    // Stores this binding on root so it can be found again from the view.
    setRootTag(root);
    probes[11] = true;
    this.mCallback498 = new ClickDispatcher(this, 2);
    probes[12] = true;
    this.mCallback499 = new ClickDispatcher(this, 1);
    probes[13] = true;
    // Must come last, once every field is set: it sets 0x200 and requests a rebind, so the first
    // pass writes every view and attaches both click listeners.
    invalidateAll();
    probes[14] = true;
  }
  
  /**
   * onFieldChange calls this for slot 6, which executeBindings registers to model.getAgeAddress().
   * LiveData changes arrive with fieldId 0, which marks 0x40 so the next pass refreshes
   * secondText; returning true makes the base class request a rebind. Any other fieldId returns
   * false and changes nothing.
   */
  private boolean onChangeCaptionLiveData(MutableLiveData<String> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[69] = true;
          this.mDirtyFlags |= 0x40L;
        }
      }
      catch (Throwable throwable)
      {
        probes[70] = true;
        // The catch only rethrows, so a failure inside the lock reaches the caller unchanged.
        throw throwable;
      }
      probes[71] = true;
      return true;
    }
    probes[72] = true;
    return false;
  }
  
  /**
   * Slot 2, registered to model.getLeftTitle(). fieldId 0 marks 0x4, which refreshes the text of
   * rightAction.
   */
  private boolean onChangeLabelLiveData(MutableLiveData<String> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[53] = true;
          this.mDirtyFlags |= 0x4L;
        }
      }
      catch (Throwable throwable)
      {
        probes[54] = true;
        throw throwable;
      }
      probes[55] = true;
      return true;
    }
    probes[56] = true;
    return false;
  }
  
  /**
   * Slot 3, registered to model.getReal(). fieldId 0 marks 0x8, which recomputes whether
   * secondImage is gone.
   */
  private boolean onChangeStateLiveData(MutableLiveData<Integer> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[57] = true;
          this.mDirtyFlags |= 0x8L;
        }
      }
      catch (Throwable throwable)
      {
        probes[58] = true;
        throw throwable;
      }
      probes[59] = true;
      return true;
    }
    probes[60] = true;
    return false;
  }
  
  /**
   * Slot 1, registered to model.getContent(). fieldId 0 marks 0x2, which refreshes thirdText.
   */
  private boolean onChangeStatusLiveData(MutableLiveData<String> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[49] = true;
          this.mDirtyFlags |= 0x2L;
        }
      }
      catch (Throwable throwable)
      {
        probes[50] = true;
        throw throwable;
      }
      probes[51] = true;
      return true;
    }
    probes[52] = true;
    return false;
  }
  
  /**
   * Slot 0, registered to model.getExtAwardContent(). fieldId 0 marks 0x1, which refreshes
   * fourthText.
   */
  private boolean onChangeSubtitleLiveData(MutableLiveData<String> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[45] = true;
          this.mDirtyFlags |= 0x1L;
        }
      }
      catch (Throwable throwable)
      {
        probes[46] = true;
        throw throwable;
      }
      probes[47] = true;
      return true;
    }
    probes[48] = true;
    return false;
  }
  
  /**
   * Slot 4, registered to model.getTitle(). fieldId 0 marks 0x10, which refreshes firstText.
   */
  private boolean onChangeTitleLiveData(MutableLiveData<String> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[61] = true;
          this.mDirtyFlags |= 0x10L;
        }
      }
      catch (Throwable throwable)
      {
        probes[62] = true;
        throw throwable;
      }
      probes[63] = true;
      return true;
    }
    probes[64] = true;
    return false;
  }
  
  /**
   * Slot 5, registered to model.getRealPerson(). fieldId 0 marks 0x20, which recomputes whether
   * firstImage is gone.
   */
  private boolean onChangeValueLiveData(MutableLiveData<Integer> liveData, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    if (fieldId == 0)
    {
      try
      {
        synchronized (this)
        {
          probes[65] = true;
          this.mDirtyFlags |= 0x20L;
        }
      }
      catch (Throwable throwable)
      {
        probes[66] = true;
        throw throwable;
      }
      probes[67] = true;
      return true;
    }
    probes[68] = true;
    return false;
  }
  
  /**
   * mListener is read at click time, so a callback set after the last pass is used without
   * re-attaching listeners. Source 1 calls onLeftActionClick and source 2 calls
   * onRightActionClick; any other id, or a null listener, does nothing.
   */
  @Override
  public final void handleClick(int sourceId, View view)
  {
    boolean[] probes = $jacocoInit();
    int hasListener = 0;
    if (sourceId != 1)
    {
      if (sourceId != 2)
      {
        probes[157] = true;
      }
      else
      {
        // The local copy makes the null check and the call use the same reference.
        ReciverMatchingActivity.ReciverMatchingListener listener = this.mListener;
        if (listener != null)
        {
          probes[158] = true;
          hasListener = 1;
        }
        else
        {
          probes[159] = true;
        }
        if (hasListener == 0)
        {
          probes[160] = true;
        }
        else
        {
          probes[161] = true;
          listener.onRightActionClick();
          probes[162] = true;
        }
      }
    }
    else
    {
      ReciverMatchingActivity.ReciverMatchingListener listener = this.mListener;
      if (listener != null)
      {
        probes[163] = true;
        hasListener = 1;
      }
      else
      {
        probes[164] = true;
      }
      if (hasListener == 0)
      {
        probes[165] = true;
      }
      else
      {
        probes[166] = true;
        listener.onLeftActionClick();
        probes[167] = true;
      }
    }
    probes[168] = true;
  }
  
  /**
   * Works in two phases. First it computes every value whose mask matches the snapshot,
   * re-registering that value's LiveData. Then it writes each view under the same mask as its
   * value.
   */
  @Override
  protected void executeBindings()
  {
    boolean[] probes = $jacocoInit();
    long dirtyFlags;
    try
    {
      synchronized (this)
      {
        probes[73] = true;
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0L;
      }
    }
    catch (Throwable throwable)
    {
      probes[74] = true;
      throw throwable;
    }
    ReciverMatchingModel model = this.mModel;
    boolean firstImageGone = false;
    boolean secondImageGone;
    String secondTextValue;
    String rightActionValue;
    String firstTextValue;
    String fourthTextValue;
    String thirdTextValue;
    // 0x37F is every bit except 0x80. A pass caused only by setCallback leaves all values null or
    // false, and every view guard below fails, since each needs a slot bit, 0x100 or 0x200.
    if ((0x37FL & dirtyFlags) == 0L)
    {
      probes[75] = true;
      secondImageGone = false;
      secondTextValue = null;
      thirdTextValue = null;
      firstTextValue = null;
      fourthTextValue = null;
      rightActionValue = null;
    }
    else
    {
      // Each value mask is its slot bit plus 0x100 plus 0x200. A model swap or a full refresh
      // therefore recomputes all seven values, while one LiveData change recomputes only its own.
      // For example, a change in slot 0 gives 0x1: 0x1 & 0x301 is non-zero, but 0x1 & 0x302 is
      // zero.
      if ((dirtyFlags & 0x301L) == 0L)
      {
        probes[76] = true;
        fourthTextValue = null;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[77] = true;
          liveData = null;
        }
        else
        {
          probes[78] = true;
          liveData = model.getExtAwardContent();
          probes[79] = true;
        }
        // Re-registering moves the slot-0 observer to the current model's LiveData; passing null
        // drops it, so a previous model's LiveData stops marking this binding.
        updateLiveDataRegistration(0, liveData);
        if (liveData != null)
        {
          probes[81] = true;
          fourthTextValue = (String)liveData.getValue();
          probes[82] = true;
        }
        else
        {
          probes[80] = true;
          fourthTextValue = null;
        }
      }
      if ((dirtyFlags & 0x302L) == 0L)
      {
        probes[83] = true;
        thirdTextValue = null;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[84] = true;
          liveData = null;
        }
        else
        {
          probes[85] = true;
          liveData = model.getContent();
          probes[86] = true;
        }
        updateLiveDataRegistration(1, liveData);
        if (liveData != null)
        {
          probes[88] = true;
          thirdTextValue = (String)liveData.getValue();
          probes[89] = true;
        }
        else
        {
          probes[87] = true;
          thirdTextValue = null;
        }
      }
      if ((dirtyFlags & 0x304L) == 0L)
      {
        probes[90] = true;
        rightActionValue = null;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[91] = true;
          liveData = null;
        }
        else
        {
          probes[92] = true;
          // The value from getLeftTitle becomes the text of rightAction.
          liveData = model.getLeftTitle();
          probes[93] = true;
        }
        updateLiveDataRegistration(2, liveData);
        if (liveData != null)
        {
          probes[95] = true;
          rightActionValue = (String)liveData.getValue();
          probes[96] = true;
        }
        else
        {
          probes[94] = true;
          rightActionValue = null;
        }
      }
      if ((dirtyFlags & 0x308L) == 0L)
      {
        probes[97] = true;
        secondImageGone = false;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[98] = true;
          liveData = null;
        }
        else
        {
          probes[99] = true;
          liveData = model.getReal();
          probes[100] = true;
        }
        updateLiveDataRegistration(3, liveData);
        Integer realValue;
        if (liveData == null)
        {
          probes[101] = true;
          realValue = null;
        }
        else
        {
          probes[102] = true;
          realValue = (Integer)liveData.getValue();
          probes[103] = true;
        }
        // safeUnbox turns null into 0, so only a value of exactly 1 keeps secondImage shown. For
        // example, 1 gives false, while 0, 2, a null value or a null model give true.
        if (ViewDataBinding.safeUnbox(realValue) != 1)
        {
          probes[104] = true;
          secondImageGone = true;
        }
        else
        {
          probes[105] = true;
          secondImageGone = false;
        }
        probes[106] = true;
      }
      if ((dirtyFlags & 0x310L) == 0L)
      {
        probes[107] = true;
        firstTextValue = null;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[108] = true;
          liveData = null;
        }
        else
        {
          probes[109] = true;
          liveData = model.getTitle();
          probes[110] = true;
        }
        updateLiveDataRegistration(4, liveData);
        if (liveData != null)
        {
          probes[112] = true;
          firstTextValue = (String)liveData.getValue();
          probes[113] = true;
        }
        else
        {
          probes[111] = true;
          firstTextValue = null;
        }
      }
      if ((dirtyFlags & 0x320L) == 0L)
      {
        probes[114] = true;
        firstImageGone = false;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[115] = true;
          liveData = null;
        }
        else
        {
          probes[116] = true;
          liveData = model.getRealPerson();
          probes[117] = true;
        }
        updateLiveDataRegistration(5, liveData);
        Integer realValue;
        if (liveData == null)
        {
          probes[118] = true;
          realValue = null;
        }
        else
        {
          probes[119] = true;
          realValue = (Integer)liveData.getValue();
          probes[120] = true;
        }
        // The same rule for getRealPerson and firstImage: only 1 leaves it shown.
        if (ViewDataBinding.safeUnbox(realValue) != 1)
        {
          probes[121] = true;
          firstImageGone = true;
        }
        else
        {
          probes[122] = true;
          firstImageGone = false;
        }
        probes[123] = true;
      }
      if ((dirtyFlags & 0x340L) == 0L)
      {
        probes[124] = true;
        secondTextValue = null;
      }
      else
      {
        LiveData liveData;
        if (model == null)
        {
          probes[125] = true;
          liveData = null;
        }
        else
        {
          probes[126] = true;
          liveData = model.getAgeAddress();
          probes[127] = true;
        }
        updateLiveDataRegistration(6, liveData);
        if (liveData != null)
        {
          probes[129] = true;
          secondTextValue = (String)liveData.getValue();
          probes[130] = true;
        }
        else
        {
          probes[128] = true;
          secondTextValue = null;
        }
      }
    }
    // Views are written only after every value is computed, and each write uses its value's mask,
    // so a view is touched only when its value was recomputed in this pass.
    if ((dirtyFlags & 0x320L) == 0L)
    {
      probes[131] = true;
    }
    else
    {
      probes[132] = true;
      ViewAdapterKt.setGone(this.firstImage, firstImageGone);
      probes[133] = true;
    }
    if ((dirtyFlags & 0x308L) == 0L)
    {
      probes[134] = true;
    }
    else
    {
      probes[135] = true;
      ViewAdapterKt.setGone(this.secondImage, secondImageGone);
      probes[136] = true;
    }
    if ((0x310L & dirtyFlags) == 0L)
    {
      probes[137] = true;
    }
    else
    {
      probes[138] = true;
      TextViewBindingAdapter.setText(this.firstText, firstTextValue);
      probes[139] = true;
    }
    if ((0x340L & dirtyFlags) == 0L)
    {
      probes[140] = true;
    }
    else
    {
      probes[141] = true;
      TextViewBindingAdapter.setText(this.secondText, secondTextValue);
      probes[142] = true;
    }
    if ((dirtyFlags & 0x302L) == 0L)
    {
      probes[143] = true;
    }
    else
    {
      probes[144] = true;
      TextViewBindingAdapter.setText(this.thirdText, thirdTextValue);
      probes[145] = true;
    }
    if ((dirtyFlags & 0x301L) == 0L)
    {
      probes[146] = true;
    }
    else
    {
      probes[147] = true;
      TextViewBindingAdapter.setText(this.fourthText, fourthTextValue);
      probes[148] = true;
    }
    // Only a full refresh attaches the listeners. Because they read mListener at click time,
    // setCallback does not need to re-attach them.
    if ((0x200L & dirtyFlags) == 0L)
    {
      probes[149] = true;
    }
    else
    {
      probes[150] = true;
      this.leftAction.setOnClickListener(this.mCallback499);
      probes[151] = true;
      this.rightAction.setOnClickListener(this.mCallback498);
      probes[152] = true;
    }
    if ((dirtyFlags & 0x304L) == 0L)
    {
      probes[153] = true;
    }
    else
    {
      probes[154] = true;
      TextViewBindingAdapter.setText(this.rightAction, rightActionValue);
      probes[155] = true;
    }
    probes[156] = true;
  }
  
  /**
   * Returns true while any bit is set, including 0x200 before the first pass or a callback-only
   * 0x80.
   */
  @Override
  public boolean hasPendingBindings()
  {
    boolean[] probes = $jacocoInit();
    boolean pending;
    try
    {
      synchronized (this)
      {
        probes[18] = true;
        pending = this.mDirtyFlags != 0L;
        if (!pending) {
          probes[19] = true;
        }
      }
    }
    catch (Throwable throwable)
    {
      probes[21] = true;
      throw throwable;
    }
    if (pending)
    {
      probes[20] = true;
      return true;
    }
    probes[22] = true;
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    // This is assignment rather than OR. 0x200 is in every view mask, so it alone makes the next
    // pass rewrite every view and re-attach both listeners.
    boolean[] probes = $jacocoInit();
    try
    {
      synchronized (this)
      {
        probes[15] = true;
        this.mDirtyFlags = 512L;
      }
    }
    catch (Throwable throwable)
    {
      probes[16] = true;
      throw throwable;
    }
    // Schedules executeBindings rather than running it here.
    requestRebind();
    probes[17] = true;
  }
  
  /**
   * Stores the listener, marks 0x80 and notifies property id 2, the id setVariable maps to this
   * setter. The pass it requests writes no views.
   */
  @Override
  public void setCallback(@Nullable ReciverMatchingActivity.ReciverMatchingListener callback)
  {
    boolean[] probes = $jacocoInit();
    this.mListener = callback;
    try
    {
      synchronized (this)
      {
        probes[29] = true;
        this.mDirtyFlags |= 0x80L;
      }
    }
    catch (Throwable throwable)
    {
      probes[30] = true;
      throw throwable;
    }
    notifyPropertyChanged(2);
    probes[31] = true;
    super.requestRebind();
    probes[32] = true;
  }
  
  /**
   * Marks 0x100, which is in every value mask, so the next pass re-reads and re-registers all
   * seven LiveData. With a null model every text becomes null and both images are marked gone,
   * since safeUnbox(null) is 0.
   */
  @Override
  public void setModel(@Nullable ReciverMatchingModel model)
  {
    boolean[] probes = $jacocoInit();
    this.mModel = model;
    try
    {
      synchronized (this)
      {
        probes[33] = true;
        this.mDirtyFlags |= 0x100L;
      }
    }
    catch (Throwable throwable)
    {
      probes[34] = true;
      throw throwable;
    }
    // Property id 12 is the id setVariable maps to setModel.
    notifyPropertyChanged(12);
    probes[35] = true;
    super.requestRebind();
    probes[36] = true;
  }
  
  /**
   * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings. Slots
   * outside 0 to 6 return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean[] probes = $jacocoInit();
    boolean handled;
    switch (localFieldId)
    {
    case 0: 
      handled = onChangeSubtitleLiveData((MutableLiveData)object, fieldId);
      probes[37] = true;
      return handled;
    case 1: 
      handled = onChangeStatusLiveData((MutableLiveData)object, fieldId);
      probes[38] = true;
      return handled;
    case 2: 
      handled = onChangeLabelLiveData((MutableLiveData)object, fieldId);
      probes[39] = true;
      return handled;
    case 3: 
      handled = onChangeStateLiveData((MutableLiveData)object, fieldId);
      probes[40] = true;
      return handled;
    case 4: 
      handled = onChangeTitleLiveData((MutableLiveData)object, fieldId);
      probes[41] = true;
      return handled;
    case 5: 
      handled = onChangeValueLiveData((MutableLiveData)object, fieldId);
      probes[42] = true;
      return handled;
    case 6: 
      handled = onChangeCaptionLiveData((MutableLiveData)object, fieldId);
      probes[43] = true;
      return handled;
    default: 
      probes[44] = true;
      return false;
    }
  }
  
  /**
   * Variable id 2 goes to setCallback and 12 to setModel, and any other id returns false. A value
   * of the wrong type fails at the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean[] probes = $jacocoInit();
    boolean handled;
    if (2 == variableId)
    {
      probes[23] = true;
      setCallback((ReciverMatchingActivity.ReciverMatchingListener)variable);
      probes[24] = true;
      handled = true;
    }
    else if (12 != variableId)
    {
      handled = false;
      probes[27] = true;
    }
    else
    {
      probes[25] = true;
      setModel((ReciverMatchingModel)variable);
      probes[26] = true;
      handled = true;
    }
    probes[28] = true;
    return handled;
  }
  
  /**
   * Fetches the 173-entry probe array from the JaCoCo Offline agent on first use, keyed by class
   * id and name, and caches it in $jacocoData.
   */
  private static boolean[] $jacocoInit()
  {
    boolean[] probes = $jacocoData;
    if (probes == null)
    {
      probes = Offline.getProbes(-5524807460917405168L, "com/pelrotia/matchmaker/databinding/ActivityReciverBindingImpl", 173);
      $jacocoData = probes;
    }
    return probes;
  }
}
