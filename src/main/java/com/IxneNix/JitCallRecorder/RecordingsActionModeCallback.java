/*
 * Drives the contextual action bar of the recordings list. Each menu item acts on the adapter's
 * selections: a list with one SparseBooleanArray per group, keyed by child position. Share, star
 * and unstar finish the mode at once, and delete opens a confirmation whose OK listener finishes
 * it. Select-all and change-category keep the mode open. Finishing the mode calls
 * onDestroyActionMode, which clears the adapter's selections and the list's checked items.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.IxneNix.JitCallRecorder.Common.MimeTypes;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Recording;

import java.io.File;
import java.util.ArrayList;

class RecordingsActionModeCallback implements ActionMode.Callback {
    final RecordingsListFragment fragment;

    RecordingsActionModeCallback(final RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

        boolean result = false;
        // Stored on the fragment so other code can reach this mode; onDestroyActionMode sets it
        // back to null.
        fragment.actionMode = mode;
        // This is the adapter's live list; it survives clearSelections because that builds a new
        // list rather than emptying this one.
        final ArrayList selected = fragment.adapter.getSelections();

        if (item.getItemId() == ResourceIds.menu_delete) {
            // Without the full recording feature the delete is refused with a toast, and the mode
            // stays open.
            if (!AppUtils.hasFullCallRecording()) {
                AppUtils.showStyledToast((Context) fragment.getActivity(), fragment.getString(AppStringIds.delete_enabled_on_full_version_only));
                result = true;
            } else {
                // Example: with 3 selected rows the plural text is formatted with 3; with a single
                // row the singular text is used.
                String msg = fragment.adapter.getSelectedCount() > 1
                        ? StringFormatter.format(fragment.getString(AppStringIds.delete_several_records_confirmation), Integer.valueOf(fragment.adapter.getSelectedCount()))
                        : fragment.getString(AppStringIds.delete_record_confirmation);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setCancelable(true);
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, selected, mode));
                builder.setNegativeButton(android.R.string.cancel, new ActionModeDeleteCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                // Called after show(), once the dialog has created its views.
                AppUtils.applyDialogFont(fragment.getActivity(), dialog);
                result = true;
            }
        } else if (item.getItemId() == ResourceIds.menu_share_notes) {
            fragment.shareSelected(selected);
            mode.finish();
            result = true;
        } else if (item.getItemId() == ResourceIds.menu_share) {
            // Premium users share through the fragment's own routine; others share only the audio
            // files of the selected recordings.
            if (fragment.premium)
                fragment.shareSelected(selected);
            else {
                ArrayList<Uri> attachments = new ArrayList();
                // Walks each group i and its selected child keys; entries whose value is false are
                // skipped, and blank file paths are dropped.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    SparseBooleanArray groupPositions = (SparseBooleanArray) selected.get(i);
                    for (int j = groupPositions.size() - 1; j >= 0; j--) {
                        if (groupPositions.valueAt(j)) {
                            // Collect the audio files of each selected recording
                            Recording record = (Recording) fragment.adapter.getChild(i, groupPositions.keyAt(j));
                            for (String path : (ArrayList<String>) record.getFiles()) {
                                if (path.trim().length() > 0) {
                                    attachments.add(Uri.fromFile(new File(path)));
                                }
                            }
                        }
                    }
                }

                // With nothing to attach, a toast is shown instead of an empty share chooser.
                if (attachments.size() > 0)  {
                    AppUtils.shareMultipleFiles(fragment.getActivity(), attachments, MimeTypes.audioMimeType, fragment.getActivity().getString(AppStringIds.share_via));
                } else {
                    AppUtils.showStyledToast((Context) fragment.getActivity(), fragment.getString(AppStringIds.no_audio_files_found));
                }
            }

            mode.finish();
            result = true;
        } else if (item.getItemId() == ResourceIds.menu_select_all) {
            // The mode stays open after select-all, so further actions can follow.
            fragment.adapter.selectAll();
            fragment.updateActionMode();
            result = true;
        } else if (item.getItemId() == ResourceIds.menu_add_star) {
            // Set starred
            fragment.adapter.setStarredForSelected(true);
            mode.finish();
            result = true;
        } else if (item.getItemId() == ResourceIds.menu_remove_star) {
            // Remove starred
            fragment.adapter.setStarredForSelected(false);
            mode.finish();
            result = true;
        } else if (item.getItemId() == ResourceIds.menu_change_category) {
            // clearPending is set before the categories dialog opens, and the mode is left open.
            fragment.clearPending = true;
            fragment.openCategoriesDialog();
            result = true;
        }

        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(Menus.context_main, menu);
        MenuItem share = menu.findItem(ResourceIds.menu_share);
        MenuItem shareNotes = menu.findItem(ResourceIds.menu_share_notes);
        // In the notes app the separate share-notes item is hidden, and the share item takes its
        // title.
        if (AppUtils.isNotesApp()) {
            shareNotes.setVisible(false);
            share.setTitle(fragment.getString(AppStringIds.share_notes));
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.adapter.clearSelections();
        // Both the adapter's selections and the list's checked items are cleared, so the next mode
        // starts empty.
        fragment.listView.clearChoices();
        fragment.actionMode = null;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

};
