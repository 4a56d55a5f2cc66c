/*
 * Lists the user's introduction videos in a three-column grid and lets the user upload, play, pin
 * or delete entries. onCreate builds the views in initViews and then calls loadVideos. Every
 * server call shows a progress dialog, and a successful pin or delete reloads the list through
 * loadVideos, which also reruns when a child activity returns RESULT_OK. All subscriptions share
 * one CompositeDisposable that is cleared in onDestroy, so no callback touches the views after the
 * activity is gone.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.VideoDescList;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.adapter.VideoIntroduceAdapter;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

public class VideoManageActivity extends HnBaseActivity implements View.OnClickListener {
    private static transient boolean[] $jacocoData;

    /**
     * Hidden once the server reports five or more videos, and shown otherwise.
     */
    private BoldTextView uploadButton;
    private RecyclerView videoList;
    /**
     * Holds the video items. The empty-state layout lives in its header rather than its data, so
     * clearing the data leaves the header in place.
     */
    private VideoIntroduceAdapter videoAdapter;
    /**
     * Set in addEmptyHeader and toggled by loadVideos, so initViews must run before the first
     * load.
     */
    private View emptyView;
    /**
     * clear in onDestroy disposes every pending request, and the container stays usable
     * afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public VideoManageActivity() {
        $jacocoInit();
        $jacocoData[0] = true;
    }

    @Override
    protected void onRetry() {
        $jacocoInit();
        $jacocoData[45] = true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops late network results from updating released
        // views.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        $jacocoInit();
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK result triggers a reload, whatever screen
        // sent it.
        if (resultCode != Activity.RESULT_OK) {
            $jacocoData[36] = true;
        } else {
            $jacocoData[37] = true;
            loadVideos();
            $jacocoData[38] = true;
        }
        $jacocoData[39] = true;
    }

    @Override
    public void onClick(View v) {
        $jacocoInit();
        // Only the upload button is handled; clicks from other views are ignored.
        if (v.getId() != R.id.tv_upload_video) {
            $jacocoData[16] = true;
        } else {
            StatsReporter.logEventSimple("my_video_introduction_upload_click");
            $jacocoData[17] = true;
            VideoUploadActivity.start(this, "");
            $jacocoData[18] = true;
        }
        $jacocoData[19] = true;
    }

    /**
     * 添加空视图作为列表头部
     */
    private void addEmptyHeader() {
        $jacocoInit();
        // Inflated without a parent because the adapter attaches it as a header; it stays in place
        // while loadVideos replaces the data.
        View headerView = View.inflate(this, R.layout.video_manage_empty_layout, null);
        $jacocoData[20] = true;
        emptyView = headerView.findViewById(R.id.layout_page_empty_for_home);
        $jacocoData[21] = true;
        videoAdapter.addHeaderView(headerView);
        $jacocoData[22] = true;
    }

    private void loadVideos() {
        $jacocoInit();
        showDialog2();
        $jacocoData[23] = true;
        Observable person = ApiHelper.getApiService().getVideoDescList("");
        $jacocoData[24] = true;
        // ResponseTransformer.handleResult narrows the raw Observable to VideoDescList before
        // threading is applied.
        Observable<VideoDescList> observable = person.compose(ResponseTransformer.handleResult());
        $jacocoData[25] = true;
        $jacocoData[26] = true;
        // The subscription is kept in disposables so onDestroy can cancel it if the response
        // arrives late.
        disposables.add(observable.compose(TheadHelper.applySchedulers())
                .subscribe(hongniangUser -> {
                    $jacocoInit();
                    dismissDialog();
                    $jacocoData[65] = true;
                    // Old items are dropped before the response is checked, so a null or empty
                    // result leaves an empty grid with only the header showing.
                    videoAdapter.getData().clear();
                    $jacocoData[66] = true;
                    videoAdapter.notifyDataSetChanged();
                    $jacocoData[67] = true;
                    // A null response and an empty list both show the empty header; a non-empty
                    // list hides it and fills the grid.
                    if (hongniangUser == null) {
                        $jacocoData[68] = true;
                        emptyView.setVisibility(View.VISIBLE);
                        $jacocoData[70] = true;
                    } else if (!ListUtil.isEmpty(hongniangUser.getList())) {
                        emptyView.setVisibility(View.GONE);
                        $jacocoData[71] = true;
                        videoAdapter.addData(hongniangUser.getList());
                        $jacocoData[72] = true;
                        videoAdapter.notifyDataSetChanged();
                        $jacocoData[73] = true;
                        // The upload button disappears at five or more videos: 5 hides it, 4 shows
                        // it.
                        if (hongniangUser.getList().size() >= 5) {
                            $jacocoData[74] = true;
                            uploadButton.setVisibility(View.GONE);
                            $jacocoData[75] = true;
                        } else {
                            uploadButton.setVisibility(View.VISIBLE);
                            $jacocoData[76] = true;
                        }
                    } else {
                        $jacocoData[69] = true;
                        emptyView.setVisibility(View.VISIBLE);
                        $jacocoData[70] = true;
                    }
                    $jacocoData[77] = true;
                }, throwable -> {
                    $jacocoInit();
                    dismissDialog();
                    $jacocoData[64] = true;
                }));
        $jacocoData[27] = true;
    }

    /**
     * 删除视频
     *
     * @param mediaId mediaId
     */
    private void deleteVideo(String mediaId) {
        $jacocoInit();
        showDialog2();
        $jacocoData[32] = true;
        Observable<String> home = ApiHelper.getApiService().deletePersonVideo(mediaId);
        $jacocoData[33] = true;
        Observable<String> observable = home.compose(TheadHelper.applySchedulers());
        $jacocoData[34] = true;
        disposables.add(observable.subscribe(s -> {
            $jacocoInit();
            // If the body is not valid JSON, the JSONObject constructor throws. RxJava routes that
            // exception to the error consumer below, which dismisses the dialog and shows the
            // exception message.
            JSONObject jsonObject = new JSONObject(s);
            $jacocoData[48] = true;
            // optInt returns 0 when "ec" is missing or not numeric, so such a body is treated as
            // success.
            int ec = jsonObject.optInt("ec");
            $jacocoData[49] = true;
            String em = jsonObject.optString("em");
            // On success the dialog is not dismissed here; loadVideos takes over and dismisses it
            // when the refreshed list arrives or fails.
            if (ec == 0) {
                $jacocoData[50] = true;
                loadVideos();
                $jacocoData[51] = true;
            } else {
                dismissDialog();
                $jacocoData[52] = true;
                // On a non-zero code the server's "em" text is shown as a toast.
                ToastUtil.show(em);
                $jacocoData[53] = true;
            }
            $jacocoData[54] = true;
        }, throwable -> {
            $jacocoInit();
            dismissDialog();
            $jacocoData[46] = true;
            ToastUtil.show(throwable.getMessage());
            $jacocoData[47] = true;
        }));
        $jacocoData[35] = true;
    }

    /**
     * 置顶
     *
     * @param mediaId mediaId
     */
    private void setVideoTop2(String mediaId, int type) {
        $jacocoInit();
        showDialog2();
        $jacocoData[28] = true;
        // The type argument comes unchanged from the adapter's updateTop callback.
        Observable<String> home = ApiHelper.getApiService().setVideoTop(mediaId, type);
        $jacocoData[29] = true;
        Observable<String> observable = home.compose(TheadHelper.applySchedulers());
        $jacocoData[30] = true;
        disposables.add(observable.subscribe(s -> {
            $jacocoInit();
            JSONObject jsonObject = new JSONObject(s);
            $jacocoData[57] = true;
            int ec = jsonObject.optInt("ec");
            $jacocoData[58] = true;
            String em = jsonObject.optString("em");
            // Handled the same way as in deleteVideo: code 0 or a missing code reloads the list,
            // and any other code dismisses the dialog and toasts "em".
            if (ec == 0) {
                $jacocoData[59] = true;
                loadVideos();
                $jacocoData[60] = true;
            } else {
                dismissDialog();
                $jacocoData[61] = true;
                ToastUtil.show(em);
                $jacocoData[62] = true;
            }
            $jacocoData[63] = true;
        }, throwable -> {
            $jacocoInit();
            dismissDialog();
            $jacocoData[55] = true;
            ToastUtil.show(throwable.getMessage());
            $jacocoData[56] = true;
        }));
        $jacocoData[31] = true;
    }

    /**
     * Must run before loadVideos, because it creates the adapter and, through addEmptyHeader, the
     * emptyView that the load callbacks use.
     */
    private void initViews() {
        $jacocoInit();
        uploadButton = findViewById(R.id.tv_upload_video);
        $jacocoData[6] = true;
        videoList = findViewById(R.id.rv_video_intro);
        $jacocoData[7] = true;
        uploadButton.setOnClickListener(this);
        $jacocoData[8] = true;
        videoAdapter = new VideoIntroduceAdapter(this);
        $jacocoData[9] = true;
        videoAdapter.setClickListener(new VideoIntroduceAdapter.VideoClickOption() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoData = $jacocoInit();
                $jacocoData[0] = true;
            }

            @Override
            public void updateTop(String mediaId, int type) {
                boolean[] $jacocoData = $jacocoInit();
                // A callback whose id StringUtils.isNotEmpty rejects is ignored, so no request is
                // sent.
                if (!StringUtils.isNotEmpty(mediaId)) {
                    $jacocoData[1] = true;
                } else {
                    $jacocoData[2] = true;
                    setVideoTop2(mediaId, type);
                    $jacocoData[3] = true;
                }
                $jacocoData[4] = true;
            }

            @Override
            public void deleteVideo(String mediaId) {
                boolean[] $jacocoData = $jacocoInit();
                if (!StringUtils.isNotEmpty(mediaId)) {
                    $jacocoData[5] = true;
                } else {
                    $jacocoData[6] = true;
                    // Qualified with VideoManageActivity.this because an unqualified call would
                    // resolve to this callback's own deleteVideo and call itself.
                    VideoManageActivity.this.deleteVideo(mediaId);
                    $jacocoData[7] = true;
                }
                $jacocoData[8] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-8497169572991017573L,
                            "com/pelrotia/matchmaker/hongniang/activity/VideoManageActivity$1", 9);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoData[10] = true;
        // Three columns; ItemSpacingDecoration then adds side and bottom gaps around each cell.
        videoList.setLayoutManager(new GridLayoutManager(this, 3));
        $jacocoData[11] = true;
        videoList.addItemDecoration(new ItemSpacingDecoration(this));
        $jacocoData[12] = true;
        videoList.setAdapter(videoAdapter);
        $jacocoData[13] = true;
        // The header is added after setAdapter, and addEmptyHeader also sets emptyView, which
        // loadVideos needs.
        addEmptyHeader();
        $jacocoData[14] = true;
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoData = $jacocoInit();
                $jacocoData[0] = true;
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean[] $jacocoData = $jacocoInit();
                // Looks up the item at the clicked position in the adapter and opens its video URL
                // in VideoPlayActivity.
                VideoPlayActivity.start(thisActivity(),
                        videoAdapter.getItem(position).getVideoUrl(), "");
                $jacocoData[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-8776891080813400866L,
                            "com/pelrotia/matchmaker/hongniang/activity/VideoManageActivity$3", 2);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoData[15] = true;
    }

    public static void start(Context context, String from) {
        $jacocoInit();
        Intent intent = new Intent(context, VideoManageActivity.class);
        $jacocoData[40] = true;
        // The "innerSource" extra is added only for a non-empty source; otherwise the intent
        // carries no extras.
        if (!StringUtils.isNotEmpty(from)) {
            $jacocoData[41] = true;
        } else {
            $jacocoData[42] = true;
            intent.putExtra("innerSource", from);
            $jacocoData[43] = true;
        }
        context.startActivity(intent);
        $jacocoData[44] = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        $jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoData[1] = true;
        // The layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.higame_activity_video_manage_layout);
        $jacocoData[2] = true;
        setTitle("我的视频介绍");
        $jacocoData[3] = true;
        initViews();
        $jacocoData[4] = true;
        // The initial load; later loads come from onActivityResult and from successful pin or
        // delete calls.
        loadVideos();
        $jacocoData[5] = true;
    }

    /**
     * Fetches the coverage probe array once and caches it; each nested anonymous class keeps its
     * own array the same way.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(4876543619725581764L, "com/pelrotia/matchmaker/hongniang/activity/VideoManageActivity",
                    82);
            $jacocoData = probes;
        }
        return probes;
    }
}
