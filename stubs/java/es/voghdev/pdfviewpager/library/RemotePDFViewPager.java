// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no reachable registry serves: only the
// members this app calls.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A ViewPager for the pages of a remote PDF. Creating it starts downloading the url (OkHttp, off
 * the main thread) into the cache dir, as {@link FileUtil#extractFileNameFromURL(String)} names
 * it; the listener hears progress and the result on the main thread. Once the file is there, give
 * the pager a {@link es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter} for it.
 */
public class RemotePDFViewPager extends ViewPager {

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        download(context, url, listener);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private void download(Context context, String url, DownloadFile.Listener listener) {
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // not an http(s) url
            mainHandler.post(() -> listener.onFailure(e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    save(r.body(), destination, listener);
                    mainHandler.post(() -> listener.onSuccess(url, destination.getAbsolutePath()));
                } catch (IOException e) {
                    destination.delete();
                    mainHandler.post(() -> listener.onFailure(e));
                }
            }
        });
    }

    /**
     * Writes body to file, telling the listener each time another percent (or, with no known
     * length, another 64 KB) has arrived.
     */
    private void save(ResponseBody body, File file, DownloadFile.Listener listener) throws IOException {
        int total = (int) body.contentLength();
        byte[] buffer = new byte[8192];
        int done = 0;
        int lastReported = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int step = total > 0 ? (int) (done * 100L / total) : done / 65536;
                if (step != lastReported) {
                    lastReported = step;
                    int progress = done;
                    mainHandler.post(() -> listener.onProgressUpdate(progress, total));
                }
            }
        }
    }
}
