// Stand-in for the Momo media ext live engine SDK (camera, GPU, streaming; not served): its constants.
package com.talvetra.momomediaext;

public final class MomoMediaConstants {
    private MomoMediaConstants() {
    }

    public enum BEAUTY_TYPE {
        BEAUTY_TYPE_ENGINE,
        BEAUTY_TYPE_BYTE
    }
}
