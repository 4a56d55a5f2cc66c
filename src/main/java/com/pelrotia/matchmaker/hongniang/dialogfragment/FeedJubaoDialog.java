/*
 * Shows a feed report dialog. The parent view and the back icon just dismiss it, while the commit
 * view asks a hosting PersonProfilerActivity to report the feed and then dismisses.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;

public class FeedJubaoDialog extends BaseDialogFragment implements View.OnClickListener {

    private  View parentView;
   private  View backView;
   private  View commitView;
    private String message;

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_feed_jubao, null);
    }

    @Override
    public void initView(View view) {
        // These views must be found before initListener runs, or setting listeners throws on null.
        parentView = view.findViewById(R.id.rl_mic_parent);
        backView = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        commitView = view.findViewById(com.pelrotia.xinpei.R.id.tv_jubao_commit);
    }

    @Override
    public void initListener() {
        parentView.setOnClickListener(this);
        backView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    /**
     * There is nothing to load; the layout supplies all content.
     */
    @Override
    public void initData() {
    }


    @Override
    public void onClick(View view) {
        if (view == parentView) {
            dismiss();
        } else if (view == commitView) {
            // Under any other activity the commit only closes the dialog; the argument 1 is passed
            // to reportFeed unchanged.
            if (getActivity() instanceof PersonProfilerActivity) {
                ((PersonProfilerActivity) getActivity()).reportFeed(1);
            }
            dismiss();
        } else if (view == backView) {
            dismiss();
        }
    }

}
