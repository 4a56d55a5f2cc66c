/*
 * Shows the user's verification screen. It fetches the verification record from the server,
 * renders the mobile, real-name, real-person and Alipay rows from it, and routes row taps to the
 * matching verification screen or binding flow. The fetched record is kept in renzheng, which
 * onClick reads, so taps on the mobile, real-person and real-name rows are ignored until a fetch
 * succeeds. Results from child screens, a new intent, a resume after pause, a successful Alipay
 * authorization and a successful WeChat bind all lead to loadApproveInfo, which refreshes the
 * record and rebinds the views. WeChat auth responses arrive through EventBus, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.RenzhengBean;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.utils.AliPayUtils;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证管理
 */
@SuppressLint("CheckResult")
public class ApproveManageActivity extends HnBaseActivity implements View.OnClickListener {

    /**
     * Request codes for child screens, 0x12C through 0x12E (300 to 302). onActivityResult reloads
     * the record when any of them returns RESULT_OK, and only REQUEST_REAL_PERSON closes this
     * screen on cancel.
     */
    public static final int REQUEST_REAL_NAME = 0x12C; // 实名认证
    public static final int REQUEST_REAL_PERSON = 0x12D; // 真人认证
    public static final int REQUEST_AVATAR = 0x12E; // 头像认证


    private CustomSettingItemView bindMobileItem; // 绑定手机
    private CustomSettingItemView realPersonItem; // 真人认证
    private CustomSettingItemView realNameItem; // 实名认证
    private CustomSettingItemView alipayItem; // 支付宝

    /**
     * Latest record from getUserApprove, null until a fetch succeeds. Each successful fetch
     * replaces it, even with null, and onClick returns early on several rows while it is null.
     */
    private RenzhengBean renzheng; // 认证数据
    private ImageView renzhengIcon; // 认证icon
    private TextView renzhengText; // 认证text

    /**
     * Read from the launching intent's "innerSource" extra in onCreate, and forwarded to the
     * real-person screen only when non-empty.
     */
    private String innerSource; // 统计值
    private IWXAPI wxApi; // 微信api
    /**
     * Set in onPause and never cleared here, so every onResume after the first pause reloads the
     * record.
     */
    private boolean paused = false;
    /**
     * Read from the "from" extra in onCreate and passed unchanged, possibly null, to the real-name
     * screen.
     */
    private String fromSource; // 来源参数 from

    /**
     * 根据任务完成状态显示认证项标签
     */
    private void updateTaskLabels(RenzhengBean bean) {
        // Task states come back asynchronously through this callback, after bindData has already
        // set the right-hand texts. Only the left labels of the real-name and real-person rows
        // change here.
        ConfigLoader.loadTaskInfo(new Consumer<NewTaskRe>() {
            @Override
            public void accept(NewTaskRe bean) {
                // A null result leaves both labels as they were.
                if (bean == null) {
                    return;
                }
                for (NewTaskRe.TaskItem taskItem : bean.infos) {

                    // Task 105 drives the real-name row and task 120 the real-person row. Any
                    // status other than 1 gets the highlighted label and status 1 gets the plain
                    // one. Other task ids are skipped.
                    if (taskItem.id == 105) { // 实名认证
                        if (taskItem.status != 1) {
                            SpannableString spannableString = new SpannableString("实名认证");
                            // AbsoluteSizeSpan(int) takes pixels, so the label is drawn at 30px
                            // whatever the screen density. Both spans cover the whole string, from
                            // 0 to its length.
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30);
                            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff377f"));
                            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            realNameItem.setLeftText(spannableString);
                        } else {
                            realNameItem.setLeftText("实名认证");
                        }
                    } else if (taskItem.id == 120) { // 真人认证
                        if (taskItem.status != 1) {
                            SpannableString spannableString = new SpannableString("真人认证");
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30);
                            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff377f"));
                            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            realPersonItem.setLeftText(spannableString);
                        } else {
                            realPersonItem.setLeftText("真人认证");
                        }
                    }

                }
            }
        });
    }

    /**
     * 获取认证信息
     */
    private void loadApproveInfo() {
        // The loading dialog is dismissed on both the success path and the error path, so a failed
        // request cannot leave it showing.
        showDialog2();
        ApiHelper.getApiService().getUserApprove("getUserApprove")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<RenzhengBean>() {
                    @Override
                    public void accept(RenzhengBean bean) {
                        dismissDialog();
                        // This is assigned before the null check, so a null result clears the
                        // stored record and click handling treats the screen as not loaded again.
                        renzheng = bean;
                        if (bean != null) {
                            bindData(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Linear scan that returns on the first match. Calling equals on the target lets the list hold
     * null entries without failing.
     */
    private boolean containsPermission(List<String> deniedList, String permission) {
        for (String s : deniedList) {
            if (permission.equals(s)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        bindMobileItem = findViewById(R.id.csiv_bind_mobile);
        realPersonItem = findViewById(R.id.csiv_real_person_renzheng);
        realNameItem = findViewById(R.id.csiv_shiming_renzheng);
        alipayItem = findViewById(R.id.csiv_bind_alipay);
        renzhengIcon = findViewById(R.id.iv_renzheng);
        renzhengText = findViewById(R.id.tv_renzheng);
        renzhengIcon.setOnClickListener(this);
        bindMobileItem.setOnClickListener(this);
        realPersonItem.setOnClickListener(this);
        realNameItem.setOnClickListener(this);
        alipayItem.setOnClickListener(this);

        // The certify_video value is cached in preferences. When it is empty, the update-version
        // endpoint is queried and its certify_video field is stored. The empty default is stored
        // instead on a null bean, an empty field or an error, so the request repeats on each open
        // until a non-empty value is saved.
        String certifyVideo = SharedPreferencesUtil.getAdString(this, "MatchMakerConfig.startCommon.certify_video", "");
        if (StringUtils.isEmpty(certifyVideo)) {
            ApiHelper.getApiService().getUpdataVersion(true)
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<UpDataVersionResponse>() {
                        @Override
                        public void accept(UpDataVersionResponse bean) {

                            if (bean == null) {
                                SharedPreferencesUtil.putAdString(ApproveManageActivity.this, "MatchMakerConfig.startCommon.certify_video", "");
                                return;
                            }
                            if (StringUtils.isNotEmpty(bean.certify_video)) {
                                SharedPreferencesUtil.putAdString(ApproveManageActivity.this, "MatchMakerConfig.startCommon.certify_video", bean.certify_video);
                            } else {
                                SharedPreferencesUtil.putAdString(ApproveManageActivity.this, "MatchMakerConfig.startCommon.certify_video", "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            SharedPreferencesUtil.putAdString(ApproveManageActivity.this, "MatchMakerConfig.startCommon.certify_video", "");
                        }
                    });
        }
    }

    /**
     * Both outcomes show the returned message. Only errorCode 0 reloads the record, so the row can
     * then show the bound name.
     */
    private void bindAlipay() {
        AliPayUtils.authorize(this, new AliPayUtils.AliPayAuthCallback() {
            @Override
            public void onResult(int errorCode, String message) {

                if (errorCode == 0) {
                    ToastUtil.show(message);
                    loadApproveInfo();
                } else {
                    ToastUtil.show(message);
                }

            }
        });
    }

    /**
     * Same as startWithSource with no source, so no innerSource extra is added.
     */
    public static void start(Context context) {
        startWithSource(context, null);
    }


    public static void startWithSource(Context context, String source) {
        Intent intent = new Intent(context, ApproveManageActivity.class);
        // The extra is left out for a null or empty source, and onCreate then reads innerSource as
        // null.
        if (StringUtils.isNotEmpty(source)) {
            intent.putExtra("innerSource", source);
        }
        context.startActivity(intent);
    }

    /**
     * Reload path shared by onActivityResult and onNewIntent.
     */
    @Override
    protected void onRetry() {
        loadApproveInfo();
    }

    /**
     * EventBus calls this on the main thread with the WeChat SendAuth response, and only between
     * register in onCreate and unregister in onDestroy. Denial and cancel only show a toast. Error
     * codes other than OK, denied and cancel get no reaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWechatLoginResult(SendAuth.Resp resp) {
        int errCode = resp.errCode;
        String code = resp.code;
        if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtil.showWithDuration("拒绝绑定", 0);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.showWithDuration("取消绑定", 0);
        } else if (errCode == BaseResp.ErrCode.ERR_OK) {
            // 用授权 code 绑定微信
            ProgressUtils.show(this);
            // The authorization code is sent to the server. No ResponseTransformer is applied
            // here, so the raw BaseResponse is inspected in the callback.
            ApiHelper.getApiService().bindWechat(code)
                    .compose(TheadHelper.applySchedulers()).subscribe(new Consumer<BaseResponse<Object>>() {
                        @Override
                        public void accept(BaseResponse<Object> response) throws Exception {
                            Object data = response.getData();
                            // This int is the server response code. It shadows the authorization
                            // code string of the enclosing method.
                            int code = response.getCode();
                            // Success needs code 0 and data that is Boolean true. For example,
                            // code 0 with data false, or with data null, takes the else branch and
                            // shows the server message.
                            if (code == 0 && data instanceof Boolean && (Boolean) data) {
                                ToastUtil.show("绑定成功");
                                loadApproveInfo();
                            } else {
                                ToastUtil.show(response.getMsg());
                                dismissDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            ToastUtil.show("绑定失败");
                            dismissDialog();
                        }
                    });
        }
    }

    /**
     * Creates the WeChat API handle with the context from MomoKit and registers the app id on it.
     * It is called once, from onCreate.
     */
    public void initWechatApi() {
        this.wxApi = WXAPIFactory.createWXAPI(MomoKit.getContext(), "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled. Any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REAL_NAME:
                case REQUEST_REAL_PERSON:
                case REQUEST_AVATAR:
                    onRetry();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // 真人认证取消时自动关闭
            if (requestCode == REQUEST_REAL_PERSON) {
                // Cancelling real-person verification closes this screen as well.
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.csiv_bind_mobile: {
                if (renzheng == null) {
                    return;
                }
                // A bound mobile shows a toast. An unbound one reaches break with no further
                // action here.
                if (renzheng.getMobileStatus() == 1) {
                    ToastUtil.show("暂不支持解绑");
                    return;
                }
                break;
            }
            case R.id.csiv_real_person_renzheng: {
                // Checks run in order: an ongoing call, a fast repeat tap, no record yet, and
                // already verified. Each of them stops the tap.
                if (HiGameKit.isCalling) {
                    ToastUtil.show("正在通话中，无法进入");
                    return;
                }
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (renzheng == null) {
                    return;
                }
                if (renzheng.getRealPersonStatus() == 1) {
                    ToastUtil.show("暂不支持解绑");
                    return;
                }

                // Status 0 or 2 opens the real-person flow with the stored innerSource. Status 3
                // opens the avatar screen tagged "realPerson", and its OK result reloads through
                // REQUEST_AVATAR. Any other status does nothing.
                if (renzheng.getRealPersonStatus() == 2 || renzheng.getRealPersonStatus() == 0) {
                    Intent intent = new Intent(ApproveManageActivity.this, RealPersonAuthActivity.class);
                    if (StringUtils.isNotEmpty(innerSource)) {
                        intent.putExtra("innerSource", innerSource);
                    }
                    startActivityForResult(intent, REQUEST_REAL_PERSON);
                } else if (renzheng.getRealPersonStatus() == 3) {
                    Intent intent = new Intent(thisActivity(), UserAvatarActivity.class);
                    intent.putExtra("inner_source", "realPerson");
                    startActivityForResult(intent, REQUEST_AVATAR);
                }
                break;
            }

            case R.id.csiv_shiming_renzheng:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (renzheng == null) {
                    return;
                }
                if (renzheng.getRealStatus() == 1) {
                    ToastUtil.show("暂不支持解绑");
                    return;
                }
                // Only status 0 or 2 opens RealNameActivity. The innerSource extra here is the
                // fixed "tabMe", not the stored innerSource field.
                if (renzheng.getRealStatus() == 0 || renzheng.getRealStatus() == 2) {
                    Intent intent = new Intent(ApproveManageActivity.this, RealNameActivity.class);
                    intent.putExtra("innerSource", "tabMe");// 统计值
                    intent.putExtra("from", fromSource);
                    startActivityForResult(intent, REQUEST_REAL_NAME);
                }

                break;
            case R.id.csiv_bind_alipay:
                // An empty right text shows a toast without checking the record. Otherwise binding
                // starts only when a record exists and its Ali status is not 1; for example,
                // status 0 runs bindAlipay.
                if (alipayItem.getRightText().isEmpty()) {
                    ToastUtil.show("暂不支持解绑");
                } else {
                    if (renzheng == null || renzheng.getAliStatus() == 1) {
                        ToastUtil.show("暂不支持解绑");
                    } else {
                        bindAlipay();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before loadApproveInfo, because bindData, reached from the fetch
        // callback, writes to the views that initViews looks up.
        setContentView(R.layout.higame_activity_account_manage_layout);
        setTitle("我的认证");
        initViews();
        loadApproveInfo();
        initWechatApi();
        EventBus.getDefault().register(this);

        // These fields are read only by click handlers and the child intents they build, so
        // reading them after the fetch starts is enough.
        innerSource = getIntent().getStringExtra("innerSource");
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the record. Its extras are not read here, so innerSource and
        // fromSource keep the values from onCreate.
        onRetry();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied camera or storage permission stops here with a toast. Otherwise, whatever the
        // requestCode, the real-person capture screen opens with REQUEST_REAL_PERSON, so its
        // result is handled like the other real-person flow.
        List<String> deniedList = PermissionManager.getInstance().getDeniedPermissions(permissions, grantResults);
        if (deniedList != null && deniedList.size() > 0) {
            if (containsPermission(deniedList, Manifest.permission.CAMERA)
                    || containsPermission(deniedList, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || containsPermission(deniedList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtil.show("请前往设置打开相机和存储权限");
                return;
            }
        }

        Intent intent = new Intent(this, RealPersonActivity.class);
        startActivityForResult(intent, REQUEST_REAL_PERSON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 暂停后重新可见时刷新认证信息
        if (paused) {
            // The first resume after onCreate sees paused as false, so the record is not fetched
            // twice on launch.
            loadApproveInfo();
        }

    }

    /**
     * Renders every row from one record. loadApproveInfo passes only non-null beans, and the null
     * check also guards direct calls, since the method is public.
     */
    public void bindData(RenzhengBean mRenzhengBean) {

        if (mRenzhengBean == null) {
            return;
        }

        // Each status counts as done only when it equals 1.
        boolean isBindMobile = mRenzhengBean.getMobileStatus() == 1 ? true : false;
        boolean isBindAli = mRenzhengBean.getAliStatus() == 1 ? true : false;
        boolean isRealPerson = mRenzhengBean.getRealPersonStatus() == 1 ? true : false;
        boolean isRealname = mRenzhengBean.getRealStatus() == 1 ? true : false;
        String realNameStr;

        // 根据认证状态显示认证icon
        if (isRealname) {
            // Real name wins over real person, which wins over mobile. For example, a record with
            // real person and mobile done but not real name shows the real-person icon.
            renzhengIcon.setImageResource(R.drawable.ic_renzheng_shiming);
        } else if (isRealPerson) {
            renzhengIcon.setImageResource(R.drawable.ic_renzheng_shiping);
        } else if (isBindMobile) {
            renzhengIcon.setImageResource(R.drawable.ic_renzheng_mobile);
        } else {
            renzhengIcon.setImageResource(R.drawable.hongniang_ic_renzheng);
        }

        // 手机号中间四位打码
        String mobileStr;
        if (isBindMobile) {
            // Numbers of at least 11 characters keep the first 3 characters and characters 7 to
            // 10, so 13812345678 becomes 138****5678. Shorter values are shown unmasked.
            if (StringUtils.isNotBlank(mRenzhengBean.getMobile()) && mRenzhengBean.getMobile().length() >= 11) {
                mobileStr = mRenzhengBean.getMobile().replace(mRenzhengBean.getMobile(),
                        mRenzhengBean.getMobile().substring(0, 3) + "****" + mRenzhengBean.getMobile().substring(7, 11));
            } else {
                mobileStr = mRenzhengBean.getMobile();
            }
        } else {
            mobileStr = "去绑定";
        }
        bindMobileItem.setRightText(mobileStr);
        if (isRealname) {
            if (StringUtils.isNotBlank(mRenzhengBean.getRealName())) {
                // A two-character name hides its first character ("AB" becomes "*B"). Three or
                // more characters keep the first and last, with one star per middle character
                // ("ABCD" becomes "A**D"). A single character or a blank name shows the verified
                // text instead.
                if (mRenzhengBean.getRealName().length() == 2) {
                    realNameStr = "*" + mRenzhengBean.getRealName().substring(1);
                } else if (mRenzhengBean.getRealName().length() >= 3) {
                    StringBuffer buffer = new StringBuffer();
                    for (int m = 0; m < mRenzhengBean.getRealName().length() - 2; m++) {
                        buffer.append("*");
                    }
                    realNameStr = mRenzhengBean.getRealName().substring(0, 1) + buffer + mRenzhengBean.getRealName().substring(mRenzhengBean.getRealName().length() - 1);
                } else {
                    realNameStr = "已认证";
                }
            } else {
                realNameStr = "已认证";
            }
        } else {
            realNameStr = "去认证";
        }
        realNameItem.setRightText(realNameStr);
        // Status 3 gets its own pending text with an arrow, matching the avatar branch in onClick.
        // Statuses other than 1 and 3 show the to-verify text.
        if (mRenzhengBean.getRealPersonStatus() == 1) {
            realPersonItem.setRightText("已认证");
            realPersonItem.setShowRightArrow(false);
        } else if (mRenzhengBean.getRealPersonStatus() == 3) {
            realPersonItem.setRightText("待认证");
            realPersonItem.setShowRightArrow(true);
        } else {
            realPersonItem.setRightText("去认证");
            realPersonItem.setShowRightArrow(true);
        }
        // A bound Alipay shows the account name from the record. Arrows are shown only on rows
        // that are not yet bound or verified.
        alipayItem.setRightText(isBindAli ? mRenzhengBean.getAliName() : "去绑定");
        bindMobileItem.setShowRightArrow(!isBindMobile);
        realNameItem.setShowRightArrow(!isRealname);
        alipayItem.setShowRightArrow(!isBindAli);

        // The Alipay row is visible only when the old account balance flag is 1, the sign status
        // is 0 and Alipay is not bound. Every other combination hides it.
        if (mRenzhengBean.getOldAccountBalance() != 1) {
            alipayItem.setVisibility(View.GONE);
        } else if (mRenzhengBean.getSignStatus() != 0) {
            alipayItem.setVisibility(View.GONE);
        } else {
            if (!isBindAli)// 没绑定
            {
                alipayItem.setVisibility(View.VISIBLE);
            } else {
                alipayItem.setVisibility(View.GONE);
            }
        }
        // Task labels load after the texts are set, so the left labels may change a moment later.
        updateTaskLabels(mRenzhengBean);
    }
}
