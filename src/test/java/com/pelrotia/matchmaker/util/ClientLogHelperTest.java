/*
 * Checks that an "imCost" log entry is written to the local log table, sent to the test server's
 * upload endpoint and then flagged as uploaded. The test signs in against the AppRule server and
 * clears the cached log switch, so that starting MainTabActivity has to fetch it again. It then
 * points the log DAO at the application database, so the test can read the rows it writes.
 * uploadState reads the is_upload column for one content string, and the waits watch it go from -1
 * (no row) to 1.
 */
package com.pelrotia.matchmaker.util;

import static org.junit.Assert.assertEquals;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao;
import com.pelrotia.matchmaker.hongniang.db.dao.LogInfoDao;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ClientLogHelperTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void anImCostEntryIsStoredUploadedAndMarkedUploaded() throws Exception {
        AppServer server = app.server();
        String phone = "13800007041";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        // Clearing the switch lets the wait below tell when the switch fetched during
        // MainTabActivity setup has arrived.
        MULog.INSTANCE.setLogSwitch(null);
        // The test server is told to enable imCost collection for this uid, so the fetched switch
        // reports getImCost() as 1.
        server.collectImCostLog(login.uid);
        Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor(() -> MULog.INSTANCE.getLogSwitch() != null);
        assertEquals(1, MULog.INSTANCE.getLogSwitch().getImCost());
        SQLiteDatabase db = ((GameApplication) RuntimeEnvironment.getApplication()).getSqliteInstance();
        // Reflection replaces the DAO's logInfoDao field, so writes land in the same database that
        // uploadState queries.
        ReflectionHelpers.setField(CallLogCoroutineDao.INSTANCE, "logInfoDao", new LogInfoDao(db));

        ClientLogHelper.log("---------->", "sendVoiceGift success start: 1", "imCost", true);
        waitFor(() -> uploadState(db, "sendVoiceGift success start: 1") != -1);
        // The second entry is logged only after the first row exists. The loop below then looks
        // for the upload that carries the first entry.
        ClientLogHelper.log("---------->", "sendVoiceGift success start: 2", "imCost", true);
        AppServer.Request request = server.takeRequest(30);
        // Requests for other paths, and uploads whose "length" parameter lacks entry 1, are
        // skipped. Each takeRequest call waits with a limit of 30.
        while (!request.path.endsWith("/uploadLogInfo") || !request.params.get("length").contains("sendVoiceGift success start: 1")) {
            request = server.takeRequest(30);
        }
        assertEquals("imCost", request.params.get("requestId"));
        // Once the upload has gone out, the stored row's is_upload must become 1.
        waitFor(() -> uploadState(db, "sendVoiceGift success start: 1") == 1);
    }

    private static int uploadState(SQLiteDatabase db, String content) {
        try (Cursor cursor = db.rawQuery("SELECT is_upload FROM log_info_list WHERE content = ?", new String[]{content})) {
            // -1 means no row, so the first wait passes as soon as the row is inserted, whatever
            // its flag.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }
}
