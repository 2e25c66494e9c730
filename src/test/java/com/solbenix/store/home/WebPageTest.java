package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.WebActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/**
 * The web page screen, opened by the home's 企业认证 banner: the page is loaded with the platform and the token, told
 * the token and the API address, and its messages to the app (AppModel.executeNativeAction) open the login screen,
 * hand a picture of the album or the camera back to the page, or close the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageGetsTokenAndItsMessagesAct() throws Exception {
        // an owner whose enterprise waits for its check: the home's banner opens the page
        Home.login("13800900003");
        String token = CacheHelper.getInstance().getToken();
        assertTrue(Host.screen().contains("您有待确认的预约"));
        Host.back();
        assertEquals("企业认证", Home.text("tv_enter_title"));
        Host.tap("去认证");
        assertTrue(Home.on(WebActivity.class));

        Host.Page page = Shadow.extract(Host.webView(Host.find("llContent")));
        assertEquals("https://app.example/pages/mine/enterprise/middle_page?platform=android&token=" + token,
                page.getLastLoadedUrl());
        String told = page.getLastEvaluatedJavascript();
        assertTrue(told, told.contains("\"login_callback\"") && told.contains(token)
                && told.contains(CacheHelper.getInstance().getApiHost()));

        Host.page("{\"action\":\"login\"}");
        assertTrue(Home.on(LoginActivity.class));
        assertTrue(Host.top().getIntent().getBooleanExtra("from", false));
        Host.top().finish();
        Host.run(1000);

        assertTrue(Home.on(WebActivity.class));
        // the album's picture, then the camera's (the gallery's last), go back to the page as JPEG data
        Host.photo(picture(200, 200));
        Host.page("{\"action\":\"live_album\"}");
        Host.answerPermissions(true);
        Host.tap("ivPicture#1");
        assertEquals(200, pageGot(page.told).getWidth());
        Host.photo(picture(300, 100));
        Host.page("{\"action\":\"live_camera\"}");
        Host.answerPermissions(true);
        BufferedImage shot = pageGot(page.told);
        assertEquals(300, shot.getWidth());
        assertEquals(100, shot.getHeight());

        Host.page("{\"action\":\"close_webview\"}");
        assertTrue(Home.on(MainActivity.class));
    }

    private static File picture(int width, int height) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) img.setRGB(x, y, x * 0x010000 + y);
        }
        File f = File.createTempFile("picture", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /** How many scripts the page had been told when it last got a picture. */
    private static int handed;

    /** The picture the page is handed next (a live_callback), once it has come; the screen shows it handed on. */
    private static BufferedImage pageGot(List<String> told) throws Exception {
        String prefix = "window.executeJavascriptAction({ \"action\": \"live_callback\", \"params\":{ \"url\": \"data:image/jpeg;base64,";
        assertTrue(Host.waitFor(() -> told.subList(handed, told.size()).stream().anyMatch(s -> s.startsWith(prefix)), 8000));
        assertTrue(Host.screen().contains("script: " + prefix));
        String js = told.subList(handed, told.size()).stream().filter(s -> s.startsWith(prefix)).findFirst().get();
        handed = told.size();
        byte[] jpeg = Base64.decode(js.substring(prefix.length(), js.indexOf('"', prefix.length())), Base64.DEFAULT);
        return ImageIO.read(new ByteArrayInputStream(jpeg));
    }
}
