/*
 * Keeps a static list of StepRecord entries, oldest first, normally one per activity, and each
 * entry can chain fragment steps through its child link. Activity callbacks add a record on create
 * or resume, mark records finished when their activity is finishing, and drop finished records
 * stacked above an activity that resumes again. Fragment callbacks extend the child chain of the
 * newest record. Records are matched by identity, the object's hashCode, and that identity is
 * saved in the instance state so a recreated activity can reclaim its old record. requestClear and
 * requestHomeReset only set flags, which the next matching onActivityResumed acts on.
 */
package com.talvetra.framework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvetra.mmutil.thread.ThreadUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class ActivityStepMonitor implements Application.ActivityLifecycleCallbacks, DeviceInfo {
    /**
     * Bundle key under which onActivitySaveInstanceState writes the activity identity and
     * onActivityCreated reads it back.
     */
    private static final String STORED_REF_KEY = "MOMO_StepMonitor_STORED_REF";

    /**
     * Shared by all instances and all static methods; getLast is always the most recently added
     * activity record.
     */
    private static LinkedList<StepRecord> records = new LinkedList<>();
    /**
     * Set by requestClear and reset by onActivityResumed once it has emptied the list.
     */
    private static boolean clearRequested = false;
    /**
     * Stays true until onActivityResumed finds a restored record while the named main tab class is
     * resumed.
     */
    private static boolean homeResetRequested = false;

    /**
     * One step: an activity, or through child a chain of fragments shown inside it; identity is
     * the hashCode of the recorded object, and restored means a recreated activity took the record
     * over.
     */
    public static class StepRecord {
        protected boolean finished;
        protected int identity;
        public String className;
        public String extraInfo;
        public boolean restored;
        public StepRecord child;

        @Override
        public boolean equals(Object obj) {
            // Equality is by identity alone, so indexOf and remove can find a live record using a
            // throwaway record that carries only the identity, as onActivityResumed and
            // removeActivity do.
            if (obj == null || !(obj instanceof StepRecord)) return super.equals(obj);
            StepRecord record = (StepRecord) obj;
            return record.identity == identity;
        }
    }

    /**
     * Replaces the whole child chain of the newest record; on an empty list getLast throws and
     * nothing happens.
     */
    public static void setLastChild(StepRecord recordChild) {
        try {
            StepRecord recordLast = records.getLast();
            if (recordLast != null) {
                recordLast.child = recordChild;
            }
        } catch (NoSuchElementException e) {
            // ignore
        }
    }

    /**
     * Adds a record unless the newest one already has this identity, so onActivityCreated followed
     * by onActivityResumed for the same activity yields one record.
     */
    private void recordActivity(Activity activity) {
        StepRecord recordLast = null;
        try {
            recordLast = records.getLast();
        } catch (NoSuchElementException e) {
            // ignore
        }
        if (recordLast == null || recordLast.identity != identityOf(activity)) {
            StepRecord record = createRecord(activity);
            records.addLast(record);
        }

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The runnable handed to ThreadUtils.post reads the newest record when it runs,
                // not when it is posted, and skips the update for a finishing activity.
                if (activity.isFinishing()) {
                    return;
                }
                StepRecord recordLast = null;
                try {
                    recordLast = records.getLast();
                } catch (NoSuchElementException e) {
                    // ignore
                }

                if (recordLast != null && activity instanceof ExtraInfoProvider) {
                    recordLast.extraInfo = ((ExtraInfoProvider) activity).getExtraInfo();
                }
            }
        });
    }

    /**
     * Attaches the fragment under the newest activity record. A top-level fragment replaces the
     * whole chain. A nested fragment is added under its parent if the parent is in the chain, else
     * it is not recorded. Example: chain A -> F1; nested F2 with parent F1 becomes visible, so F1
     * is found and the chain becomes A -> F1 -> F2.
     */
    private void recordFragment(final Fragment fragment) {
        StepRecord recordLast = null;
        try {
            recordLast = records.getLast();
        } catch (NoSuchElementException e) {
            // ignore
        }
        // Without an attached activity the fragment cannot be matched to any record.
        if (recordLast == null || fragment.getActivity() == null) return;
        // The class name check also lets another instance of the same activity class match when
        // identities differ.
        if (recordLast.identity == identityOf(fragment.getActivity())
                || TextUtils.equals(recordLast.className, fragment.getActivity().getClass().getSimpleName())) {

            if (recordLast.child == null) {
                recordLast.child = createRecord(fragment);
            } else {
                Fragment parent = fragment.getParentFragment();
                if (parent == null) {
                    recordLast.child = createRecord(fragment);
                } else {
                    StepRecord child = recordLast.child;
                    while (child != null) {
                        // record step to parent
                        if (child.identity == identityOf(parent)) {
                            // Cuts everything below the parent unless its child is already this
                            // fragment, so repeated visible and resumed calls leave the chain as
                            // it is.
                            if (child.child == null || child.child.identity != identityOf(fragment)) {
                                child.child = createRecord(fragment);
                            }
                            break;
                        }
                        child = child.child;
                    }
                }
            }
        }
    }

    // 请求清除记录, 可调用此方法
    public static void requestHomeReset() {
        // Only sets the flag; it takes effect on a later onActivityResumed, and only for the main
        // tab class named there.
        homeResetRequested = true;
    }

    // 请求清除记录, 可调用此方法
    public static void requestClear() {
        // The list is cleared on the next onActivityResumed whose activity is the newest record,
        // not at once.
        clearRequested = true;
    }

    /**
     * Builds a fresh, unfinished record; extraInfo is read at once when the object provides it.
     */
    private static StepRecord createRecord(Object object) {
        StepRecord record = new StepRecord();
        record.className = object.getClass().getSimpleName();
        if (object instanceof ExtraInfoProvider) {
            record.extraInfo = ((ExtraInfoProvider) object).getExtraInfo();
        }
        record.identity = identityOf(object);
        record.finished = false;
        return record;
    }

    public static int identityOf(Object object) {
        // A null object maps to 0, and onActivityCreated treats a stored 0 as no saved reference.
        return object == null ? 0 : object.hashCode();
    }

    public static List<StepRecord> snapshot() {
        // LinkedList.clone is shallow: the list is new but the StepRecord objects are the live
        // ones, so changing their fields changes the monitor's records.
        return (List<StepRecord>) records.clone();
    }


    public static void removeActivity(Activity activity) {
        // Breaks right after remove so the loop's iterator never advances over a modified list,
        // which would throw ConcurrentModificationException.
        for (StepRecord record : records) {
            if (record.identity == identityOf(activity)) {
                StepRecord cacheElement = new StepRecord();
                cacheElement.identity = identityOf(activity);
                cacheElement.finished = true;
                // Removes the first record equal by identity, which is the one this loop has just
                // found.
                records.remove(cacheElement);
                break;
            }
        }
    }


    public static StepRecord popLast(StepRecord last) {
        try {
            // Returns the newest record and removes it, or null when the list is empty.
            return records.removeLast();
        } catch (NoSuchElementException e) {
            return null;
        }
    }


    public static void pushRecord(StepRecord record) {
        // Appended as the newest record, so later fragment steps and resume checks work against
        // it.
        records.addLast(record);
    }

    /*---  lifecycle callback ---*/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boolean needRecordActivity = true;
        // double check record exist
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent, and 0 skips the search below.
            int ref = savedInstanceState.getInt(STORED_REF_KEY);
            if (ref != 0) {
                for (StepRecord record : records) {
                    // A matching record is moved to the new instance, which keeps its place in the
                    // list instead of adding a second record at the end.
                    if (record.identity == ref) {
                        needRecordActivity = false;
                        record.restored = true;
                        record.identity = identityOf(activity);
                        break;
                    }
                }
            }
        }
        if (!needRecordActivity) return;
        recordActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a finishing activity is marked; one destroyed for recreation stays unfinished so
        // its new instance can reclaim the record.
        if (activity.isFinishing()) {
            for (StepRecord record : records) {
                if (record.identity == identityOf(activity)) {
                    record.finished = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The saved identity is the old instance's hashCode, which onActivityCreated looks for in
        // the list.
        outState.putInt(STORED_REF_KEY, identityOf(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Marking finished here, earlier than onActivityDestroyed, lets an activity resumed right
        // afterwards already drop this record.
        boolean finishing = activity.isFinishing();
        for (StepRecord record : records) {
            if (record.identity == identityOf(activity)) {
                if (finishing) {
                    record.finished = true;
                }
                if (activity instanceof ExtraInfoProvider) {
                    String extraInfo = ((ExtraInfoProvider) activity).getExtraInfo();
                    // An empty extraInfo keeps the value recorded earlier.
                    if (!TextUtils.isEmpty(extraInfo)) {
                        record.extraInfo = extraInfo;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        StepRecord recordLast = null;
        try {
            recordLast = records.getLast();
        } catch (NoSuchElementException e) {
            // ignore
        }
        // The flags are acted on only when the resumed activity is already the newest record.
        if (recordLast != null && recordLast.identity == identityOf(activity)) {
            if (clearRequested) {
                // This also removes the resumed activity's own record, which the isEmpty check
                // below then adds back.
                records.clear();
                clearRequested = false;
            }

            if (homeResetRequested &&
                    activity.getClass().getName().equals("com.talvetra.momo.maintab.MaintabActivity")) {
                boolean hasRestored = false;
                for (StepRecord record : records) {
                    if (record.restored) {
                        hasRestored = true;
                        break;
                    }
                }
                // With nothing restored the flag stays set and is tried again on a later resume.
                if (hasRestored) {
                    // 恢复过的话清空所有, 保留第一个
                    try {
                        // The oldest record is kept with restored cleared; every later record is
                        // dropped.
                        StepRecord first = records.getFirst();
                        records.clear();
                        first.restored = false;
                        records.add(first);
                    } catch (NoSuchElementException e) {
                        // ignore
                    }
                    homeResetRequested = false;
                }
            }
        }

        // Handles both an activity resumed without a create record and the list just emptied
        // above.
        if (records.isEmpty()) {
            recordActivity(activity);
            return;
        }

        // The resumed activity is not the newest record, so the user came back to an earlier
        // activity.
        if (recordLast != null && recordLast.identity != identityOf(activity)) {

            // The temporary record serves only as an identity key for indexOf.
            StepRecord temp = createRecord(activity);
            int identityIndex = records.indexOf(temp);
            int startIndex = records.size() - 1;

            // drop finished records stacked above the resumed activity
            if (identityIndex >= 0 && startIndex > 0) {
                // Runs size - 1 - identityIndex times and removes the last record only if it is
                // finished. Example: [A, B finished, C finished] with A resumed gives
                // identityIndex 0 and startIndex 2; C then B are removed, leaving [A]. If C is
                // unfinished, it stays last and nothing is removed.
                while (startIndex > identityIndex) {
                    try {
                        StepRecord last = records.getLast();
                        if (last.finished) {
                            records.removeLast();
                        }
                    } catch (NoSuchElementException e) {
                        // ignore
                    }
                    startIndex -= 1;
                }
            }
        }
    }


    /*---  fragment callback ---*/

    @Override
    public void onFragmentVisible(final Fragment fragment) {
        // Tab fragments with skipStepRecord set are left out of the chain entirely.
        if (fragment instanceof BaseTabOptionFragment) {
            if (((BaseTabOptionFragment) fragment).skipStepRecord) {
                return;
            }
        }
        recordFragment(fragment);
        StepRecord recordLast = null;
        try {
            recordLast = records.getLast();
        } catch (NoSuchElementException e) {
            // ignore
        }

        // The newest record is captured now, unlike in recordActivity, so the runnable updates the
        // record the fragment was just added to.
        final StepRecord finalRecordLast = recordLast;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (finalRecordLast == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                // Walks the chain for this fragment and updates extraInfo only when it is
                // non-empty; a fragment that recordFragment did not add is left alone.
                StepRecord recordChild = finalRecordLast.child;
                while (recordChild != null) {
                    if (recordChild.identity == identityOf(fragment)) {
                        if (fragment instanceof ExtraInfoProvider) {
                            String extraInfo = ((ExtraInfoProvider) fragment).getExtraInfo();
                            if (!TextUtils.isEmpty(extraInfo)) {
                                recordChild.extraInfo = extraInfo;
                            }
                        }
                        return;
                    }
                    recordChild = recordChild.child;
                }
            }
        });

    }

    @Override
    public void onFragmentResumed(Fragment fragment) {
        // Records the step but does not refresh extraInfo beyond what createRecord read.
        recordFragment(fragment);
    }


    /**
     * This and the later fragment callbacks do nothing; the monitor records fragments only on
     * visible and resumed.
     */
    @Override
    public void onFragmentPreAttached(Fragment f) {
    }

    @Override
    public void onFragmentInvisible(Fragment f) {

    }

    @Override
    public void onFragmentDestroyed(Fragment f) {

    }

    @Override
    public void onFragmentSaveInstanceState(Fragment fragment, Bundle outState) {

    }

    @Override
    public void onFragmentDetached(Fragment f) {

    }

    @Override
    public void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentPaused(Fragment fragment) {

    }

    @Override
    public void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentStarted(Fragment fragment) {

    }

    @Override
    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentViewDestroyed(Fragment f) {

    }

    @Override
    public void onFragmentStopped(Fragment fragment) {

    }

    @Override
    public void onFragmentAttached(Fragment fragment, Activity activity) {

    }
}
