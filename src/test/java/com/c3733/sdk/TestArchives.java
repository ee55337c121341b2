package com.c3733.sdk;

import android.content.Context;

import com.c3733.sdk.utils.DexLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes plug-in jars and APKs as the platform's packager and installer would.
 */
public final class TestArchives {

    /** Entries are given as name, text, name, text, ... */
    public static File writeZip(File file, String comment, String... namesAndTexts) throws IOException {
        // namesAndTexts must have even length; an odd one throws ArrayIndexOutOfBoundsException at
        // i + 1.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            // A null comment leaves none, so readEntry(path, "") on the archive then gives null.
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }

    /** update.jar or core.jar in the app's libs folder, with its version in the properties entry. */
    public static File installPlugin(Context context, String jarName, int versionCode) throws IOException {
        // For example, ("core.jar", 1) writes
        // {"version_name":"1.0.1","version_code":1,"describe":"core.jar"} under the entry name
        // properties.
        return writeZip(new File(DexLoader.getLibsDir(context), jarName), null, "properties",
                "{\"version_name\":\"1.0." + versionCode + "\",\"version_code\":" + versionCode
                        + ",\"describe\":\"" + jarName + "\"}");
    }
}
