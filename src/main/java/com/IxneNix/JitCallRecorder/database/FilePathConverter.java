package com.IxneNix.JitCallRecorder.database;

import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.files.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * On export, collects the existing audio files of each row for the zip and writes their bare file
 * names, since the zip stores the files without folders. Other columns pass unchanged.
 */
class FilePathConverter implements ColumnValueMapper {

    final RecordingDatabase database;
    final ArrayList filesToZip;

    FilePathConverter(RecordingDatabase database, ArrayList filesToZip) {
        this.database = database;
        this.filesToZip = filesToZip;
    }

    @Override
    public String transformValue(String colName, String colValue) {
        if (!RecordingDatabase.audioUriColumn.equals(colName) || TextUtils.isEmpty(colValue))
            return colValue;

        String res = "";
        String[] paths = colValue.split(";");
        for (int i = 0; i < paths.length; i++) {
            if (new File(paths[i]).exists())
                filesToZip.add(paths[i]);

            if (i > 0) res += ";";
            res += FileUtils.getFileName(paths[i]);
        }

        return res;
    }
}
