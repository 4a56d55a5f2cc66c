/*
 * Holds one message string and a list of task entries, each with an id, an image string and a
 * drawReward flag that defaults to false. The outer bean and its nested entry type both implement
 * Serializable, so Java serialization can write the whole object graph. Each constructor marks
 * slot 0 of a probe array that its class fetches once and then caches in a static field.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActiveTaskBean implements Serializable {
    public String curDrawMsg;
    public List<ActiveTaskInfo> activeTask;

    public ActiveTaskBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Serializing an ActiveTaskBean also writes every element of activeTask, so this nested type
     * implements Serializable too.
     */
    public static class ActiveTaskInfo implements Serializable {
        public String taskId;
        public String taskImg;
        public boolean drawReward;

        public ActiveTaskInfo() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            boolean[] $jacocoInit = Offline.getProbes(-4518050269015536504L, "com/pelrotia/matchmaker/bean/ActiveTaskBean$ActiveTaskInfo", 1);
            $jacocoData = $jacocoInit;
            return $jacocoInit;
        }

        private static transient /* synthetic */ boolean[] $jacocoData;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(-5651160147420667385L, "com/pelrotia/matchmaker/bean/ActiveTaskBean", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    /**
     * Being static, this cached array is never part of a serialized instance.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
}
