/*
 * Installs test plug-in jars and a fake game archive, then checks what DexLoader and SDKUtil read
 * from them. Classes and objects come only from the loader named by key. Versions come from each
 * jar's properties entry, and a jar without one gives null. The channel ID comes from a
 * gamechannel entry in the game archive, or else from the archive comment.
 */
package com.c3733.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.c3733.sdk.TestArchives;
import com.c3733.sdk.core.AccountActivity;
import com.c3733.sdk.entity.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void classesAndObjectsComeFromTheNamedLoader() throws Exception {
        TestArchives.installPlugin(context, "core.jar", 7);
        // init returns the loader, so initCore chains on it; only the core loader is set up here.
        DexLoader loader = DexLoader.getInstance().init(context).initCore();
        assertEquals(AccountActivity.class.getName(), loader.loadClass("core", AccountActivity.class.getName()).getName());
        assertTrue(loader.loadObject("core", AccountActivity.class.getName()) instanceof AccountActivity);
        // No update loader was created, so asking for that key gives null rather than throwing.
        assertNull(loader.loadClass("update", AccountActivity.class.getName()));
        assertNull(loader.loadObject("update", AccountActivity.class.getName()));
    }

    @Test
    public void versionsAreReadFromEachJarsPropertiesEntry() throws Exception {
        TestArchives.installPlugin(context, "core.jar", 7);
        TestArchives.installPlugin(context, "update.jar", 3);
        Version core = SDKUtil.getCoreLibVersion(context);
        // A jar installed with number 7 reads back as name 1.0.7, code 7, and the jar's file name
        // as describe.
        assertEquals("1.0.7 7 core.jar", core.versionName + " " + core.versionCode + " " + core.describe);
        assertEquals(3, SDKUtil.getUpdateLibVersion(context).versionCode);
        // The base version is 405 whatever jars are installed.
        assertEquals(405, SDKUtil.getBaseVersion().versionCode);

        // Overwriting core.jar with an archive that has only classes.dex and no properties entry
        // makes the version lookup give null.
        TestArchives.writeZip(new File(DexLoader.getLibsDir(context), "core.jar"), null, "classes.dex", "");
        assertNull(SDKUtil.getCoreLibVersion(context));
    }

    @Test
    public void versionWithoutDescribeKeepsNameAndCode() {
        // The JSON has no describe key, so describe stays null while name and code are still read.
        Version version = new Version("{\"version_name\":\"2.1\",\"version_code\":21}");
        assertEquals("2.1 21 null", version.versionName + " " + version.versionCode + " " + version.describe);
    }

    @Test
    public void channelComesFromTheGameChannelEntryElseTheArchiveComment() throws Exception {
        File apk = new File(context.getCacheDir(), "game.apk");
        // Points the app's source archive at the test file, which is where getChannelId reads
        // from.
        context.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        TestArchives.writeZip(apk, "{\"agentgame\":\"fromComment\"}",
                "META-INF/gamechannel", "{\"agentgame\":\"fromEntry\"}");
        // Both sources are present here, and the entry wins over the comment.
        assertEquals("fromEntry", SDKUtil.getChannelId(context));
        // Rewrites the archive without the gamechannel entry, so only the comment is left to read.
        TestArchives.writeZip(apk, "{\"agentgame\":\"fromComment\"}", "classes.dex", "");
        assertEquals("fromComment", SDKUtil.getChannelId(context));
    }
}
