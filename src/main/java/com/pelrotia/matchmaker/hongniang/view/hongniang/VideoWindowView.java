/*
 * Shows one occupied seat of a room as a tile: bindSeat records the viewer's gender and passes the
 * seat to applySeatInfo. applySeatInfo either fills the avatar, name, age line, contributor row,
 * follow button, mic icon and quick-gift row through refreshSeatViews, or hides the tile and
 * reports it empty. The liveView container is handed out by getLiveView so callers can attach
 * child views, and reset removes them. Taps arrive in onClick, which offers them first to a
 * VideoWindowListener and then to a VideoViewClickListener or to dialogs shown on the stored
 * activity. Seat, activity, tags and gift config are shared state read by the click paths, so
 * seat-specific taps do nothing until a seat is bound.
 */
package com.pelrotia.matchmaker.hongniang.view.hongniang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MicListDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class VideoWindowView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout parentLayout;
    private ImageView backgroundView;
    private FrameLayout liveView;
    private LinearLayout guardLayout;
    private CircleImageView guardOneView;
    private CircleImageView guardTwoView;
    private CircleImageView guardThreeView;
    private ImageView micIcon;
    private CircleImageView avatarView;
    private TextView attentionView;
    private TextView nameView;
    private TextView ageAddressView;
    private ImageView giftSampleView;
    private ImageView giftPackageView;
    private FrameLayout giftSampleLayout;

    /**
     * Seat currently shown. clearSeatInfo and reset set it to null, but applying a null seat
     * leaves the previous value here.
     */
    private RoomResponse.RoomSeatInfosBean seatInfo;
    private VideoViewClickListener videoViewListener;
    private VideoWindowListener windowListener;
    /**
     * Viewer's gender code. "1" selects male placeholders and the male gift icon and id. Any other
     * non-empty value selects the female ones. Null or empty selects the neutral avatar and hides
     * the quick-gift row.
     */
    private String userGender;

    /**
     * Passed through to ProfileCardDialog and MicListDialogFragment. They are stored only when a
     * non-null seat is applied.
     */
    private String pageTag,sourceTag;
    /**
     * Image-loading context for the bind path and owner of the fragment manager that hosts the
     * dialogs. It is stored even when the seat is null.
     */
    private AppCompatActivity activity;
    private RoomResponse.ExtBean.QuickSendGiftConfigBean quickSendGiftConfig;

    public VideoWindowView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoWindowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view and
     * the lookups below find them. All three constructors route here.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_video_view,this,true);

        parentLayout=findViewById(R.id.rl_video_parent);
        liveView=findViewById(R.id.live_view);
        guardLayout=findViewById(R.id.ll_guard_parent);
        guardOneView=findViewById(R.id.iv_guard_one);
        guardTwoView=findViewById(R.id.iv_guard_two);
        guardThreeView=findViewById(R.id.iv_guard_three);
        micIcon=findViewById(com.pelrotia.xinpei.R.id.iv_open_close_mic);
        avatarView=findViewById(R.id.iv_avatar_view);
        attentionView=findViewById(R.id.tv_add_attention);
        nameView=findViewById(R.id.tv_view_name);
        ageAddressView=findViewById(R.id.tv_age_address);
        giftPackageView=findViewById(R.id.iv_gift_packege);
        giftSampleView=findViewById(R.id.iv_gift_sampel);
        backgroundView=findViewById(R.id.iv_background);
        giftSampleLayout=findViewById(R.id.fl_gift_sampel);

        bindClickListeners();
    }

    /**
     * This view is the single listener for every tappable child, and onClick tells them apart by
     * reference. The background, live view and text fields other than the follow button get no
     * listener.
     */
    private void bindClickListeners() {
        parentLayout.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        micIcon.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        giftSampleLayout.setOnClickListener(this);
        giftPackageView.setOnClickListener(this);
    }
    /**
     * A null seat hides the tile and fires onWindowEmpty instead of refreshing. Otherwise the tile
     * is filled before it is made visible, so stale content is not shown first.
     */
    private void applySeatInfo(AppCompatActivity activity, RoomResponse.RoomSeatInfosBean seatInfo,
                               RoomResponse.ExtBean.QuickSendGiftConfigBean quickGift, String pageTag,
                               String sourceTag) {
        this.activity = activity;
        if (seatInfo != null){
            this.seatInfo = seatInfo;
            this.pageTag = pageTag;
            this.sourceTag = sourceTag;
            this.quickSendGiftConfig = quickGift;
            refreshSeatViews();
            setVisibility(VISIBLE);
            // An empty voice state leaves the mic icon as it was. "1" hides it, and any other
            // value shows the clickable muted icon.
            if (StringUtils2.isNotEmpty(seatInfo.getVocieState())){
                setMicSwitch(seatInfo.getVocieState().equals("1"));
            }
        }else {
            setVisibility(GONE);
            if (windowListener != null) {
                windowListener.onWindowEmpty();
            }
        }

    }

    /**
     * Reads seatInfo, activity and userGender, so it relies on applySeatInfo having stored them
     * first. Each branch sets visibility explicitly, so a rebind undoes whatever the previous seat
     * showed.
     */
    @SuppressLint("SetTextI18n")
    private void refreshSeatViews() {
        // The avatar and the large background use separate placeholder sets chosen by the same
        // gender rule. Example: gender "2" gives avatar_default_all_nv and
        // ic_big_room_defalt_avatar_woman.
        int id = R.drawable.avatar_bg_zhongxing;
        if (!StringUtils2.isNotEmpty(userGender)){
            id = R.drawable.avatar_bg_zhongxing;
        }else {
            if (userGender.equals("1")){
                id = R.drawable.avatar_default_all_nan;
            }else {
                id = R.drawable.avatar_default_all_nv;
            }
        }
        // The same avatar URL feeds both views; only the placeholder differs.
        ImageLoaderUtil.displayUrlWithPlaceholder(activity,seatInfo.getAvatar(),avatarView,id);
        int defId = R.drawable.ic_big_room_defalt_avatar;
        if (!StringUtils2.isNotEmpty(userGender)){
            defId = R.drawable.ic_big_room_defalt_avatar;
        }else {
            if (userGender.equals("1")){
                defId = R.drawable.ic_big_room_defalt_avatar_man;
            }else {
                defId = R.drawable.ic_big_room_defalt_avatar_woman;
            }
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, seatInfo.getAvatar(), backgroundView, defId);

        nameView.setText(""+seatInfo.getName());
        // With age 25, height 170 and a location that UserUtils accepts, the line reads
        // "25岁·170cm·" followed by the location. Otherwise the location part is dropped.
        if (UserUtils.isSpecificLocation(seatInfo.getLocation())) {
            ageAddressView.setText("" + String.format("%s岁·%scm·%s", seatInfo.getAge(),seatInfo.getHeight(), seatInfo.getLocation()));
        }else {
            ageAddressView.setText(String.format("%s岁·%scm", seatInfo.getAge(),seatInfo.getHeight()));
        }
        // The follow button shows only when the seat is not already followed. The check below also
        // hides it when the seat belongs to the current user.
        attentionView.setVisibility(seatInfo.followFlag? GONE : VISIBLE);
        if (seatInfo == null){

        }else {
            if (!HiGameKit.getInstance().getCurrentUserHiID().equals(seatInfo.getUid())){
            }else {
                attentionView.setVisibility(GONE);
            }
        }
        guardLayout.setVisibility(VISIBLE);
        // Expects a non-null list. Up to the first three contributors fill the slots in order, and
        // an empty list hides the whole row.
        List<RoomResponse.ContributionBean> lovingList = seatInfo.getContributionList();
        if (lovingList.size() == 1) {
            guardOneView.setVisibility(VISIBLE);
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(0).getAvatar(), guardOneView,lovingList.get(0).getSex());
            guardThreeView.setVisibility(GONE);
            guardTwoView.setVisibility(GONE);
        } else if (lovingList.size() == 2) {
            guardOneView.setVisibility(VISIBLE);
            guardTwoView.setVisibility(VISIBLE);
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(0).getAvatar(), guardOneView,lovingList.get(0).getSex());
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(1).getAvatar(), guardTwoView,lovingList.get(1).getSex());
            guardThreeView.setVisibility(GONE);
        } else if (lovingList.size() >= 3) {
            guardOneView.setVisibility(VISIBLE);
            guardTwoView.setVisibility(VISIBLE);
            guardThreeView.setVisibility(VISIBLE);
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(0).getAvatar(), guardOneView,lovingList.get(0).getSex());
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(1).getAvatar(), guardTwoView,lovingList.get(1).getSex());
            ImageLoaderUtil.displayAvatar(activity, lovingList.get(2).getAvatar(), guardThreeView,lovingList.get(2).getSex());
        } else {
            guardLayout.setVisibility(GONE);
        }

        // The quick-gift controls need both a known viewer gender and a config with both icons. If
        // either is missing, both controls are hidden.
        if (!StringUtils2.isNotEmpty(userGender)){
            giftSampleLayout.setVisibility(GONE);
            giftPackageView.setVisibility(GONE);
            return;
        }
        if (quickSendGiftConfig == null || quickSendGiftConfig.getFemaleIcon() == null || quickSendGiftConfig.getMaleIcon() == null ){
            giftSampleLayout.setVisibility(GONE);
            giftPackageView.setVisibility(GONE);
            return;
        }
        giftSampleLayout.setVisibility(VISIBLE);
        giftPackageView.setVisibility(VISIBLE);
        // A viewer with gender "1" sees the male icon; anyone else with a non-empty gender sees
        // the female icon.
        ImageLoaderUtil.displayUrl(activity, userGender.equals("1") ? quickSendGiftConfig.getMaleIcon() : quickSendGiftConfig.getFemaleIcon(), giftSampleView);
    }


    /**
     * With a window listener and a bound seat, taps on the tile, avatar, gift package and
     * contributor row go to it and stop there. Every other case falls through to the view listener
     * branches, which do nothing when that listener is null.
     */
    @Override
    public void onClick(View view) {
        if (windowListener != null && seatInfo != null) {
            if (view == parentLayout || view == avatarView) {
                windowListener.onWindowClick(seatInfo.getUid());
                return;
            }
            if (view == giftPackageView) {
                LogEventUtils.logEventSimple("c_quick002_3");
                windowListener.onGiftClick(seatInfo.getUid(), seatInfo.getAvatar(), seatInfo.getName(), seatInfo.getMakerFlag());
                return;
            }
            if (view == guardLayout) {
                windowListener.onUserCardClick(seatInfo.getUid(), seatInfo.getName());
                return;
            }
        }
        if (videoViewListener == null){
          return;
        }
        if (view == parentLayout){
            if (videoViewListener == null || seatInfo == null){

            }else {
                videoViewListener.onSeatClick(seatInfo.getUid(),seatInfo.getAvatar(),seatInfo.getName(),seatInfo.getMakerFlag());
            }
        }else if (view == guardLayout){
           // Reached only when the window listener or the seat is missing. showMicList then opens
           // the mic list dialog only if a seat is bound.
           showMicList();
        }else if (view == micIcon){
            if (videoViewListener == null){

            }else {
                videoViewListener.onMicToggle();
            }

        }else if (view == attentionView){
            // Skipped when SingleClickUtil.isFastClick() returns true, so rapid repeat taps do not
            // send duplicate follow calls.
            if (SingleClickUtil.isFastClick()){
                return;
            }
            if (videoViewListener == null || seatInfo == null){

            }else {
                videoViewListener.onFollowClick(seatInfo.getUid());
            }
        }else if (view == giftPackageView){
            //点击礼物包
            LogEventUtils.logEventSimple("c_quick002_3");
            // In this fallback path the gift package tap is reported as a seat click carrying the
            // same four seat values.
            if (videoViewListener == null || seatInfo == null){

            }else {
                videoViewListener.onSeatClick(seatInfo.getUid(),seatInfo.getAvatar(),seatInfo.getName(),seatInfo.getMakerFlag());
            }
        }else if (view == avatarView){
            // Opens the profile card on the stored activity's fragment manager. It needs a seat
            // with a uid and a tap that passes the fast-click check.
            if (seatInfo == null || seatInfo.getUid() == null){
                return;
            }
            if (SingleClickUtil.isFastClick()){
                return;
            }
            ProfileCardDialog.newInstance(this.pageTag,seatInfo.getUid(),this.sourceTag)
                    .show(activity.getSupportFragmentManager());
        }else if (view == giftSampleLayout){
            if (seatInfo == null || seatInfo.getUid() == null){
                return;
            }
            if (SingleClickUtil.isFastClick()){
                return;
            }
            //送出样机礼物
            LogEventUtils.logEventSimple("c_quick001_3");
            // The gift id follows the viewer's gender the same way the icon does: getMale for "1",
            // getFemale otherwise.
            if (videoViewListener == null || seatInfo == null || quickSendGiftConfig == null){

            }else {
                videoViewListener.onQuickGiftClick(seatInfo.getUid(), userGender.equals("1") ? quickSendGiftConfig.getMale() : quickSendGiftConfig.getFemale());
            }
        }
    }


    /**
     * Passes the seat's name and uid together with the stored tags to the dialog. It uses the
     * activity saved by the last bind.
     */
    private void showMicList(){
        if (seatInfo == null){

        }else {
            BaseDialogFragment fragment = MicListDialogFragment.newInstance(seatInfo.getName(),seatInfo.getUid(),pageTag,this.sourceTag);
            fragment.show(activity.getSupportFragmentManager());
        }
    }
    /**
     * Only drops the seat reference. The views keep their last content, and seat-dependent taps
     * stop doing anything.
     */
    public void clearSeatInfo(){
        this.seatInfo = null;
    }

    /**
     * Clears the seat, removes everything attached to liveView, then tells the window listener the
     * slot is empty. Visibility is left unchanged.
     */
    public void reset() {
        clearSeatInfo();
        liveView.removeAllViews();
        if (windowListener != null) {
            windowListener.onWindowEmpty();
        }
    }

    /**
     * The gender must be stored before applySeatInfo runs, because refreshSeatViews reads it for
     * placeholders and the gift row.
     */
    public void bindSeat(AppCompatActivity activity, RoomResponse.RoomSeatInfosBean seatInfo,
                         RoomResponse.ExtBean.QuickSendGiftConfigBean quickGift, String gender,
                         String pageTag, String sourceTag) {
        this.userGender = gender;
        applySeatInfo(activity, seatInfo, quickGift, pageTag, sourceTag);
    }

    /**
     * The caller's visibility wins unless a seat is bound and its uid matches the current user;
     * then the follow button stays hidden.
     */
    public void setTvAddAttentionVisibility(int visibility) {
        attentionView.setVisibility(visibility);
        if (seatInfo == null){

        }else {
            if (!HiGameKit.getInstance().getCurrentUserHiID().equals(seatInfo.getUid())){
            }else {
                attentionView.setVisibility(GONE);
            }
        }
    }
    public ImageView getBackGround(){
        return backgroundView;

    }
    public FrameLayout getLiveView(){
        return liveView;

    }
    public RoomResponse.RoomSeatInfosBean getSeatInfo(){
        return seatInfo;
    }

    /**
     * Like the bind path, this sets every avatar's visibility explicitly, so a row that showed
     * fewer contributors can grow again. A null or empty list hides the row.
     */
    public void setLovingListChanged(List<RoomResponse.ContributionBean> contributionList) {
        // Uses the view's own context rather than the stored activity, so it works even before any
        // seat has been bound.
        guardLayout.setVisibility(VISIBLE);
        if (ListUtil.isNotEmpty(contributionList)){
            if (contributionList.size() == 1) {
                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView,contributionList.get(0).getSex());
                guardThreeView.setVisibility(GONE);
                guardTwoView.setVisibility(GONE);
                guardOneView.setVisibility(VISIBLE);
            } else if (contributionList.size() == 2) {
                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView,contributionList.get(0).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(1).getAvatar(), guardTwoView,contributionList.get(1).getSex());
                guardThreeView.setVisibility(GONE);
                guardTwoView.setVisibility(VISIBLE);
                guardOneView.setVisibility(VISIBLE);
            } else if (contributionList.size() >= 3) {
                guardTwoView.setVisibility(VISIBLE);
                guardOneView.setVisibility(VISIBLE);
                guardThreeView.setVisibility(VISIBLE);

                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView,contributionList.get(0).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(1).getAvatar(), guardTwoView,contributionList.get(1).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(2).getAvatar(), guardThreeView,contributionList.get(2).getSex());
            }
        }else {
            guardLayout.setVisibility(GONE);
        }
    }

    /**
     * An open mic hides the icon and makes it unclickable. A closed mic shows the muted image and
     * lets the tap reach onMicToggle. The image for the open state is set but not seen while
     * hidden.
     */
    public void setMicSwitch(boolean isOpen){
        micIcon.setVisibility(isOpen? GONE:VISIBLE);
        micIcon.setClickable(!isOpen);
        micIcon.setImageResource(isOpen?R.drawable.ic_room_card_voice:R.drawable.ic_room_card_close_voice);
    }

    /**
     * The two overloads differ only by parameter type. Each one fills its own field, and a tile
     * can hold both listeners at once.
     */
    public void setOnVideoViewClickListener(VideoViewClickListener videoViewListener) {
        this.videoViewListener = videoViewListener;
    }

    public void setOnVideoViewClickListener(VideoWindowListener windowListener) {
        this.windowListener = windowListener;
    }

    /**
     * Takes priority in onClick when set and a seat is bound. onWindowEmpty fires from reset and
     * when a null seat is applied.
     */
    public interface VideoWindowListener {
        void onWindowClick(String uid);
        void onGiftClick(String uid, String avatar, String name, int sex);
        void onWindowEmpty();
        void onUserCardClick(String uid, String name);
    }

    /**
     * Receives taps not taken by VideoWindowListener. onSeatClick serves both the tile tap and the
     * gift package tap, and onQuickGiftClick gets the gender-chosen gift id.
     */
    public interface VideoViewClickListener{
        void onFollowClick(String userId);
        void onSeatClick(String userId,String avatar,String name,int makerFlag);
        void onMicToggle();
        void onQuickGiftClick(String userId, String giftId);
    }

}
