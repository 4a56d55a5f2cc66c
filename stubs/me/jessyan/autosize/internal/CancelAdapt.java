// Stand-in for AndroidAutoSize (not served): marker for screens that opt out of density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
