// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): a face mask (sticker) description.
package com.dorviria.mcamera.mask;

public class MaskModel {
}
