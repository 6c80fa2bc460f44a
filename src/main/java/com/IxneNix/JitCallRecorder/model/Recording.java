package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * One recorded (or call-log) call: a row of the recordings table. The field names follow their
 * callers, not the columns: enabled is IS_INCOMING, pinned IS_MISSED, recording IS_FROM_CALL_LOG,
 * uploaded IS_RECORDING_ON_BLUETOOTH, pendingChange IS_SYNCHED_TO_DROPBOX, processing
 * IS_SYNCHED_TO_DRIVE, hidden IS_MOCK_RECORDING and modifiedDate REMINDER_TIME. storageSize is
 * STORAGE_SIZE (bytes). deleted means the row is stored: it is set after insert or load.
 */
public class Recording
{
    private long id;
    private String contactName = "";
    private String phoneNumber = "";
    private ArrayList<Contact> parties = new ArrayList<Contact>();
    private Date startDate;
    private Date endDate;
    private String note = "";
    private boolean enabled;
    private boolean favorite;
    private Category category;
    private ArrayList<String> files = new ArrayList<String>();
    private long storageSize;
    private Date modifiedDate;
    private boolean pinned;
    private boolean recording;
    private boolean uploaded;
    private boolean pendingChange;
    private boolean processing;
    private boolean hidden;
    private boolean deleted;
    private RecordManager listener;

    /**
     * A new, unsaved recording; the end date starts equal to the start date.
     */
    public Recording(Date start) {
        startDate = start;
        endDate = start;
    }

    public Recording(long id, String name, String phoneNumber, ArrayList parties, Date start, Date end,
            String note, boolean incoming, boolean starred, Category category, ArrayList files) {
        this.id = id;
        this.contactName = name;
        this.phoneNumber = phoneNumber;
        this.parties = parties;
        this.startDate = start;
        this.endDate = end;
        this.note = note;
        this.enabled = incoming;
        this.favorite = starred;
        this.category = category;
        this.files = files;
    }

    /**
     * Inserts the row when it is not stored yet, otherwise updates it, then tells the listener.
     */
    public void save() {
        ChangeType changeType;
        if (!deleted) {
            RecordingDatabase.getInstance().insertRecording(this);
            changeType = ChangeType.RecordAdded;
        } else {
            RecordingDatabase.getInstance().updateRecording(this);
            changeType = ChangeType.RecordChanged;
        }
        if (listener != null) {
            listener.onChange(changeType);
        }
    }

    /**
     * Removes the row (when stored) and the audio files, then tells the listener.
     */
    public void delete() {
        RecordingDatabase.getInstance().deleteRecording(this, true);
        if (listener != null) {
            listener.onChange(ChangeType.RecordRemoved);
        }
    }

    /**
     * Reloads the file list stored for the given id and keeps only the files that still exist.
     */
    public void validateFiles(long id) {
        Recording stored = RecordingDatabase.getInstance().getRecording(id);
        ArrayList<String> existing = new ArrayList<String>();
        for (String path : stored != null ? stored.getFiles() : files) {
            if (new File(path).exists()) {
                existing.add(path);
            }
        }
        files = existing;
    }

    public boolean hasFiles() {
        return !files.isEmpty();
    }

    public void addFile(String path) {
        files.add(path);
    }

    public void setCategoryByName(String categoryName) {
        category = RecordingDatabase.getInstance().getCategoryByName(categoryName);
    }

    public void setListener(RecordManager listener) {
        this.listener = listener;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ArrayList<Contact> getParties() {
        return parties;
    }

    public void setParties(ArrayList parties) {
        this.parties = parties;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * The live list: callers may change it in place.
     */
    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList files) {
        this.files = files;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isPendingChange() {
        return pendingChange;
    }

    /**
     * With saveNow the recording is saved at once.
     */
    public void setPendingChange(boolean pendingChange, boolean saveNow) {
        this.pendingChange = pendingChange;
        if (saveNow) {
            save();
        }
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing, boolean saveNow) {
        this.processing = processing;
        if (saveNow) {
            save();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
