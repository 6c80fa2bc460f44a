/*
 * Extracts a zip archive into a folder and builds a flat zip from a list of file paths, logging
 * under the Backup area and returning false instead of throwing on failure. Extraction resolves
 * each entry against the target folder and uses isInsideLocation to drop any entry whose canonical
 * path would land outside it, creating directories through ensureDirectory. Zipping stores each
 * file under its bare name, so folder structure is not kept.
 */
package com.IxneNix.JitCallRecorder.Common.files;

import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static boolean unzip(String zipFile, String location) {
        boolean result = false;
        LogWrapper log = new LogWrapper(ZipUtils.class, LogArea.Backup);
        ZipFile zf = null;
        FileOutputStream out = null;

        try {
            int size;
            int MAX_BUFFER_SIZE = 8 * 1024;
            byte[] buffer = new byte[MAX_BUFFER_SIZE];

            zf = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> zipEnum = zf.entries();

            while (zipEnum.hasMoreElements()) {
                ZipEntry entry = zipEnum.nextElement();

                // Canonical paths collapse "..", so an entry like "../x" resolves outside location
                // and is skipped with a warning instead of being written.
                if (!isInsideLocation(location, new File(location, entry.getName()))) {
                    log.warning("Skipping zip entry outside of " + location + ": " + entry.getName());
                    continue;
                }

                if (entry.isDirectory()) {
                    ensureDirectory(location, entry.getName());
                }
                else {
                    String fileName = entry.getName();
                    File outFile = new File(location, fileName);

                    // Existing files are never overwritten. Parent folders are created first
                    // because a file entry may arrive without a separate directory entry.
                    if (!outFile.exists()) {
                        outFile.getParentFile().mkdirs();
                        out = new FileOutputStream(outFile);
                        InputStream is = zf.getInputStream(entry);
                        while ((size = is.read(buffer, 0, MAX_BUFFER_SIZE)) != -1) {
                            out.write(buffer, 0, size);
                        }
                        out.close();

                    }
                }
            }

            zf.close();
            // Reached only when every entry was handled; any exception, including an IOException
            // from the canonical path check, skips this and leaves result false.
            result = true;
        }
        catch (Exception ex){
            log.errorWithTrace("E during decompressing " + zipFile, ex);
        }
        finally {
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(zf);
        }

        return result;
    }

    public static boolean zip(ArrayList<String> files, String zipFile){
        boolean result = false;
        LogWrapper log = new LogWrapper(ZipUtils.class, LogArea.Backup);

        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;

        try {
            dest = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            int MAX_BUFFER_SIZE = 8 * 1024;
            byte[] data = new byte[MAX_BUFFER_SIZE];

            for (int i = 0; i < files.size(); i++) {
                String filePath = files.get(i);
                // Null, empty and missing paths are skipped silently, so the archive may hold
                // fewer entries than the list.
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    FileInputStream fi = new FileInputStream(filePath);
                    origin = new BufferedInputStream(fi, MAX_BUFFER_SIZE);
                    // Entries are named by file name alone. Two paths ending in the same name give
                    // a duplicate entry, which ZipOutputStream rejects with a ZipException, making
                    // zip return false.
                    ZipEntry entry = new ZipEntry(FileUtils.getFileName(filePath));
                    out.putNextEntry(entry);

                    int count;
                    while ((count = origin.read(data, 0, MAX_BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }

            // Closing the ZipOutputStream writes the archive's central directory and closes the
            // buffered stream and dest beneath it.
            out.close();
            result = true;
        }
        catch (Exception ex){
            log.errorWithTrace("E during zip creation", ex);
        }
        finally {
            FileUtils.closeQuietly(origin);
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(dest);
        }

        return result;
    }

    private static boolean isInsideLocation(String location, File target) throws IOException {
        String base = new File(location).getCanonicalPath();
        String path = target.getCanonicalPath();
        // A separator is appended before the prefix test so a sibling such as "/data/out2" does
        // not pass as inside "/data/out"; the base path itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private static void ensureDirectory(String location, String name) {
        File dir = new File(location, name);
        if(!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
