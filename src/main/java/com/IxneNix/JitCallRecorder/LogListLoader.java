package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.files.ZipUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.logging.LoggerDb;
import com.IxneNix.JitCallRecorder.database.SqliteImportListener;
import com.IxneNix.JitCallRecorder.database.SqliteUtils;

import java.io.File;

/**
 * Background job for the log list. It ends by posting LogListLoadCallback to the UI thread, which
 * closes the progress dialog.
 */
class LogListLoader implements Runnable, SqliteImportListener {

	final LogListActivity activity;
	final Intent intent;
	final boolean lockOrientation;
	final ProgressDialog progressDialog;
	private ContentValues row;
	
	LogListLoader(LogListActivity activity, Intent intent, boolean moveView, ProgressDialog progressDialog) {
        this.activity = activity;
        this.intent = intent;
        // moveView is stored as lockOrientation. The callback turns sensor rotation back on only
        // when it is true.
        this.lockOrientation = moveView;
        this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
    	String path = intent.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
		importLogs(path);
		// After the operation re-enable screen rotation,
		// dismiss the progress indicator and refresh the log list.
		activity.runOnUiThread(new LogListLoadCallback(this));
	}

	/**
	 * Adds the rows of an exported log file (the zip written by LoggerDb.exportLogs, or its XML)
	 * to the log table. A failure is logged; rows added before it stay.
	 */
	private void importLogs(String path) {
		try {
			String xmlPath = path;
			if (path.endsWith(".zip")) {
				File dir = activity.getCacheDir();
				if (!ZipUtils.unzip(path, dir.getAbsolutePath()))
					return;
				xmlPath = new File(dir, new File(path).getName().replace(".zip", ".xml")).getAbsolutePath();
			}
			SqliteUtils.importXml(xmlPath, this);
			addRow();
			if (!xmlPath.equals(path))
				new File(xmlPath).delete();
		} catch (Exception ex) {
			new LogWrapper(LogListLoader.class, LogArea.UI).errorWithTrace("Import logs from " + path + " failed", ex);
		}
	}

	private void addRow() {
		if (row != null)
			LoggerDb.getInstance().getWritableDatabase().insert(LoggerDb.logsTable, null, row);
		row = null;
	}

	@Override
	public boolean onDatabase(String databaseName, int version) {
		// Only a log database export is read.
		return LoggerDb.databaseName.equals(databaseName);
	}

	// importXml calls this once before the columns of each row.
	@Override
	public void onTableStart(String tableName) {
		addRow();
		if (LoggerDb.logsTable.equals(tableName))
			row = new ContentValues();
	}

	@Override
	public void onColumn(String tableName, String colName, String colValue) {
		if (row != null)
			row.put(colName, colValue);
	}
	
}
