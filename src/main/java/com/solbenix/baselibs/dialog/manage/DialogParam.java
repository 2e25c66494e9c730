/*
 * Pairs a dialog with an int priority for DialogManager, and can be built only through Builder
 * because the constructor is private.
 */
package com.solbenix.baselibs.dialog.manage;

/**
 * A dialog queued in DialogManager with its priority (higher shows first).
 */
public class DialogParam {

    private final OnDialogListener dialog;
    private final int priority;

    private DialogParam(Builder builder) {
        this.dialog = builder.dialog;
        this.priority = builder.priority;
    }

    public OnDialogListener getDialog() {
        return dialog;
    }

    public int getPriority() {
        return priority;
    }

    public static class Builder {
        private OnDialogListener dialog;
        /**
         * Stays 0 when priority() is never called; DialogManager takes only strictly higher
         * values, so among equal priorities the earliest added shows first.
         */
        private int priority;

        public Builder dialog(OnDialogListener dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public DialogParam build() {
            return new DialogParam(this);
        }
    }
}
