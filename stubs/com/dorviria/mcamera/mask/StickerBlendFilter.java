// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the sticker filter and its state listener type.
package com.dorviria.mcamera.mask;

public class StickerBlendFilter {
    public interface StickerStateChangeListener {
    }
}
