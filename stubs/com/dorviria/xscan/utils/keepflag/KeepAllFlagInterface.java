// Stand-in for the dorviria xscan SDK (not served): the marker that keeps a type from being minified.
package com.dorviria.xscan.utils.keepflag;

public interface KeepAllFlagInterface {
}
