// Stand-in for the obvavio device SDK's support utilities (not served): decimal division.
package com.obvavio.support;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalMath {
    private DecimalMath() {
    }

    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
