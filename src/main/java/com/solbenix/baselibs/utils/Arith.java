package com.solbenix.baselibs.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles through BigDecimal (0.1 + 0.2 gives 0.3).
 */
public final class Arith {

    private Arith() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * v1 - v2 - v3 - v4, e.g. sales - extra fee - purchases - store cost.
     */
    public static double sub(double v1, double v2, double v3, double v4) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal b3 = new BigDecimal(Double.toString(v3));
        BigDecimal b4 = new BigDecimal(Double.toString(v4));
        return b1.subtract(b2).subtract(b3).subtract(b4).doubleValue();
    }
}
