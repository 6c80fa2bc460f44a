/*
 * Handles a pick from the recording-folder layout list on the backup and storage settings screen.
 * Index 0, or any index when full call recording is available, shows the chosen label, saves the
 * matching ExportFileLayout, starts RecordingsRenameService, closes the list and re-enables the
 * layout row. Any other index leaves the list open and shows a prompt saying the feature needs the
 * full version, handled by ConfirmClickListener, CancelClickListener and DismissListener.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.ExportFileLayout;
import com.IxneNix.JitCallRecorder.service.RecordingsRenameService;

import java.util.ArrayList;

class StorageChoiceListener implements DialogInterface.OnClickListener {

	/**
	 * Settings screen that both branches use; the prompt's listeners reach it through their parent
	 * field.
	 */
	final BackupAndStorageSettingsActivity activity;
	/**
	 * Labels must be in the same order as ExportFileLayout.values(), because one index selects
	 * from both.
	 */
	final ArrayList items;

	StorageChoiceListener(BackupAndStorageSettingsActivity activity,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public void onClick(DialogInterface dialog, final int which) {
		// Index 0 is always allowed; every higher index requires full call recording.
		if (which > 0 && !AppUtils.hasFullCallRecording()) {
			FrameLayout dialogViewContainer = new FrameLayout(activity.activity);

			View dialogView = activity.getLayoutInflater().inflate(
					Layouts.dismiss_message_dialog, dialogViewContainer);
			TextView tvNotGoodAdvice = (TextView) dialogView
					.findViewById(android.R.id.text1);
			AppUtils.setNotoSansFont(activity.activity, tvNotGoodAdvice);
			tvNotGoodAdvice.setText(activity
					.getString(AppStringIds.feature_enabled_on_full_version_only));
			tvNotGoodAdvice.setTextSize(15);

			final CheckBox checkBox = (CheckBox) dialogView
					.findViewById(ResourceIds.checkBox);
			// The box starts ticked, so pressing OK opens the store unless the user unticks it.
			checkBox.setChecked(true);
			checkBox.setText(activity.getString(AppStringIds.get_full_version));
			AppUtils.setNotoSansFont(activity.activity, checkBox);

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					activity.activity);
			dialogBuilder
					.setView(dialogView)
					.setPositiveButton(
							activity.getString(android.R.string.ok),
							new ConfirmClickListener(this, checkBox))
					.setNegativeButton(
							activity.getString(android.R.string.cancel),
							new CancelClickListener(this));

			AlertDialog dismissDialog = dialogBuilder.create();
			dismissDialog.setOnDismissListener(new DismissListener(this));
			dismissDialog.show();

			AppUtils.applyDialogFont(activity.activity, dismissDialog);

		} else {
			// For example, which = 2 shows items.get(2) and saves ExportFileLayout.values()[2].
			activity.folderStructureView.setText((CharSequence) items
					.get(which));
			activity.settings.setRecordingsFolderStructure(ExportFileLayout
					.values()[which]);
			// The new layout reset the rename watermark, so the service re-files every recording.
			activity.startService(new Intent(activity, RecordingsRenameService.class));
			dialog.dismiss();

			// Re-enables the folder layout row once the new layout is saved.
			activity.folderStructureLayout.setEnabled(true);
		}
	}
}
