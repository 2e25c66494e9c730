package com.solbenix.baselibs.dialog.manage;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows queued dialogs one at a time, highest priority first. show() opens the best pending
 * dialog whose isCanShow() is true, unless one is already open; when that one is dismissed the
 * next is shown.
 * Use from the main thread.
 */
public class DialogManager {

    private static volatile DialogManager instance;

    private final List<DialogParam> pending = new ArrayList<>();
    private DialogParam current;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the dialog; it is shown by the next show().
     */
    public void add(DialogParam param) {
        if (param == null || param.getDialog() == null) {
            return;
        }
        pending.add(param);
    }

    public void show() {
        // A dialog whose window went away with its activity never reports its dismissal.
        if (current != null && current.getDialog() instanceof Dialog
                && !((Dialog) current.getDialog()).isShowing()) {
            current = null;
        }
        if (current != null) {
            return;
        }
        DialogParam next = null;
        for (DialogParam param : pending) {
            if (param.getDialog().isCanShow() && (next == null || param.getPriority() > next.getPriority())) {
                next = param;
            }
        }
        if (next == null) {
            return;
        }
        pending.remove(next);
        current = next;
        final DialogParam showing = next;
        showing.getDialog().setOnDismissListener(isCrowdOut -> {
            if (current == showing) {
                current = null;
            }
            show();
        });
        showing.getDialog().show();
    }
}
