/*
 * Shows a web page inside a fragment, reading a start URL from its arguments and driving an
 * MKWebView through a helper subclass. newInstance packs the URL into the argument bundle.
 * initView reads it back and either builds the web view or, when the URL is missing or empty,
 * shows an error toast and closes the host activity. Once setupWebView has created the helper, the
 * fragment forwards activity results and pause, resume and destroy events to it. Page requests to
 * close, go back or set a title go to the activity, while nav bar requests are dropped.
 */
package com.pelrotia.matchmaker.mk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvetra.framework.base.BaseFragment;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.web.R;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.MKWebViewHelper;
import talvetra.com.mklibrary.core.params.NavBarParams;
import talvetra.com.mklibrary.core.params.UIButtonParams;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class MKFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance, which writes the URL, and initView, which reads it back.
     */
    public static final String EXTRA_START_URL = "start_url";
    private static transient boolean[] $jacocoData;
    /**
     * Set in initView from the arguments; it is non-empty whenever setupWebView runs.
     */
    protected String url;
    protected MKWebView webView;
    /**
     * Stays null until setupWebView runs, so every lifecycle forwarder below checks it before use.
     */
    protected MomoMKWebViewHelper webViewHelper;

    /**
     * The URL goes into the argument bundle rather than a field, so it comes back when the system
     * recreates the fragment, because arguments are restored along with it.
     */
    public static MKFragment newInstance(String startUrl) {
        boolean[] $jacocoInit = $jacocoInit();
        MKFragment fragment = new MKFragment();
        $jacocoInit[0] = true;
        Bundle bundle = new Bundle();
        $jacocoInit[1] = true;
        bundle.putString(EXTRA_START_URL, startUrl);
        $jacocoInit[2] = true;
        fragment.setArguments(bundle);
        $jacocoInit[3] = true;
        return fragment;
    }

    public MKFragment() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[4] = true;
    }

    @Override
    protected int getLayoutId() {
        boolean[] $jacocoInit = $jacocoInit();
        int layoutId = R.layout.fragment_base_mk;
        $jacocoInit[5] = true;
        return layoutId;
    }

    @Override
    protected void initView(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        Bundle arguments = getArguments();
        $jacocoInit[6] = true;
        // A null bundle and an empty URL both fall through to the same error path below;
        // TextUtils.isEmpty treats a null URL as empty.
        if (arguments == null) {
            $jacocoInit[7] = true;
        } else {
            this.url = arguments.getString(EXTRA_START_URL);
            if (!TextUtils.isEmpty(this.url)) {
                setupWebView();
                $jacocoInit[11] = true;
                return;
            }
            $jacocoInit[8] = true;
        }
        // Shows a toast reading "parameter error" and then finishes the host activity, so the
        // fragment never sits on a blank page.
        ToastUtil.show("参数错误");
        $jacocoInit[9] = true;
        getActivity().finish();
        $jacocoInit[10] = true;
    }

    @Override
    protected void initData() {
        $jacocoInit()[12] = true;
    }

    protected void setupWebView() {
        boolean[] $jacocoInit = $jacocoInit();
        // The order matters here. attach gives the helper the fragment and view before initWebView
        // configures them with the kit user agent, and the load listener is set before loadUrl so
        // the first load is reported.
        this.webView = (MKWebView) findViewById(R.id.main_mk_webview);
        $jacocoInit[13] = true;
        // The null argument only selects the package-private constructor; ProbeHolder carries no
        // data.
        this.webViewHelper = new MKFragmentWebViewHelper(null);
        $jacocoInit[14] = true;
        this.webViewHelper.attach(this, this.webView);
        $jacocoInit[15] = true;
        this.webViewHelper.initWebView(MomoKit.getKitUserAgent(), this.url);
        $jacocoInit[16] = true;
        this.webView.setMKWebLoadListener(new MKWebViewHelper.DefaultLoadListener(this.webViewHelper));
        $jacocoInit[17] = true;
        this.webView.loadUrl(this.url);
        $jacocoInit[18] = true;
    }

    /**
     * Close, back and title requests act on the activity, while nav bar, button and visibility
     * requests from the page are accepted and dropped. Inside this class getActivity() binds to
     * the method the helper inherits, not the fragment's, because inherited members take
     * precedence over those of the enclosing class.
     */
    private class MKFragmentWebViewHelper extends MomoMKWebViewHelper {
        private static transient boolean[] $jacocoData;

        private MKFragmentWebViewHelper() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        @Override
        public void initNavBar() {
            $jacocoInit()[1] = true;
        }

        @Override
        public void closePage() {
            boolean[] $jacocoInit = $jacocoInit();
            getActivity().finish();
            $jacocoInit[2] = true;
        }

        @Override
        public void goBack() {
            boolean[] $jacocoInit = $jacocoInit();
            // Back is routed through the activity, so the activity's own back handling decides
            // what happens.
            getActivity().onBackPressed();
            $jacocoInit[3] = true;
        }

        @Override
        public void setPageTitle(String s) {
            boolean[] $jacocoInit = $jacocoInit();
            getActivity().setTitle(s);
            $jacocoInit[4] = true;
        }

        @Override
        public void setNavBarVisible(boolean show) {
            $jacocoInit()[5] = true;
        }

        @Override
        public void setUIButton(UIButtonParams listener) {
            $jacocoInit()[6] = true;
        }

        @Override
        public void setNavBar(NavBarParams listener) {
            $jacocoInit()[7] = true;
        }

        MKFragmentWebViewHelper(ProbeHolder holder) {
            this();
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[8] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-6259303690920529948L, "com/pelrotia/matchmaker/mk/MKFragment$MKFragmentWebViewHelper", 9);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * The helper sees each result before the base class does, and only when it exists.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.webViewHelper == null) {
            $jacocoInit[31] = true;
        } else {
            $jacocoInit[32] = true;
            this.webViewHelper.onActivityResult(requestCode, resultCode, data);
            $jacocoInit[33] = true;
        }
        super.handleActivityResult(requestCode, resultCode, data);
        $jacocoInit[34] = true;
    }

    /**
     * The helper is torn down before super.onDestroy, so its cleanup runs while the fragment is
     * still in place.
     */
    @Override
    public void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.webViewHelper == null) {
            $jacocoInit[19] = true;
        } else {
            $jacocoInit[20] = true;
            this.webViewHelper.onDestroy();
            $jacocoInit[21] = true;
        }
        super.onDestroy();
        $jacocoInit[22] = true;
    }

    /**
     * super.onPause runs first and the helper after; onResume below uses the same order.
     */
    @Override
    public void onPause() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onPause();
        if (this.webViewHelper == null) {
            $jacocoInit[23] = true;
        } else {
            $jacocoInit[24] = true;
            this.webViewHelper.onPause();
            $jacocoInit[25] = true;
        }
        $jacocoInit[26] = true;
    }

    @Override
    public void onResume() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onResume();
        if (this.webViewHelper == null) {
            $jacocoInit[27] = true;
        } else {
            $jacocoInit[28] = true;
            this.webViewHelper.onResume();
            $jacocoInit[29] = true;
        }
        $jacocoInit[30] = true;
    }

    /**
     * Lazily fetches this class's probe array from the JaCoCo runtime and caches it in
     * $jacocoData. Every method marks its own slot, so slot indexes must stay below the requested
     * 35.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(7427976415465265835L, "com/pelrotia/matchmaker/mk/MKFragment", 35);
        $jacocoData = probes;
        return probes;
    }
}
