/*
 * Lets the user edit their profile rows, avatar and photo album, and submits only the fields that
 * differ from the loaded profile. onCreate binds the views and starts the presenter. onUserLoaded
 * fills each row's text; the area and profession rows also get a view tag holding the raw
 * "~"-joined value. Every picker, dialog and sub-screen result writes its new value back into a
 * row and calls collectChangedFields, which compares the rows with the stored User, records each
 * difference in changedFields and shows the save menu. A visible save menu counts as unsaved
 * changes on back navigation, and the avatar flow runs pick or camera (101/103), then crop (102),
 * then upload.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.UploadAvatarBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.bean.eventbean.AvatarUpLoad;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.GlobalEventBroadcaster;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.PersonAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.RecentGameAdapter;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.UploadCallback;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.PersonalProfileEditPresenterImpl;
import com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.hongniang.utils.CityUtil;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerItemsPickerDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.AvatarView;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Implements the view callbacks the presenter drives (user loaded, updated, failure, progress),
 * the permission callbacks used by the avatar flow, and the click listener for every row. It also
 * implements the game-click callback, which does nothing here.
 */
public class PersonalProfileEditActivity extends GameBaseActivity implements View.OnClickListener, PersonalProfileEditView, com.pelrotia.matchmaker.hongniang.mvp.view.AvatarView, PermissionCallback, RecentGameAdapter.OnGameClickListener {

    /**
     * Request codes for the nickname and declaration editors. onActivityResult reads each editor's
     * text extra back into its row and then runs the diff. The avatar flow uses the literal codes
     * 101, 102 and 103 instead, so any new code must avoid those three values.
     */
    public static final int REQUEST_NICKNAME = 300;
    public static final int REQUEST_DECLARATION = 301;
    public static final int REQUEST_RESERVED = 302;
    /**
     * Request code for the album editor. Its result replaces the whole photos list rather than
     * merging into it.
     */
    public static final int REQUEST_ALBUM = 38183;

    private static transient boolean[] jacocoData;

    /**
     * Built once by initTimePicker during initViews. The birthday row only shows it when it is
     * non-null, and the custom layout's finish and cancel buttons reach it through this field.
     */
    private TimePickerView timePicker;

    /**
     * Each row shows its current value as right-hand text. collectChangedFields reads that text
     * back and compares it with the profile, and skips the placeholder "请选择" as if the row were
     * empty.
     */
    private CustomSettingItemView nicknameItem;
    private CustomSettingItemView declarationItem;
    private CustomSettingItemView birthdayItem;
    private CustomSettingItemView heightItem;
    private CustomSettingItemView weightItem;
    private CustomSettingItemView marriageItem;
    private CustomSettingItemView incomeItem;
    /**
     * The area and profession rows also keep the raw "~"-separated value in their view tag. The
     * diff compares and uploads that tag, not the formatted text on screen.
     */
    private CustomSettingItemView homeAddressItem;
    private CustomSettingItemView localCityItem;
    private CustomSettingItemView professionItem;
    private CustomSettingItemView spouseItem;
    private CustomSettingItemView recordSoundItem;
    private CustomSettingItemView labelItem;
    /**
     * Avatar image. loadAvatar draws into it, and a click opens the separate avatar screen.
     */
    private ImageView headImage;

    /**
     * Overlay clipped to rounded corners over the avatar. It is tinted while the avatar is under
     * review and transparent otherwise, and headMessage is visible only in the tinted case.
     */
    private View headMask;
    private TextView headMessage;

    /**
     * Toolbar menu that submits changedFields. initViews hides it, and the first detected change
     * shows it. From then on back navigation asks before leaving.
     */
    private TextView saveMenu;
    /**
     * Presenter created in onCreate from this activity. It receives the load call in initData, the
     * cropped avatar file and the changed-field map, and reports back through the view callbacks
     * below.
     */
    private UploadCallback presenter;

    /**
     * Profile baseline delivered by onUserLoaded. It stays null until then, and while it is null
     * collectChangedFields and the avatar event handler return without doing anything.
     */
    private User user;
    private PersonAlbumAdapter albumAdapter;

    /**
     * Album controls. The add image is shown while there are fewer than nine photos, and the edit
     * text replaces it from nine upward.
     */
    private ImageView addPhotosImage;
    private TextView editAlbumText;
    private RecyclerView albumRecycler;


    /**
     * Read in onCreate from the launching intent's extra of the same name, false when absent.
     */
    public boolean isStartFromTadpole;
    /**
     * Content URI of the file handed to the camera. onActivityResult crops from it for request 103
     * and sets it back to null once the crop returns.
     */
    Uri photoUri;


    /**
     * Destination file for the crop, recreated with a new timestamped name for each pick or
     * capture. It is never reset to null, so once it is set every later diff shows the save menu.
     */
    File imageFile;
    /**
     * Picker value lists, filled on first use and reused for the rest of the screen's life.
     */
    private ArrayList<String> heightOptions = new ArrayList<>();
    private ArrayList<String> ageOptions = new ArrayList<>();
    /**
     * Album photos. albumAdapter holds this same list object, so it must be changed in place and
     * followed by notifyDataSetChanged, never replaced by a new list.
     */
    private ArrayList<PersonPhotoBean> photos = new ArrayList<>();
    /**
     * Holds the strings "40" through "100", 61 entries, built by the first weight picker.
     */
    private final ArrayList<String> weightOptions = new ArrayList<>();
    /**
     * Maps a profile field name to its new value for each detected change. Values are Strings
     * except height, weight and marriageStatus, which are boxed Integers.
     */
    private final HashMap<String, Object> changedFields = new HashMap<>();
    // 直辖市，显示地址时不追加“市”
    private List<String> cityOptions = new ArrayList<>();
    /**
     * Set by the first onPause and never reset. As a result, every resume after the first pause
     * refreshes the task rewards.
     */
    private boolean isPaused = false;

    public PersonalProfileEditActivity() {
        boolean[] $jacocoInit = jacocoInit();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
        $jacocoInit[2] = true;
        $jacocoInit[3] = true;
        $jacocoInit[4] = true;
        $jacocoInit[5] = true;
        $jacocoInit[6] = true;
    }

    /**
     * Opens the height picker. It preselects the row's current value when there is one, and
     * otherwise a default index that depends on sex.
     */
    private void showHeightPicker() {
        int selectedHeight;
        boolean[] $jacocoInit = jacocoInit();
        // The height list comes from CityUtil only on the first call and is cached in
        // heightOptions afterwards.
        if (this.heightOptions.size() != 0) {
            $jacocoInit[242] = true;
        } else {
            $jacocoInit[243] = true;
            this.heightOptions = CityUtil.getHeights();
            $jacocoInit[244] = true;
        }
        // The default index is 35 when the profile's sex is "1" and 20 otherwise, which includes
        // the case where no user is loaded yet.
        if (this.user == null) {
            $jacocoInit[245] = true;
            selectedHeight = 20;
            $jacocoInit[248] = true;
        } else if (this.user.userProfile.sex.equals("1")) {
            selectedHeight = 35;
            $jacocoInit[247] = true;
        } else {
            $jacocoInit[246] = true;
            selectedHeight = 20;
            $jacocoInit[248] = true;
        }
        $jacocoInit[249] = true;
        CustomerPickerDialog customerPickerDialog;
        // There are three cases. Empty text and the "请选择" placeholder both use the default index.
        // A real value such as "172cm" is passed as the text "172", made by dropping the
        // two-character unit suffix.
        if (StringUtils.isEmpty(this.heightItem.getRightText())) {
            $jacocoInit[250] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.heightOptions, selectedHeight, "身高(cm)");
            $jacocoInit[254] = true;
        } else if (!this.heightItem.getRightText().equals("请选择")) {
            $jacocoInit[252] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.heightOptions, this.heightItem.getRightText().substring(0, this.heightItem.getRightText().length() - 2), "身高(cm)");
            $jacocoInit[253] = true;
        } else {
            $jacocoInit[251] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.heightOptions, selectedHeight, "身高(cm)");
            $jacocoInit[254] = true;
        }
        customerPickerDialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(8138148016689101439L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$4", 7);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.OnIndexSelectedListener
            public void onIndexSelected(int index) {
                boolean[] $jacocoInit = $jacocoInit();
                // An index outside the list is ignored, so an empty or stale list cannot throw
                // here.
                if (!ListUtil.isNotEmpty(PersonalProfileEditActivity.this.heightOptions)) {
                    $jacocoInit[1] = true;
                } else if (PersonalProfileEditActivity.this.heightOptions.size() <= index) {
                    $jacocoInit[2] = true;
                } else {
                    $jacocoInit[3] = true;
                    // Stores the value with a "cm" suffix. collectChangedFields strips that suffix
                    // again before parsing the number.
                    PersonalProfileEditActivity.this.heightItem.setRightText(PersonalProfileEditActivity.this.heightOptions.get(index) + "cm");
                    $jacocoInit[4] = true;
                    PersonalProfileEditActivity.this.collectChangedFields();
                    $jacocoInit[5] = true;
                }
                $jacocoInit[6] = true;
            }
        });
        $jacocoInit[255] = true;
        customerPickerDialog.display();
        $jacocoInit[256] = true;
    }

    /**
     * 展示家乡、现居地或职业的联动选择弹框
     *
     * @param type 1——家乡，2——现居地，3——职业
     */
    private void showAreaPicker(final int type) {
        // propPosition picks the dialog's data set: 1 for hometown, 2 for residence (the default),
        // and 3 for profession. Any type other than 1 or 2 is treated as profession when the
        // dialog is built.
        boolean[] $jacocoInit = jacocoInit();
        int propPosition = 2;
        String inittext = "";
        String dialogTip = "选择你的家乡";
        // The initial selection is the row's raw tag. It stays an empty string when the tag is
        // missing or empty.
        if (type == 1) {
            $jacocoInit[298] = true;
            if (homeAddressItem.getTag() == null) {
                $jacocoInit[299] = true;
            } else if (StringUtils.isEmpty(homeAddressItem.getTag().toString())) {
                $jacocoInit[300] = true;
            } else {
                $jacocoInit[301] = true;
                inittext = homeAddressItem.getTag().toString();
                $jacocoInit[302] = true;
            }
            propPosition = 1;
        } else if (type == 2) {
            $jacocoInit[303] = true;
            if (localCityItem.getTag() == null) {
                $jacocoInit[304] = true;
            } else if (StringUtils.isEmpty(localCityItem.getTag().toString())) {
                $jacocoInit[305] = true;
            } else {
                $jacocoInit[306] = true;
                inittext = localCityItem.getTag().toString();
                $jacocoInit[307] = true;
            }
            dialogTip = "选择你的现居地";
        } else {
            propPosition = 3;
            $jacocoInit[308] = true;
            if (professionItem.getTag() == null) {
                $jacocoInit[309] = true;
            } else if (StringUtils.isEmpty(professionItem.getTag().toString())) {
                $jacocoInit[310] = true;
            } else {
                $jacocoInit[311] = true;
                inittext = professionItem.getTag().toString();
                $jacocoInit[312] = true;
            }
            dialogTip = "选择你的职业";
        }
        // The dialog reports one "~"-joined string. The listener stores that string in the row's
        // tag and derives the display text from it.
        CustomerItemsPickerDialog dialog = new CustomerItemsPickerDialog(this, propPosition, inittext, dialogTip);
        $jacocoInit[313] = true;
        dialog.setOnItemsSelectedListener(new CustomerItemsPickerDialog.OnItemsSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-1036247909243775216L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$9", 37);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerItemsPickerDialog.OnItemsSelectedListener
            public void onItemsSelected(String object) {
                boolean[] $jacocoInit = $jacocoInit();
                // An empty selection is ignored, so no row changes and no diff runs.
                if (!StringUtils.isNotEmpty(object)) {
                    $jacocoInit[1] = true;
                } else {
                    int i = type;
                    if (i == 1) {
                        $jacocoInit[2] = true;
                        // Display rules, first match wins. Two equal segments show one segment
                        // plus "市", so "A~A" becomes "A市". A value starting with "海外" that has two
                        // segments shows only the second. Otherwise, if the first segment is in
                        // cityOptions the segments are shown joined with no separator. Anything
                        // else is shown joined plus "市", so "A~B" becomes "AB市".
                        String[] addressList = object.split("~");
                        $jacocoInit[3] = true;
                        PersonalProfileEditActivity.this.homeAddressItem.setTag(object);
                        $jacocoInit[4] = true;
                        // The labeled block lets each display rule break out as soon as it has set
                        // the text, so later rules cannot overwrite it.
                        showText:
                        {
                            if (addressList.length < 2) {
                                $jacocoInit[5] = true;
                            } else if (addressList[0].equals(addressList[1])) {
                                $jacocoInit[7] = true;
                                PersonalProfileEditActivity.this.homeAddressItem.setRightText(addressList[0] + "市");
                                $jacocoInit[8] = true;
                                break showText;
                            } else {
                                $jacocoInit[6] = true;
                            }
                            if (!object.startsWith("海外")) {
                                $jacocoInit[9] = true;
                            } else if (addressList.length >= 2) {
                                $jacocoInit[11] = true;
                                PersonalProfileEditActivity.this.homeAddressItem.setRightText(addressList[1]);
                                $jacocoInit[12] = true;
                                break showText;
                            } else {
                                $jacocoInit[10] = true;
                            }
                            // Also reached when there is only one segment. For example, "A" shows
                            // as "A市" unless A is in cityOptions, in which case it shows as "A".
                            if (PersonalProfileEditActivity.this.cityOptions.contains(addressList[0])) {
                                $jacocoInit[13] = true;
                                PersonalProfileEditActivity.this.homeAddressItem.setRightText(object.replace("~", ""));
                                $jacocoInit[14] = true;
                            } else {
                                PersonalProfileEditActivity.this.homeAddressItem.setRightText(object.replace("~", "") + "市");
                                $jacocoInit[15] = true;
                            }
                        }
                        $jacocoInit[16] = true;
                    } else if (i == 3) {
                        $jacocoInit[17] = true;
                        // The tag keeps the full value while the row shows only the second
                        // segment, so this branch relies on the selection containing a "~".
                        PersonalProfileEditActivity.this.professionItem.setTag(object);
                        $jacocoInit[18] = true;
                        PersonalProfileEditActivity.this.professionItem.setRightText(object.split("~")[1]);
                        $jacocoInit[19] = true;
                    } else if (i != 2) {
                        $jacocoInit[20] = true;
                    } else {
                        $jacocoInit[21] = true;
                        PersonalProfileEditActivity.this.localCityItem.setTag(object);
                        $jacocoInit[22] = true;
                        // Applies the same display rules as the hometown branch, this time to the
                        // residence row.
                        String[] addressList2 = object.split("~");
                        $jacocoInit[23] = true;
                        showText:
                        {
                            if (addressList2.length < 2) {
                                $jacocoInit[24] = true;
                            } else if (addressList2[0].equals(addressList2[1])) {
                                $jacocoInit[26] = true;
                                PersonalProfileEditActivity.this.localCityItem.setRightText(object.split("~")[0] + "市");
                                $jacocoInit[27] = true;
                                break showText;
                            } else {
                                $jacocoInit[25] = true;
                            }
                            if (!object.startsWith("海外")) {
                                $jacocoInit[28] = true;
                            } else if (addressList2.length >= 2) {
                                $jacocoInit[30] = true;
                                PersonalProfileEditActivity.this.localCityItem.setRightText(object.split("~")[1]);
                                $jacocoInit[31] = true;
                                break showText;
                            } else {
                                $jacocoInit[29] = true;
                            }
                            if (PersonalProfileEditActivity.this.cityOptions.contains(addressList2[0])) {
                                $jacocoInit[32] = true;
                                PersonalProfileEditActivity.this.localCityItem.setRightText(object.replace("~", ""));
                                $jacocoInit[33] = true;
                            } else {
                                PersonalProfileEditActivity.this.localCityItem.setRightText(object.replace("~", "") + "市");
                                $jacocoInit[34] = true;
                            }
                        }
                    }
                    // Runs after every accepted selection, so the new tag is compared with the
                    // profile straight away.
                    PersonalProfileEditActivity.this.collectChangedFields();
                    $jacocoInit[35] = true;
                }
                $jacocoInit[36] = true;
            }
        });
        $jacocoInit[314] = true;
        dialog.display();
        $jacocoInit[315] = true;
    }

    /**
     * Opens the income picker. The range labels are fetched fresh on every call, and a selection
     * writes the chosen label into the row unchanged.
     */
    private void showIncomePicker() {
        boolean[] $jacocoInit = jacocoInit();
        final ArrayList<String> incomeRanges = CityUtil.getIncomeRanges();
        $jacocoInit[283] = true;
        CustomerPickerDialog customerPickerDialog;
        // An existing label is passed as text so the dialog can preselect it. An empty row starts
        // at index 4.
        if (!StringUtils.isEmpty(this.incomeItem.getRightText())) {
            $jacocoInit[284] = true;
            customerPickerDialog = new CustomerPickerDialog(this, incomeRanges, this.incomeItem.getRightText(), "月收入范围(元)");
            $jacocoInit[285] = true;
        } else {
            customerPickerDialog = new CustomerPickerDialog(this, incomeRanges, 4, "月收入范围(元)");
            $jacocoInit[286] = true;
        }
        customerPickerDialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(4157347576818629382L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$7", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.OnIndexSelectedListener
            public void onIndexSelected(int index) {
                boolean[] $jacocoInit = $jacocoInit();
                // The listener indexes the same incomeRanges list that this call passed to the
                // dialog, so the index and the list cannot drift apart.
                PersonalProfileEditActivity.this.incomeItem.setRightText(incomeRanges.get(index));
                $jacocoInit[1] = true;
                PersonalProfileEditActivity.this.collectChangedFields();
                $jacocoInit[2] = true;
            }
        });
        $jacocoInit[287] = true;
        customerPickerDialog.display();
        $jacocoInit[288] = true;
    }

    /**
     * Offers three marital statuses as labels. collectChangedFields later turns the chosen label
     * into a numeric code with UserUtils.maritalStatusToCode.
     */
    private void showMarriagePicker() {
        boolean[] $jacocoInit = jacocoInit();
        final ArrayList<String> maritalOptions = new ArrayList<>();
        $jacocoInit[289] = true;
        maritalOptions.add("未婚");
        $jacocoInit[290] = true;
        maritalOptions.add("离异");
        $jacocoInit[291] = true;
        maritalOptions.add("丧偶");
        $jacocoInit[292] = true;
        CustomerPickerDialog customerPickerDialog;
        // An empty row preselects index 0, the first option.
        if (!StringUtils.isEmpty(this.marriageItem.getRightText())) {
            $jacocoInit[293] = true;
            customerPickerDialog = new CustomerPickerDialog(this, maritalOptions, this.marriageItem.getRightText(), "婚姻状况");
            $jacocoInit[294] = true;
        } else {
            customerPickerDialog = new CustomerPickerDialog(this, maritalOptions, 0, "婚姻状况");
            $jacocoInit[295] = true;
        }
        customerPickerDialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(2001009531477537070L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$8", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.OnIndexSelectedListener
            public void onIndexSelected(int index) {
                boolean[] $jacocoInit = $jacocoInit();
                PersonalProfileEditActivity.this.marriageItem.setRightText(maritalOptions.get(index));
                $jacocoInit[1] = true;
                PersonalProfileEditActivity.this.collectChangedFields();
                $jacocoInit[2] = true;
            }
        });
        $jacocoInit[296] = true;
        customerPickerDialog.display();
        $jacocoInit[297] = true;
    }

    /**
     * Opens the weight picker with whole-kilogram values from 40 to 100.
     */
    private void showWeightPicker() {
        int selectedWeight;
        boolean[] $jacocoInit = jacocoInit();
        // Built once. The loop covers 40 through 100 inclusive, so index i holds the value 40+i.
        if (this.weightOptions.size() == 0) {
            $jacocoInit[267] = true;
            int weight = 40;
            while (weight < 101) {
                $jacocoInit[269] = true;
                ArrayList<String> arrayList = this.weightOptions;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(weight);
                arrayList.add(sb.toString());
                weight++;
                $jacocoInit[270] = true;
            }
            $jacocoInit[268] = true;
        } else {
            $jacocoInit[266] = true;
        }
        // The default index is 30 (value "70") when sex is "1", and 10 (value "50") otherwise.
        // Both values follow from index i holding 40+i.
        if (this.user == null) {
            $jacocoInit[271] = true;
            selectedWeight = 10;
            $jacocoInit[274] = true;
        } else if (this.user.userProfile.sex.equals("1")) {
            selectedWeight = 30;
            $jacocoInit[273] = true;
        } else {
            $jacocoInit[272] = true;
            selectedWeight = 10;
            $jacocoInit[274] = true;
        }
        $jacocoInit[275] = true;
        CustomerPickerDialog customerPickerDialog;
        // Works like the height picker. Empty or placeholder text uses the default index, and
        // "65kg" is passed as "65".
        if (StringUtils.isEmpty(this.weightItem.getRightText())) {
            $jacocoInit[276] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.weightOptions, selectedWeight, "体重(kg)");
            $jacocoInit[280] = true;
        } else if (!this.weightItem.getRightText().equals("请选择")) {
            $jacocoInit[278] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.weightOptions, this.weightItem.getRightText().substring(0, this.weightItem.getRightText().length() - 2), "体重(kg)");
            $jacocoInit[279] = true;
        } else {
            $jacocoInit[277] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.weightOptions, selectedWeight, "体重(kg)");
            $jacocoInit[280] = true;
        }
        customerPickerDialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(2936592898856308533L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$6", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.OnIndexSelectedListener
            public void onIndexSelected(int index) {
                boolean[] $jacocoInit = $jacocoInit();
                // Unlike the height listener, this uses the index without a bounds check and
                // appends "kg" for the diff to strip.
                PersonalProfileEditActivity.this.weightItem.setRightText(PersonalProfileEditActivity.this.weightOptions.get(index) + "kg");
                $jacocoInit[1] = true;
                PersonalProfileEditActivity.this.collectChangedFields();
                $jacocoInit[2] = true;
            }
        });
        $jacocoInit[281] = true;
        customerPickerDialog.display();
        $jacocoInit[282] = true;
    }

    /**
     * Fills the four-name city list before handing over to the presenter. If profile data arrives
     * during that call, the address rows already see the list.
     */
    private void initData() {
        boolean[] $jacocoInit = jacocoInit();
        this.cityOptions.add("北京");
        $jacocoInit[19] = true;
        this.cityOptions.add("天津");
        $jacocoInit[20] = true;
        this.cityOptions.add("重庆");
        $jacocoInit[21] = true;
        this.cityOptions.add("上海");
        $jacocoInit[22] = true;
        this.presenter.onUploadComplete();
        $jacocoInit[23] = true;
    }

    /**
     * Compares every row with the loaded profile and records each difference in changedFields,
     * showing the save menu on the first one. This method only adds or overwrites entries and only
     * ever makes the menu visible. Reverting a row to its old value therefore leaves the earlier
     * entry and the menu in place. It returns immediately when the user or profile is not loaded.
     */
    private void collectChangedFields() {
        boolean[] $jacocoInit = jacocoInit();
        if (this.user == null) {
            $jacocoInit[85] = true;
        } else if (this.user.userProfile == null) {
            $jacocoInit[86] = true;
        } else {
            // A non-null imageFile means an avatar crop was started. That counts as a change even
            // though nothing is put in changedFields for it.
            if (this.imageFile == null) {
                $jacocoInit[88] = true;
            } else {
                $jacocoInit[89] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[90] = true;
            }
            // The nickname is compared exactly as displayed, with no trimming.
            String userName = this.nicknameItem.getRightText();
            $jacocoInit[91] = true;
            if (userName.equals(this.user.userProfile.userName)) {
                $jacocoInit[92] = true;
            } else {
                $jacocoInit[93] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[94] = true;
                this.changedFields.put("userName", userName);
                $jacocoInit[95] = true;
            }
            String birthDay = this.birthdayItem.getRightText();
            $jacocoInit[96] = true;
            // Empty and placeholder birthdays are skipped. StringUtils.isSameText decides whether
            // the text equals the stored birthday.
            if (!StringUtils.isNotEmpty(birthDay)) {
                $jacocoInit[97] = true;
            } else if (birthDay.equals("请选择")) {
                $jacocoInit[98] = true;
            } else if (StringUtils.isSameText(birthDay, this.user.userProfile.birthday)) {
                $jacocoInit[99] = true;
            } else {
                $jacocoInit[100] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[101] = true;
                this.changedFields.put("birthday", birthDay);
                $jacocoInit[102] = true;
            }
            String heightStr = this.heightItem.getRightText();
            $jacocoInit[103] = true;
            // The last two characters are removed only when the text contains "cm", so "172cm"
            // becomes "172". Text without the unit is used as it is.
            if (!StringUtils.isNotEmpty(heightStr)) {
                $jacocoInit[104] = true;
            } else if (!heightStr.contains("cm")) {
                $jacocoInit[105] = true;
            } else {
                $jacocoInit[106] = true;
                heightStr = heightStr.substring(0, heightStr.length() - 2);
                $jacocoInit[107] = true;
            }
            // The number is compared as an int. For example, "172" against a stored 170 records
            // height=172 as an Integer.
            if (!StringUtils.isNotEmpty(heightStr)) {
                $jacocoInit[108] = true;
            } else if (heightStr.equals("请选择")) {
                // 未选择身高时不参与比较
            } else if (Integer.parseInt(heightStr) == this.user.userProfile.height) {
                $jacocoInit[109] = true;
            } else {
                $jacocoInit[110] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[111] = true;
                this.changedFields.put("height", Integer.valueOf(Integer.parseInt(heightStr)));
                $jacocoInit[112] = true;
            }
            String weightStr = this.weightItem.getRightText();
            $jacocoInit[113] = true;
            // Handles "kg" the same way height handles "cm", so "65kg" gives 65 before the int
            // comparison.
            if (!StringUtils.isNotEmpty(weightStr)) {
                $jacocoInit[114] = true;
            } else if (!weightStr.contains("kg")) {
                $jacocoInit[115] = true;
            } else {
                $jacocoInit[116] = true;
                weightStr = weightStr.substring(0, weightStr.length() - 2);
                $jacocoInit[117] = true;
            }
            if (!StringUtils.isNotEmpty(weightStr)) {
                $jacocoInit[118] = true;
            } else if (weightStr.equals("请选择")) {
                $jacocoInit[119] = true;
            } else if (Integer.parseInt(weightStr) == this.user.userProfile.weight) {
                $jacocoInit[120] = true;
            } else {
                $jacocoInit[121] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[122] = true;
                this.changedFields.put("weight", Integer.valueOf(Integer.parseInt(weightStr)));
                $jacocoInit[123] = true;
            }
            String salary = this.incomeItem.getRightText();
            $jacocoInit[124] = true;
            // The salary label goes through UserUtils.parseRangeLabel before it is compared and
            // stored. onUserLoaded fills this row through normalizeRangeSeparator, so an untouched
            // row compares equal only if those two conversions agree.
            if (!StringUtils.isNotEmpty(salary)) {
                $jacocoInit[125] = true;
            } else {
                $jacocoInit[126] = true;
                String salary2 = UserUtils.parseRangeLabel(salary);
                $jacocoInit[127] = true;
                if (!StringUtils.isNotEmpty(salary2)) {
                    $jacocoInit[128] = true;
                } else if (salary2.equals(this.user.userProfile.salary)) {
                    $jacocoInit[129] = true;
                } else {
                    $jacocoInit[130] = true;
                    this.saveMenu.setVisibility(View.VISIBLE);
                    $jacocoInit[131] = true;
                    this.changedFields.put("salary", salary2);
                    $jacocoInit[132] = true;
                }
            }
            // Profession, hometown and residence compare the raw tag, not the displayed text. The
            // "市" suffixes and segment joining added for display therefore never show up as
            // changes.
            if (this.professionItem.getTag() == null) {
                $jacocoInit[133] = true;
            } else {
                $jacocoInit[134] = true;
                String profession = this.professionItem.getTag().toString();
                $jacocoInit[135] = true;
                if (!StringUtils.isNotEmpty(profession)) {
                    $jacocoInit[136] = true;
                } else if (profession.equals(this.user.userProfile.profession)) {
                    $jacocoInit[137] = true;
                } else {
                    $jacocoInit[138] = true;
                    this.saveMenu.setVisibility(View.VISIBLE);
                    $jacocoInit[139] = true;
                    this.changedFields.put("profession", profession);
                    $jacocoInit[140] = true;
                }
            }
            if (this.homeAddressItem.getTag() == null) {
                $jacocoInit[141] = true;
            } else {
                $jacocoInit[142] = true;
                String homePlace = this.homeAddressItem.getTag().toString();
                $jacocoInit[143] = true;
                if (!StringUtils.isNotEmpty(homePlace)) {
                    $jacocoInit[144] = true;
                } else if (homePlace.equals(this.user.userProfile.homePlace)) {
                    $jacocoInit[145] = true;
                } else {
                    $jacocoInit[146] = true;
                    this.saveMenu.setVisibility(View.VISIBLE);
                    $jacocoInit[147] = true;
                    this.changedFields.put("homePlace", homePlace);
                    $jacocoInit[148] = true;
                }
            }
            if (this.localCityItem.getTag() == null) {
                $jacocoInit[149] = true;
            } else {
                $jacocoInit[150] = true;
                String residePlace = this.localCityItem.getTag().toString();
                $jacocoInit[151] = true;
                if (!StringUtils.isNotEmpty(residePlace)) {
                    $jacocoInit[152] = true;
                } else if (residePlace.equals(this.user.userProfile.residePlace)) {
                    $jacocoInit[153] = true;
                } else {
                    $jacocoInit[154] = true;
                    this.saveMenu.setVisibility(View.VISIBLE);
                    $jacocoInit[155] = true;
                    this.changedFields.put("residePlace", residePlace);
                    $jacocoInit[156] = true;
                }
            }
            String marriageStatusStr = this.marriageItem.getRightText();
            $jacocoInit[157] = true;
            // Marriage is stored as the numeric code from maritalStatusToCode and compared with
            // the profile's int status.
            if (!StringUtils.isNotEmpty(marriageStatusStr)) {
                $jacocoInit[158] = true;
            } else if (marriageStatusStr.equals("请选择")) {
                $jacocoInit[159] = true;
            } else if (UserUtils.maritalStatusToCode(marriageStatusStr) == this.user.userProfile.marriageStatus) {
                $jacocoInit[160] = true;
            } else {
                $jacocoInit[161] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[162] = true;
                this.changedFields.put("marriageStatus", Integer.valueOf(UserUtils.maritalStatusToCode(marriageStatusStr)));
                $jacocoInit[163] = true;
            }
            String matchDeclaration = this.declarationItem.getRightText();
            $jacocoInit[164] = true;
            // An emptied declaration is skipped rather than recorded as a change.
            if (!StringUtils.isNotEmpty(matchDeclaration)) {
                $jacocoInit[165] = true;
            } else if (matchDeclaration.equals(this.user.userProfile.matchDeclaration)) {
                $jacocoInit[166] = true;
            } else {
                $jacocoInit[167] = true;
                this.saveMenu.setVisibility(View.VISIBLE);
                $jacocoInit[168] = true;
                this.changedFields.put("matchDeclaration", matchDeclaration);
                $jacocoInit[169] = true;
            }
            $jacocoInit[170] = true;
            return;
        }
        $jacocoInit[87] = true;
    }

    /**
     * Collects the non-empty image URLs of the album photos in list order, for the full-screen
     * preview.
     */
    private ArrayList<String> getPhotoUrls() {
        boolean[] $jacocoInit = jacocoInit();
        ArrayList<String> ans = new ArrayList<>();
        $jacocoInit[171] = true;
        Iterator<PersonPhotoBean> it = this.photos.iterator();
        $jacocoInit[172] = true;
        while (it.hasNext()) {
            PersonPhotoBean personPhotoBean = it.next();
            $jacocoInit[173] = true;
            if (!StringUtils.isNotEmpty(personPhotoBean.imgUrl)) {
                $jacocoInit[174] = true;
            } else {
                $jacocoInit[175] = true;
                ans.add(personPhotoBean.imgUrl);
                $jacocoInit[176] = true;
            }
            $jacocoInit[177] = true;
        }
        $jacocoInit[178] = true;
        return ans;
    }

    /**
     * Formats a picked date as yyyy-MM-dd. This is the same form the birthday click handler splits
     * on "-".
     */
    private String formatDate(Date date) {
        boolean[] $jacocoInit = jacocoInit();
        String message = "choice date millis: " + date.getTime();
        $jacocoInit[506] = true;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        $jacocoInit[507] = true;
        String format = simpleDateFormat.format(date);
        $jacocoInit[508] = true;
        return format;
    }

    /**
     * Creates a fresh crop target named after the current time in milliseconds. The field is
     * assigned before createNewFile runs. If creation then fails, imageFile still points at a file
     * that does not exist, which onActivityResult checks with exists().
     */
    private void createImageFile() {
        boolean[] $jacocoInit = jacocoInit();
        try {
            File file = this.imageFile = new File(AppDirectories.getDir(MomoDir.TALVETRA_AVATAR_THUMB), System.currentTimeMillis() + ".jpg");
            $jacocoInit[450] = true;
            file.createNewFile();
        } catch (Exception e) {
            $jacocoInit[452] = true;
            // On failure only a toast about the storage permission is shown, and imageFile keeps
            // whatever value it got.
            ToastUtil.show("无法读取图片，请在设置中打开\"存储权限\"", 0);
            $jacocoInit[453] = true;
            $jacocoInit[454] = true;
            return;
        }
        $jacocoInit[451] = true;
        $jacocoInit[454] = true;
    }

    /**
     * Prepares a camera output file named IMG_ plus the current milliseconds, stores its content
     * URI in photoUri, and opens the camera screen with request code 103.
     */
    private void openCamera() {
        boolean[] $jacocoInit = jacocoInit();
        // out stays null only when the directory lookup or the file constructor throws. A failure
        // after that still leaves out set, and the camera is launched anyway.
        File out = null;
        try {
            $jacocoInit[228] = true;
            File dir = AppDirectories.getDir(MomoDir.TALVETRA_AVATAR_THUMB);
            $jacocoInit[229] = true;
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            out = new File(dir, fileName);
            $jacocoInit[230] = true;
            // An existing file with the same name is reused rather than recreated.
            if (out.exists()) {
                $jacocoInit[231] = true;
            } else {
                $jacocoInit[232] = true;
                out.createNewFile();
                $jacocoInit[233] = true;
            }
            this.photoUri = AlbumUtil.getUriForImageFile(out);
            $jacocoInit[234] = true;
        } catch (Exception e) {
            $jacocoInit[235] = true;
            e.printStackTrace();
            $jacocoInit[236] = true;
        }
        if (out == null) {
            $jacocoInit[237] = true;
            return;
        }
        CameraActvitiy.Companion.start(this, out.getAbsolutePath(), 103);
        $jacocoInit[238] = true;
    }

    /**
     * Builds the birthday wheel once. It has year, month and day columns, no unit labels, and a
     * custom layout with finish and cancel buttons. Its range keeps birth years between 70 and 18
     * years before the current year.
     */
    private void initTimePicker() {
        boolean[] $jacocoInit = jacocoInit();
        Calendar selectedDate = Calendar.getInstance();
        $jacocoInit[491] = true;
        // Calendar field 1 is YEAR. Months are zero-based, so month 0 below is January and 11 is
        // December.
        int now = selectedDate.get(1);
        $jacocoInit[492] = true;
        selectedDate.set(1996, 0, 1);
        $jacocoInit[493] = true;
        Calendar startDate = Calendar.getInstance();
        $jacocoInit[494] = true;
        // With the current year N, the range runs from January 1 of N-70 to December 31 of N-18.
        // The latest selectable birth year is therefore N-18.
        startDate.set(now - 70, 0, 1);
        $jacocoInit[495] = true;
        Calendar endDate = Calendar.getInstance();
        $jacocoInit[496] = true;
        endDate.set(now - 18, 11, 31);
        $jacocoInit[497] = true;
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-5637192483830114252L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$13", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
            public void onTimeSelect(Date date, View v) {
                boolean[] $jacocoInit = $jacocoInit();
                // The chosen date is formatted as yyyy-MM-dd, written to the row, and then
                // compared with the stored birthday.
                PersonalProfileEditActivity.this.birthdayItem.setRightText(PersonalProfileEditActivity.this.formatDate(date));
                $jacocoInit[1] = true;
                PersonalProfileEditActivity.this.collectChangedFields();
                $jacocoInit[2] = true;
            }
        });
        $jacocoInit[498] = true;
        // The wheel starts at the hard-coded default in selectedDate. The birthday click moves it
        // to the saved date before showing it.
        TimePickerBuilder rangeBuilder = builder.setDate(selectedDate).setRangDate(startDate, endDate);
        CustomListener layoutListener = new CustomListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(6329491233533452524L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$12", 5);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.bigkoo.pickerview.listener.CustomListener
            public void customLayout(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                // The finish button calls returnData, which fires onTimeSelect, before dismissing.
                // Cancel only dismisses, so the row keeps its old text.
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                $jacocoInit[1] = true;
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                $jacocoInit[2] = true;
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    private static transient boolean[] $jacocoData;

                    private static boolean[] $jacocoInit() {
                        boolean[] probes = $jacocoData;
                        if (probes == null) {
                            probes = Offline.getProbes(-894607901817875389L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$12$1", 3);
                            $jacocoData = probes;
                        }
                        return probes;
                    }

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        boolean[] $jacocoInit = $jacocoInit();
                        // timePicker is read at click time. By then build has already assigned it,
                        // even though the listener is created before build runs.
                        PersonalProfileEditActivity.this.timePicker.returnData();
                        $jacocoInit[1] = true;
                        PersonalProfileEditActivity.this.timePicker.dismiss();
                        $jacocoInit[2] = true;
                    }
                });
                $jacocoInit[3] = true;
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    private static transient boolean[] $jacocoData;

                    private static boolean[] $jacocoInit() {
                        boolean[] probes = $jacocoData;
                        if (probes == null) {
                            probes = Offline.getProbes(4112549864884820431L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$12$2", 2);
                            $jacocoData = probes;
                        }
                        return probes;
                    }

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        boolean[] $jacocoInit = $jacocoInit();
                        PersonalProfileEditActivity.this.timePicker.dismiss();
                        $jacocoInit[1] = true;
                    }
                });
                $jacocoInit[4] = true;
            }
        };
        $jacocoInit[499] = true;
        TimePickerBuilder layoutBuilder = rangeBuilder.setLayoutRes(R.layout.pickerview_custom_lunar, layoutListener);
        $jacocoInit[500] = true;
        // The flags stand for year, month, day, hour, minute and second, so only the three date
        // columns are shown.
        TimePickerBuilder typeBuilder = layoutBuilder.setType(new boolean[]{true, true, true, false, false, false});
        $jacocoInit[501] = true;
        TimePickerBuilder labelBuilder = typeBuilder.setLabel("", "", "", "", "", "");
        $jacocoInit[502] = true;
        TimePickerBuilder centerBuilder = labelBuilder.isCenterLabel(true);
        $jacocoInit[503] = true;
        TimePickerBuilder styledBuilder = centerBuilder.setContentTextSize(20);
        $jacocoInit[504] = true;
        this.timePicker = styledBuilder.build();
        $jacocoInit[505] = true;
    }

    /**
     * Binds every view, hides the save menu until a change is detected, makes this activity the
     * click listener for each row, and sets up the album strip. initTimePicker runs first so the
     * birthday row finds the picker ready.
     */
    private void initViews() {
        boolean[] $jacocoInit = jacocoInit();
        setTitle("编辑资料");
        $jacocoInit[37] = true;
        setSupportSwipeBack(false);
        $jacocoInit[38] = true;
        initTimePicker();
        $jacocoInit[39] = true;
        // The save menu is found in the toolbar layout, and its id comes from a different R class
        // than the other views on this screen.
        this.saveMenu = (TextView) findViewById(com.pelrotia.xinpei.R.id.toolbar_menu);
        $jacocoInit[40] = true;
        this.saveMenu.setBackgroundResource(R.drawable.bg_toolbar_menu);
        $jacocoInit[41] = true;
        this.saveMenu.setVisibility(View.GONE);
        $jacocoInit[42] = true;
        this.saveMenu.setText("完成");
        $jacocoInit[43] = true;
        this.nicknameItem = (CustomSettingItemView) findViewById(R.id.csiv_nickname);
        $jacocoInit[44] = true;
        this.declarationItem = (CustomSettingItemView) findViewById(R.id.csiv_declaration);
        $jacocoInit[45] = true;
        this.birthdayItem = (CustomSettingItemView) findViewById(R.id.csiv_birthday);
        $jacocoInit[46] = true;
        this.heightItem = (CustomSettingItemView) findViewById(R.id.csiv_height);
        $jacocoInit[47] = true;
        this.weightItem = (CustomSettingItemView) findViewById(R.id.csiv_weight);
        $jacocoInit[48] = true;
        this.marriageItem = (CustomSettingItemView) findViewById(R.id.csiv_marry);
        $jacocoInit[49] = true;
        this.incomeItem = (CustomSettingItemView) findViewById(R.id.csiv_income);
        $jacocoInit[50] = true;
        this.homeAddressItem = (CustomSettingItemView) findViewById(R.id.csiv_home_address);
        $jacocoInit[51] = true;
        this.localCityItem = (CustomSettingItemView) findViewById(R.id.csiv_local_city);
        $jacocoInit[52] = true;
        this.professionItem = (CustomSettingItemView) findViewById(R.id.csiv_profession);
        $jacocoInit[53] = true;
        this.spouseItem = (CustomSettingItemView) findViewById(R.id.choose_spouse);
        $jacocoInit[54] = true;
        this.recordSoundItem = (CustomSettingItemView) findViewById(R.id.record_sound);
        $jacocoInit[55] = true;
        this.labelItem = (CustomSettingItemView) findViewById(R.id.set_label);
        $jacocoInit[56] = true;
        this.headImage = (ImageView) findViewById(R.id.mine_head);
        $jacocoInit[57] = true;
        this.headMask = findViewById(R.id.mine_head_mask);
        $jacocoInit[58] = true;
        this.addPhotosImage = (ImageView) findViewById(R.id.iv_add_photos);
        $jacocoInit[59] = true;
        this.editAlbumText = (TextView) findViewById(R.id.tv_edit_album);
        $jacocoInit[60] = true;
        this.headMessage = (TextView) findViewById(R.id.mine_head_message);
        $jacocoInit[61] = true;
        this.albumRecycler = (RecyclerView) findViewById(R.id.rv_album_photos);
        $jacocoInit[62] = true;
        this.nicknameItem.setOnClickListener(this);
        $jacocoInit[63] = true;
        this.declarationItem.setOnClickListener(this);
        $jacocoInit[64] = true;
        this.birthdayItem.setOnClickListener(this);
        $jacocoInit[65] = true;
        this.heightItem.setOnClickListener(this);
        $jacocoInit[66] = true;
        this.weightItem.setOnClickListener(this);
        $jacocoInit[67] = true;
        this.marriageItem.setOnClickListener(this);
        $jacocoInit[68] = true;
        this.incomeItem.setOnClickListener(this);
        $jacocoInit[69] = true;
        this.professionItem.setOnClickListener(this);
        $jacocoInit[70] = true;
        this.homeAddressItem.setOnClickListener(this);
        $jacocoInit[71] = true;
        this.localCityItem.setOnClickListener(this);
        $jacocoInit[72] = true;
        this.saveMenu.setOnClickListener(this);
        $jacocoInit[73] = true;
        this.spouseItem.setOnClickListener(this);
        $jacocoInit[74] = true;
        this.recordSoundItem.setOnClickListener(this);
        $jacocoInit[75] = true;
        this.labelItem.setOnClickListener(this);
        $jacocoInit[76] = true;
        this.headImage.setOnClickListener(this);
        $jacocoInit[77] = true;
        this.addPhotosImage.setOnClickListener(this);
        $jacocoInit[78] = true;
        this.editAlbumText.setOnClickListener(this);
        $jacocoInit[79] = true;
        // The adapter holds the photos list itself, so later changes to photos only need
        // notifyDataSetChanged.
        this.albumAdapter = new PersonAlbumAdapter(R.layout.item_nine_grid_layout, this.photos);
        $jacocoInit[80] = true;
        this.albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-4365782198328949623L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$1", 2);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean[] $jacocoInit = $jacocoInit();
                // A tap opens the preview at the tapped position, along with the list built by
                // getPhotoUrls.
                FeedImagePreviewActivity.startWithScene(PersonalProfileEditActivity.this.thisActivity(), PersonalProfileEditActivity.this.getPhotoUrls(), position, 102, 1);
                $jacocoInit[1] = true;
            }
        });
        $jacocoInit[81] = true;
        // Orientation 0 is horizontal, so the album scrolls sideways.
        this.albumRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        $jacocoInit[82] = true;
        this.albumRecycler.setAdapter(this.albumAdapter);
        $jacocoInit[83] = true;
    }

    /**
     * When update is true, saves the user and broadcasts profileChanged. It then builds an
     * AvatarView that prefers the unreviewed URL over the approved one. With neither URL it shows
     * the default avatar with the review mark off.
     */
    private void updateAvatarStatus(UserProfile user, boolean update) {
        boolean[] $jacocoInit = jacocoInit();
        // The parameter user shadows the field. The save uses the field this.user, while the URLs
        // and review status below come from the parameter.
        if (!update) {
            $jacocoInit[425] = true;
        } else {
            $jacocoInit[426] = true;
            HiGameKit.saveUserData(this.user);
            $jacocoInit[427] = true;
            GlobalEventBroadcaster.send(MomoKit.getContext(), "profileChanged", null);
            $jacocoInit[428] = true;
        }
        AvatarView view = new AvatarView(this);
        $jacocoInit[429] = true;
        // In both URL branches the review mark is on exactly when avatarPassStatus is "0".
        if (!StringUtils.isEmpty(user.noPassAvatarUrl)) {
            $jacocoInit[430] = true;
            view.setAvatar(user.noPassAvatarUrl);
            $jacocoInit[435] = true;
            view.setUnderReview(user.avatarPassStatus.equals("0"));
            $jacocoInit[436] = true;
        } else if (!StringUtils.isEmpty(user.passAvatarUrl)) {
            $jacocoInit[431] = true;
            view.setAvatar(user.passAvatarUrl);
            $jacocoInit[435] = true;
            view.setUnderReview(user.avatarPassStatus.equals("0"));
            $jacocoInit[436] = true;
        } else {
            $jacocoInit[432] = true;
            view.showDefaultAvatar();
            $jacocoInit[433] = true;
            view.setUnderReview(false);
            $jacocoInit[434] = true;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        $jacocoInit[437] = true;
        // Tapping this view opens the avatar options without the delete item.
        view.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-2483980973520858770L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$10", 2);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                PersonalProfileEditActivity.this.showAvatarOptions(false);
                $jacocoInit[1] = true;
            }
        });
        $jacocoInit[438] = true;
    }

    /**
     * Age picker that writes the chosen age label into the birthday row. The age list comes from
     * CityUtil on the first call and is cached afterwards.
     */
    private void showAgePicker() {
        boolean[] $jacocoInit = jacocoInit();
        if (this.ageOptions.size() != 0) {
            $jacocoInit[257] = true;
        } else {
            $jacocoInit[258] = true;
            this.ageOptions = CityUtil.getAges();
            $jacocoInit[259] = true;
        }
        $jacocoInit[260] = true;
        CustomerPickerDialog customerPickerDialog;
        if (!StringUtils.isEmpty(this.heightItem.getRightText())) {
            $jacocoInit[261] = true;
            customerPickerDialog = new CustomerPickerDialog(this, this.ageOptions, this.birthdayItem.getRightText(), "年龄(岁)");
            $jacocoInit[262] = true;
        } else {
            customerPickerDialog = new CustomerPickerDialog(this, this.ageOptions, 20, "年龄(岁)");
            $jacocoInit[263] = true;
        }
        customerPickerDialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-1268964402329008406L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$5", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.OnIndexSelectedListener
            public void onIndexSelected(int index) {
                boolean[] $jacocoInit = $jacocoInit();
                PersonalProfileEditActivity.this.birthdayItem.setRightText(PersonalProfileEditActivity.this.ageOptions.get(index));
                $jacocoInit[1] = true;
                PersonalProfileEditActivity.this.collectChangedFields();
                $jacocoInit[2] = true;
            }
        });
        $jacocoInit[264] = true;
        customerPickerDialog.display();
        $jacocoInit[265] = true;
    }

    /**
     * Asks before leaving with unsaved changes. Choosing save submits changedFields through the
     * presenter and leaves the screen open. Choosing not to save sets result code 0
     * (RESULT_CANCELED) and finishes.
     */
    private void showExitDialog() {
        boolean[] $jacocoInit = jacocoInit();
        AlertUtil.showCommonDialog(this, "有未提交的更改", "即将返回,是否保存更改？", "保存", "不保存", new AlertUtil.DialogListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-5024615271656943132L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$2", 4);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
            public void positiveClick() {
                boolean[] $jacocoInit = $jacocoInit();
                PersonalProfileEditActivity.this.presenter.onUploadResult(PersonalProfileEditActivity.this.changedFields);
                $jacocoInit[1] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
            public void negativeClick() {
                boolean[] $jacocoInit = $jacocoInit();
                PersonalProfileEditActivity.this.setResult(0);
                $jacocoInit[2] = true;
                PersonalProfileEditActivity.this.finish();
                $jacocoInit[3] = true;
            }
        });
        $jacocoInit[84] = true;
    }

    /**
     * Passes the flag straight to ProgressUtils.show with an empty message.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void setUploading(boolean isUpload) {
        boolean[] $jacocoInit = jacocoInit();
        ProgressUtils.show(this, "", isUpload);
        $jacocoInit[439] = true;
    }

    /**
     * Bottom sheet for changing the avatar. In edit mode a delete item is added at the top, so
     * every position is shifted down by one to share a single mapping: 0 is camera, 1 is gallery,
     * and -1 (delete) does nothing in this listener.
     */
    public void showAvatarOptions(final boolean isEditMode) {
        boolean[] $jacocoInit = jacocoInit();
        MBottomAlertListDialog dialog;
        if (isEditMode) {
            $jacocoInit[222] = true;
            dialog = new MBottomAlertListDialog(this, new String[]{"删除", "拍照", "从相册选取", "取消"}, 0, getResources().getColor(R.color.hn_color_bubbleGumPink), true);
            $jacocoInit[223] = true;
        } else {
            dialog = new MBottomAlertListDialog(this, new String[]{"拍照", "从相册选取", "取消"}, true);
            $jacocoInit[224] = true;
        }
        dialog.setTitle("");
        $jacocoInit[225] = true;
        showDialog(dialog);
        $jacocoInit[226] = true;
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(3947080624815186113L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$3", 14);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.talvetra.momo.android.view.dialog.DialogItemListener
            public void onItemSelected(int position) {
                boolean[] $jacocoInit = $jacocoInit();
                if (!isEditMode) {
                    $jacocoInit[1] = true;
                } else {
                    position--;
                    $jacocoInit[2] = true;
                }
                // Example: in edit mode, tapping 拍照 gives position 1, which becomes 0 and opens
                // the camera. Cancel ends up as 2 in either mode and is ignored.
                if (position == -1) {
                    $jacocoInit[3] = true;
                } else if (position == 0) {
                    $jacocoInit[4] = true;
                    // The camera needs the camera permission plus both storage permissions, under
                    // code 1000. If any is missing, the request is sent and onPermissionGranted
                    // continues the flow.
                    if (!PersonalProfileEditActivity.this.requestPermissions(1000, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        $jacocoInit[5] = true;
                    } else {
                        $jacocoInit[6] = true;
                        PersonalProfileEditActivity.this.openCamera();
                        $jacocoInit[7] = true;
                    }
                } else if (position != 1) {
                    $jacocoInit[8] = true;
                } else {
                    $jacocoInit[9] = true;
                    // The gallery only needs write-storage permission, under code 1001. When it is
                    // already held, the picker starts at once with request code 101.
                    if (!PersonalProfileEditActivity.this.requestPermissions(1001, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        $jacocoInit[10] = true;
                    } else {
                        $jacocoInit[11] = true;
                        PersonalProfileEditActivity.this.startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), 101);
                        $jacocoInit[12] = true;
                    }
                }
                $jacocoInit[13] = true;
            }
        });
        $jacocoInit[227] = true;
    }

    /**
     * Shows the avatar with a sex-based placeholder and the review overlay. Requires
     * user.userProfile to be loaded, and both callers check that first.
     */
    public void loadAvatar(String url) {
        int defaultAvatar;
        boolean[] $jacocoInit = jacocoInit();
        $jacocoInit[391] = true;
        // Sex "1" takes the nan placeholder, and every other value takes the nv one.
        if (!"1".equals(this.user.userProfile.sex)) {
            $jacocoInit[392] = true;
            defaultAvatar = R.drawable.avatar_default_all_nv;
        } else {
            defaultAvatar = R.drawable.avatar_default_all_nan;
            $jacocoInit[393] = true;
        }
        if (StringUtils.isNotEmpty(url)) {
            $jacocoInit[394] = true;
            ImageLoaderUtil.displayUrlWithPlaceholder(this, url, this.headImage, defaultAvatar);
            $jacocoInit[395] = true;
            // The mask is clipped to a 35 dp corner radius to match the rounded avatar.
            DensityUtil.clipRoundCorner(this.headMask, DensityUtil.dpToPx(35.0f));
            $jacocoInit[396] = true;
            // The mask is first reset to fully transparent with the message hidden. The review
            // check below may then tint it again.
            this.headMask.setBackgroundColor(Color.parseColor("#00000000"));
            $jacocoInit[397] = true;
            this.headMessage.setVisibility(View.GONE);
            $jacocoInit[398] = true;
            if ("0".equals(this.user.userProfile.avatarPassStatus)) {
                $jacocoInit[399] = true;
                // An alpha of 0x4D is about 30 percent opaque black, laid over the avatar while
                // the review message shows.
                this.headMask.setBackgroundColor(Color.parseColor("#4D000000"));
                $jacocoInit[400] = true;
                this.headMessage.setVisibility(View.VISIBLE);
                $jacocoInit[401] = true;
            } else {
                this.headMask.setBackgroundColor(Color.parseColor("#00000000"));
                $jacocoInit[402] = true;
                this.headMessage.setVisibility(View.GONE);
                $jacocoInit[403] = true;
            }
        } else {
            // An empty URL still goes through the loader, so the placeholder replaces any image
            // shown before.
            ImageLoaderUtil.displayUrlWithPlaceholder(this, "", this.headImage, defaultAvatar);
            $jacocoInit[404] = true;
            DensityUtil.clipRoundCorner(this.headMask, DensityUtil.dpToPx(35.0f));
            $jacocoInit[405] = true;
            this.headMask.setBackgroundColor(Color.parseColor("#00000000"));
            $jacocoInit[406] = true;
            this.headMessage.setVisibility(View.GONE);
            $jacocoInit[407] = true;
        }
        $jacocoInit[408] = true;
    }

    /**
     * Ignores the list of uploaded avatars.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void onAvatarsUploaded(ArrayList<UploadAvatarBean> arrayList) {
        jacocoInit()[448] = true;
    }

    /**
     * Shows a one-button notice that the submitted content is reviewed. Both dialog callbacks are
     * empty, so confirming only closes it.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void onUploadStart() {
        boolean[] $jacocoInit = jacocoInit();
        AlertUtil.showOneButtonDialog(this, "你提交的内容需要经过官方审核，审核结果通过官方账号通知", "确认", new AlertUtil.DialogListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-8750784434837344290L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity$11", 3);
                    $jacocoData = probes;
                }
                return probes;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
            public void positiveClick() {
                $jacocoInit()[1] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
            public void negativeClick() {
                $jacocoInit()[2] = true;
            }
        });
        $jacocoInit[449] = true;
    }

    /**
     * Fills every row from the loaded profile and keeps that profile as the baseline for
     * collectChangedFields. A null user or profile is ignored and the rows stay as they are. Empty
     * values, and numbers at or below zero, leave their row untouched.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void onUserLoaded(User user2) {
        boolean[] $jacocoInit = jacocoInit();
        if (user2 == null) {
            $jacocoInit[316] = true;
        } else if (user2.userProfile == null) {
            $jacocoInit[317] = true;
        } else {
            this.user = user2;
            $jacocoInit[318] = true;
            this.nicknameItem.setRightText(user2.userProfile.userName);
            $jacocoInit[319] = true;
            if (!StringUtils.isNotEmpty(user2.userProfile.birthday)) {
                $jacocoInit[320] = true;
            } else {
                $jacocoInit[321] = true;
                this.birthdayItem.setRightText(user2.userProfile.birthday);
                $jacocoInit[322] = true;
            }
            if (user2.userProfile.height <= 0) {
                $jacocoInit[323] = true;
            } else {
                $jacocoInit[324] = true;
                // Height and weight get the same unit suffixes the pickers write, so the diff can
                // strip them in the same way.
                this.heightItem.setRightText(user2.userProfile.height + "cm");
                $jacocoInit[325] = true;
            }
            if (!StringUtils.isNotEmpty(user2.userProfile.salary)) {
                $jacocoInit[326] = true;
            } else {
                $jacocoInit[327] = true;
                String text = UserUtils.normalizeRangeSeparator(user2.userProfile.salary);
                $jacocoInit[328] = true;
                this.incomeItem.setRightText(text);
                $jacocoInit[329] = true;
            }
            if (user2.userProfile.weight <= 0) {
                $jacocoInit[330] = true;
            } else {
                $jacocoInit[331] = true;
                this.weightItem.setRightText(user2.userProfile.weight + "kg");
                $jacocoInit[332] = true;
            }
            if (!StringUtils.isNotEmpty(this.user.userProfile.profession)) {
                $jacocoInit[333] = true;
            } else {
                $jacocoInit[334] = true;
                String professionText;
                // Profession shows its second "~" segment when there is one, and otherwise the
                // first. The raw value goes into the tag for the diff.
                if (this.user.userProfile.profession.split("~").length > 1) {
                    professionText = this.user.userProfile.profession.split("~")[1];
                    $jacocoInit[335] = true;
                } else {
                    professionText = this.user.userProfile.profession.split("~")[0];
                    $jacocoInit[336] = true;
                }
                this.professionItem.setRightText(professionText);
                $jacocoInit[337] = true;
                this.professionItem.setTag(this.user.userProfile.profession);
                $jacocoInit[338] = true;
            }
            if (!StringUtils.isNotEmpty(this.user.userProfile.homePlace)) {
                $jacocoInit[339] = true;
            } else {
                $jacocoInit[340] = true;
                // Applies the same display rules as the area picker listener to the stored
                // hometown, so a loaded value and a newly picked one look the same.
                String[] homeList = this.user.userProfile.homePlace.split("~");
                $jacocoInit[341] = true;
                homeText:
                {
                    if (homeList.length < 2) {
                        $jacocoInit[342] = true;
                    } else if (homeList[0].equals(homeList[1])) {
                        $jacocoInit[344] = true;
                        this.homeAddressItem.setRightText(homeList[0] + "市");
                        $jacocoInit[345] = true;
                        break homeText;
                    } else {
                        $jacocoInit[343] = true;
                    }
                    if (!this.user.userProfile.homePlace.startsWith("海外")) {
                        $jacocoInit[346] = true;
                    } else if (homeList.length >= 2) {
                        $jacocoInit[348] = true;
                        this.homeAddressItem.setRightText(homeList[1]);
                        $jacocoInit[349] = true;
                        break homeText;
                    } else {
                        $jacocoInit[347] = true;
                    }
                    if (this.cityOptions.contains(homeList[0])) {
                        $jacocoInit[350] = true;
                        this.homeAddressItem.setRightText(this.user.userProfile.homePlace.replace("~", ""));
                        $jacocoInit[351] = true;
                    } else {
                        this.homeAddressItem.setRightText(this.user.userProfile.homePlace.replace("~", "") + "市");
                        $jacocoInit[352] = true;
                    }
                }
                // The raw value goes into the tag after the text is set, giving the diff an
                // unchanged baseline.
                this.homeAddressItem.setTag(this.user.userProfile.homePlace);
                $jacocoInit[353] = true;
            }
            if (!StringUtils.isNotEmpty(this.user.userProfile.residePlace)) {
                $jacocoInit[354] = true;
            } else {
                $jacocoInit[355] = true;
                String[] re_homeList = this.user.userProfile.residePlace.split("~");
                $jacocoInit[356] = true;
                resideText:
                {
                    if (re_homeList.length < 2) {
                        $jacocoInit[357] = true;
                    } else if (re_homeList[0].equals(re_homeList[1])) {
                        $jacocoInit[359] = true;
                        this.localCityItem.setRightText(re_homeList[0] + "市");
                        $jacocoInit[360] = true;
                        break resideText;
                    } else {
                        $jacocoInit[358] = true;
                    }
                    if (!this.user.userProfile.residePlace.startsWith("海外")) {
                        $jacocoInit[361] = true;
                    } else if (re_homeList.length >= 2) {
                        $jacocoInit[363] = true;
                        this.localCityItem.setRightText(re_homeList[1]);
                        $jacocoInit[364] = true;
                        break resideText;
                    } else {
                        $jacocoInit[362] = true;
                    }
                    if (this.cityOptions.contains(re_homeList[0])) {
                        $jacocoInit[365] = true;
                        this.localCityItem.setRightText(this.user.userProfile.residePlace.replace("~", ""));
                        $jacocoInit[366] = true;
                    } else {
                        this.localCityItem.setRightText(this.user.userProfile.residePlace.replace("~", "") + "市");
                        $jacocoInit[367] = true;
                    }
                }
                this.localCityItem.setTag(this.user.userProfile.residePlace);
                $jacocoInit[368] = true;
            }
            // Status codes at or below zero are treated as unset, and the row keeps its default
            // text.
            int marry = this.user.userProfile.marriageStatus;
            if (marry <= 0) {
                $jacocoInit[369] = true;
            } else {
                $jacocoInit[370] = true;
                this.marriageItem.setRightText(UserUtils.maritalStatusName(marry));
                $jacocoInit[371] = true;
            }
            if (!StringUtils.isNotEmpty(this.user.userProfile.matchDeclaration)) {
                $jacocoInit[372] = true;
            } else {
                $jacocoInit[373] = true;
                this.declarationItem.setRightText(this.user.userProfile.matchDeclaration);
                $jacocoInit[374] = true;
            }
            // Called with false, so loading the screen neither saves nor broadcasts anything.
            updateAvatarStatus(user2.userProfile, false);
            $jacocoInit[375] = true;
            // Only the unreviewed avatar URL is loaded here. When it is empty the sex-based
            // placeholder shows.
            loadAvatar(user2.userProfile.noPassAvatarUrl);
            $jacocoInit[376] = true;
            // Nine or more photos swap the add button for the edit text. A null or shorter list
            // shows the add button.
            albumEntry:
            {
                if (user2.photoList == null) {
                    $jacocoInit[377] = true;
                } else if (user2.photoList.size() >= 9) {
                    $jacocoInit[379] = true;
                    this.addPhotosImage.setVisibility(View.GONE);
                    $jacocoInit[380] = true;
                    this.editAlbumText.setVisibility(View.VISIBLE);
                    $jacocoInit[381] = true;
                    break albumEntry;
                } else {
                    $jacocoInit[378] = true;
                }
                this.addPhotosImage.setVisibility(View.VISIBLE);
                $jacocoInit[382] = true;
                this.editAlbumText.setVisibility(View.GONE);
                $jacocoInit[383] = true;
            }
            // The event's third value is 1 when the album has photos and 0 otherwise. Photos are
            // appended without clearing, so the list grows if this method runs twice.
            if (ListUtil.isNotEmpty(user2.photoList)) {
                $jacocoInit[384] = true;
                LogEventUtils.logEventWithReason("album_entrance_show", "1", "1", "", "", "");
                $jacocoInit[385] = true;
                this.photos.addAll(user2.photoList);
                $jacocoInit[386] = true;
                this.albumAdapter.notifyDataSetChanged();
                $jacocoInit[387] = true;
            } else {
                LogEventUtils.logEventWithReason("album_entrance_show", "1", "0", "", "", "");
                $jacocoInit[388] = true;
            }
            // Task rewards load only after the rows are filled, because the declaration task reads
            // changedFields.
            refreshTasks();
            $jacocoInit[389] = true;
        }
        $jacocoInit[390] = true;
    }

    /**
     * Toasts any non-empty message. onUserUpdated also uses it for the success text.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void showError(String error) {
        boolean[] $jacocoInit = jacocoInit();
        if (TextUtils.isEmpty(error)) {
            $jacocoInit[441] = true;
        } else {
            $jacocoInit[442] = true;
            ToastUtil.show(error, 0);
            $jacocoInit[443] = true;
        }
        $jacocoInit[444] = true;
    }

    /**
     * After a successful update, shows a toast, broadcasts profileChanged, and closes the screen.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void onUserUpdated(User user2) {
        boolean[] $jacocoInit = jacocoInit();
        showError("更改成功");
        $jacocoInit[445] = true;
        GlobalEventBroadcaster.send(MomoKit.getContext(), "profileChanged", null);
        $jacocoInit[446] = true;
        finish();
        $jacocoInit[447] = true;
    }

    /**
     * Dismisses the ProgressUtils indicator so a failed request does not leave it on screen.
     */
    @Override // com.pelrotia.matchmaker.hongniang.mvp.view.PersonalProfileEditView
    public void onFailure() {
        boolean[] $jacocoInit = jacocoInit();
        ProgressUtils.dismiss();
        $jacocoInit[440] = true;
    }

    /**
     * Game clicks are ignored on this screen.
     */
    @Override // com.pelrotia.matchmaker.hongniang.adapter.RecentGameAdapter.OnGameClickListener
    public void onGameClick(View view, int position, Object object) {
        jacocoInit()[490] = true;
    }

    /**
     * Handles results only for RESULT_OK, and every other result goes straight to super. The
     * avatar flow runs pick (101) or camera (103), then crop (102), then upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean[] $jacocoInit = jacocoInit();
        if (resultCode != RESULT_OK) {
            $jacocoInit[455] = true;
        } else {
            switch (requestCode) {
                case 101:
                case 103: {
                    // Each pick or capture gets a new crop target. If that file could not be
                    // created the method returns early, which also skips super.onActivityResult.
                    createImageFile();
                    $jacocoInit[473] = true;
                    if (!this.imageFile.exists()) {
                        $jacocoInit[474] = true;
                        return;
                    }
                    Uri uri;
                    // Camera results use the URI saved by openCamera, and gallery results use the
                    // URI in the returned intent. A null URI stops the flow without cropping.
                    if (requestCode == 103) {
                        uri = this.photoUri;
                        $jacocoInit[475] = true;
                    } else {
                        uri = data.getData();
                        $jacocoInit[476] = true;
                    }
                    if (uri == null) {
                        $jacocoInit[477] = true;
                        break;
                    }
                    $jacocoInit[478] = true;
                    startActivityForResultCatchError(AlbumUtil.createCropIntent(uri, this.imageFile), 102);
                    $jacocoInit[479] = true;
                    break;
                }
                case 102: {
                    // The camera URI is no longer needed once the crop is back. The cropped file
                    // goes to the presenter, and imageFile stays set, so the next diff also shows
                    // the save menu.
                    this.photoUri = null;
                    File file = this.imageFile;
                    if (file != null) {
                        $jacocoInit[480] = true;
                        this.presenter.uploadFile(file, 0);
                        $jacocoInit[481] = true;
                        break;
                    }
                    ToastUtil.show("截取头像失败");
                    $jacocoInit[482] = true;
                    break;
                }
                case REQUEST_NICKNAME: {
                    // The nickname editor returns its text under the same extra key it was
                    // launched with.
                    String nickname = data.getStringExtra("nickname");
                    $jacocoInit[467] = true;
                    this.nicknameItem.setRightText(nickname);
                    $jacocoInit[468] = true;
                    collectChangedFields();
                    $jacocoInit[469] = true;
                    break;
                }
                case REQUEST_DECLARATION: {
                    // The declaration comes back under the key the click handler used to launch
                    // the editor.
                    String declaration = data.getStringExtra("hongniang_et_declaration");
                    $jacocoInit[470] = true;
                    this.declarationItem.setRightText(declaration);
                    $jacocoInit[471] = true;
                    collectChangedFields();
                    $jacocoInit[472] = true;
                    break;
                }
                case REQUEST_ALBUM: {
                    // Replaces the album with the editor's selection. The first notify reflects
                    // the cleared list and the second the new contents. The same nine-photo
                    // threshold then switches the add and edit controls.
                    this.photos.clear();
                    $jacocoInit[457] = true;
                    this.albumAdapter.notifyDataSetChanged();
                    $jacocoInit[458] = true;
                    ArrayList<PersonPhotoBean> selectedPhotos = data.getParcelableArrayListExtra("selectedPhotos");
                    $jacocoInit[459] = true;
                    this.photos.addAll(selectedPhotos);
                    $jacocoInit[460] = true;
                    if (this.photos.size() >= 9) {
                        $jacocoInit[461] = true;
                        this.addPhotosImage.setVisibility(View.GONE);
                        $jacocoInit[462] = true;
                        this.editAlbumText.setVisibility(View.VISIBLE);
                        $jacocoInit[463] = true;
                    } else {
                        this.addPhotosImage.setVisibility(View.VISIBLE);
                        $jacocoInit[464] = true;
                        this.editAlbumText.setVisibility(View.GONE);
                        $jacocoInit[465] = true;
                    }
                    this.albumAdapter.notifyDataSetChanged();
                    $jacocoInit[466] = true;
                    break;
                }
                default:
                    $jacocoInit[456] = true;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        $jacocoInit[483] = true;
    }

    /**
     * The toolbar back button and the system back key follow one rule. A visible save menu means
     * unsaved changes, so the exit dialog shows instead of leaving.
     */
    @Override
    protected void onBackButtonClicked() {
        boolean[] $jacocoInit = jacocoInit();
        if (this.saveMenu.getVisibility() == View.VISIBLE) {
            $jacocoInit[24] = true;
            showExitDialog();
            $jacocoInit[25] = true;
            return;
        }
        super.onBackButtonClicked();
        $jacocoInit[26] = true;
    }

    /**
     * Applies the same check as onBackButtonClicked, so both back paths behave alike.
     */
    @Override
    public void onBackPressed() {
        boolean[] $jacocoInit = jacocoInit();
        if (this.saveMenu.getVisibility() == View.VISIBLE) {
            $jacocoInit[27] = true;
            showExitDialog();
            $jacocoInit[28] = true;
            return;
        }
        super.onBackPressed();
        $jacocoInit[29] = true;
    }

    /**
     * Routes every registered row and control. The picker and editor rows all end in
     * collectChangedFields, either directly or through onActivityResult.
     */
    @SuppressLint({"NonConstantResourceId"})
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        boolean[] $jacocoInit = jacocoInit();
        switch (v.getId()) {
            case R.id.choose_spouse:
                GotoUtils.openUri(this, "goto://Blind_Date_Condition_Page_Protocol");
                $jacocoInit[211] = true;
                break;
            case R.id.csiv_birthday:
                // If the picker was never built, the click is ignored.
                if (this.timePicker == null) {
                    $jacocoInit[190] = true;
                    break;
                } else {
                    $jacocoInit[191] = true;
                    if (!StringUtils.isNotEmpty(this.birthdayItem.getRightText())) {
                        $jacocoInit[192] = true;
                    } else {
                        $jacocoInit[193] = true;
                        // A saved yyyy-MM-dd birthday sets the wheel's position. For example,
                        // "YYYY-05-20" gives month index 4 and day 20, and a month below 1 is
                        // clamped to index 0. Text that does not split into three parts, such as
                        // the placeholder, leaves the wheel where it was.
                        String[] myDate = this.birthdayItem.getRightText().split("-");
                        if (myDate.length != 3) {
                            $jacocoInit[194] = true;
                        } else {
                            $jacocoInit[195] = true;
                            Calendar calendar = Calendar.getInstance();
                            $jacocoInit[196] = true;
                            int month;
                            if (Integer.parseInt(myDate[1]) >= 1) {
                                month = Integer.parseInt(myDate[1]) - 1;
                                $jacocoInit[197] = true;
                            } else {
                                $jacocoInit[198] = true;
                                month = 0;
                            }
                            $jacocoInit[199] = true;
                            calendar.set(Integer.parseInt(myDate[0]), month, Integer.parseInt(myDate[2]));
                            $jacocoInit[200] = true;
                            this.timePicker.setDate(calendar);
                            $jacocoInit[201] = true;
                        }
                    }
                    this.timePicker.show();
                    $jacocoInit[202] = true;
                    break;
                }
            case R.id.csiv_declaration:
                // The current declaration is passed to the editor and comes back under the same
                // key in onActivityResult.
                Intent intent = new Intent(MomoKit.getContext(), DeclaRationLoveActivity.class);
                $jacocoInit[187] = true;
                intent.putExtra("hongniang_et_declaration", this.declarationItem.getRightText());
                $jacocoInit[188] = true;
                startActivityForResultCatchError(intent, REQUEST_DECLARATION);
                $jacocoInit[189] = true;
                break;
            case R.id.csiv_height:
                showHeightPicker();
                $jacocoInit[203] = true;
                break;
            case R.id.csiv_home_address:
                showAreaPicker(1);
                $jacocoInit[207] = true;
                break;
            case R.id.csiv_income:
                showIncomePicker();
                $jacocoInit[205] = true;
                break;
            case R.id.csiv_local_city:
                showAreaPicker(2);
                $jacocoInit[208] = true;
                break;
            case R.id.csiv_marry:
                showMarriagePicker();
                $jacocoInit[206] = true;
                break;
            case R.id.csiv_nickname:
                Intent nicknameIntent = new Intent(MomoKit.getContext(), NickNameEditActivity.class);
                $jacocoInit[184] = true;
                nicknameIntent.putExtra("nickname", this.nicknameItem.getRightText());
                $jacocoInit[185] = true;
                startActivityForResultCatchError(nicknameIntent, REQUEST_NICKNAME);
                $jacocoInit[186] = true;
                break;
            case R.id.csiv_profession:
                showAreaPicker(3);
                $jacocoInit[209] = true;
                break;
            case R.id.csiv_weight:
                showWeightPicker();
                $jacocoInit[204] = true;
                break;
            case R.id.iv_add_photos:
            case R.id.tv_edit_album:
                // The event's third value is 0 for an empty album and 1 otherwise. The editor
                // receives the current photos and answers with REQUEST_ALBUM.
                if (ListUtil.isEmpty(this.photos)) {
                    $jacocoInit[180] = true;
                    LogEventUtils.logEventWithReason("album_entrance_add_click", "1", "0", "", "", "");
                    $jacocoInit[181] = true;
                } else {
                    LogEventUtils.logEventWithReason("album_entrance_add_click", "1", "1", "", "", "");
                    $jacocoInit[182] = true;
                }
                AlbumEditActivity.Companion.launch(this, this.photos, REQUEST_ALBUM, 1);
                $jacocoInit[183] = true;
                break;
            case R.id.mine_head:
                // The avatar is edited on its own screen, not through showAvatarOptions.
                UserAvatarActivity.start(this, "p_me");
                $jacocoInit[220] = true;
                break;
            case R.id.record_sound:
                User user2 = this.user;
                if (user2 == null) {
                    $jacocoInit[212] = true;
                    VoiceIntroduceActivity.start(this);
                    $jacocoInit[217] = true;
                } else if (user2.userProfile == null) {
                    $jacocoInit[213] = true;
                    VoiceIntroduceActivity.start(this);
                    $jacocoInit[217] = true;
                } else if (this.user.userProfile.voiceStatus == 2) {
                    $jacocoInit[215] = true;
                    ToastUtil.show(getString(R.string.voice_examine));
                    $jacocoInit[216] = true;
                } else {
                    $jacocoInit[214] = true;
                    VoiceIntroduceActivity.start(this);
                    $jacocoInit[217] = true;
                }
                LogEventUtils.logEventSimple("custom4");
                $jacocoInit[218] = true;
                break;
            case R.id.set_label:
                GotoUtils.openUri(this, "goto://TagSetting_Page_Protocol");
                $jacocoInit[219] = true;
                break;
            case com.pelrotia.xinpei.R.id.toolbar_menu:
                // Submits whatever changedFields holds at this moment; an empty map is submitted
                // too.
                this.presenter.onUploadResult(this.changedFields);
                $jacocoInit[210] = true;
                break;
            default:
                $jacocoInit[179] = true;
                break;
        }
        $jacocoInit[221] = true;
    }

    /**
     * The order matters. The layout must be set before initViews looks up views, and the presenter
     * must exist before initData calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean[] $jacocoInit = jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoInit[7] = true;
        // Registered here and unregistered in onDestroy, so avatar events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        $jacocoInit[8] = true;
        setContentView(R.layout.higame_activity_personnal_profile_edit_layout);
        $jacocoInit[9] = true;
        this.presenter = new PersonalProfileEditPresenterImpl(this, this);
        $jacocoInit[10] = true;
        this.isStartFromTadpole = getIntent().getBooleanExtra("isStartFromTadpole", false);
        $jacocoInit[11] = true;
        initViews();
        $jacocoInit[12] = true;
        initData();
        $jacocoInit[13] = true;
    }

    @Override
    protected void onDestroy() {
        boolean[] $jacocoInit = jacocoInit();
        super.onDestroy();
        $jacocoInit[30] = true;
        EventBus.getDefault().unregister(this);
        $jacocoInit[31] = true;
    }

    /**
     * Delivered on the main thread. Reloads the avatar from the event's path, but only once a
     * profile is loaded, because loadAvatar reads its sex and review status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarUpLoad upLoadBean) {
        boolean[] $jacocoInit = jacocoInit();
        if (this.user == null) {
            $jacocoInit[32] = true;
        } else if (this.user.userProfile == null) {
            $jacocoInit[33] = true;
        } else {
            $jacocoInit[34] = true;
            loadAvatar(upLoadBean.avatarPath);
            $jacocoInit[35] = true;
        }
        $jacocoInit[36] = true;
    }

    /**
     * Marks that the screen has been paused, so onResume can tell later resumes from the first.
     */
    @Override
    protected void onPause() {
        boolean[] $jacocoInit = jacocoInit();
        super.onPause();
        this.isPaused = true;
        $jacocoInit[18] = true;
    }

    /**
     * A canceled or denied permission ends the avatar flow with no message.
     */
    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionCanceled(int code) {
        jacocoInit()[489] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionDenied(int code) {
        jacocoInit()[488] = true;
    }

    /**
     * Continues the step that asked for permission. Code 1000 opens the camera, and any other code
     * opens the gallery picker with request code 101.
     */
    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionGranted(int code) {
        boolean[] $jacocoInit = jacocoInit();
        if (code == 1000) {
            $jacocoInit[484] = true;
            openCamera();
            $jacocoInit[485] = true;
        } else {
            startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), 101);
            $jacocoInit[486] = true;
        }
        $jacocoInit[487] = true;
    }

    /**
     * Skips the first resume after creation, where onUserLoaded refreshes the tasks itself, and
     * refreshes on every later resume.
     */
    @Override
    protected void onResume() {
        boolean[] $jacocoInit = jacocoInit();
        super.onResume();
        if (!this.isPaused) {
            $jacocoInit[14] = true;
        } else {
            $jacocoInit[15] = true;
            refreshTasks();
            $jacocoInit[16] = true;
        }
        $jacocoInit[17] = true;
    }

    /**
     * Loads task data through ConfigLoader and, in its callback, shows reward labels on the
     * matching rows. A null result is ignored.
     */
    public void refreshTasks() {
        boolean[] $jacocoInit = jacocoInit();
        ConfigLoader.load(re -> {
            boolean[] taskProbes = jacocoInit();
            if (re == null) {
                taskProbes[509] = true;
                return;
            }
            Iterator<NewTaskRe.TaskItem> it = re.infos.iterator();
            taskProbes[510] = true;
            while (it.hasNext()) {
                NewTaskRe.TaskItem task = it.next();
                taskItem:
                {
                    // Ids 102 and 104 label the spouse and voice rows. Ids 103 and 106 label two
                    // reward views looked up by id. Ids 141 and 142, and any unknown id, are
                    // skipped.
                    if (task.id == 102) {
                        taskProbes[511] = true;
                        setTaskReward(this.spouseItem.getRightTextView(), task);
                        taskProbes[512] = true;
                    } else if (task.id == 104) {
                        taskProbes[513] = true;
                        setTaskReward(this.recordSoundItem.getRightTextView(), task);
                        taskProbes[514] = true;
                    } else if (task.id == 143) {
                        taskProbes[515] = true;
                        // The declaration reward shows only while the task has status 0 and no new
                        // declaration is pending in changedFields. Otherwise the label goes back
                        // to plain blueyGrey 15 sp text with no background.
                        if (task.status != 0) {
                            taskProbes[516] = true;
                        } else if (TextUtils.isEmpty((CharSequence) this.changedFields.get("matchDeclaration"))) {
                            taskProbes[518] = true;
                            setTaskReward(this.declarationItem.getRightTextView(), task);
                            taskProbes[519] = true;
                            break taskItem;
                        } else {
                            taskProbes[517] = true;
                        }
                        this.declarationItem.getRightTextView().setBackgroundResource(0);
                        taskProbes[520] = true;
                        this.declarationItem.getRightTextView().setTextColor(getResources().getColor(R.color.hn_color_blueyGrey));
                        taskProbes[521] = true;
                        this.declarationItem.getRightTextView().setTextSize(15.0f);
                        taskProbes[522] = true;
                    } else if (task.id == 103) {
                        taskProbes[523] = true;
                        setTaskReward((TextView) findViewById(R.id.personal_info_reward), task);
                        taskProbes[524] = true;
                    } else if (task.id == 141) {
                        taskProbes[525] = true;
                    } else if (task.id == 142) {
                        taskProbes[526] = true;
                    } else if (task.id != 106) {
                        taskProbes[527] = true;
                    } else {
                        taskProbes[528] = true;
                        setTaskReward((TextView) findViewById(R.id.personal_upload_head), task);
                        taskProbes[529] = true;
                    }
                }
                taskProbes[530] = true;
            }
            taskProbes[531] = true;
        });
        $jacocoInit[409] = true;
    }

    /**
     * Returns true when every permission is already held. Otherwise it starts the request under
     * the given code and returns false, and the answer arrives through the PermissionCallback
     * methods.
     */
    public boolean requestPermissions(int code, String... permission) {
        boolean[] $jacocoInit = jacocoInit();
        if (!getPermissionChecker().hasAllPermissions(permission)) {
            $jacocoInit[239] = true;
            getPermissionChecker().requestPermissions(this, permission, code);
            $jacocoInit[240] = true;
            return false;
        }
        $jacocoInit[241] = true;
        return true;
    }

    /**
     * Does nothing when the view or task is null. A task with status 1 clears and hides its label.
     * Any other status shows the title plus the reward in a pink rounded label.
     */
    @SuppressLint({"SetTextI18n"})
    public void setTaskReward(TextView textView, NewTaskRe.TaskItem task) {
        boolean[] $jacocoInit = jacocoInit();
        if (textView == null) {
            $jacocoInit[410] = true;
        } else if (task == null) {
            $jacocoInit[411] = true;
        } else {
            if (task.status == 1) {
                $jacocoInit[413] = true;
                textView.setText("");
                $jacocoInit[414] = true;
                textView.setVisibility(View.GONE);
                $jacocoInit[415] = true;
            } else {
                if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                    $jacocoInit[416] = true;
                    // When getCurrentUserIsMan is true the reward is cast to int, which truncates,
                    // so 2.9 shows as 2. The other branch appends the value as it is.
                    textView.setText(task.title + "+" + ((int) task.reward) + "爱心");
                    $jacocoInit[417] = true;
                } else {
                    textView.setText(task.title + "+" + task.reward + "元");
                    $jacocoInit[418] = true;
                }
                // Padding is in pixels, while setTextSize with a float argument uses sp.
                textView.setPadding(30, 2, 30, 2);
                $jacocoInit[419] = true;
                textView.setBackgroundResource(R.drawable.bg_fff4f8_radius_9dp);
                $jacocoInit[420] = true;
                textView.setTextSize(13.0f);
                $jacocoInit[421] = true;
                textView.setTextColor(Color.parseColor("#ff377f"));
                $jacocoInit[422] = true;
                textView.setVisibility(View.VISIBLE);
                $jacocoInit[423] = true;
            }
            $jacocoInit[424] = true;
            return;
        }
        $jacocoInit[412] = true;
    }

    private static boolean[] jacocoInit() {
        boolean[] probes = jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-8532943421080373459L, "com/pelrotia/matchmaker/hongniang/activity/PersonalProfileEditActivity", 552);
            jacocoData = probes;
        }
        return probes;
    }
}
