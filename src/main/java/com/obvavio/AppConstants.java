package com.obvavio;

import com.obvavio.crypto.XorDecoder;

public final class AppConstants {

    public static final String FIRST_KEY = XorDecoder.decode(new byte[]{}, "");
    public static final String SECOND_KEY = XorDecoder.decode(new byte[]{}, "");
    public static final boolean ENABLED = false;
}
