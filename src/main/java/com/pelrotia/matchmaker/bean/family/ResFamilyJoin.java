/*
 * Serializable result of a family join attempt: whether it succeeded, whether to show a toast and
 * its text, and a successGoto string. The fields are public and are also reached through getters
 * and setters, so both paths read and write the same state.
 */
package com.pelrotia.matchmaker.bean.family;

import java.io.Serializable;

public class ResFamilyJoin implements Serializable {
    public boolean success;
    public boolean showToast;
    public String toast;
    public String successGoto;

    public ResFamilyJoin(boolean success, boolean showToast,
                         String toast, String successGoto) {
        this.success = success;
        this.showToast = showToast;
        this.toast = toast;
        this.successGoto = successGoto;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public String getToast() {
        return toast;
    }

    public String getSuccessGoto() {
        return successGoto;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setSuccessGoto(String successGoto) {
        this.successGoto = successGoto;
    }

    @Override
    public String toString() {
        // Both strings are quoted even when null, so an unset toast prints as toast='null'.
        return "ResFamilyJoin{" +
                "success=" + success +
                ", showToast=" + showToast +
                ", toast='" + toast + '\'' +
                ", successGoto='" + successGoto + '\'' +
                '}';
    }

    /**
     * The no-argument constructor leaves both flags false and both strings null.
     */
    public ResFamilyJoin() {
    }
}
