/*
 * Hosts an AgentWeb page inside a content layout and shows the page's title in the header bar. The
 * URL it loads is built by the presenter from the intent's url extra and the cached token. The
 * page calls back into executeNativeAction through the object registered as "AppModel" to ask for
 * the camera, the album, the login screen or closing the screen. A picked image goes through
 * setCoImagePath and is uploaded by the presenter, and the JavaScript string the upload returns is
 * then run in the same WebView. On each resume the latest token and API host are pushed into the
 * page, and pause, resume and destroy are forwarded to AgentWeb.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.H5ActionEntity;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.utils.ContentUriUtil;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.presenter.WebPresenter;

import java.util.ArrayList;

public class WebActivity extends XActivity<WebPresenter> {

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private String token;

    private AgentWeb mAgentWeb;

    /**
     * The page address and header title travel as the "url" and "title" extras, which initView
     * reads back.
     */
    public static void startActivity(Context context,String url,String title){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public WebPresenter newP() {
        return new WebPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // Returns null, so this screen supplies no status view.
        return null;
    }

    @Override
    protected void onResume() {
        //向h5传递最新的token和接口地址
        super.onResume();
        // mAgentWeb stays null if setup in initView threw inside its try block, and then nothing
        // is pushed to the page.
        if (mAgentWeb==null)return;
        // The token is re-read on every resume so the page sees changes made while the screen was
        // hidden, for example after the login screen opened by the "login" action returns.
        token = CacheHelper.getInstance().getToken();
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        String apiHost = CacheHelper.getInstance().getApiHost();
        // The presenter builds a script from the token and host. evaluateJavascript runs it with
        // no result callback.
        String jsStr = getP().getTokenJsStr(token, apiHost);
        webView.evaluateJavascript(jsStr,null);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must come before initView, because the URL loaded there is built from this token.
        token = CacheHelper.getInstance().getToken();
        initView();
        initListener();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            KLog.e(s);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            KLog.e(title);
            // Title callbacks can arrive after unbind has cleared the header field, so a null
            // header is skipped.
            if (hbvTitle==null)return;
            hbvTitle.setTitle(title);
        }
    };


    /**
     * Exposed to page scripts through the "AppModel" object. Android calls JavascriptInterface
     * methods on a background thread, not the UI thread. The message is JSON parsed into
     * H5ActionEntity, and its action picks a branch: "live_camera" opens the camera, "live_album"
     * opens the gallery, "login" opens LoginActivity with "from" set to true, and "close_webview"
     * finishes the screen. An empty message returns early, and any other action value does
     * nothing.
     */
    @JavascriptInterface
    public void executeNativeAction(String msg){
        if (TextUtils.isEmpty(msg))return;
        KLog.e(msg);
        H5ActionEntity actionEntity = ParseUtils.fromJson(msg, H5ActionEntity.class);
        String action = actionEntity.getAction();
        switch (action) {
            case "live_camera":
                startCamera();
                break;
            case "live_album":
                startPhoto();
                break;
            case "login":
                // The fast-click gate keeps repeated login requests from the page from stacking
                // several login screens.
                if (FastClickHelper.isClickAllowed()){
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("from",true);
                    startActivity(intent);
                }
                break;
            case "close_webview":
                finish();
                break;
        }
    }


    private void initView() {
        // Any exception during setup is caught here and leaves mAgentWeb null. The null checks in
        // the lifecycle methods rely on that.
        try {
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            hbvTitle.setTitle(title);
            // AgentWeb fills llContent with match-parent (-1, -1) layout params, shows its default
            // progress indicator, attaches both clients and loads the presenter's URL built from
            // the raw url and the token.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(llContent, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(webChromeClient)
                    .createAgentWeb()
                    .ready()
                    .go(getP().getUrl(url, token));

            // Registers this activity under the name "AppModel", which is how page scripts reach
            // executeNativeAction.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("AppModel",this);
        }catch (Exception e){}
    }

    private void initListener() {
        // The left header button behaves like the system back key, and the two right-side
        // callbacks do nothing.
        hbvTitle.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                onBackPressed();
            }
            @Override
            public void rightClick(View view) {

            }

            @Override
            public void rightLeftClick(View view) {}
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web history first. Only when AgentWeb reports it cannot go back
        // does the activity close.
        if (!mAgentWeb.back()){
            //不能后退了
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb==null)return;
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb==null)return;
        mAgentWeb.getWebLifeCycle().onPause();
    }




    /**
     * Captures one image, compresses it with ImageFileCompressEngine and passes the result to
     * setCoImagePath. Cancelling does nothing.
     */
    private void startCamera(){
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Single-choice gallery limited to one image. It returns as soon as an image is tapped, loads
     * thumbnails with Glide, takes its UI style from the presenter's crop engine and compresses
     * the result before handing it to setCoImagePath.
     */
    private void startPhoto(){
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())// 自定义压缩
                .setSelectionMode(1)//单选模式
                .setMaxSelectNum(1)//最多选择
                .isMaxSelectEnabledMask(true)//达到最大，蒙层效果
                .isWithSelectVideoImage(false)//视频图片可以一起选择
                .isDirectReturnSingle(true)//按下选择图片立即返回数据
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Takes the first picked item's path, preferring the compressed path, then the available path,
     * then the real path. For example, with no compressed path but a non-empty available path, the
     * available path is used. A null or empty list returns at once, and if all three paths are
     * empty nothing is uploaded.
     */
    private void setCoImagePath(ArrayList<LocalMedia> result){
        if (Utils.isEmpty(result))return;
        String path = "";
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())){//压缩路径
            path = result.get(0).getCompressPath();
        }else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())){//可用路径
            path = result.get(0).getAvailablePath();
        }else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {//原图
            path = result.get(0).getRealPath();
        }
        KLog.e(path);
        if (TextUtils.isEmpty(path))return;
        if (path.contains("content://")){
            path = ContentUriUtil.getPath(context, Uri.parse(path));
        }
        getP().uploadImage(path, new OnResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The upload result is a script string, run in the page so it can pick up the
                // uploaded image. Upload errors are ignored.
                mAgentWeb.getWebCreator().getWebView().evaluateJavascript(result,null);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
