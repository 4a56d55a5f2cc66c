/*
 * Checks that tapping the quick-gift icon on a FriendVedioView seat sends a gift to the guest in
 * that seat. Two accounts are signed in against the AppRule server: the second is saved as the
 * current user and the first sits in the seat. The seat info sets no sex. The request must carry
 * the female gift id from the quick-gift config and an ext value naming the host activity's class.
 */
package com.pelrotia.matchmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FriendVedioViewTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theQuickGiftGoesToASeatedGuestWhoseSexIsNotGiven() throws Exception {
        // This account is only signed in to get a server uid for the seat. saveLoginData on the
        // next line makes the other account the sender.
        LoginBean guest = SignInFlow.login(app.server(), "13800007091");
        HiGameKit.saveLoginData(SignInFlow.login(app.server(), "13800007092"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendVedioView seat = new FriendVedioView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(seat);
        RoomResponse.RoomSeatInfosBean info = new RoomResponse.RoomSeatInfosBean();
        info.setUid(guest.uid);
        info.setName("小雨");
        info.setContributionList(new ArrayList<>());
        RoomResponse.ExtBean.QuickSendGiftConfigBean quickGift = new RoomResponse.ExtBean.QuickSendGiftConfigBean();
        quickGift.setMale("1");
        quickGift.setFemale("2");
        // Both ids are set in the config and none on the seat. The assert on gift_id below shows
        // the female id 2 was chosen, not the male id 1.
        seat.bindSeatInfo(info, quickGift);

        SignInFlow.tap(seat.findViewById(R.id.iv_gift_sampel));
        // Waits, with a limit of 30, for a request to /sendGift, passing over any others.
        AppServer.Request request = app.server().takeRequest("/sendGift", 30);
        assertEquals(guest.uid, request.params.get("remote_id"));
        assertEquals("2", request.params.get("gift_id"));
        assertTrue(request.params.get("ext"), request.params.get("ext").contains("FragmentActivity"));
    }
}
