// Stand-in for the report SDK (crash/report service, not served): remembers the signed-in user's id for reports that are never sent.
package sdk.report.core.user;

public final class UidRecorder {
    private static volatile String uid;

    private UidRecorder() {
    }

    public static void record(String userId) {
        uid = userId;
    }
}
