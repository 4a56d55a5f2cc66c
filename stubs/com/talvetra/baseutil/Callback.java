// Stand-in for the talvetra baseutil library (not served): codec callback type.
package com.talvetra.baseutil;

public interface Callback {
}
