/*
 * End-to-end Robolectric test against the AppRule server. Three accounts sign in and a room is
 * created with the host's token. The guest is seated through an apply, invite and confirm
 * sequence, and the giver sends the guest a gift inside that room. The app then opens that room
 * from the main tab and shows the angel list through the room's more dialog. After publishing, the
 * reopened list shows the giver with a disabled publish button. openAngels performs the dialog
 * navigation, and dialog finds a showing dialog fragment of a given type.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MoreDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PublishAngelDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AngelTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void hostPublishesTheTopGiverOfHisSeatedGuestAsHerAngel() throws Exception {
        AppServer server = app.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoginBean guest = SignInFlow.signIn(server, "13800007301", "小美");
        LoginBean giver = SignInFlow.signIn(server, "13800007302", "阿强");
        LoginBean host = SignInFlow.signIn(server, "13800007303", "房主");
        // Form bodies are URL-encoded; the names are the same ones used at sign-in. The guest
        // registers with userSex 2 and the giver with userSex 1.
        RoomSeatApplyTest.post(server, "register", guest.app_token, "userName=%E5%B0%8F%E7%BE%8E&userSex=2");
        RoomSeatApplyTest.post(server, "register", giver.app_token, "userName=%E9%98%BF%E5%BC%BA&userSex=1");
        // The room id comes from data.roomId in the createRoom reply and scopes every later call.
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", host.app_token, "title=angel&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        // The seating steps run in order: the guest enters and applies, the host invites the guest
        // by uid, and the guest confirms into seat 2.
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=enterRoom&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=applyUpSeat&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "inviteUpSeat", host.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + guest.uid);
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=confirmInviteUpSeat&roomId=" + roomId + "&seatId=2");
        // postTo takes a full path. Gift 2 times 2 is sent to the guest with the room as scene,
        // which makes the giver the guest's giver in this room.
        RoomSeatApplyTest.postTo(server, "v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=2&scene_id=" + roomId + "&remote_id=" + guest.uid);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        // Polls until the room page shows a view with the room title "angel".
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "angel") != null);
        // lastClickTime is reset to 0 so the SingleClickUtil check does not treat the next tap as
        // a repeat of an earlier one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "angel")));
        // waitForStarted yields the intent the tap started; Robolectric does not create that
        // activity itself, so it is built and set up here.
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class,
                SignInFlow.waitForStarted(CommonRoomActivity.class)).setup();
        // The angel dialog is opened only after two things hold: the server lists the app's
        // current user among the room's members, and the room fragment has its room response.
        SignInFlow.waitFor(() -> server.roomMembers(roomId).contains(HiGameKit.getInstance().getCurrentUserHiID())
                && ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);

        View angels = openAngels(room.get());
        // "初级天使，+20分" is the tier text that must appear in the list before the names are checked.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(angels, "初级天使，+20分") != null);
        assertTrue(ChatGiftPanelTest.withText(angels, "小美") != null && ChatGiftPanelTest.withText(angels, "阿强") != null);
        View publish = angels.findViewById(R.id.tv_publish_angel);
        assertEquals("公布天使", SignInFlow.word(publish));
        SignInFlow.tap(publish);
        // The publish dialog closing, so that dialog returns null, marks the publish step as done.
        SignInFlow.waitFor(() -> dialog(room.get(), PublishAngelDialogFragment.class) == null);

        View published = openAngels(room.get());
        // After publishing, the same button reads "当前无天使可公布" and is disabled, while the giver and
        // tier still show.
        SignInFlow.waitFor(() -> "当前无天使可公布".equals(SignInFlow.word(published.findViewById(R.id.tv_publish_angel))));
        assertTrue(ChatGiftPanelTest.withText(published, "初级天使，+20分") != null && ChatGiftPanelTest.withText(published, "阿强") != null);
        assertFalse(published.findViewById(R.id.tv_publish_angel).isEnabled());
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);
    }

    /**
     * Taps the share icon, which comes from another module's R class, to open MoreDialog. It then
     * taps its announce entry and waits for PublishAngelDialogFragment. The result is that
     * fragment's dialog decor view, so callers can search its views.
     */
    private static View openAngels(FragmentActivity room) throws Exception {
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        SignInFlow.waitFor(() -> dialog(room, MoreDialog.class) != null);
        View announce = dialog(room, MoreDialog.class).findViewById(R.id.tv_announce_angel);
        assertEquals("公布天使", SignInFlow.word(announce));
        SignInFlow.tap(announce);
        SignInFlow.waitFor(() -> dialog(room, PublishAngelDialogFragment.class) != null);
        return dialog(room, PublishAngelDialogFragment.class);
    }

    /**
     * Searches only the child fragment managers of the activity's top-level fragments. It returns
     * the decor view of the first resumed fragment of the given type that has a live dialog, and
     * null otherwise, which the waitFor calls poll on.
     */
    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isResumed() && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }
}
