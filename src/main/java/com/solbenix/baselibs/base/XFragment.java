package com.solbenix.baselibs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.kit.KnifeKit;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.Unbinder;

/**
 * MVP base fragment, the fragment form of XActivity. The view is inflated from getLayoutId() and
 * bound with Butter Knife; @BindRxBus fragments are on the RxBus while their view exists. The
 * status bar is left to the host activity. bindToLifecycle() comes from RxFragment.
 */
public abstract class XFragment<P> extends RxFragment {

    /** The host activity, set on attach. */
    protected Activity context;

    private P p;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) {
            context = (Activity) ctx;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = KnifeKit.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getP();
        if (getClass().isAnnotationPresent(BindRxBus.class)) {
            RxBus.get().register(this);
        }
        MultipleStatusView statusView = findMultipleStatusView();
        if (statusView != null) {
            statusView.setOnRetryClickListener(v -> {
                if (getP() instanceof XPresent) {
                    ((XPresent) getP()).reload();
                }
            });
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    /**
     * May return null for fragments without a presenter.
     */
    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * The fragment's status view; null by default (no status view).
     */
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    /**
     * Creates the presenter on first use and attaches this view to it.
     */
    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(BindRxBus.class)) {
            RxBus.get().unregister(this);
        }
        KnifeKit.unbind(unbinder);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
        super.onDestroy();
    }
}
