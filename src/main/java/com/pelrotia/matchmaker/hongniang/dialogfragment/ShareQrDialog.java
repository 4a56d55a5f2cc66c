/*
 * Shows a dialog holding a QR code that encodes the string passed to newInstance, with the app
 * launcher icon drawn in its centre. initView builds the code at 130dp square and does nothing
 * more if that string is absent. Tapping the root view or the close icon dismisses the dialog, and
 * onDestroyView disposes the held Disposable if there is one.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talvetra.framework.utils.DisplayUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.pelrotia.matchmaker.web.R;

import io.reactivex.disposables.Disposable;

public class ShareQrDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private View closeView;
    private ImageView avatarView;
    private Disposable disposable;

    /**
     * The given value is stored under the key "url", which is the key initView reads back.
     */
    public static ShareQrDialog newInstance(String materialsId) {
        ShareQrDialog dialog = new ShareQrDialog();
        Bundle args = new Bundle();
        args.putString("url",materialsId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_dialog_share_qr, null);
    }

    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.dialog_root_view);
        closeView = view.findViewById(R.id.iv_close);
        avatarView = view.findViewById(R.id.iv_avatar_recomment);

        // The root listener is set here and the close listener in initListener. Both taps reach
        // onClick, where each dismisses the dialog.
        rootView.setOnClickListener(this);
        // Without arguments or a "url" string the view stays up with an empty image and no QR code
        // is built.
        if (getArguments() == null){
            return;
        }
        if (getArguments().getString("url") == null){
            return;
        }
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The same pixel size is used for both width and height, so the QR code is square.
        int minQr = DisplayUtils.dpToPxRaw(130.0F);
        Bitmap qrcode = CodeUtils.createImage(getArguments().getString("url"),minQr,minQr,logo);
        avatarView.setImageBitmap(qrcode);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == rootView) {
            dismiss();
        }else if(view == closeView){
            dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disposable is disposed only when it exists and is still live, so repeated view
        // teardown is harmless.
        if (disposable == null) {
            return;
        }
        if (disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }
}
