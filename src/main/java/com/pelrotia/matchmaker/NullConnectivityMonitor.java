/*
 * Implements Glide's ConnectivityMonitor with callbacks that only write an info log line; it
 * watches no connectivity and notifies nothing.
 */
package com.pelrotia.matchmaker;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.cosmos.mdlog.MDLog;

/**无用监听器*/
public class NullConnectivityMonitor implements ConnectivityMonitor {
  @Override
  public void onStart() {
    MDLog.i("---------->","onStart");
  }

  @Override
  public void onStop() {
    MDLog.i("---------->","onStop");
  }

  @Override
  public void onDestroy() {
    MDLog.i("---------->","onDestroy");
  }
}
