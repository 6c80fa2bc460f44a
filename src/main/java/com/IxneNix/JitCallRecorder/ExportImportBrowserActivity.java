/*
 * Directory browser screen that takes all its behavior unchanged from DirectoriesDialogActivity.
 */
package com.IxneNix.JitCallRecorder;

public class ExportImportBrowserActivity extends DirectoriesDialogActivity
{
}
