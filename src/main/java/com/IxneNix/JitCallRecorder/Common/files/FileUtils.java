/*
 * Small file helpers for paths, copying and moving. copyFile streams bytes through a 1 KB buffer
 * and judges success by whether the destination exists afterwards. moveFile builds on it by
 * copying and then deleting the source. Both log failures under the CallRecording area and return
 * false rather than throwing.
 */
package com.IxneNix.JitCallRecorder.Common.files;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static String getFileName(String filePath) {
        // Takes everything after the last '/', so "a/b/c.txt" gives "c.txt". With no slash,
        // lastIndexOf returns -1 and the whole string comes back; a trailing slash yields an empty
        // string.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public static boolean copyFile(String inputFilePath, String outputFilePath){
        boolean result = false;
        LogWrapper log = new LogWrapper(FileUtils.class, LogArea.CallRecording);
        try (InputStream is = new FileInputStream(inputFilePath);
             OutputStream os = new FileOutputStream(outputFilePath)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            // The destination is opened for writing, so an existing file there is overwritten;
            // success is judged only by the output file existing afterwards.
            result = new File(outputFilePath).exists();
        }
        catch (Exception ex){
            log.handledErrorWithTrace("copyFile - error copying " + inputFilePath + " to " + outputFilePath, ex);
        }
        return result;
    }

    public static boolean moveFile(String inputFilePath, String outputFilePath){
        boolean result = false;
        LogWrapper log = new LogWrapper(FileUtils.class, LogArea.CallRecording);

        if (!copyFile(inputFilePath, outputFilePath)) {
            log.handledError("moveFile - Could not copy " + inputFilePath + " to " + outputFilePath);
        }
        else {
            File inFile = new File(inputFilePath);

            if (inFile.exists()) {
                inFile.delete();
            }

            // Returns true only when the source is gone and the destination exists; if the delete
            // fails, the copy stays in place and false is returned.
            if (!inFile.exists() && new File(outputFilePath).exists()){
                result = true;
            }
        }

        return result;
    }

    /**
     * Closes c, ignoring a null and any failure to close.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        }
        catch (IOException ignored) {
        }
    }
}
