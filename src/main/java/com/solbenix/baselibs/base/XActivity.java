package com.solbenix.baselibs.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.kit.KnifeKit;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import butterknife.Unbinder;

/**
 * MVP base activity. onCreate sets the layout, binds the Butter Knife views, creates and attaches
 * the presenter, registers @BindRxBus classes on the RxBus, sets the status bar and then calls
 * initData. bindToLifecycle() comes from RxAppCompatActivity.
 */
public abstract class XActivity<P> extends RxAppCompatActivity {

    /** Two back presses within this time leave the app (see onAppExit). */
    private static final long EXIT_INTERVAL = 2000;

    protected Activity context;

    private P p;
    private Unbinder unbinder;
    private long exitTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = KnifeKit.bind(this);
        getP();
        if (getClass().isAnnotationPresent(BindRxBus.class)) {
            RxBus.get().register(this);
        }
        initImmersionBar();
        MultipleStatusView statusView = findMultipleStatusView();
        if (statusView != null) {
            // Screens may set their own retry listener in initData; that one then wins.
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
     * May return null for screens without a presenter.
     */
    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * The screen's status view, or null when it has none; showLoading/showContent/showError
     * then do nothing.
     */
    public abstract MultipleStatusView findMultipleStatusView();

    /**
     * Default status bar: white with dark text, content kept below it. Screens with their own
     * title bar override this.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.9f)
                .fitsSystemWindows(true)
                .navigationBarEnable(false)
                .init();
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

    public void showLoading() {
        MultipleStatusView statusView = findMultipleStatusView();
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    public void showContent() {
        MultipleStatusView statusView = findMultipleStatusView();
        if (statusView != null) {
            statusView.showContent();
        }
    }

    public void showError() {
        MultipleStatusView statusView = findMultipleStatusView();
        if (statusView != null) {
            statusView.showError();
        }
    }

    /**
     * Back in a screen that must not go back: the first press shows a hint, a second press within
     * two seconds exits the app.
     */
    public void onAppExit() {
        if (System.currentTimeMillis() - exitTime > EXIT_INTERVAL) {
            ToastUtils.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit();
        }
    }

    @Override
    protected void onDestroy() {
        if (getClass().isAnnotationPresent(BindRxBus.class)) {
            RxBus.get().unregister(this);
        }
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
        KnifeKit.unbind(unbinder);
        super.onDestroy();
    }
}
