/*
 * Small UTF-8 text helpers. readEntry pulls one entry or the comment out of a zip such as a
 * plug-in jar, and writeFile writes or appends a string to a path. Both catch every exception and
 * only print its stack trace, so readEntry reports a failure only by returning null.
 */
package com.c3733.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarPropertiesReader {

    /**
     * UTF-8 text of one entry of a zip or jar; an empty entryName gives the archive's comment.
     * Null when the archive or the entry can't be read.
     */
    public static String readEntry(String archivePath, String entryName) {
        // The try-with-resources closes the archive on every return, including the comment and
        // missing-entry returns.
        try (ZipFile zipFile = new ZipFile(archivePath)) {
            if (entryName == null || entryName.isEmpty()) {
                return zipFile.getComment();
            }
            ZipEntry entry = zipFile.getEntry(entryName);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zipFile.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                // The whole entry is collected as bytes before decoding, so a multi-byte UTF-8
                // character split between two reads still decodes correctly.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With append true the text goes after the file's current content; with false it replaces that
     * content.
     */
    public static void writeFile(String text, String path, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
