/*
 * Adds a message string and a finishActivityOnDismiss flag to BaseParams, each with a plain getter
 * and setter.
 */
package com.velvenor.managesystem.entity;

public class SimpleDialogParams extends BaseParams {
    /**
     * False by default; only setFinishActivityOnDismiss(true) changes that.
     */
    private boolean finishActivityOnDismiss;
    private String message;

    public boolean isFinishActivityOnDismiss() {
        return finishActivityOnDismiss;
    }

    public void setFinishActivityOnDismiss(boolean finishActivityOnDismiss) {
        this.finishActivityOnDismiss = finishActivityOnDismiss;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
