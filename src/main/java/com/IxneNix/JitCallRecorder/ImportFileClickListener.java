/*
 * Opens the file browser to choose a database file to import and expects the answer under request
 * code 1. The browser starts in the last saved import folder if it still exists, and otherwise in
 * external storage.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;

class ImportFileClickListener implements View.OnClickListener {

    final ImportAndExportActivity activity;

    ImportFileClickListener(ImportAndExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startPath = activity.settings.getImportPath();
        // An empty saved path, a missing path and a path that is not a directory all fall back to
        // the external storage root.
        if (startPath.equals("")) {
            startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            File f = new File(startPath);
            if (!f.exists() || !f.isDirectory()) {
                startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        Intent intent = new Intent(activity.getApplicationContext(), ExportImportBrowserActivity.class);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", startPath);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", activity.getResources()
                .getString(AppStringIds.select_import_file));
        // true asks the browser for a file rather than a folder. Request code 1 is what
        // ActivityResultTask treats as an import.
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", true);
        activity.startActivityForResult(intent, 1);
    }
}
