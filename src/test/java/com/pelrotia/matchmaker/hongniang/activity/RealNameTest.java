/*
 * Robolectric tests of real-name verification and of account recovery by face check, where
 * ZIMFacade.setPassed decides whether the face check succeeds. Tests switch it on or off before
 * each step, and setUp and tearDown set it back to false so one test's setting never reaches the
 * next. Activities are built from the intents the app starts, and the form's result is handed back
 * to ApproveManageActivity with receiveResult, because separately built activities get no results
 * on their own. Codes and logins go to the AppServer from AppRule.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacade;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import appserver.AppServer;

/** Real-name verification through the face check, and the account recovery that rests on it. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * PHONE is the account that gets verified; NEW_PHONE is the number that account is recovered
     * onto.
     */
    private static final String PHONE = "13800007701";

    private static final String NEW_PHONE = "13900007702";

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ZIMFacade.setPassed(false);
        server = app.server();
        // The face-check steps run with CAMERA already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        ZIMFacade.setPassed(false);
    }

    /**
     * Verifies a real name with a passing face check, then recovers the account from the
     * find-account flow: one failed check keeps the user on the face page, a passed one leads to a
     * new number, and logging in with that number returns the original uid.
     */
    @Test
    public void accountWithARealNameIsRecoveredOnANewPhoneAfterAPassedFaceCheck() throws Exception {
        LoginBean login = SignInFlow.signIn(server, PHONE, "小明");
        ZIMFacade.setPassed(true);
        ApproveManageActivity approve = Robolectric.buildActivity(ApproveManageActivity.class).setup().get();
        CustomSettingItemView realName = approve.findViewById(R.id.csiv_shiming_renzheng);
        // The item reads 去认证 until verification is done, and afterwards shows the masked name,
        // here 王*明 for 王小明 with the middle character hidden.
        waitFor(() -> "去认证".equals(realName.getRightText()));
        SignInFlow.tap(realName);
        Intent request = SignInFlow.waitForStarted(RealNameActivity.class);
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class, request).setup().get();
        ((EditText) form.findViewById(R.id.ed_real_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.ed_real_code)).setText("110101199001011234");
        SignInFlow.tap(form.findViewById(R.id.goto_face));
        // Confirms the dialog the face step shows before the check runs.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        waitFor(form::isFinishing);
        // Delivers the finished form's result intent to the waiting approve screen with RESULT_OK.
        shadowOf(approve).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(() -> "王*明".equals(realName.getRightText()));

        ZIMFacade.setPassed(false);
        FindAccountActivity find = Robolectric.buildActivity(FindAccountActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_mobile_num)).setText(PHONE);
        // Zeroes SingleClickUtil's static lastClickTime so the time of an earlier tap has no
        // bearing on this one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(find.findViewById(R.id.btn_next_bind));
        BeforeRealNameActivity face = started(BeforeRealNameActivity.class);
        // The recovery face page comes prefilled with the real name stored during verification.
        assertEquals("王小明", ((TextView) face.findViewById(R.id.ed_real_name)).getText().toString());
        SignInFlow.tap(face.findViewById(R.id.goto_face));
        // With the check set to fail, the page shows the failure toast and stays open for another
        // try.
        waitFor(() -> "认证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(face.isFinishing());

        ZIMFacade.setPassed(true);
        SignInFlow.tap(face.findViewById(R.id.goto_face));
        FindAccountInputNewPhoneActivity newPhone = started(FindAccountInputNewPhoneActivity.class);
        ((EditText) newPhone.findViewById(R.id.et_mobile_num_new)).setText(NEW_PHONE);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        // Clears recorded toasts so the wait below can only be met by a toast shown after this
        // tap.
        ShadowToast.reset();
        SignInFlow.tap(newPhone.findViewById(R.id.tv_require_number));
        waitFor(() -> "短信验证码已发送手机".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) newPhone.findViewById(R.id.et_verfy_number)).setText(server.smsCode(NEW_PHONE));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(newPhone.findViewById(R.id.btn_next_bind));
        waitFor(() -> "找回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Requests a fresh code and logs in with NEW_PHONE through the API; getting back the uid
        // from the first sign-in shows the account now sits on the new number.
        ApiHelper.getApiService().getVerfyCode(NEW_PHONE, "0", true).blockingFirst();
        assertEquals(login.uid, ApiHelper.getApiService().login(NEW_PHONE, server.smsCode(NEW_PHONE), "device-token", true)
                .blockingFirst().getData().uid);
    }

    /**
     * A 15-digit ID, 110101900101123, ending in the odd digit 3, must be accepted by the form and
     * go through the same face check to the masked name.
     */
    @Test
    public void manWithAFifteenDigitIdEndingInAnOddDigitGoesOnToTheFaceCheck() throws Exception {
        SignInFlow.signIn(server, PHONE, "小明");
        ZIMFacade.setPassed(true);
        ApproveManageActivity approve = Robolectric.buildActivity(ApproveManageActivity.class).setup().get();
        CustomSettingItemView realName = approve.findViewById(R.id.csiv_shiming_renzheng);
        waitFor(() -> "去认证".equals(realName.getRightText()));
        SignInFlow.tap(realName);
        Intent request = SignInFlow.waitForStarted(RealNameActivity.class);
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class, request).setup().get();
        ((EditText) form.findViewById(R.id.ed_real_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.ed_real_code)).setText("110101900101123");
        SignInFlow.tap(form.findViewById(R.id.goto_face));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        waitFor(form::isFinishing);
        shadowOf(approve).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(() -> "王*明".equals(realName.getRightText()));
    }

    /**
     * Waits for the app to start cls and builds that activity from the recorded intent.
     */
    private static <T extends Activity> T started(Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, SignInFlow.waitForStarted(cls)).setup().get();
    }
}
