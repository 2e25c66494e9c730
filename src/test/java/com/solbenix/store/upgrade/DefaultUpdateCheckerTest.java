/*
 * Runs DefaultUpdateChecker with CustomUpdateParser under Robolectric, with the HTTP layer
 * replaced so each check gets a chosen answer before the request call returns. setUp configures
 * the shared XUpdate instance before each test. It installs a failure listener that collects error
 * codes and an HTTP service that answers from the answer field. check() sets that field and starts
 * one update, whose prompter records the entity instead of showing a dialog. Each test then
 * compares the recorded prompts and error codes.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solbenix.store.listener.CustomUpdateParser;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.entity.UpdateError;
import com.solbenix.upgrade.proxy.IUpdateHttpService;
import com.solbenix.upgrade.proxy.impl.DefaultUpdateChecker;
import com.solbenix.upgrade.utils.UpdateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The checker's branches with the app's parser: a newer version goes to the prompter; the same version, or one put
 * off (unless forced), reports 2007; a bad answer 2005; a failed request 2004.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultUpdateCheckerTest {

    /**
     * JUnit makes a new instance for each test method, so these lists start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<UpdateEntity> prompts = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    /** What the version check request answers: the envelope's data, or null for a failed request. */
    private String answer;

    @Before
    public void setUp() {
        // The failure listener keeps only the error code; the post, download and cancel methods do
        // nothing, since a check only reaches asyncGet.
        XUpdate.get().isGet(true).setOnUpdateFailureListener(e -> errors.add(e.getCode()))
                .setIUpdateHttpService(new IUpdateHttpService() {
                    @Override
                    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
                        // The callback runs inside asyncGet, so by the time update() returns the
                        // whole check has finished and nothing needs waiting for.
                        if (answer == null) callBack.onError(new IOException("connection refused"));
                        else callBack.onSuccess(answer);
                    }

                    @Override
                    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
                    }

                    @Override
                    public void download(String url, String path, String fileName, DownloadCallback callback) {
                    }

                    @Override
                    public void cancelDownload(String tag) {
                    }
                })
                .init(app);
    }

    /** The envelope's data as the server sends it. */
    private static String data(String version, boolean forced) {
        return "{\"android_version\":\"" + version + "\",\"summary\":\"修复已知问题\",\"forced\":" + forced
                + ",\"android_url\":\"http://127.0.0.1/files/store.apk\"}";
    }

    /** A check as LoginPresenter, MainPresenter and SettingActivity run it, the request answering this. */
    private void check(String answer) {
        // Set before update() so the replaced asyncGet reads it during this check.
        this.answer = answer;
        // Each check builds a new updater with the same URL, checker and parser, and the prompter
        // only records the entity, so each prompt counts once and nothing is shown.
        XUpdate.newBuild(app).updateUrl("http://127.0.0.1/v1/client_version").updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser()).updatePrompter((entity, proxy, prompt) -> prompts.add(entity))
                .update();
    }

    @Test
    public void newerVersionIsPrompted() {
        // 2.8.0 is above the app's 2.7.0, so exactly one prompt is recorded and no error.
        check(data("2.8.0", false));
        assertEquals(1, prompts.size());
        assertEquals("2.8.0", prompts.get(0).getVersionName());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void sameVersionReportsNoNewVersion() {
        check(data("2.7.0", false));
        assertTrue(prompts.isEmpty());
        // An equal version gives no prompt and exactly one CHECK_NO_NEW_VERSION.
        assertEquals(List.of(UpdateError.CHECK_NO_NEW_VERSION), errors);
    }

    @Test
    public void putOffVersionIsSkippedUnlessForced() {
        // Marking 2.8.0 as ignored makes the unforced check treat it as no new version, while the
        // forced answer with the same version still prompts, so forced outweighs the ignore mark.
        UpdateUtils.saveIgnoreVersion(app, "2.8.0");
        check(data("2.8.0", false));
        assertTrue(prompts.isEmpty());
        assertEquals(List.of(UpdateError.CHECK_NO_NEW_VERSION), errors);
        check(data("2.8.0", true));
        assertEquals(1, prompts.size());
        assertTrue(prompts.get(0).isForce());
    }

    @Test
    public void badAnswerReportsParseError() {
        // Both answers are parse errors: the HTML makes Gson throw, and null gives a null entity;
        // each adds one CHECK_PARSE_ERROR.
        check("<html>502 Bad Gateway</html>");
        check("null");
        assertTrue(prompts.isEmpty());
        assertEquals(List.of(UpdateError.CHECK_PARSE_ERROR, UpdateError.CHECK_PARSE_ERROR), errors);
    }

    @Test
    public void failedRequestReportsNetError() {
        // A null answer makes asyncGet call onError, which the checker reports as CHECK_NET_ERROR.
        check(null);
        assertTrue(prompts.isEmpty());
        assertEquals(List.of(UpdateError.CHECK_NET_ERROR), errors);
    }
}
