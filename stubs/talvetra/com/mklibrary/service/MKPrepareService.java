// Stand-in for the MK web container SDK's preparation service (not served): runs the given start-up jobs in the background.
package talvetra.com.mklibrary.service;

import android.content.Context;

import java.util.List;

public final class MKPrepareService {
    private MKPrepareService() {
    }

    public static void start(Context context, final List<Runnable> jobs) {
        if (jobs == null || jobs.isEmpty()) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Runnable job : jobs) {
                    try {
                        job.run();
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }, "mk-prepare");
        thread.setDaemon(true);
        thread.start();
    }
}
