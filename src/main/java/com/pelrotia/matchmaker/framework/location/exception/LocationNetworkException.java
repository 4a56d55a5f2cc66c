/*
 * A checked exception with an optional message and no extra state, so callers must declare it or
 * catch it.
 */
package com.pelrotia.matchmaker.framework.location.exception;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LocationNetworkException extends Exception {

    private static transient boolean[] $jacocoData;
    /**
     * A fixed serial version keeps serialized instances readable as long as the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(-1074325890078829046L, "com/pelrotia/matchmaker/framework/location/exception/LocationNetworkException", 2);
        $jacocoData = probes;
        return probes;
    }

    public LocationNetworkException() {
        super();
        boolean[] probes = LocationNetworkException.$jacocoInit();
        probes[0] = true;
    }

    /**
     * The message goes to Exception and comes back from getMessage. The no-argument constructor
     * leaves it null.
     */
    public LocationNetworkException(String message) {
        super(message);
        boolean[] probes = LocationNetworkException.$jacocoInit();
        probes[1] = true;
    }
}
