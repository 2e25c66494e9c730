/*
 * Adapts the updater's HTTP interface to the app's own stack: version checks go through the
 * Retrofit ApiService and APK downloads go through OkDownload. asyncGet ignores the given url and
 * params, fetches the upgrade info, and hands it back to the updater as a JSON string. download
 * keeps the current DownloadTask in a field so that cancelDownload can stop it. Its listener turns
 * OkDownload events into the updater's start, progress, success and error callbacks.
 */
package com.solbenix.store.core.http;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.RetrofitManager;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.store.api.ApiService;
import com.solbenix.store.entity.AppUpgradeBean;
import com.solbenix.upgrade.proxy.IUpdateHttpService;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @Description : 版本检测请求跟新接口 IUpdateHttpService 接口的实现类
 */
public class OkHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Created once per service instance from the shared RetrofitManager and reused by every check.
     */
    private final ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

    // 当前下载任务，用于取消下载
    private DownloadTask task;

    /*
     * 使用retofit + rxjava 连接检测接口
     *
     */
    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // url 参数未使用，固定请求版本检测接口
        apiService.checkAppUpgrade().compose(SchedulerHelper.getScheduler())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<AppUpgradeBean>>() {
                    // The response data is serialised back to JSON because Callback.onSuccess is
                    // given a string here.
                    @Override
                    public void onNext(BaseResponse<AppUpgradeBean> result) {
                        // 解析成功
                        callBack.onSuccess(ParseUtils.toJson(result.getData()));
                    }

                    // The wrapped cause is preferred so the updater sees the underlying failure;
                    // the ApiException itself is passed only when it has no cause.
                    @Override
                    public void onError(ApiException err) {
                        // 解析失败处理
                        callBack.onError(err.getCause() != null ? err.getCause() : err);
                    }
                }));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {

    }

    /**
     * 使用下载库下载 APK
     */
    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // Each call replaces the stored task, so cancelDownload acts only on the latest download.
        // The file is written under path as fileName. Because passIfAlreadyCompleted is false, a
        // file fetched earlier is downloaded again.
        task = new DownloadTask.Builder(url, new File(path))
                .setFilename(fileName)
                // the minimal interval millisecond for callback progress
                // 回调进度的最小时间间隔
                .setMinIntervalMillisCallbackProcess(50)
                // do re-download even if the task has already been completed in the past.
                // 即使已经下载完毕的任务也将继续下载，而不是直接completed
                .setPassIfAlreadyCompleted(false)
                // connection count
                .setConnectionCount(1)
                .build();
        task.enqueue(new DownloadListener4WithSpeed() {
            // Both fields are filled in infoReady, which OkDownload calls before progress;
            // progress reads them to build its status text and percentage.
            private long totalLength;
            private String readableTotalLength;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                callback.onStart();
            }

            @Override
            public void connectStart(@NonNull DownloadTask task,
                                     @IntRange(from = 0, to = Integer.MAX_VALUE) int blockIndex,
                                     @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task,
                                   @IntRange(from = 0, to = Integer.MAX_VALUE) int blockIndex,
                                   int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.i("TAG", "connectEnd()");
            }

            @Override
            public void infoReady(@NonNull DownloadTask task,
                                  @NonNull BreakpointInfo info,
                                  boolean fromBreakpoint,
                                  @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

                // The total size comes from the breakpoint info. Passing true to
                // humanReadableBytes selects units of 1000, so 20000000 bytes reads as about 20.0
                // MB.
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task,
                                      @IntRange(from = 0, to = Integer.MAX_VALUE) int blockIndex,
                                      @IntRange(from = 0, to = Long.MAX_VALUE) long currentBlockOffset,
                                      @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(@NonNull DownloadTask task,
                                 @IntRange(from = 0, to = Long.MAX_VALUE) long currentOffset,
                                 @NonNull SpeedCalculator taskSpeed) {
                final String readableOffset = Util.humanReadableBytes(currentOffset, true);
                final String progressStatus = readableOffset + "/" + readableTotalLength;
                final String speed = taskSpeed.speed();

                // Percentage as a float, for example 5000000 of 20000000 bytes gives 25.0. It is
                // used only in the log line; the updater receives the raw offset and total.
                final float progress = currentOffset / (float) totalLength * 100;

                Log.i("TAG", "【6、progress】" + currentOffset + ("[" + progressStatus + "]") + ("，速度：" + speed) + ("，进度：" + progress + "%"));

                // 完成只在 taskEnd(COMPLETED) 回调，100% 时再回调会打开两次安装器
                callback.onProgress(currentOffset, totalLength);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task,
                                 @IntRange(from = 0, to = Integer.MAX_VALUE) int blockIndex,
                                 @Nullable BlockInfo info,
                                 @NonNull SpeedCalculator blockSpeed) {
                Log.i("TAG", "blockEnd()");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task,
                                @NonNull EndCause cause,
                                @Nullable Exception realCause,
                                @NonNull SpeedCalculator taskSpeed) {
                Log.i("TAG", "taskEnd()");
                // Only COMPLETED hands back the downloaded file. Any other cause that carries an
                // exception reports that exception's cause if it has one, otherwise the exception
                // itself. A non-completed end with no exception triggers no callback at all.
                if (cause == EndCause.COMPLETED) {
                    callback.onSuccess(task.getFile());
                } else if (realCause != null) {
                    callback.onError(realCause.getCause() != null ? realCause.getCause() : realCause);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String tag) {
        // The tag is not consulted; the most recent task, if there is one, is cancelled.
        if (task != null) task.cancel();
    }

}
