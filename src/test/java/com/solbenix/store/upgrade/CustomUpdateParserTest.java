/*
 * Unit tests, run without Android, of CustomUpdateParser.parseJson. parse() builds the data object
 * with a chosen version and forced flag, and each test checks the fields of the resulting
 * UpdateEntity or the failure. Versions are compared with 2.7.0 part by part and numerically, so
 * 2.10 counts as newer and 2.7 as equal.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.solbenix.store.listener.CustomUpdateParser;
import com.solbenix.upgrade.entity.UpdateEntity;

import org.junit.Test;

/** The parser reads the envelope's data (AppUpgradeBean) and compares its version with the app's own, 2.7.0. */
public class CustomUpdateParserTest {

    /**
     * The JSON is built by concatenation: the version goes in raw between quotes, and forced goes
     * in as a bare boolean.
     */
    private static UpdateEntity parse(String version, boolean forced) throws Exception {
        return new CustomUpdateParser().parseJson("{\"id\":1,\"android_version\":\"" + version + "\",\"summary\":\"新增预约提醒；修复已知问题\","
                + "\"forced\":" + forced + ",\"android_url\":\"http://127.0.0.1/files/store.apk\"}");
    }

    @Test
    public void newerVersionHasAnUpdate() throws Exception {
        UpdateEntity e = parse("2.8.0", false);
        assertTrue(e.isHasUpdate());
        assertFalse(e.isForce());
        assertEquals("2.8.0", e.getVersionName());
        assertEquals("新增预约提醒；修复已知问题", e.getUpdateContent());
        assertEquals("http://127.0.0.1/files/store.apk", e.getDownloadUrl());
        // 2.10 is greater in its second part (10 > 7), even though a plain string compare would
        // rank it below 2.7.0.
        assertTrue(parse("2.10", false).isHasUpdate());
    }

    @Test
    public void sameOrOlderVersionHasNone() throws Exception {
        assertFalse(parse("2.7.0", false).isHasUpdate());
        // Missing trailing parts count as zero, so 2.7 equals 2.7.0.
        assertFalse(parse("2.7", false).isHasUpdate());
        assertFalse(parse("2.6.9", false).isHasUpdate());
    }

    @Test
    public void forcedFollowsTheServer() throws Exception {
        assertTrue(parse("2.8.0", true).isForce());
    }

    @Test(expected = JsonSyntaxException.class)
    public void badAnswerThrows() throws Exception {
        // Text that is not JSON makes Gson throw JsonSyntaxException, and the parser lets the
        // exception out.
        new CustomUpdateParser().parseJson("<html>502 Bad Gateway</html>");
    }

    @Test
    public void noDataGivesNoEntity() throws Exception {
        // The JSON literal null gives a null entity, not an exception.
        assertNull(new CustomUpdateParser().parseJson("null"));
    }
}
