// Stand-in for the Robust hot-fix library (not served): fetches and checks the app's patches, but this build has no patchable code, so none is applied.
package com.meituan.robust;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context == null ? null : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = patchManipulate.fetchPatchList(context);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
            return;
        }
        if (patches == null) {
            patches = new ArrayList<>();
        }
        robustCallBack.onPatchListFetched(true, false, patches);
        // Each patch is checked but never loaded, and onPatchApplied always reports false, whereas
        // Robust loads the classes of a verified patch and reports whether that worked.
        for (Patch patch : patches) {
            try {
                boolean ready = patchManipulate.ensurePatchExist(patch) && patchManipulate.verifyPatch(context, patch);
                robustCallBack.onPatchFetched(ready, false, patch);
                robustCallBack.logNotify("patch not applied: no patchable classes", "class:PatchExecutor method:run");
                robustCallBack.onPatchApplied(false, patch);
            } catch (Throwable t) {
                robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
            }
        }
    }
}
