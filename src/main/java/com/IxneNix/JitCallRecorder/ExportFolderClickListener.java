/*
 * Opens the folder browser to choose the export destination and expects the answer under request
 * code 2. The browser starts in the last saved export folder if it still exists, and otherwise in
 * external storage.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;

class ExportFolderClickListener implements View.OnClickListener {

    final ImportAndExportActivity activity;

    ExportFolderClickListener(ImportAndExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startPath = activity.settings.getExportPath();
        // An empty saved path, a missing path and a path that is not a directory all fall back to
        // the external storage root.
        if (startPath.equals("")) {
            startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            File startDir = new File(startPath);
            if (!startDir.exists() || !startDir.isDirectory()) {
                startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        Intent intent = new Intent(activity.getApplicationContext(), ExportImportBrowserActivity.class);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", startPath);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", activity.getResources()
                .getString(AppStringIds.select_folder));
        // false asks the browser for a folder rather than a file. Request code 2 is what
        // ActivityResultTask treats as an export.
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", false);
        activity.startActivityForResult(intent, 2);
    }
}
