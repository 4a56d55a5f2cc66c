/*
 * Empty listener interface, so implementers need to supply no methods.
 */
package com.dorviria.pipline.MomoInterface.stats;

public interface StatsListener {
}
