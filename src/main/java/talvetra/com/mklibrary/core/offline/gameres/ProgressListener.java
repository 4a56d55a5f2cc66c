/*
 * Receives tagged progress reports split into steps, with a total and a current count.
 */
package talvetra.com.mklibrary.core.offline.gameres;

public interface ProgressListener {
    void onProgress(String tag, int step, int stepProgress, int total, long current);
}
