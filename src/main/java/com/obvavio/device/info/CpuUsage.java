/*
 * Computes overall CPU usage as a percentage from two successive reads of the first line of a
 * counter file, keeping the previous busy and idle totals in static fields. The first call to
 * getCpuUsage only records that baseline and returns 0; each later call compares against the
 * values left by the call before and then replaces them. Because this state is static, all callers
 * share one baseline, so each result covers the time since anyone last called.
 */
package com.obvavio.device.info;

import com.obvavio.crypto.XorDecoder;
import com.obvavio.support.DebugLog;
import com.obvavio.support.DecimalMath;
import com.obvavio.support.FileUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * CPU使用率类
 *
 * 使用率由两次读取之间忙碌时间的增量除以忙碌与空闲时间总增量得出。
 */
public class CpuUsage {

    private static final String TAG = XorDecoder.decode(new byte[] {}, "");

    private static boolean firstRun = true;

    private static double prevTotal = 0;
    private static double prevIdle  = 0;

    private double usageRate =0;
    private double userTime =0;
    private double systemTime =0;
    private double idleTime =0;
    private double ioTime =0;

    /**
     *  获取CPU使用率，首次调用只记录基准值并返回0
     * 
     * @return 百分比
     */
    public static double getCpuUsage() {
        double usage = 0;


        RandomAccessFile reader = null;

        if(!firstRun){
            try {
                reader = new RandomAccessFile(XorDecoder.decode(new byte[] {}, ""), XorDecoder.decode(new byte[] {}, ""));
                // Tokens are split on single spaces and taken by fixed index: index 5 is idle,
                // indices 2 to 4 and 6 to 8 are summed as busy, and indices 0 and 1 are not used.
                String[] tok = reader.readLine().split(" ");

                double idle = Double.parseDouble(tok[5]);
                double cpu = Double.parseDouble(tok[2]) 
                        + Double.parseDouble(tok[3])
                        + Double.parseDouble(tok[4])
                        + Double.parseDouble(tok[6])
                        + Double.parseDouble(tok[8])
                        + Double.parseDouble(tok[7]);

                // Example: a previous busy total of 1000 and idle of 3000, now 1100 and 3300,
                // gives a diff of 400 and a usage of 100 × 100 / 400 = 25.
                double diff = cpu + idle - (prevIdle + prevTotal);

                if (0 != diff) {
                    double usageRate = DecimalMath.divide((cpu - prevTotal) * 100, diff, 2);
                    // Results are clamped to the range 0 to 100, and a zero diff returns 0 instead
                    // of dividing.
                    if (usageRate < 0) {
                       usage = 0;
                    }else if (usageRate > 100) {
                        usage = 100;
                    } else {
                        usage = usageRate;
                    }
                } else {
                    usage = 0;
                }

                // The baseline advances even when the result was clamped; only IOException is
                // caught, so any other failure leaves the old baseline in place.
                prevTotal = cpu;
                prevIdle = idle;
            } catch (IOException e) {
                DebugLog.logException(TAG, e);
            } finally {
                FileUtils.closeQuietly(reader);
            }
        }else {
            // firstRun is cleared before the read, so even if this read fails, the next call
            // measures against baselines of zero.
            firstRun = false;

            try {
                reader = new RandomAccessFile(XorDecoder.decode(new byte[] {}, ""), XorDecoder.decode(new byte[] {}, ""));
                String[] tok = reader.readLine().split(" ");

                double idle = Double.parseDouble(tok[5]);
                double cpu = Double.parseDouble(tok[2]) 
                        + Double.parseDouble(tok[3])
                        + Double.parseDouble(tok[4])
                        + Double.parseDouble(tok[6])
                        + Double.parseDouble(tok[8])
                        + Double.parseDouble(tok[7]);

                prevTotal = cpu;
                prevIdle = idle;

            } catch (IOException e) {
                DebugLog.logException(TAG, e);
            } finally {
                FileUtils.closeQuietly(reader);
            }
        }

        return  usage;
    }

    public CpuUsage(){
        resetCounters();;
    }

    private void resetCounters(){
        userTime = systemTime = idleTime = ioTime = 0;
    }
}
