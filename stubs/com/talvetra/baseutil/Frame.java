// Stand-in for the talvetra baseutil library (not served): a media frame passed along the pipeline.
package com.talvetra.baseutil;

public class Frame {
}
