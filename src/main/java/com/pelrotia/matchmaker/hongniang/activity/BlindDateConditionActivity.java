/*
 * Lets the user view and edit their matchmaking conditions: work place, age range, height range
 * and minimum salary. onCreate binds the views, then loads the current conditions from the server,
 * and fillConditionViews keeps the result in condition. Each picker writes its choice into a row
 * and then calls collectChanges. collectChanges compares the rows with condition, keeps only the
 * differing values in updateParams and reveals the save menu. Submitting sends updateParams; on
 * success it stores the choices in SharedPreferences under keys suffixed with the current user's
 * id, posts a RefreshHomeEvent and finishes. Both back paths check whether the save menu is
 * visible and, if so, ask before leaving.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.CoditionBean;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.utils.CityUtil;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerRangePickerDialog;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.apng.cache.AssistUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StreamUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.xinpei.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面：相亲条件修改
 */
public class BlindDateConditionActivity extends GameBaseActivity implements View.OnClickListener {

    private CustomSettingItemView workPlaceView;//工作地
    private CustomSettingItemView ageView;//年龄
    private CustomSettingItemView heightView;//身高
    private CustomSettingItemView salaryView;//收入

    private TextView saveMenuView;//保存菜单

    /**
     * Conditions as last loaded from the server. It stays null until loadCondition succeeds, and
     * while it is null collectChanges returns without recording anything.
     */
    private CoditionBean condition;

    /**
     * Holds only the fields whose value differs from condition, under the keys workPlace, age,
     * height and lowSalary. submitCondition adds the action key to this same map before sending
     * it.
     */
    private HashMap<String, Object> updateParams = new HashMap<>();//保存对服务器的修改

    /**
     * 跳转到相亲条件页面
     *
     * @param context 活动
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlindDateConditionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.pelrotia.matchmaker.R.layout.hongniang_activity_blind_date_condition_layout);

        // The views must be bound first, because the load callback writes straight into them.
        initViews();
        loadCondition();
    }

    /**
     * 加载相亲条件
     */
    @SuppressLint("CheckResult")
    private void loadCondition() {
        // The dialog is dismissed in both the success and the error callback, so a failed load
        // does not leave it on screen.
        ProgressUtils.show(this);
        ApiHelper.getApiService()
                .getMatchQualification("getMatchQualification")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(coditionBean -> {
                    ProgressUtils.dismiss();
                    // The load response only fills the views. updateParams stays empty until the
                    // user picks something.
                    fillConditionViews(coditionBean);
                }, throwable -> {
                    ProgressUtils.dismiss();
                    ToastUtil.show("获取择偶条件失败");
                });
    }

    /**
     * 填充条件页面数据
     *
     * @param conditionBean 条件数据
     */
    private void fillConditionViews(CoditionBean conditionBean) {
        if (conditionBean != null) {
            this.condition = conditionBean;

            // The tag keeps the raw range string. showRangePicker uses it as the dialog's starting
            // value and collectChanges compares it with condition. The right text only shows the
            // formatted label.
            if (StringUtils2.isNotEmpty(conditionBean.getAge())) {
                ageView.setTag(conditionBean.getAge());
                ageView.setRightText(UserUtils.formatRangeLabel(conditionBean.getAge()));
            }

            if (StringUtils2.isNotEmpty(conditionBean.getHeight())) {
                heightView.setTag(conditionBean.getHeight());
                heightView.setRightText(UserUtils.formatRangeLabel(conditionBean.getHeight()));
            }

            // Salary has no tag. collectChanges reads the displayed text and turns it back into a
            // raw value with parseRangeLabel.
            if (StringUtils2.isNotEmpty(conditionBean.getLowSalary())) {
                salaryView.setRightText(UserUtils.normalizeRangeSeparator(conditionBean.getLowSalary()));
            }

            if (StringUtils2.isNotEmpty(conditionBean.getWorkPlace())) {
                workPlaceView.setRightText(conditionBean.getWorkPlace());
            }
        } else {
            // A null bean leaves condition null, so later picks are shown in the rows but never
            // reach updateParams.
            MDLog.i("BlindDateConditionActivity", "error happened GerUserInfoTask onTaskSuccess result = null");
            ToastUtil.show("获取相亲信息失败");
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("设置你的择偶条件");
        setSupportSwipeBack(false);

        saveMenuView = findViewById(R.id.toolbar_menu);
        saveMenuView.setBackgroundResource(com.pelrotia.matchmaker.R.drawable.bg_toolbar_menu);
        // The menu stays hidden until collectChanges finds a difference. Its visibility is also
        // the flag that onBackPressed and onBackButtonClicked test for unsaved changes.
        saveMenuView.setVisibility(View.GONE);
        saveMenuView.setText("完成");
        workPlaceView = findViewById(com.pelrotia.matchmaker.R.id.blind_work_add);
        ageView = findViewById(com.pelrotia.matchmaker.R.id.blind_age);
        heightView = findViewById(com.pelrotia.matchmaker.R.id.blind_height);
        salaryView = findViewById(com.pelrotia.matchmaker.R.id.blind_shouru);

        workPlaceView.setOnClickListener(this);
        ageView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        salaryView.setOnClickListener(this);
        saveMenuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The numbers passed to showRangePicker select the row: 1 is height and 2 is age.
        switch (v.getId()) {
            case com.pelrotia.matchmaker.R.id.blind_age:
                showRangePicker(2);
                break;
            case com.pelrotia.matchmaker.R.id.blind_height:
                showRangePicker(1);
                break;
            case com.pelrotia.matchmaker.R.id.blind_shouru:
                showSalaryPicker();
                break;
            case com.pelrotia.matchmaker.R.id.blind_work_add:
                showWorkPlacePicker();
                break;
            case R.id.toolbar_menu:
                submitCondition();
                break;
        }
    }

    /**
     * 选择地区
     */
    private void showWorkPlacePicker() {
        // The listener below reads from this same list, so the index the dialog returns maps
        // straight to a city name.
        final List<String> cities = CityUtil.loadCityNames(1);
        CustomerPickerDialog dialog;
        // When no city has been chosen yet, the dialog opens on the logged-in user's province if
        // there is one. Otherwise it opens with the integer 2. When a city is already shown, it
        // opens on that city.
        if (StringUtils2.isEmpty(workPlaceView.getRightText()) || workPlaceView.getRightText().equals("请选择")) {
            if (HiGameKit.getInstance().getUser() == null) {
                dialog = new CustomerPickerDialog(this, (ArrayList<String>) cities, 2, "选择择偶地区");
            } else {
                if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getUser().userProfile.provinceName)) {
                    dialog = new CustomerPickerDialog(this, (ArrayList<String>) cities, HiGameKit.getInstance().getUser().userProfile.provinceName, "选择择偶地区");
                } else {
                    dialog = new CustomerPickerDialog(this, (ArrayList<String>) cities, 2, "选择择偶地区");
                }
            }

        } else {
            dialog = new CustomerPickerDialog(this, (ArrayList<String>) cities, workPlaceView.getRightText(), "选择择偶地区");
        }
        dialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                workPlaceView.setRightText(cities.get(index));
                // The row text is updated first, because collectChanges reads the new value from
                // it.
                collectChanges();
            }
        });
        dialog.display();
    }

    /**
     * 选择身高或者年龄
     *
     * @param type 1：身高，2：年龄
     */
    private void showRangePicker(final int type) {
        CustomerRangePickerDialog dialog;

        // The default range comes from the row's tag if there is one. Otherwise it is built from
        // the user's profile. It stays empty when there is no user or no profile.
        String defaultDot = "";
        if (type == 1) {
            if (heightView.getTag() == null || StringUtils2.isEmpty(heightView.getTag().toString())) {
                if (HiGameKit.getInstance().getUser() == null) {
                    defaultDot = "";
                } else {
                    if (HiGameKit.getInstance().getUser().userProfile != null) {
                        // Builds the range as the user's height minus 5 to plus 5. An end that
                        // falls outside 140 to 200 becomes -1. For example, 170 gives "165~175"
                        // and 143 gives "-1~148".
                        defaultDot = (HiGameKit.getInstance().getUser().userProfile.height - 5 >= 140
                                ? (HiGameKit.getInstance().getUser().userProfile.height - 5)
                                : -1) + "~" + (HiGameKit.getInstance().getUser().userProfile.height + 5 <= 200 ? (HiGameKit.getInstance().getUser().userProfile.height + 5) : -1);
                    } else {
                        defaultDot = "";
                    }
                }
            } else {
                defaultDot = heightView.getTag().toString();
            }
        } else {
            if (ageView.getTag() == null || StringUtils2.isEmpty(ageView.getTag().toString())) {
                if (HiGameKit.getInstance().getUser() == null) {
                    defaultDot = "";
                } else {
                    if (HiGameKit.getInstance().getUser().userProfile != null) {
                        // Same pattern for age, bounded by 18 and 70. For example, 25 gives
                        // "20~30" and 20 gives "-1~25", since 15 is below 18.
                        defaultDot = (HiGameKit.getInstance().getUser().userProfile.age - 5 >= 18
                                ? (HiGameKit.getInstance().getUser().userProfile.age - 5) : -1)
                                + "~" + (HiGameKit.getInstance().getUser().userProfile.age + 5 <= 70 ? (HiGameKit.getInstance().getUser().userProfile.age + 5) : -1);
                    } else {
                        defaultDot = "";
                    }
                }
            } else {
                defaultDot = ageView.getTag().toString();
            }
        }
        // The type is passed on, so the dialog knows whether it is showing heights or ages.
        dialog = new CustomerRangePickerDialog(this, type == 1 ? "选择身高" : "选择年龄"
                , type, defaultDot);
        dialog.setListener(new CustomerRangePickerDialog.ResultListener() {
            @Override
            public void onResult(String value) {
                // The raw value from the dialog is stored as the tag, because collectChanges and a
                // later reopening of this picker both read the tag, not the label.
                if (type == 1) {
                    heightView.setTag(value);
                    heightView.setRightText(UserUtils.formatRangeLabel(value));
                } else {
                    ageView.setTag(value);
                    ageView.setRightText(UserUtils.formatRangeLabel(value));
                }
                collectChanges();
            }
        });
        dialog.display();
    }

    /**
     * 选择最低收入
     */
    private void showSalaryPicker() {
        final ArrayList<String> incomeRanges = CityUtil.getIncomeRanges();
        CustomerPickerDialog dialog;
        // With no salary chosen, the dialog opens with the integer 2. Otherwise it opens on the
        // currently shown income text.
        if (StringUtils2.isEmpty(salaryView.getRightText()) || salaryView.getRightText().equals("请选择")) {
            dialog = new CustomerPickerDialog(this, incomeRanges, 2, "选择最低收入");
        } else {
            dialog = new CustomerPickerDialog(this, incomeRanges, salaryView.getRightText(), "选择最低收入");
        }
        dialog.setOnIndexSelectedListener(new CustomerPickerDialog.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                salaryView.setRightText(incomeRanges.get(index));
                collectChanges();
            }
        });
        dialog.display();
    }

    /**
     * 提交相亲条件
     */
    @SuppressLint("CheckResult")
    private void submitCondition() {
        ProgressUtils.show(this);
        // This is written into the change map itself, so it is sent along with the changed fields.
        // Repeated submits just overwrite it.
        updateParams.put("action", "updateMatchQualification");
        ApiHelper.getApiService()
                .updateMatchQualification(updateParams)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(coditionBean -> {
                    ProgressUtils.dismiss();
                    ToastUtil.show("更新择偶条件成功");
                    // The local save runs before finish(), while the rows still hold the chosen
                    // values.
                    saveSelection();//保存选择到本地
                    // Tells home screens to refresh with the new conditions. The event is built
                    // with the code 3 and an empty string.
                    EventBus.getDefault().post(new RefreshHomeEvent(3, ""));
                    finish();
                }, throwable -> {
                    ProgressUtils.dismiss();
                    ToastUtil.show("更新择偶条件失败");
                });
    }

    /**
     * 本地保存选择
     */
    private void saveSelection() {
        try {
            String selectAddress = workPlaceView.getRightText();
            // With no city chosen, the work place is saved as "全国".
            selectAddress = StringUtils2.isEmpty(selectAddress) || selectAddress.equals("请选择") ? "全国" : selectAddress;

            loadAddressFile(selectAddress);
            // A changed age is read from updateParams, and an unchanged age falls back to the
            // loaded condition. condition cannot be null here, because the save menu, which is the
            // only way to submit, becomes visible only after collectChanges has passed its null
            // check.
            String age = (String) updateParams.get("age");//年龄
            if (age == null) {
                age = condition.getAge();
            }

            age = UserUtils.normalizeUnlimited(age);
            // The range splits on "~". For example, "20~30" gives 20 and 30. An end of -1 is
            // replaced below by 18 or 70, so "-1~25" is stored as 18 to 25.
            String[] split = age.split("~");//年龄区间
            String startAge = split[0];
            String endAge = split[1];


            startAge = startAge.equals("-1") ? "18" : startAge;
            endAge = endAge.equals("-1") ? "70" : endAge;
            // Exceptions from the split or from parseInt land in the catch below and skip the
            // remaining writes, but the address id saved earlier is kept.
            SpUtil.putInt3(this, "key_select_age_min" + HiGameKit.getInstance().getCurrentUserHiID(), Integer.parseInt(startAge));//年龄区间
            SpUtil.putInt3(this, "key_select_age_max" + HiGameKit.getInstance().getCurrentUserHiID(), Integer.parseInt(endAge));//年龄区间
            String homeAreaName = workPlaceView.getRightText();  // 城市
            if (StringUtils2.isEmpty(homeAreaName) || homeAreaName.equals("请选择")) {
                homeAreaName = "全国";
            }
            // The city name is stored apart from its numeric id, which saveAddressId stores.
            SpUtil.putString3(this, "key_select_address" + HiGameKit.getInstance().getCurrentUserHiID(), homeAreaName);  // 城市

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the area list that is used to turn a city name into an id. It reads AssistUtil's file
     * when that file exists and is not empty, and uses AppConstants.DEFAULT_HOME_AREA_JSON when
     * the file is missing, empty or fails to read.
     */
    private void loadAddressFile(String cityName) {

        File file = AssistUtil.getPropositionFile();
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                byte[] bytes = StreamUtils.readBytes(inputStream);
                // The bytes are decoded with the platform default charset.
                String contentStr = new String(bytes);
                if (StringUtils2.isNotEmpty(contentStr)) {
                    saveAddressId(contentStr, cityName);
                } else {
                    saveAddressId(AppConstants.DEFAULT_HOME_AREA_JSON, cityName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                saveAddressId(AppConstants.DEFAULT_HOME_AREA_JSON, cityName);  //读取本地数据失败用默认的地区数据
            }
        } else {   //文件不存在 用默认的
            saveAddressId(AppConstants.DEFAULT_HOME_AREA_JSON, cityName);
        }
    }

    /**
     * Stores the id of the first entry in home_area_map whose name equals cityName exactly. If
     * nothing matches, nothing is written and any id stored earlier stays in place.
     */
    private void saveAddressId(String addressFileStr, String cityName) {
        try {
            JSONObject jsonObject = new JSONObject(addressFileStr);
            JSONArray selectJson = jsonObject.optJSONArray("home_area_map"); //地址列表
            for (int i = 0; i < selectJson.length(); i++) {
                JSONObject object = selectJson.getJSONObject(i);
                String name = object.optString("name");
                int id = object.optInt("id");
                if (cityName.equals(name)) { //匹配地址名字
                    SpUtil.putInt3(thisActivity(), "key_select_address_id" + HiGameKit.getInstance().getCurrentUserHiID(), id);  // 城市
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集修改的数据
     */
    private void collectChanges() {
        // Returning here keeps picks made before a successful load out of updateParams. The extra
        // null checks further down always pass once this one has.
        if (condition == null)
            return;
        String newWorkplace = workPlaceView.getRightText();
        // A placeholder or empty work place leaves updateParams unchanged.
        if (StringUtils2.isNotEmpty(newWorkplace) && !newWorkplace.equals("请选择")) { //工作地修改
            if (!newWorkplace.equals(condition.getWorkPlace())) {
                saveMenuView.setVisibility(View.VISIBLE);
                // Entries are added or overwritten here, and removed when the value returns to the
                // loaded one.
                updateParams.put("workPlace", newWorkplace);
            } else {
                updateParams.remove("workPlace");
            }
        }

        // Age and height are compared through their tags after normalizeUnlimited, so they are
        // checked in the same form the server value uses.
        String newAge = (String) ageView.getTag();
        if (StringUtils2.isNotEmpty(newAge)) {//年龄
            newAge = UserUtils.normalizeUnlimited(newAge);
            if (condition != null && StringUtils2.isNotEmpty(newAge)
                    && !newAge.equals("请选择") && !newAge.equals(condition.getAge())) {
                saveMenuView.setVisibility(View.VISIBLE);
                updateParams.put("age", UserUtils.normalizeUnlimited(newAge));
            } else {
                updateParams.remove("age");
            }
        }

        // Despite its name, newWeight holds the height range.
        String newWeight = (String) heightView.getTag(); //身高
        if (StringUtils2.isNotEmpty(newWeight)) {
            newWeight = UserUtils.normalizeUnlimited(newWeight);
            if (StringUtils2.isNotEmpty(newWeight)
                    && condition != null && !newWeight.equals("请选择") && !newWeight.equals(condition.getHeight())) {
                saveMenuView.setVisibility(View.VISIBLE);
                updateParams.put("height", newWeight);
            } else {
                updateParams.remove("height");
            }
        }

        String newSalary = salaryView.getRightText();
        if (StringUtils2.isNotEmpty(newSalary)) {//收入
            // The displayed income label is parsed back into a raw value, so it can be compared
            // with condition.getLowSalary().
            newSalary = UserUtils.parseRangeLabel(newSalary);
            if (condition != null && !newSalary.equals("请选择")
                    && !newSalary.equals(condition.getLowSalary())) {
                saveMenuView.setVisibility(View.VISIBLE);
                updateParams.put("lowSalary", newSalary);
            } else {
                updateParams.remove("lowSalary");
            }
        }
    }

    /**
     * 确认放弃修改
     */
    public void confirmDiscardChanges() {
        // Choosing "保存" submits the changes, and the page finishes only if the request succeeds.
        // Choosing "不保存" drops updateParams and finishes with RESULT_CANCELED.
        AlertUtil.showCommonDialog(this, "有未提交的更改", "即将返回\"我的\",是否保存更改？", "保存", "不保存", new AlertUtil.DialogListener() {
            @Override
            public void negativeClick() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void positiveClick() {
                submitCondition();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A visible save menu means updateParams held changes at some point, so leaving is routed
        // through the confirmation dialog.
        if (saveMenuView.getVisibility() == View.VISIBLE) {
            confirmDiscardChanges();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onBackButtonClicked() {
        // The toolbar back button applies the same check as the system back key.
        if (saveMenuView.getVisibility() == View.VISIBLE) {
            confirmDiscardChanges();
            return;
        }
        super.onBackButtonClicked();
    }
}
