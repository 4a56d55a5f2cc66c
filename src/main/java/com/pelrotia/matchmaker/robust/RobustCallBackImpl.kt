/*
 * Receives Robust's progress callbacks and logs each one under the robust tag. Only onPatchApplied
 * changes state: it passes the result to AppInitializer, stores the patch name on success, and
 * reports a failure as a RobustHotFixFail event.
 */
package com.pelrotia.matchmaker.robust

import com.cosmos.mdlog.MDLog
import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack
import com.pelrotia.matchmaker.util.LogEventUtils

/**
 * 补丁应用回调。
 */
class RobustCallBackImpl : RobustCallBack {
    /**
     * 应用补丁完成后回调，返回结果
     */
    override fun onPatchApplied(result: Boolean, patch: Patch?) {
        MDLog.i("robust", "onPatchApplied result=$result patch=$patch")
        // The flag is set for both outcomes, but the name is stored only on success.
        AppInitializer.setPatchApplied(result)
        if (result) {
            AppInitializer.setAppliedPatchName(patch?.name)
        } else {
            LogEventUtils.logEventWithInner("RobustHotFixFail", "patchName:" + patch?.name)
        }
    }

    /**
     * 补丁拉取完成回调
     */
    override fun onPatchFetched(result: Boolean, isNet: Boolean, patch: Patch?) {
        // The fetch and list callbacks only log and change no state.
        MDLog.i("robust", " onPatchFetched result=$result isNet=$isNet patch=$patch")
    }

    /**
     * 补丁列表拉取完成回调
     */
    override fun onPatchListFetched(result: Boolean, isNet: Boolean, patches: MutableList<Patch>?) {
        MDLog.i("robust", "onPatchListFetched result=$result isNet=$isNet patches=$patches")
    }

    /**
     * 有异常时回调
     *
     * @param throwable 异常
     * @param where     异常的位置
     */
    override fun exceptionNotify(throwable: Throwable?, where: String?) {
        // Exceptions are only logged here, not rethrown.
        MDLog.i("robust", "exceptionNotify throwable=$throwable where=$where")
    }

    /**
     * 普通log
     *
     * @param log   log
     * @param where log的位置
     */
    override fun logNotify(log: String?, where: String?) {
        MDLog.i("robust", "logNotify log=$log where=$where")
    }
}
