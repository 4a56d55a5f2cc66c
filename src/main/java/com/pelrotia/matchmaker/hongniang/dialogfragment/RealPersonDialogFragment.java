/*
 * Shows a dialog about one user's real-person verification: their name, their avatar, a sentence
 * saying they passed, and a button that opens RealPersonAuthActivity. newInstance stores the
 * user's four strings as fragment arguments, and initData reads them back and fills the views.
 * initData also subscribes to getUserApprove; a success whose real-person status is 1, or any
 * error, hides the button. The subscription lives in approveDisposable until onDestroy disposes
 * it. onClick matches the clicked view by reference against the fields set in initView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RenzhengBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity;
import com.pelrotia.matchmaker.hongniang.adapter.GuardListAdapter;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.pelrotia.matchmaker.util.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class RealPersonDialogFragment extends BaseDialogFragment implements View.OnClickListener, CancelAdapt {
    private static transient boolean[] probeData;
    private String extraText;
    private String userSex;
    private String userName;
    private String userId;
    private String avatarUrl;
    private GuardListAdapter adapter;
    /**
     * Keeps the approval subscription from initData so that onDestroy can dispose it; after
     * disposal the field still holds the disposed reference.
     */
    private Disposable approveDisposable;

    private ArrayList<GuardListResponse.Infos> guardInfos;
    private View micParentView;
    private TextView commitView,contentView,nameView,goodView;
    private ImageView avatarView;

    public RealPersonDialogFragment() {
        super();
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @SuppressLint("CheckResult")
    private void requestData() {
        boolean[] probes = $jacocoInit();
        probes[44] = true;
    }

    /**
     * The strings travel in the arguments Bundle, where initData reads them. The avatar key
     * "userAvagtar" must be spelled the same way in both places.
     */
    public static RealPersonDialogFragment newInstance(String username,String usersex,String userId,String userAvatar) {
        boolean[] probes = $jacocoInit();
        RealPersonDialogFragment bottom_dialog_fragment = new RealPersonDialogFragment();
        probes[1] = true;
        Bundle bundle = new Bundle();
        probes[2] = true;
        bundle.putString("usersex", usersex);
        probes[3] = true;
        bundle.putString("username", username);
        probes[4] = true;
        bundle.putString("userId", userId);
        probes[5] = true;
        bundle.putString("userAvagtar",userAvatar);
        probes[6] = true;
        bottom_dialog_fragment.setArguments(bundle);
        probes[7] = true;
        return bottom_dialog_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        boolean[] probes = $jacocoInit();
        super.onCreate(savedInstanceState);
        probes[8] = true;
        // Without a network the dialog shows the hn_net_error toast and dismisses immediately;
        // otherwise this step does nothing more.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            probes[9] = true;
        } else {
            probes[10] = true;
            ToastUtil.show(getResources().getString(R.string.hn_net_error));
            probes[11] = true;
            dismiss();
            probes[12] = true;
        }
        probes[13] = true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        boolean[] probes = $jacocoInit();
        View rootView = inflater.inflate(R.layout.dialog_real_person_approve, null);
        probes[14] = true;
        return rootView;
    }

    @Override
    public void initView(View view) {
        boolean[] probes = $jacocoInit();
        this.micParentView = view.findViewById(R.id.rl_mic_parent);
        probes[15] = true;
        // commitView is looked up through com.pelrotia.xinpei.R while the other views use this
        // package's R. A missing id in dialog_real_person_approve gives null, and initListener
        // then throws.
        this.commitView = (TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_jubao_commit);
        probes[16] = true;
        this.nameView = (TextView) view.findViewById(R.id.name);
        probes[17] = true;
        this.contentView = (TextView) view.findViewById(R.id.tv_conetnt);
        probes[18] = true;
        this.avatarView = (ImageView) view.findViewById(R.id.ivAvatar);
        probes[19] = true;
        this.goodView = (TextView) view.findViewById(R.id.tv_text_good);
        probes[20] = true;
        // Logs "c_approve_logo" each time the views are bound, the same event name used for
        // real-name.
        StatsReporter.logEventSimple("c_approve_logo");
        probes[21] = true;
    }

    @Override
    public void initListener() {
        boolean[] probes = $jacocoInit();
        // These fields are set in initView, which must run earlier; nameView, contentView and
        // goodView get no listener.
        this.micParentView.setOnClickListener(this);
        probes[22] = true;
        this.commitView.setOnClickListener(this);
        probes[23] = true;
        this.avatarView.setOnClickListener(this);
        probes[24] = true;
    }

    @Override
    public void initData() {
        boolean[] probes = $jacocoInit();
        // Needs the arguments written by newInstance. With the bare constructor getArguments is
        // null and the first getString call throws.
        Bundle bundle = getArguments();
        probes[25] = true;
        this.userSex = bundle.getString("usersex");
        probes[26] = true;
        this.userName = bundle.getString("username");
        probes[27] = true;
        this.userId = bundle.getString("userId");
        probes[28] = true;
        this.avatarUrl = bundle.getString("userAvagtar");
        probes[29] = true;
        // Concatenating "" shows a null name as the text "null".
        this.nameView.setText(this.userName+"");
        probes[30] = true;
        // Only sex "2" gives 她, and any other value, null included, gives 他. When
        // HiGameKit.isMyself(userId) is true the pronoun becomes 你 regardless of sex. For example,
        // sex "1" for another user yields 他.
        String pronoun = "她";
        if (!"2".equals(this.userSex)) {
            probes[31] = true;
            pronoun = "他";
        } else {
            probes[32] = true;
        }
        if (!HiGameKit.isMyself(this.userId)) {
            probes[33] = true;
        } else {
            probes[34] = true;
            pronoun = "你";
        }
        // This is a separate check from the pronoun: only "1" selects the nan drawable. For
        // example, sex null gives 他 with the nv placeholder.
        int defaultAvatarRes = R.drawable.avatar_default_all_nv;
        probes[35] = true;
        if (!"1".equals(this.userSex)) {
            probes[36] = true;
        } else {
            defaultAvatarRes = R.drawable.avatar_default_all_nan;
            probes[37] = true;
        }
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this, this.avatarUrl, this.avatarView, defaultAvatarRes);
        probes[38] = true;
        TextView textView = this.contentView;
        // The text is the pronoun plus the fixed phrase, for example 她已通过平台真人认证.
        StringBuilder sb = new StringBuilder();
        sb.append(pronoun);
        sb.append("已通过平台真人认证");
        textView.setText(sb.toString());
        probes[39] = true;
        probes[40] = true;
        // getUserApprove is called with the literal "getUserApprove" and is not given userId.
        Observable compose = ApiHelper.getApiService().getUserApprove(
                "getUserApprove").compose(ResponseTransformer.handleNoToast());
        probes[41] = true;
        probes[42] = true;
        // Runs on TheadHelper's schedulers. On success commitView is hidden only when
        // getRealPersonStatus() equals 1, and any other value leaves it shown.
        this.approveDisposable = compose.compose(TheadHelper.applySchedulers()).subscribe((Consumer<RenzhengBean>) renzhengBean -> {
            boolean[] lambdaProbes = $jacocoInit();
            if (renzhengBean.getRealPersonStatus() != 1) {
                lambdaProbes[59] = true;
            } else {
                lambdaProbes[60] = true;
                RealPersonDialogFragment.this.commitView.setVisibility(View.GONE);
                lambdaProbes[61] = true;
            }
            lambdaProbes[62] = true;
        }, (Consumer<Throwable>) throwable -> {
            // Every error hides the button as well, so the button survives only a successful reply
            // whose status is not 1.
            boolean[] lambdaProbes = $jacocoInit();
            RealPersonDialogFragment.this.commitView.setVisibility(View.GONE);
            lambdaProbes[58] = true;
        });
        probes[43] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] probes = $jacocoInit();
        // micParentView closes the dialog, avatarView opens the shown user's profile, and
        // commitView starts verification; other views fall through with no action.
        if (view == this.micParentView) {
            probes[46] = true;
            dismiss();
            probes[47] = true;
        } else if (view == this.avatarView) {
            probes[48] = true;
            PersonProfilerActivity.launchProfile(getActivity(), this.userId);
            probes[49] = true;
        } else if (view != this.commitView) {
            probes[50] = true;
        } else {
            probes[51] = true;
            // Dismisses, then logs "c_auth_from_realpersontag" and starts RealPersonAuthActivity
            // with innerSource set to "realpersontag".
            dismiss();
            probes[52] = true;
            StatsReporter.logEventWithInner("c_auth_from_realpersontag", "realpersontag");
            probes[53] = true;
            Intent intent = new Intent(getActivity(), RealPersonAuthActivity.class);
            probes[54] = true;
            intent.putExtra("innerSource", "realpersontag");
            probes[55] = true;
            startActivity(intent);
            probes[56] = true;
        }
        probes[57] = true;
    }

    @Override
    public void onDestroy() {
        boolean[] probes = $jacocoInit();
        // Disposal stops late callbacks from changing commitView. The null check handles a destroy
        // that happens before initData subscribed.
        if (this.approveDisposable != null) {
            this.approveDisposable.dispose();
        }
        super.onDestroy();
        probes[45] = true;
    }

    // Coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = probeData;
        if (probes == null) {
            // The size of 63 covers index 62, the highest index used, which is set in the success
            // lambda. The class and both lambdas share this one array.
            probes = Offline.getProbes(-7994474312907527490L,
                    "com/pelrotia/matchmaker/hongniang/dialogfragment/RealPersonDialogFragment", 63);
            probeData = probes;
        }
        return probes;
    }
}
