/*
 * Picks the ButterKnife bind overload by the runtime type of the object, checking Activity, then
 * Dialog, then View in that order, and returns the resulting Unbinder for unbind to release later.
 */
package com.solbenix.baselibs.kit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object ob) {
        if (ob instanceof Activity) {
            return ButterKnife.bind((Activity) ob);
        }

        if (ob instanceof Dialog) {
            return ButterKnife.bind((Dialog) ob);
        }

        if (ob instanceof View) {
            return ButterKnife.bind((View) ob);
        }

        // Any other type, including null, binds nothing and gets Unbinder.EMPTY.
        return Unbinder.EMPTY;
    }

    /**
     * The same type checks are applied to source, while the bindings go into target.
     */
    public static Unbinder bind(Object target, Object source) {
        if (source instanceof Activity) {
            return ButterKnife.bind(target, (Activity) source);
        }

        if (source instanceof Dialog) {
            return ButterKnife.bind(target, (Dialog) source);
        }

        if (source instanceof View) {
            return ButterKnife.bind(target, (View) source);
        }

        return Unbinder.EMPTY;
    }

    public static void unbind(Unbinder unbinder) {
        // EMPTY is skipped, so the value returned for unmatched types can be passed back here as
        // is.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
