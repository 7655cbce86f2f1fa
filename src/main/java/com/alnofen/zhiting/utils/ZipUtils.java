/*
 * Extracts every entry of a zip archive into a target directory, creating folders as needed and
 * overwriting files of the same name.
 */
package com.alnofen.zhiting.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /** Unpacks zipFile into destDir; deleteZip removes the archive afterwards. */
    public static void decompressFile(File zipFile, String destDir, boolean deleteZip) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Both paths are made canonical, so an entry name such as "../a.txt" resolves
                // above destDir and is refused. Entries written before it stay on disk.
                String destPath = new File(destDir).getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // The appended separator stops a sibling such as /data/out2 from passing as inside
                // /data/out.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
                }
            }
        }
        // The archive is deleted only after the ZipFile is closed and every entry has been
        // extracted; an exception skips the deletion.
        if (deleteZip) zipFile.delete();
    }
}
