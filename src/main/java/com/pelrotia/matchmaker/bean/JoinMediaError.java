/*
 * Wraps a long error code.
 */
package com.pelrotia.matchmaker.bean;

/**
 * The class and its methods are final, yet the code can still be changed through setCode.
 */
public final class JoinMediaError {
    private long code;

    public JoinMediaError(long code) {
        this.code = code;
    }

    public final long getCode() {
        return code;
    }

    public final void setCode(long code) {
        this.code = code;
    }
}
