/*
 * Shows a full-screen, non-cancelable dialog from a common scroll layout whose positive button and
 * close icon both just dismiss it. Listeners are attached only in show(), after super.show(), so
 * the buttons do nothing until the dialog has been shown. Each later show() attaches fresh
 * listeners, which replace the earlier ones rather than stacking.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VaultDialog extends Dialog {
    private static transient boolean[] $jacocoData;
    private FragmentActivity activity;

    public VaultDialog(FragmentActivity context) {
        // requestWindowFeature(1), FEATURE_NO_TITLE, must come before setContentView, because
        // Android refuses window features once content is set.
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        requestWindowFeature(1);
        $jacocoInit[1] = true;
        super.setContentView(R.layout.layout_dialog_common_scroll);
        $jacocoInit[2] = true;
        // Back press and outside taps are ignored, so the two views wired in bindClickListeners
        // are the user's only way to close it.
        setCancelable(false);
        this.activity = context;
        $jacocoInit[3] = true;
    }

    /**
     * Both handlers perform the same dismiss. The views come from the layout set in the
     * constructor, so a layout lacking either id would throw a NullPointerException here.
     */
    private void bindClickListeners() {
        boolean[] $jacocoInit = $jacocoInit();
        findViewById(R.id.tv_btn_positive).setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                VaultDialog.this.dismiss();
                $jacocoInit[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-1557636895681445539L, "com/pelrotia/matchmaker/hongniang/dialogfragment/VaultDialog$1", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[6] = true;
        findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                VaultDialog.this.dismiss();
                $jacocoInit[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-586803782196341820L, "com/pelrotia/matchmaker/hongniang/dialogfragment/VaultDialog$2", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[7] = true;
    }

    @Override // android.app.Dialog
    public void show() {
        boolean[] $jacocoInit = $jacocoInit();
        super.show();
        $jacocoInit[4] = true;
        bindClickListeners();
        $jacocoInit[5] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-4361209403445350739L, "com/pelrotia/matchmaker/hongniang/dialogfragment/VaultDialog", 8);
        $jacocoData = probes;
        return probes;
    }
}
