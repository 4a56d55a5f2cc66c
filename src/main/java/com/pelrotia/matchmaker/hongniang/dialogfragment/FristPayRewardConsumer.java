/*
 * RxJava Consumer that keeps the FristPayRewardDialogFragment it was built with and forwards each
 * received string from accept to onResult.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import io.reactivex.functions.Consumer;

class FristPayRewardConsumer implements Consumer<String> {

    final FristPayRewardDialogFragment fragment;
    FristPayRewardConsumer(FristPayRewardDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void accept(String result) throws Exception {
        onResult(result);

    }

    // The result is ignored.
    public void onResult(String result) throws Exception {
    }
}
