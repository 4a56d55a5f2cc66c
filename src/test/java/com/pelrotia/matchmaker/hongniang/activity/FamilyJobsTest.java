/*
 * Drives the family features end to end under Robolectric against the AppServer: joining from a
 * profile card with its sign task and reward box, creating families and legacy groups with album
 * avatars, text and photo messages in the family chat, the square's rank, footprint, friend and
 * recommend entries, member roles, and a red-packet cash desk opened from a web page. setUp signs
 * in a fixed user, empties stored sessions and loads the home configuration; tearDown logs out of
 * the IM client. Helpers search fragment managers recursively for dialogs and drawn cards, read
 * list sizes from private adapters and drive pager scrolls frame by frame.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.laidOut;
import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.text;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.pelrotia.matchmaker.family.databinding.ActivityCreateFamliyBinding;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilySquareActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyTaskRewardFragment;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.matchmaker.hongniang.adapter.FamilyMessageAdapter;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateFamilySuccessFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FamilyFriendFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FamilyHistoryFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FamilyHotFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.view.ChatInputView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.fragment.FamilyRankFragment;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import appserver.AppServer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    /**
     * Applied around each test, setUp included, so setUp can read the server.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        SignInFlow.signIn(server, "13800007788", "小芳");
        // Deleting stored chat sessions keeps the message tab from listing sessions left by an
        // earlier test.
        SessionDBService.getInstance().deleteAll();
        SignInFlow.loadHomeConfig();
    }

    @After
    public void tearDown() throws Exception {
        // The IM client is logged out after each test so its session does not reach the next one.
        PhotonIMClient.getInstance().logout();
    }

    @Test
    public void aProfilesFamilyCardOpensTheFamilyWhichTheGuestJoinsSignsInOpensItsBoxAndChatsIn() throws Exception {
        // Opens from home the profile of member 2000001, whose card names the family the guest
        // then visits.
        PersonProfilerActivity profile = PersonProfilerActivityTest.openFromHome(server, "2000001", "小雨");
        waitFor(() -> "缘分家族".equals(text(profile, R.id.tv_family_name)));
        SignInFlow.tap(profile.findViewById(R.id.root_family_item));
        Intent intent = SignInFlow.waitForStarted(FamilyDetailNewActivity.class);

        FamilyDetailNewActivity guest = Robolectric.buildActivity(FamilyDetailNewActivity.class, intent).setup().get();
        // The guest view of the detail page loads the family's name from the server before the
        // page is checked.
        waitFor(() -> "缘分家族".equals(text(guest, R.id.family_detail_name)));
        assertFalse(guest.isFinishing());
        // Two members before the guest joins; the count reads 3 once the guest is in.
        assertEquals("2人", text(guest, R.id.family_detail_total_num));
        RecyclerView shownMembers = guest.findViewById(R.id.family_detail_cy_recycle);
        waitFor(() -> ChatGiftPanelTest.withText(laidOut(shownMembers), "晓晴") != null);
        // The level badge sits in the same row as the member's name, found through the name's
        // parent.
        assertTrue(((View) ChatGiftPanelTest.withText(shownMembers, "晓晴").getParent()).findViewById(R.id.family_detial_mem_level).isShown());
        SignInFlow.tap(guest.findViewById(R.id.ll_join_family));
        // Joining finishes the guest view of the detail page; rebuilding from the same intent
        // shows the member view.
        waitFor(guest::isFinishing);

        FamilyDetailNewActivity member = Robolectric.buildActivity(FamilyDetailNewActivity.class, intent).setup().get();
        waitFor(() -> "3人".equals(text(member, R.id.family_detail_total_num)));
        waitFor(() -> member.findViewById(R.id.rv_family_task) != null);
        RecyclerView tasks = member.findViewById(R.id.rv_family_task);
        // The task list needs more than two items and at least two drawn rows: row 0 holds the
        // reward boxes and row 1 the sign task.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 2 && laidOut(tasks).getChildCount() > 1);
        TextView sign = tasks.getChildAt(1).findViewById(R.id.tv_go_finish_task);
        assertEquals("签到", sign.getText().toString());
        SignInFlow.tap(sign);
        // Signing shows the reward dialog, which names family activity as its first reward.
        waitFor(() -> rewardDialog(member.getSupportFragmentManager()) != null);
        assertEquals("家族活跃度", text(rewardDialog(member.getSupportFragmentManager()).requireView(), R.id.tv_gift_first_name));

        // Rebuilding from the same intent reloads the page, which must now show the sign task as
        // done.
        FamilyDetailNewActivity again = Robolectric.buildActivity(FamilyDetailNewActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.rv_family_task) != null);
        RecyclerView signed = again.findViewById(R.id.rv_family_task);
        waitFor(() -> signed.getAdapter() != null && signed.getAdapter().getItemCount() > 2 && laidOut(signed).getChildCount() > 1
                && "已签到".equals(text(signed.getChildAt(1), R.id.tv_go_finish_task)));
        RecyclerView members = again.findViewById(R.id.rv_member);
        // The member list's adapter now holds three members, counted from its data rather than
        // from drawn rows.
        waitFor(() -> members.getAdapter() != null && ((BaseQuickAdapter<?, ?>) members.getAdapter()).getData().size() == 3);
        View box = signed.getChildAt(0).findViewById(R.id.iv_lock_status_first);
        assertEquals("宝箱", SignInFlow.word(box));
        SignInFlow.tap(box);
        // The first tap on the box opens the reward dialog; the second tap answers with a toast
        // that the box was already claimed.
        waitFor(() -> rewardDialog(again.getSupportFragmentManager()) != null);
        SignInFlow.tap(box);
        waitFor(() -> "宝箱已领取".equals(ShadowToast.getTextOfLatestToast()));

        // The family chat is opened through the goto URI, with the family id as chatID.
        GotoUtils.openUri(again, "goto://Chat_Room_Protocol?chatID=60001&chatName=缘分家族&chatType=1&groupMode=1");
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class,
                SignInFlow.waitForStarted(FamilyChatActivity.class)).setup().get();
        FamilyInputPanel panel = chat.findViewById(R.id.family_chat_input_panel);
        panel.inputEditText.setText("大家好");
        assertEquals("发送", SignInFlow.word(panel.findViewById(R.id.iv_input_btn_send)));
        SignInFlow.tap(panel.findViewById(R.id.iv_input_btn_send));
        RecyclerView messages = chat.findViewById(R.id.recyclerview_msglist);
        waitFor(() -> messages.getAdapter().getItemCount() > 0
                && "大家好".equals(((FamilyMessageAdapter) messages.getAdapter()).getMessage(messages.getAdapter().getItemCount() - 1).getContent()));
        assertEquals("", panel.getText());
    }

    @Test
    public void aFamilyCreatedFromTheSquareWithAnAlbumAvatarBecomesTheUsersFamily() throws Exception {
        // Album reading and crop writing need the storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FamilySquareActivity square = openSquare();
        View create = square.findViewById(com.pelrotia.matchmaker.family.R.id.iv_create_family);
        // Waits until the create button shows and the hot tab's list holds exactly one family
        // before creation.
        waitFor(() -> create.getVisibility() == View.VISIBLE && families(square.getSupportFragmentManager(), FamilyHotFragment.class) == 1);
        assertEquals("创建", SignInFlow.word(create));
        SignInFlow.tap(create);

        CreateFamilyActivity form = Robolectric.buildActivity(CreateFamilyActivity.class,
                SignInFlow.waitForStarted(CreateFamilyActivity.class)).setup().get();
        assertEquals("家族名称", SignInFlow.word(form.findViewById(R.id.tv_family_name)));
        assertEquals("家族介绍", SignInFlow.word(form.findViewById(R.id.tv_family_des)));
        ((EditText) form.findViewById(R.id.tv_family_name)).setText("星河家族");
        ((EditText) form.findViewById(R.id.tv_family_des)).setText("一起看星星");
        assertEquals("上传头像", SignInFlow.word(form.findViewById(R.id.iv_avatar_famliy)));
        SignInFlow.tap(form.findViewById(R.id.iv_avatar_famliy));
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < sources.getAdapter().getCount(); i++) {
            if ("从相册选取".equals(String.valueOf(sources.getAdapter().getItem(i)))) {
                // Every row whose text matches is clicked in the avatar source dialog.
                sources.performItemClick(null, i, i);
            }
        }
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        // The album answers with a content URI, after which the form starts the crop step.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // The crop screen is not run, so a 40 by 40 JPEG is written to the path the form passed in
        // the crop_image_path extra before success is reported.
        try (FileOutputStream out = new FileOutputStream(crop.intent.getStringExtra("crop_image_path"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The form's data binding is fetched from any view in its layout.
        ActivityCreateFamliyBinding binding = DataBindingUtil.findBinding(form.findViewById(R.id.tv_family_name));
        SignInFlow.tap(binding.submitButton);
        waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> successDialog(form.getSupportFragmentManager()) != null);
        // The success dialog is a fragment; its view holds the title and the close button.
        View success = successDialog(form.getSupportFragmentManager()).requireView();
        assertEquals("家族创建成功", text(success, R.id.tv_title));
        SignInFlow.tap(success.findViewById(R.id.rl_close));
        SignInFlow.waitForStarted(FamilyChatActivity.class);
        // Closing the success dialog opens the new family's chat and finishes the form.
        assertTrue(form.isFinishing());

        // A new square from the same intent must show the family as the user's own and hide the
        // create button.
        FamilySquareActivity again = Robolectric.buildActivity(FamilySquareActivity.class, square.getIntent()).setup().get();
        waitFor(() -> again.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family).getVisibility() == View.VISIBLE);
        assertEquals("星河家族", text(again, com.pelrotia.matchmaker.family.R.id.tv_family_name));
        assertEquals(View.GONE, again.findViewById(com.pelrotia.matchmaker.family.R.id.iv_create_family).getVisibility());
        TextView createWord = ChatGiftPanelTest.withText(again.findViewById(com.pelrotia.matchmaker.family.R.id.toolbar_famliy), "创建");
        // The create label may remain in the toolbar only with no width.
        assertTrue(createWord == null || createWord.getWidth() == 0);
        // The hot list now holds two families, with the new one drawn on screen.
        waitFor(() -> families(again.getSupportFragmentManager(), FamilyHotFragment.class) == 2 && familyCard(again.getSupportFragmentManager(), FamilyHotFragment.class, "星河家族") != null);
        SignInFlow.tap(familyCard(again.getSupportFragmentManager(), FamilyHotFragment.class, "星河家族").findViewById(R.id.iv_family_avatar));
        FamilyDetailNewActivity detail = Robolectric.buildActivity(FamilyDetailNewActivity.class,
                SignInFlow.waitForStarted(FamilyDetailNewActivity.class)).setup().get();
        waitFor(() -> ChatGiftPanelTest.withText(detail.getWindow().getDecorView(), "一起看星星") != null);
    }

    @Test
    public void twoMessagesSentInTheFamilyChatShowOnceEachAndAgainWhenTheChatIsReopened() throws Exception {
        // Joins family 60001 through the API before any screen opens, so the square shows it as
        // the user's family.
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        View mine = square.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        SignInFlow.tap(mine);
        Intent intent = SignInFlow.waitForStarted(FamilyChatActivity.class);
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup().get();
        FamilyInputPanel panel = chat.findViewById(R.id.family_chat_input_panel);
        String[] sent = {"周末一起爬山", "今晚一起做任务"};
        for (String text : sent) {
            panel.inputEditText.setText(text);
            SignInFlow.tap(panel.findViewById(R.id.iv_input_btn_send));
            // Idling after each send lets the first send's work run before the second text is set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView messages = chat.findViewById(R.id.recyclerview_msglist);
        // Fifty rounds of 100 ms of clock time and 10 ms sleeps give a repeated delivery time to
        // show before the list is checked for each message exactly once, in order.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(sent), contents((FamilyMessageAdapter) messages.getAdapter()));

        // Rebuilding the chat from the same intent loads the stored history.
        FamilyChatActivity again = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerview_msglist);
        waitFor(() -> contents((FamilyMessageAdapter) history.getAdapter()).size() == 2);
        assertEquals(Arrays.asList(sent), contents((FamilyMessageAdapter) history.getAdapter()));
    }

    @Test
    public void aFamilyVisitedFromTheRankListIsListedInTheFootprintTabAndOpensAgain() throws Exception {
        FamilySquareActivity square = openSquare();
        waitFor(() -> square.findViewById(R.id.tablayout_id) != null);
        MomoTabLayout tabs = square.findViewById(R.id.tablayout_id);
        // Tab 3 is the rank list.
        SignInFlow.tap(tabs.getTabAt(3).view);
        waitForCard(square, FamilyRankFragment.class, "缘分家族");
        // The card's avatar is the tap target that opens the detail page.
        SignInFlow.tap(familyCard(square.getSupportFragmentManager(), FamilyRankFragment.class, "缘分家族").findViewById(R.id.iv_family_avatar));
        FamilyDetailNewActivity visited = Robolectric.buildActivity(FamilyDetailNewActivity.class,
                SignInFlow.waitForStarted(FamilyDetailNewActivity.class)).setup().get();
        waitFor(() -> "缘分家族".equals(text(visited, R.id.family_detail_name)));

        FamilySquareActivity again = Robolectric.buildActivity(FamilySquareActivity.class, square.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.tablayout_id) != null);
        // Tab 2 lists the families the user has visited; the one just opened must be there.
        SignInFlow.tap(((MomoTabLayout) again.findViewById(R.id.tablayout_id)).getTabAt(2).view);
        waitForCard(again, FamilyHistoryFragment.class, "缘分家族");
        SignInFlow.tap(familyCard(again.getSupportFragmentManager(), FamilyHistoryFragment.class, "缘分家族").findViewById(R.id.iv_family_avatar));
        // Its card opens the detail page of family 60001.
        assertEquals("60001", SignInFlow.waitForStarted(FamilyDetailNewActivity.class).getStringExtra("familyId"));
    }

    @Test
    public void aMemberSendsAPhotoFromTheFamilyChatsPhotoButton() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        View mine = square.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        SignInFlow.tap(mine);
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class,
                SignInFlow.waitForStarted(FamilyChatActivity.class)).setup().get();
        FamilyInputPanel panel = chat.findViewById(R.id.family_chat_input_panel);
        waitFor(() -> ChatGiftPanelTest.withText(panel, "图片") != null);
        View photoButton = ChatGiftPanelTest.withText(panel, "图片");
        // The label's tappable ancestor is the enclosing ChatInputView, reached by walking up the
        // parents.
        while (!(photoButton instanceof ChatInputView)) {
            photoButton = (View) photoButton.getParent();
        }
        SignInFlow.tap(photoButton);
        pick("从相册选取并发送");
        waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        Photo photo = new Photo();
        // A real JPEG file is placed in the cache directory and passed back as the album's
        // selected photo.
        photo.tempPath = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "family-photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.tempPath)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(photo));
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedPhotos", photos));
        // The photo is uploaded before it is sent as a message.
        assertTrue(SignInFlow.received(server, "/v1/api/upLoadImg"));
        RecyclerView messages = chat.findViewById(R.id.recyclerview_msglist);
        FamilyMessageAdapter adapter = (FamilyMessageAdapter) messages.getAdapter();
        // The newest message must be a TYPE_2 message whose content is the uploaded image's http
        // URL ending in .jpg.
        waitFor(() -> adapter.getItemCount() > 0 && adapter.getMessage(adapter.getItemCount() - 1).getType() == MomMessage.TYPE_2);
        assertTrue(adapter.getMessage(adapter.getItemCount() - 1).getContent().endsWith(".jpg"));
        assertTrue(adapter.getMessage(adapter.getItemCount() - 1).getContent().startsWith("http"));
    }

    @Test
    public void aGuestInTheFamilyChatSeesTheJoinBannerAndApplies() throws Exception {
        FamilySquareActivity square = openSquare();
        // The user has not joined, so the chat opens as a guest and shows the join banner.
        GotoUtils.openUri(square, "goto://Chat_Room_Protocol?chatID=60001&chatName=缘分家族&chatType=1&groupMode=1");
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class,
                SignInFlow.waitForStarted(FamilyChatActivity.class)).setup().get();
        waitFor(() -> ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "申请加入") != null);
        SignInFlow.tap(ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "申请加入"));
        waitFor(() -> "申请成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLegacyGroupIsCreatedWithAnAlbumAvatarANameAndAnIntroduction() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateGroupNameActivity form = Robolectric.buildActivity(CreateGroupNameActivity.class).setup().get();
        // The upload hint is hidden and the complete button disabled until an avatar is uploaded.
        assertEquals(View.GONE, form.findViewById(R.id.tv_upload_text).getVisibility());
        ((EditText) form.findViewById(R.id.higame_et_nickname)).setText("周末爬山群");
        assertFalse(form.findViewById(R.id.tv_avatart_btn_complite).isEnabled());
        assertEquals("上传群头像", SignInFlow.word(form.findViewById(R.id.iv_avatar_group)));
        SignInFlow.tap(form.findViewById(R.id.iv_avatar_group));
        pick("从相册选取");
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // This crop step takes its output path from MediaStore.EXTRA_OUTPUT, unlike the family
        // form's crop_image_path extra.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.tv_avatart_btn_complite).isEnabled());
        // SingleClickUtil's static lastClickTime is zeroed before each tap so the tap is not
        // measured against the previous click.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(form.findViewById(R.id.tv_avatart_btn_complite));

        CreateGroupIntroduceActivity intro = Robolectric.buildActivity(CreateGroupIntroduceActivity.class,
                SignInFlow.waitForStarted(CreateGroupIntroduceActivity.class)).setup().get();
        // The name reaches the introduction screen in the groupNmmme extra.
        assertEquals("周末爬山群", intro.getIntent().getStringExtra("groupNmmme"));
        ((EditText) intro.findViewById(R.id.et_group)).setText("每周六一起爬山");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(intro.findViewById(R.id.tv_avatart_btn_complite));
        waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(intro.isFinishing());
    }

    /** Picks {@code item} in the shown bottom list dialog that offers it. */
    private static void pick(String item) throws InterruptedException {
        // Waits for a shown list dialog offering the item, then clicks each of its rows with that
        // text.
        waitFor(() -> listDialogOffering(item) != null);
        ListView list = listDialogOffering(item);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Searches only showing MBottomAlertListDialog instances among the shown dialogs and returns
     * the list of the first one holding the item, or null.
     */
    private static ListView listDialogOffering(String item) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView list = dialog instanceof MBottomAlertListDialog && dialog.isShowing() ? dialog.findViewById(R.id.listview) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aMembersTextReachesAnotherMemberAndAnotherMembersTextShowsInTheOpenFamilyChat() throws Exception {
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        View mine = square.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        SignInFlow.tap(mine);
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class,
                SignInFlow.waitForStarted(FamilyChatActivity.class)).setup().get();
        FamilyInputPanel panel = chat.findViewById(R.id.family_chat_input_panel);
        panel.inputEditText.setText("周六一起去看展");
        SignInFlow.tap(panel.findViewById(R.id.iv_input_btn_send));
        List<String> packets = new ArrayList<>();
        waitFor(() -> {
            // Packets are added across polls, so the check holds only when exactly one packet in
            // total has reached member 2000003 and it carries the text.
            packets.addAll(server.takeImPackets("2000003"));
            return packets.size() == 1 && packets.get(0).contains("周六一起去看展");
        });
        // The packet is addressed to the family id.
        assertEquals("60001", new JSONObject(packets.get(0)).getString("to"));

        // The incoming message is a type 1 text from member 2000003, fed to the IM client as a
        // chatType 3 packet as if received.
        JSONObject content = new JSONObject().put("_", "msg").put("type", 1).put("text", "好呀算我一个").put("username", "晓晴");
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "fam-in-1").put("from", "2000003").put("to", "60001")
                .put("chatType", 3).put("content", content.toString()).toString(), System.currentTimeMillis());
        RecyclerView messages = chat.findViewById(R.id.recyclerview_msglist);
        FamilyMessageAdapter adapter = (FamilyMessageAdapter) messages.getAdapter();
        waitFor(() -> {
            // Each poll advances the clock 30 ms so delayed list updates run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            return adapter.getItemCount() > 0 && "好呀算我一个".equals(adapter.getMessage(adapter.getItemCount() - 1).getContent());
        });
        // The newest message is attributed to the sender named in the packet.
        assertEquals("2000003", adapter.getMessage(adapter.getItemCount() - 1).getFrom());
        assertFalse(chat.isFinishing());
    }

    /**
     * Returns the first CreateFamilySuccessFragment among top-level fragments that has created its
     * view, so the caller's requireView does not throw.
     */
    private static CreateFamilySuccessFragment successDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CreateFamilySuccessFragment && fragment.getView() != null) {
                return (CreateFamilySuccessFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theMessageListsFamilyRowOpensTheJoinedFamilysChat() throws Exception {
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        // The message tab lists the joined family as a session row.
        SignInFlow.waitFor(() -> MessageTabEntriesTest.sessionRow(main, "缘分家族") != null);
        SignInFlow.tap(MessageTabEntriesTest.sessionRow(main, "缘分家族"));
        Intent intent = SignInFlow.waitForStarted(FamilyChatActivity.class);
        // The row opens the family chat with the family id in userProfileId.
        assertEquals("60001", intent.getStringExtra("userProfileId"));
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup().get();
        assertFalse(chat.isFinishing());
    }

    /** The messages of this test that the chat lists (history of earlier tests' chats left aside). */
    private static List<String> contents(FamilyMessageAdapter adapter) {
        // Keeps only this test's two texts, in list order and with repeats, so a message shown
        // twice fails the equality check.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            String text = adapter.getMessage(i).getContent();
            if ("周末一起爬山".equals(text) || "今晚一起做任务".equals(text)) {
                texts.add(text);
            }
        }
        return texts;
    }

    @Test
    public void theSquaresRecommendAndRankRowOpenTheFamilyWhoseMemberTabDrawsEachMemberAsARow() throws Exception {
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        assertEquals("推荐", SignInFlow.word(square.findViewById(com.pelrotia.matchmaker.family.R.id.iv_recommend_family)));
        // The recommend button opens the chat of family 60001.
        SignInFlow.tap(square.findViewById(com.pelrotia.matchmaker.family.R.id.iv_recommend_family));
        assertEquals("60001", SignInFlow.waitForStarted(FamilyChatActivity.class).getStringExtra("userProfileId"));
        waitFor(() -> square.findViewById(R.id.tablayout_id) != null);
        SignInFlow.tap(((MomoTabLayout) square.findViewById(R.id.tablayout_id)).getTabAt(3).view);
        waitForCard(square, FamilyRankFragment.class, "缘分家族");
        // The footprint tab's empty text is not shown anywhere in the window.
        assertTrue(ChatGiftPanelTest.withText(square.getWindow().getDecorView(), "你暂未浏览过其他家族") == null);
        SignInFlow.tap(familyCard(square.getSupportFragmentManager(), FamilyRankFragment.class, "缘分家族").findViewById(R.id.iv_family_avatar));
        FamilyDetailNewActivity detail = Robolectric.buildActivity(FamilyDetailNewActivity.class,
                SignInFlow.waitForStarted(FamilyDetailNewActivity.class)).setup().get();
        waitFor(() -> detail.findViewById(R.id.tablayout_id) != null);
        // Tab 1 of the detail page is the member list.
        SignInFlow.tap(((MomoTabLayout) detail.findViewById(R.id.tablayout_id)).getTabAt(1).view);
        waitFor(() -> ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), "小雨") != null
                && ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), "晓晴") != null);
        // A positive height shows the row was drawn, not only bound.
        assertTrue(ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), "晓晴").getHeight() > 0);
    }

    /** Job 63: the square's 好友 tab lists the family of a friend who follows her back, the row opens that family, and it is gone once he stops following. */
    @Test
    public void theSquaresFriendTabListsTheFamilyOfAMutualFollowFriend() throws Exception {
        // The friend signs in through login and creates a family on the server.
        LoginBean friend = SignInFlow.login(server, "13800007799");
        String family = new JSONObject(RoomSeatApplyTest.post(server, "createFamily", friend.app_token,
                "name=" + URLEncoder.encode("知心家族", "UTF-8"))).getJSONObject("data").getString("familyId");
        // The friend follows the current user on the server and the current user follows back
        // through the API, making the follow mutual.
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", friend.app_token, "action=userFollow&toUid=" + HiGameKit.getInstance().getCurrentUserHiID());
        HashMap<String, Object> follow = new HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", friend.uid);
        ApiHelper.getApiService().generalApi(follow).blockingFirst();
        FamilySquareActivity square = openSquare();
        // The tab layout appears only once the square has loaded.
        waitFor(() -> square.findViewById(R.id.tablayout_id) != null);
        MomoTabLayout tabs = square.findViewById(R.id.tablayout_id);
        // Tab 1 is the friend tab; its label is trimmed before comparing.
        assertEquals("好友", SignInFlow.word(tabs.getTabAt(1).view).trim());
        SignInFlow.tap(tabs.getTabAt(1).view);
        waitForCard(square, FamilyFriendFragment.class, "知心家族");
        View row = familyCard(square.getSupportFragmentManager(), FamilyFriendFragment.class, "知心家族");
        // The friend's name sits in the row's parent, beside the family part.
        assertEquals("用户7799", SignInFlow.word(((View) row.getParent()).findViewById(R.id.tv_friend_name)));
        SignInFlow.tap(row);
        assertEquals(family, SignInFlow.waitForStarted(FamilyDetailNewActivity.class).getStringExtra("familyId"));
        // The open button of the same row opens the family's chat as a guest.
        SignInFlow.tap(((View) row.getParent()).findViewById(R.id.tv_go_open));
        Intent chat = SignInFlow.waitForStarted(FamilyChatActivity.class);
        assertEquals(family, chat.getStringExtra("userProfileId"));
        assertTrue(chat.getBooleanExtra("isGuest", false));

        // Once the friend stops following, switching tabs away and back reloads the friend list,
        // which must become empty.
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", friend.app_token, "action=userUnFollow&toUid=" + HiGameKit.getInstance().getCurrentUserHiID());
        SignInFlow.tap(tabs.getTabAt(0).view);
        SignInFlow.tap(tabs.getTabAt(1).view);
        // families returns 0 only when the friend tab's adapter exists and holds no data.
        waitFor(() -> families(square.getSupportFragmentManager(), FamilyFriendFragment.class) == 0);
    }

    private static FamilySquareActivity openSquare() throws InterruptedException {
        // Built without extras, the main screen opens its default tab, whose family entry opens
        // the square.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The IM connection is awaited before the family screens are opened.
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(main.getCurrentFragment().getView().findViewById(R.id.layout_family_chat));
        return Robolectric.buildActivity(FamilySquareActivity.class, SignInFlow.waitForStarted(FamilySquareActivity.class)).setup().get();
    }

    /** The drawn card (a friend's family: its family part) of the family list tab {@code tab} that names the family. */
    private static View familyCard(FragmentManager manager, Class<? extends Fragment> tab, String name) {
        for (Fragment fragment : manager.getFragments()) {
            View card = tab.isInstance(fragment) && fragment.getView() != null ? ChatGiftPanelTest.withText(fragment.getView(), name) : null;
            while (card != null && card.getId() != R.id.ll_card_root && card.getId() != R.id.rl_family_detail) {
                card = card.getParent() instanceof View ? (View) card.getParent() : null;
            }
            card = card != null ? card : familyCard(fragment.getChildFragmentManager(), tab, name);
            if (card != null && card.getHeight() > 0 && card.getGlobalVisibleRect(new Rect())) {
                return card;
            }
        }
        return null;
    }

    /**
     * Waits until the family's card is on the screen, running the frames in which the tab pager scrolls to its page (the host
     * draws none, and a pager's scroll advances as a frame is drawn).
     */
    private static void waitForCard(Activity activity, Class<? extends Fragment> tab, String name) throws InterruptedException {
        // Up to 3000 rounds, each advancing the clock 16 ms, running computeScroll over the whole
        // view tree and sleeping 5 ms.
        FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        for (int i = 0; i < 3000 && familyCard(manager, tab, name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            computeScroll(activity.getWindow().getDecorView());
            Thread.sleep(5);
        }
        assertTrue(familyCard(manager, tab, name) != null);
    }

    /**
     * Calls computeScroll on the view and every descendant, depth first, standing in for the
     * per-frame call a drawn window makes.
     */
    private static void computeScroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            computeScroll(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns the adapter data size of the first fragment of the given class whose private
     * mAdapter is set, searching child fragment managers depth first; -1 means no such fragment
     * was found, while 0 means a loaded but empty list.
     */
    private static int families(FragmentManager manager, Class<? extends Fragment> tab) {
        for (Fragment fragment : manager.getFragments()) {
            if (tab.isInstance(fragment) && ReflectionHelpers.getField(fragment, "mAdapter") != null) {
                return ReflectionHelpers.<BaseQuickAdapter<?, ?>>getField(fragment, "mAdapter").getData().size();
            }
            int inner = families(fragment.getChildFragmentManager(), tab);
            if (inner >= 0) {
                return inner;
            }
        }
        return -1;
    }

    /**
     * Returns the first FamilyTaskRewardFragment found depth first through fragments and their
     * child fragments, or null.
     */
    private static Fragment rewardDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FamilyTaskRewardFragment) {
                return fragment;
            }
            Fragment inner = rewardDialog(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void aPhotoFromAnotherMemberShowsAsAPictureInTheFamilyChatAndAgainWhenItIsReopened() throws Exception {
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        View mine = square.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        SignInFlow.tap(mine);
        Intent intent = SignInFlow.waitForStarted(FamilyChatActivity.class);
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup().get();
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        // The image is uploaded through the API first so the incoming message can carry a URL the
        // server serves.
        String url = ApiHelper.getApiService().upLoadImg("0", "chat", "", ApiHelper.device_id, java.util.Collections.singletonMap("image\"; filename=\"f1",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), jpg.toByteArray()))).blockingFirst().getData().url;
        // BUSI_type "2" with the URL as text marks the incoming message as a photo.
        JSONObject content = new JSONObject().put("_", "msg").put("type", 1).put("BUSI_type", "2").put("text", url).put("username", "晓晴");
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "fam-photo-1").put("from", "2000003").put("to", "60001")
                .put("chatType", 3).put("content", content.toString()).toString(), System.currentTimeMillis());
        // The loop checks the open chat first, then a chat rebuilt from the same intent, which
        // must show the photo from history.
        for (FamilyChatActivity open : new FamilyChatActivity[]{chat, null}) {
            FamilyChatActivity shown = open != null ? open : Robolectric.buildActivity(FamilyChatActivity.class, intent).setup().get();
            RecyclerView list = shown.findViewById(R.id.recyclerview_msglist);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                int at = ((FamilyMessageAdapter) list.getAdapter()).getPositionById("fam-photo-1");
                RecyclerView.ViewHolder row = at < 0 ? null : list.findViewHolderForAdapterPosition(at);
                // The picture is the row's third child; it must be shown and hold a loaded bitmap.
                View photo = row == null ? null : ((android.view.ViewGroup) row.itemView).getChildAt(2);
                return photo != null && photo.isShown() && ((android.widget.ImageView) photo).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
            });
        }
    }

    @Test
    public void aMemberTheOwnerMadeDeputySeesTheManageButtonOnPlainMembersRowsButNotOnTheOwners() throws Exception {
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        form.put("name", "晨跑家族");
        // The signed-in user creates the family.
        String familyId = ApiHelper.getApiService().createFamily(form).blockingFirst().getData().familyId;
        List<String> uids = new ArrayList<>();
        for (String phone : new String[]{"13800007791", "13800007792"}) {
            uids.add(SignInFlow.signIn(server, phone, "成员").uid);
            // Each new user signs in in turn, so the API call that follows applies as that user.
            ApiHelper.getApiService().addFamily("applyEnterFamily", familyId).blockingFirst();
        }
        // The family's creator is signed back in before the first member's role is changed.
        SignInFlow.signIn(server, "13800007788", "小芳");
        // updateFamilyLeader must return code 0 for the first member.
        assertEquals(0, ApiHelper.getApiService().updateFamilyLeader("updateFamilyLeader", familyId, uids.get(0), 2).blockingFirst().getCode());

        SignInFlow.signIn(server, "13800007791", "成员");
        FamilyDetailNewActivity deputy = openMembers("晨跑家族");
        // The first member sees no manage button on the creator's row but sees it on the other
        // member's row.
        assertFalse(memberRow(deputy, "用户7788").findViewById(R.id.iv_more_operate).isShown());
        assertTrue(memberRow(deputy, "用户7792").findViewById(R.id.iv_more_operate).isShown());
    }

    @Test
    public void aRedPacketPaidAtTheFamilyPagesCashDeskIsOrderedUnpaidAndThePageHearsItFailed() throws Exception {
        ApiHelper.getApiService().addFamily("applyEnterFamily", "60001").blockingFirst();
        FamilySquareActivity square = openSquare();
        View mine = square.findViewById(com.pelrotia.matchmaker.family.R.id.root_my_family);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        SignInFlow.tap(mine);
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class,
                SignInFlow.waitForStarted(FamilyChatActivity.class)).setup().get();
        assertEquals("家族任务", SignInFlow.word(chat.findViewById(R.id.rl_family_chat_task)));
        // The family task button opens a web page.
        SignInFlow.tap(chat.findViewById(R.id.rl_family_chat_task));
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, SignInFlow.waitForStarted(MomoMKWebActivity.class)).setup().get();
        android.view.ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The web view is the refresh layout's first child, or its second if the first is
        // something else.
        MKWebView page = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        Object bridge = shadowOf(page).getJavascriptInterface("mkjsbridge");
        // The page's bridge object is called by reflection, as the page's script would call
        // postMessage.
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The order carries price 20 and num 5 and names onRedPaid as the page callback.
        String order = new JSONObject().put("familyId", "60001").put("price", "20").put("num", "5").put("desc", "周末快乐").put("callback", "onRedPaid").toString();
        // The order JSON is URL-encoded into the param of a cashDesk bridge URL.
        post.invoke(bridge, "mkjsbridge://pay/cashDesk?param=" + java.net.URLEncoder.encode(order, "UTF-8"));
        waitFor(() -> payDialog(web) != null && payDialog(web).getDialog() != null);
        View desk = payDialog(web).getDialog().getWindow().getDecorView();
        // The cash desk shows the order's price as the amount.
        assertEquals("20", text(desk, R.id.tv_yuan_number));
        SignInFlow.tap(desk.findViewById(R.id.tv_go_pay));
        // The page hears the outcome through its callback, evaluated as JavaScript with a
        // payment-failed message.
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null && shadowOf(page).getLastEvaluatedJavascript().startsWith("onRedPaid(")
                && shadowOf(page).getLastEvaluatedJavascript().contains("支付失败"));
        // Requests are taken in order until the red-bag order arrives; earlier ones are discarded.
        AppServer.Request request = server.takeRequest(30);
        while (!request.path.endsWith("/sendFamilyRedBag")) {
            request = server.takeRequest(30);
        }
        assertEquals("20", request.params.get("money"));
        // The order is recorded with money 20 and way 1.
        assertEquals("1", request.params.get("way"));
    }

    /**
     * Returns the first PayRedDialog among the activity's top-level fragments, or null.
     */
    private static androidx.fragment.app.DialogFragment payDialog(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.pelrotia.matchmaker.hongniang.dialogfragment.PayRedDialog) {
                return (androidx.fragment.app.DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Opens the family named {@code name} from the square's hot list and shows its members tab. */
    private static FamilyDetailNewActivity openMembers(String name) throws InterruptedException {
        // Waits until the family's card is drawn in the hot tab before tapping its avatar; tab 1
        // of the detail page is the members tab.
        FamilySquareActivity square = openSquare();
        waitForCard(square, FamilyHotFragment.class, name);
        SignInFlow.tap(familyCard(square.getSupportFragmentManager(), FamilyHotFragment.class, name).findViewById(R.id.iv_family_avatar));
        FamilyDetailNewActivity detail = Robolectric.buildActivity(FamilyDetailNewActivity.class,
                SignInFlow.waitForStarted(FamilyDetailNewActivity.class)).setup().get();
        waitFor(() -> detail.findViewById(R.id.tablayout_id) != null);
        SignInFlow.tap(((MomoTabLayout) detail.findViewById(R.id.tablayout_id)).getTabAt(1).view);
        return detail;
    }

    /** The members tab's drawn row that names {@code name}. */
    private static View memberRow(Activity detail, String name) throws InterruptedException {
        // Waits until the name's view is drawn with height, then climbs to the ancestor that is a
        // direct child of the member list, which is the whole row.
        waitFor(() -> detail.findViewById(R.id.rv_member) != null && ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), name) != null
                && ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), name).getHeight() > 0);
        View row = ChatGiftPanelTest.withText(detail.findViewById(R.id.rv_member), name);
        while (row.getParent() != detail.findViewById(R.id.rv_member)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
