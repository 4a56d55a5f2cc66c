/*
 * Gives typed access to seven widget interfaces used during a video call, and each getter passes
 * that interface's Class object to the inherited getProxyProvider and casts the result to the same
 * interface. Every method also marks a JaCoCo coverage probe: it first gets the shared static
 * boolean array from $jacocoInit, then sets its own slot once its body has run.
 */
package com.pelrotia.matchmaker.widget.base.commu;

import com.pelrotia.matchmaker.widget.base.service.BaseInvoker;
import com.pelrotia.matchmaker.widget.interfaces.IBottomButtonWidget;
import com.pelrotia.matchmaker.widget.interfaces.IClearSwitchWidget;
import com.pelrotia.matchmaker.widget.interfaces.IGiftWidget;
import com.pelrotia.matchmaker.widget.interfaces.IMinutesSendGiftWidget;
import com.pelrotia.matchmaker.widget.interfaces.IRemoteMicWidget;
import com.pelrotia.matchmaker.widget.interfaces.ISuspendWindowWidget;
import com.pelrotia.matchmaker.widget.interfaces.IToolButtonWidget;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoCallInvoker extends BaseInvoker {
    /**
     * Holds the probe array, which is null until the first $jacocoInit call and then shared by
     * every method of this class.
     */
    private static transient boolean[] $jacocoData;

    public VideoCallInvoker() {
        $jacocoInit()[0] = true;
    }

    public IBottomButtonWidget getBottomButtonWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        // If the object returned for this class key does not implement IBottomButtonWidget, the
        // cast throws ClassCastException here instead of failing later at a call site.
        IBottomButtonWidget iBottomButtonWidget = (IBottomButtonWidget) getProxyProvider(IBottomButtonWidget.class);
        // Probe slots do not follow declaration order: the constructor owns index 0, and each
        // getter owns one fixed index from 1 to 7.
        _jacocoInit[4] = true;
        return iBottomButtonWidget;
    }

    public IClearSwitchWidget getClearSwitchWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        IClearSwitchWidget iClearSwitchWidget = (IClearSwitchWidget) getProxyProvider(IClearSwitchWidget.class);
        _jacocoInit[2] = true;
        return iClearSwitchWidget;
    }

    public IGiftWidget getGiftWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        IGiftWidget iGiftWidget = (IGiftWidget) getProxyProvider(IGiftWidget.class);
        _jacocoInit[3] = true;
        return iGiftWidget;
    }

    public IMinutesSendGiftWidget getMinutesSendGiftWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        IMinutesSendGiftWidget iMinutesSendGiftWidget = (IMinutesSendGiftWidget) getProxyProvider(IMinutesSendGiftWidget.class);
        _jacocoInit[7] = true;
        return iMinutesSendGiftWidget;
    }

    public IRemoteMicWidget getRemoteMicWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        IRemoteMicWidget iRemoteMicWidget = (IRemoteMicWidget) getProxyProvider(IRemoteMicWidget.class);
        _jacocoInit[6] = true;
        return iRemoteMicWidget;
    }

    public ISuspendWindowWidget getSuspendWindowWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        ISuspendWindowWidget iSuspendWindowWidget = (ISuspendWindowWidget) getProxyProvider(ISuspendWindowWidget.class);
        _jacocoInit[1] = true;
        return iSuspendWindowWidget;
    }

    public IToolButtonWidget getToolButtonWidget() {
        boolean[] _jacocoInit = $jacocoInit();
        IToolButtonWidget iToolButtonWidget = (IToolButtonWidget) getProxyProvider(IToolButtonWidget.class);
        _jacocoInit[5] = true;
        return iToolButtonWidget;
    }

    /**
     * Returns the cached array, or on first use gets an 8-slot array from Offline.getProbes and
     * caches it; the 8 slots match indexes 0 to 7 set above, so any new index needs this size
     * raised.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] $jacocoInit = Offline.getProbes(2287689304622907340L, "com/pelrotia/matchmaker/widget/base/commu/VideoCallInvoker", 8);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }
}
