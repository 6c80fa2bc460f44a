/*
 * Turns each row of a recordings query into a Recording: CursorDao.loadCursor walks the cursor and
 * calls mapRow, which hands the row to readRecording. Columns are read by name through the base
 * class's cached indexes. The contacts column is parsed from a JSON array. The category id is
 * resolved through the RecordingDatabase singleton, with its default category used when the id
 * matches none.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

public class CallRecordDao extends CursorDao {

    /**
     * Builds Contact objects from a JSON array string and skips entries for which Contact.fromJson
     * returns null. Any JSONException, including one from an element that is not an object, drops
     * everything parsed so far, logs the error and yields an empty list, so bad JSON gives an
     * empty list rather than null.
     */
    private ArrayList parseContacts(String contactsJson) {
        ArrayList returnValue = null;
        try {
            JSONArray userDetails = new JSONArray(contactsJson);
            returnValue = new ArrayList();
            for (int j = 0; j < userDetails.length(); j++) {
                Contact contact = Contact.fromJson(userDetails.getJSONObject(j));
                if (contact != null) {
                    returnValue.add(contact);
                }
            }
        }
        catch (JSONException e) {
            getLogger().errorWithTrace("getContactsDatas had errors", e);
            returnValue = new ArrayList();
        }
        return returnValue;

    }

    protected Recording readRecording(Cursor c) {
        long recId = c.getLong(getColumnIndex(RecordingDatabase.recordingIdColumn));

        String name = c.getString(getColumnIndex(RecordingDatabase.nameColumn));

        String actualNumber = c.getString(getColumnIndex(RecordingDatabase.actualPhoneNumberColumn));

        String contactsJson = c.getString(getColumnIndex(RecordingDatabase.contactsJsonColumn));
        ArrayList lstContacts = parseContacts(contactsJson);

        // Start and end columns hold epoch milliseconds, so a stored 0 gives a Date at the epoch
        // rather than null.
        Date startDate  = new Date(c.getLong(getColumnIndex(RecordingDatabase.startTimeColumn)));
        Date endDate = new Date(c.getLong(getColumnIndex(RecordingDatabase.endTimeColumn)));

        String comment = c.getString(getColumnIndex(RecordingDatabase.commentColumn));

        // Boolean columns are stored as integers and only the value 1 reads as true; 0, 2 or any
        // other number reads as false.
        boolean isIncoming = c.getInt(getColumnIndex(RecordingDatabase.isIncomingColumn)) == 1;
        boolean isMissed = c.getInt(getColumnIndex(RecordingDatabase.isMissedColumn)) == 1;
        boolean isStarred = c.getInt(getColumnIndex(RecordingDatabase.isStarredColumn)) == 1;

        String audioUri = c.getString(getColumnIndex(RecordingDatabase.audioUriColumn));
        ArrayList lstAudioFiles =  AppUtils.splitToList(audioUri, ";");
        long folderId = c.getLong(getColumnIndex(RecordingDatabase.categoryIdColumn));

        // An id with no matching category falls back to the default category.
        Category folder = RecordingDatabase.getInstance().getCategoryById(folderId);
        if (folder == null) {
            folder = RecordingDatabase.getInstance().getDefaultCategory();
        }

        boolean isSyncedToDropbox = c.getInt(getColumnIndex(RecordingDatabase.isSyncedToDropboxColumn)) == 1;
        boolean isSyncedToDrive = c.getInt(getColumnIndex(RecordingDatabase.isSyncedToDriveColumn)) == 1;
        boolean isMock = c.getInt(getColumnIndex(RecordingDatabase.isMockRecordingColumn)) == 1;
        boolean isCaptured = c.getInt(getColumnIndex(RecordingDatabase.isFromCallLogColumn)) == 1;
        boolean isUploadedToBluetooth = c.getInt(getColumnIndex(RecordingDatabase.isOnBluetoothColumn)) == 1;
        long reminderDateTimeTicks = c.getLong(getColumnIndex(RecordingDatabase.reminderTimeColumn));


        // Only a positive reminder time becomes a Date; 0 or a negative value leaves it null, and
        // that null is what setModifiedDate receives.
        Date lastReminderDate = null;
        if (reminderDateTimeTicks > 0) {
            lastReminderDate = new Date(reminderDateTimeTicks);
        }

        Recording rec = new Recording(recId, name, actualNumber, lstContacts,
                startDate, endDate, comment, isIncoming,
                isStarred, folder, lstAudioFiles);
        rec.setPinned(isMissed);
        rec.setRecording(isCaptured);
        rec.setUploaded(isUploadedToBluetooth);
        rec.setDeleted(true);
        rec.setPendingChange(isSyncedToDropbox, false);
        rec.setProcessing(isSyncedToDrive, false);
        rec.setModifiedDate(lastReminderDate);
        long storageSize = c.getLong(getColumnIndex(RecordingDatabase.storageSizeColumn));
        rec.setStorageSize(storageSize);
        rec.setHidden(isMock);
        return rec;
    }

    /**
     * Called by CursorDao.loadCursor once per row, with the cursor already positioned on that row
     * and the column cache filled.
     */
    @Override
    protected Object mapRow(Cursor cursor) {
        return readRecording(cursor);
    }

}
