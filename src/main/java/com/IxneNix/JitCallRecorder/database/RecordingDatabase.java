/*
 * Stores call recordings and their categories in a local SQLite database, and removes the matching
 * audio files from disk. Callers share one instance from getInstance. Categories are cached in two
 * Hashtables, by id and by name, and reloaded only when the dirty flag is set; writes that may
 * change categories or their counts set that flag. The retention callbacks setDuration, setDate
 * and setCount select old rows and pass them to deleteRecordings, which removes the rows, then the
 * files, then optionally remote copies. Backups go through exportDatabase and importDatabase as a
 * zip holding an XML dump plus the audio files.
 */
package com.IxneNix.JitCallRecorder.database;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.files.FileUtils;
import com.IxneNix.JitCallRecorder.Common.files.ZipUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.CallRecordMapper;
import com.IxneNix.JitCallRecorder.model.CallRecord;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.RecordingsDALCleanerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLite helper for the Recordings and Categories tables, and the target of the duration, date and
 * count retention callbacks.
 */
public class RecordingDatabase extends SQLiteOpenHelper
        implements DurationListener, DateListener, CountListener {
    public static String dbName = "JitCallRecordingDB";
    /**
     * SQLiteOpenHelper compares this with the stored version, and a change runs onUpgrade, which
     * drops both tables and every row in them.
     */
    public static int dbVersion = 2;
    public static String recordingsTable = "Recordings";
    public static String categoriesTable = "Categories";
    public static String recordingIdColumn = "RECORDING_ID";
    public static String actualPhoneNumberColumn = "ACTUAL_RECORDING_PHONE_NUMBER";
    public static String contactsJsonColumn = "CONTACTS_JSON_NUMBER";
    public static String nameColumn = "NAME";
    public static String startTimeColumn = "START_TIME";
    public static String endTimeColumn = "END_TIME";
    public static String isIncomingColumn = "IS_INCOMING";
    public static String isStarredColumn = "IS_STARRED";
    public static String isMissedColumn = "IS_MISSED";
    public static String audioUriColumn = "RECORDING_AUDIO_URI";
    public static String commentColumn = "COMMENT";
    /**
     * Holds the same text as categoryPkColumn, so the recording's category reference and the
     * category key share one column name in both tables.
     */
    public static String categoryIdColumn = "CATEGORY_ID";
    public static String storageSizeColumn = "STORAGE_SIZE";
    public static String isSyncedToDropboxColumn = "IS_SYNCHED_TO_DROPBOX";
    public static String isSyncedToDriveColumn = "IS_SYNCHED_TO_DRIVE";
    public static String isMockRecordingColumn = "IS_MOCK_RECORDING";
    public static String isFromCallLogColumn = "IS_FROM_CALL_LOG";
    public static String isOnBluetoothColumn = "IS_RECORDING_ON_BLUETOOTH";
    public static String reminderTimeColumn = "REMINDER_TIME";
    /**
     * Same name as categoryIdColumn; in buildCategoryQuery an unqualified CATEGORY_ID resolves to
     * the Categories table, because the joined subquery renames its copy to VIRTUAL_CATEGORY_ID.
     */
    public static String categoryPkColumn = "CATEGORY_ID";
    public static String categoryNameColumn = "CATEGORY_NAME";
    public static String isDefaultColumn = "IS_DEFAULT";
    public static String virtualCategoryCountColumn = "VIRTUAL_CATEGORY_COUNT";
    public static String virtualCategoryIdColumn = "VIRTUAL_CATEGORY_ID";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RecordingDatabase instance = null;
    /**
     * Schemas for the two tables, filled by initColumns in the constructor and read by
     * createTables when onCreate runs.
     */
    ArrayList recordingColumns = null;
    ArrayList categoryColumns = null;

    /**
     * Starts true, so the first category lookup loads the caches from the database.
     */
    private boolean dirty = true;
    /**
     * Category caches rebuilt together by loadCategories; a duplicate name keeps only the last row
     * read in categoriesByName.
     */
    private Hashtable categoriesById = null;
    private Hashtable categoriesByName = null;
    /**
     * Integer.MAX_VALUE means no limit; any other value wraps the table in a LIMIT subquery in
     * getRecordingsSorted and findRecordingsByNumber.
     */
    private int maxQueryResultSize = Integer.MAX_VALUE;

    /**
     * initColumns runs here, before the first getReadableDatabase or getWritableDatabase call,
     * which is what may trigger onCreate and needs the column lists.
     */
    public RecordingDatabase() {
        super(BaseApplication.contextOrDefault(null), dbName, null, dbVersion);

        initColumns();
    }

    public static RecordingDatabase getInstance() {
        if (instance == null)
            instance = new RecordingDatabase();

        return instance;
    }

    /**
     * Formats values as one "key: value" line per entry for error logs; trim drops the final
     * newline, and empty values give "".
     */
    private String describeValues(ContentValues values) {
        String res = "";
        Iterator<String> iter = values.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            res += key + ": " + values.get(key) + "\n";
        }

        return res.trim();
    }

    /**
     * Uses the db handed to onCreate instead of getWritableDatabase, so the default category is
     * added while the helper is still creating the database.
     */
    private void createTables(SQLiteDatabase db) {
        SqliteUtils.createTable(db, new SqliteTable(recordingsTable, recordingColumns));
        SqliteUtils.createTable(db, new SqliteTable(categoriesTable, categoryColumns));
        insertDefaultCategory(db);
    }

    private void insertCategoryRow(SQLiteDatabase db, String categoryName, boolean isDefault) {
        ContentValues values = new ContentValues();
        values.put(RecordingDatabase.categoryNameColumn, categoryName);
        values.put(RecordingDatabase.isDefaultColumn, isDefault ? 1 : 0);

        // CONFLICT_IGNORE makes a rejected row return -1 instead of throwing, and then the cache
        // is left as it is.
        long rowId = db.insertWithOnConflict(categoriesTable, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (rowId != -1)
            dirty = true;
    }

    /**
     * Matches the row by the recording's id and marks the cache dirty, since the category of the
     * row may have changed.
     */
    private void updateRecordingRow(Recording recording, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.update(recordingsTable, values, recordingIdColumn + "=" + recording.getId(), null);
        dirty = true;
    }

    private void insertDefaultCategory(SQLiteDatabase db) {
        // The only row written with IS_DEFAULT set to 1 here; getDefaultCategory finds it, and
        // deleteCategory and renameCategory refuse to touch it.
        insertCategoryRow(db, "<NONE>", true);
    }

    /**
     * Each path is deleted, and a .wav path also removes the same-named .aac, for example
     * "rec/a.wav" also deletes "rec/a.aac".
     */
    void deleteRecordingFiles(ArrayList files) {
        for (int i = 0; i < files.size(); i++) {
            String path = (String) files.get(i);
            deleteFileAndEmptyDirs(path);

            if (path.endsWith(".wav")) {
                path = path.replace(".wav", ".aac");
                deleteFileAndEmptyDirs(path);
            }
        }
    }

    /**
     * Serializes the parties to a JSON array string for CONTACTS_JSON_NUMBER; contacts whose
     * toJson gives null are dropped, and an empty list gives "[]".
     */
    private String contactsToJson(ArrayList contacts) {
        JSONArray res = new JSONArray();
        for (int i = 0; i < contacts.size(); i++) {
            JSONObject json = Contact.toJson((Contact) contacts.get(i));
            if (json != null) res.put(json);
        }

        return res.toString();
    }

    /**
     * Does nothing when the file is missing; otherwise deletes it and prunes the folders it leaves
     * empty.
     */
    public static void deleteFileAndEmptyDirs(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            File currentDir = file.getParentFile();
            file.delete();

            // Walk up removing emptied folders; the .nomedia marker is recreated in the first folder that stays
            File noMediaFile;
            while (true) {
                // A .nomedia marker is removed before the emptiness check so it does not keep an
                // otherwise empty folder alive; it is remembered for recreation.
                noMediaFile = new File(currentDir, ".nomedia");
                if (noMediaFile.exists())
                    noMediaFile.delete();
                else noMediaFile = null;

                // Stops at the first folder that is missing, not a directory, or still holds
                // entries. Example: deleting b/f.wav where b held only f.wav and .nomedia removes
                // .nomedia, then b, and moves up to b's parent.
                if (!currentDir.exists() || !currentDir.isDirectory() || currentDir.list().length != 0)
                    break;

                File tempDir = currentDir.getParentFile();
                currentDir.delete();
                currentDir = tempDir;
            }

            // Only the marker taken from the folder where the walk stopped is recreated; markers
            // of deleted folders are gone with them, and a failure to recreate is ignored.
            if (noMediaFile != null) {
                try {
                    noMediaFile.createNewFile();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Joins paths with ";" for RECORDING_AUDIO_URI, for example ["a","b"] gives "a;b" and an empty
     * list gives "".
     */
    private String joinStrings(ArrayList names) {
        String res = "";

        for (int i = 0; i < names.size(); i++) {
            if (i > 0) res += ";";
            res += (String) names.get(i);
        }

        return res;
    }

    /**
     * Runs the SQL through CategoryDao, which turns each row into a Category.
     */
    private ArrayList queryCategories(String query) {
        CategoryDao dao = new CategoryDao();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);

        return dao.getItems();
    }

    /**
     * Adds a per-category recording count by LEFT OUTER JOIN against a grouped subquery, so
     * categories with no recordings still appear with a NULL count. whereClause is appended with
     * no space or keyword, so it must start with " WHERE ".
     */
    private String buildCategoryQuery(String whereClause) {
        String query = "SELECT " + categoryPkColumn + ", " + categoryNameColumn + ", " + isDefaultColumn + ", " + virtualCategoryCountColumn + " FROM " + categoriesTable;

        String inMemoryTableQuery = "SELECT " + categoryIdColumn + " AS " + virtualCategoryIdColumn + ", COUNT(" + categoryIdColumn + ") as '" + virtualCategoryCountColumn + "' FROM " + recordingsTable + " GROUP BY " + categoryIdColumn;
        query += " LEFT OUTER JOIN (" + inMemoryTableQuery + ") AS temp ON " + categoryPkColumn + "=temp." + virtualCategoryIdColumn;

        if (!TextUtils.isEmpty(whereClause))
            query += whereClause;

        return query;
    }

    /**
     * Produces a comma-separated id list such as "3, 7, 9" for the IN clause in deleteRecordings.
     */
    private String joinRecordingIds(ArrayList recordings) {
        String res = "";
        for (int i = 0; i < recordings.size(); i++) {
            if (i > 0) res += ", ";
            res += ((Recording) recordings.get(i)).getId();
        }

        return res;
    }

    /**
     * Runs the SQL through CallRecordDao and returns its mapped Recording objects.
     */
    private ArrayList queryRecordings(String query) {
        CallRecordDao dao = new CallRecordDao();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);
        return dao.getItems();
    }

    /**
     * Flattens every file path of the given recordings into one list; deleteRecordings passes it
     * to deleteRecordingFiles.
     */
    private ArrayList collectContacts(ArrayList recordings) {
        ArrayList res = new ArrayList();
        for (int i = 0; i < recordings.size(); i++) {
            Recording recording = (Recording) recordings.get(i);
            res.addAll(recording.getFiles());
        }

        return res;
    }

    /**
     * The list order sets the column order of each CREATE TABLE built by createTables.
     */
    private void initColumns() {
        recordingColumns = new ArrayList();
        recordingColumns.add(new SqliteColumn(recordingIdColumn, SqliteColumnType.PrimaryKey));
        recordingColumns.add(new SqliteColumn(contactsJsonColumn, SqliteColumnType.Text));
        recordingColumns.add(new SqliteColumn(actualPhoneNumberColumn, SqliteColumnType.Text));
        recordingColumns.add(new SqliteColumn(nameColumn, SqliteColumnType.Text));
        recordingColumns.add(new SqliteColumn(startTimeColumn, SqliteColumnType.Date));
        recordingColumns.add(new SqliteColumn(endTimeColumn, SqliteColumnType.Date));
        recordingColumns.add(new SqliteColumn(isIncomingColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isMissedColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isStarredColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(audioUriColumn, SqliteColumnType.Text));
        recordingColumns.add(new SqliteColumn(commentColumn, SqliteColumnType.Text));
        recordingColumns.add(new SqliteColumn(categoryIdColumn, SqliteColumnType.Number));
        recordingColumns.add(new SqliteColumn(storageSizeColumn, SqliteColumnType.Number));
        recordingColumns.add(new SqliteColumn(isSyncedToDropboxColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isSyncedToDriveColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isMockRecordingColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isFromCallLogColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(isOnBluetoothColumn, SqliteColumnType.Bool));
        recordingColumns.add(new SqliteColumn(reminderTimeColumn, SqliteColumnType.Date));

        categoryColumns = new ArrayList();
        categoryColumns.add(new SqliteColumn(categoryPkColumn, SqliteColumnType.PrimaryKey));
        categoryColumns.add(new SqliteColumn(categoryNameColumn, SqliteColumnType.Text));
        categoryColumns.add(new SqliteColumn(isDefaultColumn, SqliteColumnType.Bool));
    }

    private void ensureLoaded() {
        if (dirty)
            loadCategories();
    }

    /**
     * Replaces both maps with new ones rather than clearing them, then clears dirty so later
     * lookups skip the query until the next write.
     */
    private void loadCategories() {
        categoriesById = new Hashtable();
        categoriesByName = new Hashtable();

        ArrayList catagories = queryCategories(buildCategoryQuery(null));
        for (int i = 0; i < catagories.size(); i++) {
            Category category = (Category) catagories.get(i);
            categoriesById.put(category.getId(), category);
            categoriesByName.put(category.getName(), category);
        }

        dirty = false;
    }

    public long insertRecording(Recording recording) {
        return insertRecordingInternal(recording, true, true);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, and that value is still stored as the
     * recording's id and returned. setDirty and startCleaner let insertRecordings defer the cache
     * flag and the cleaner service to one call after its batch.
     */
    public long insertRecordingInternal(Recording recording, boolean setDirty, boolean startCleaner) {
        ContentValues values = buildContentValues(recording);

        SQLiteDatabase db = getWritableDatabase();
        long rowId = db.insert(recordingsTable, null, values);

        recording.setId(rowId);
        recording.setDeleted(true);

        if (setDirty)
            dirty = true;

        if (startCleaner)
            startCleanerService();

        return rowId;
    }

    /**
     * Contact grouping sorts by the JSON text of the parties, Category by category id, and
     * anything else by date only; each group is newest first.
     */
    public ArrayList getRecordingsSorted(Grouping grouping) {
        String orderByClause = "";
        switch (grouping) {
            case Contact:
                orderByClause = contactsJsonColumn + ", " + startTimeColumn + " DESC";
                break;

            case Category:
                orderByClause = categoryIdColumn + ", " + startTimeColumn + " DESC";
                break;

            default:
                orderByClause = startTimeColumn + " DESC";
                break;
        }

        String tableOrQuery = null;
        // With a limit, the inner query keeps the first N rows by ascending start time. Example:
        // limit 2 and start times 1, 2, 3 keep 1 and 2, returned as 2, 1 under date grouping.
        if (maxQueryResultSize == Integer.MAX_VALUE)
            tableOrQuery = recordingsTable;
        else {
            tableOrQuery = "(SELECT * FROM " + recordingsTable + " ORDER BY " + startTimeColumn + " LIMIT " + maxQueryResultSize + ")";
        }

        String query = "SELECT * FROM " + tableOrQuery + " ORDER BY " + orderByClause;
        return queryRecordings(query);
    }


    public void setMaxQueryResultSize(int val) {
        LogWrapper log = new LogWrapper(RecordingDatabase.class, LogArea.DAL);
        String message = "setMaxRecordingsQueryResultSize - " + val;
        log.debug(message);
        this.maxQueryResultSize = val;
    }

    @Override
    public void setDuration(long val) {
        AppSettings settings = new AppSettings();

        // With keep-starred on, only rows with IS_STARRED=0 qualify for deletion.
        String starredWhereClause = settings.isKeepStarredRecords() ?
                " AND " + isStarredColumn + "=0 " : "";

        // With keep-commented on, both COMMENT and NAME must equal ''; a NULL in either fails the
        // comparison in SQL, so such rows are kept too.
        String commentedWhereClause = settings.isKeepCommentedRecords() ?
                " AND " + commentColumn + "='' AND " + nameColumn + "='' " : "";

        String inclWhereClause = " AND " + RecordingDatabase.isFromCallLogColumn + "=0 ";

        String query = "SELECT * FROM " + recordingsTable + " WHERE " + RecordingDatabase.recordingIdColumn + " NOT IN (SELECT " + RecordingDatabase.recordingIdColumn + " FROM " + recordingsTable + " ORDER BY " + RecordingDatabase.startTimeColumn + " DESC LIMIT " + val + ")" + starredWhereClause + commentedWhereClause;
        ArrayList recordings = queryRecordings(query);
        if (recordings.size() == 0) return;

        deleteRecordings(recordings);
    }

    @Override
    public void setDate(Date val) {
        AppSettings settings = new AppSettings();

        String starredWhereClause = settings.isKeepStarredRecords() ?
                " AND " + isStarredColumn + "=0 " : "";

        String commentedWhereClause = settings.isKeepCommentedRecords() ?
                " AND " + commentColumn + "='' AND " + nameColumn + "='' " : "";

        String inclWhereClause = " AND " + RecordingDatabase.isFromCallLogColumn + "=0 ";

        String query = "SELECT * FROM " + recordingsTable + " WHERE " + startTimeColumn + " < " + val.getTime() + starredWhereClause + commentedWhereClause;
        ArrayList recordings = queryRecordings(query);
        if (recordings.size() == 0) return;
        deleteRecordings(recordings);
    }

    @Override
    public void setCount(long count) {
        // getRecordingsSorted returns newest first under date grouping, so reversing yields oldest
        // first, the order in which rows are trimmed.
        ArrayList recordings = getRecordingsSorted(Grouping.Date);
        Collections.reverse(recordings);

        long totalSize = 0;
        for (int i = 0; i < recordings.size(); i++)
            totalSize += ((Recording) recordings.get(i)).getStorageSize();

        // Nothing is deleted while the summed sizes stay under the limit.
        if (totalSize < count) return;
        int deleteIndex = 0;

        // Each flag comes from its own AppSettings instance and is read once before the loop.
        boolean isFavoriteKept = new AppSettings().isKeepStarredRecords();
        boolean isCommentedKept = new AppSettings().isKeepCommentedRecords();

        ArrayList recordingsToDelete = new ArrayList();
        // Trims oldest-first until the running total drops below the limit. Kept recordings
        // (starred, or with a note or name) are skipped and still count toward the total. Example:
        // sizes 10, 20, 30 oldest-first with count 40 give a total of 60. Deleting 10 leaves
        // 50, deleting 20 leaves 30, and 30 is below 40, so the loop stops.
        for (; deleteIndex < recordings.size(); deleteIndex++) {
            if (isFavoriteKept && ((Recording) recordings.get(deleteIndex)).isFavorite())
                continue;

            // A recording counts as commented when its note or its contact name is non-blank after
            // trimming.
            if (isCommentedKept && (!((Recording) recordings.get(deleteIndex)).getNote().trim().isEmpty() ||
                    !((Recording) recordings.get(deleteIndex)).getContactName().trim().isEmpty()))
                continue;

            recordingsToDelete.add(recordings.get(deleteIndex));
            totalSize -= ((Recording) recordings.get(deleteIndex)).getStorageSize();
            if (totalSize < count) break;
        }

        if (recordingsToDelete.size() > 0)
            deleteRecordings(recordingsToDelete);
    }

    /**
     * Builds the full row from the recording, writes it by id, then passes the same values to
     * updateRecordingRow, which writes again and marks the cache dirty.
     */
    public void updateRecording(Recording recording) {
        ContentValues values = buildContentValues(recording);

        SQLiteDatabase db = getWritableDatabase();
        db.update(recordingsTable, values, recordingIdColumn + "=" + recording.getId(), null);

        updateRecordingRow(recording, values);
    }

    /**
     * getWritableDatabase hands back the same open database each time, so every update joins this
     * transaction; if one throws, endTransaction runs without setTransactionSuccessful and all the
     * updates roll back.
     */
    public void updateRecords(ArrayList recordings) {
        try {
            getWritableDatabase().beginTransaction();
            for (int i = 0; i < recordings.size(); i++)
                updateRecording((Recording) recordings.get(i));

            getWritableDatabase().setTransactionSuccessful();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    @SneakyThrows
    public void renameCategory(Category category) {
        if (category == null)
            throw new NullPointerException("Category cannot be null");

        if (category.isDefault())
            throw new Exception("Cannot delete default category");

        ContentValues values = new ContentValues();
        values.put(RecordingDatabase.categoryNameColumn, category.getName());

        SQLiteDatabase db = getWritableDatabase();
        db.update(categoriesTable, values, categoryPkColumn + "=" + category.getId(), null);
        dirty = true;
    }

    /**
     * The row delete commits before any file is touched; if it throws, the exception leaves after
     * endTransaction and no files are removed. Files are deleted on the calling thread; remote
     * copies are handled on a background thread when the AppSettings option is on.
     */
    public void deleteRecordings(ArrayList recordings) {
        try {
            getWritableDatabase().beginTransaction();
            String query = joinRecordingIds(recordings);

            getWritableDatabase().delete(recordingsTable, recordingIdColumn + " in (" + query + ")", null);
            getWritableDatabase().setTransactionSuccessful();
            dirty = true;
        } finally {
            getWritableDatabase().endTransaction();
        }

        ArrayList audioFiles = collectContacts(recordings);
        deleteRecordingFiles(audioFiles);

        AppSettings settings = new AppSettings();
        if (settings.isDeleteAlsoFromDropboxEnabled())
            deleteRecordingsAsync(recordings);
    }

    /**
     * Expects a zip whose XML dump has the same base name, for example "backup.zip" holding
     * "backup.xml". Returns false when unzip fails, the XML is missing, or anything throws, and
     * true once rows are imported.
     */
    public boolean importDatabase(String xmlFileName) {
        try {
            LogWrapper log = new LogWrapper(RecordingDatabase.class, LogArea.DAL);

            AppSettings settings = new AppSettings();
            final String recordingsFolder = settings.getRecordingFolder();

            // Audio files and the XML are both extracted into the configured recordings folder.
            if (!ZipUtils.unzip(xmlFileName, recordingsFolder)) {
                String message = "Failed importing db from " + xmlFileName;
                log.logError(message);

                return false;
            }

            String justFileName = FileUtils.getFileName(xmlFileName);
            justFileName = justFileName.replace(".zip", ".xml");
            File file = new File(recordingsFolder, justFileName);

            if (file.exists()) {
                ArrayList insertedRecordings = new ArrayList();
                ArrayList insertedCategories = new ArrayList();

                // The writer gathers category and recording rows from the XML into the two lists;
                // the XML file is removed once parsed.
                ContentValuesWriter writer = new ContentValuesWriter(this, insertedRecordings, insertedCategories, recordingsFolder);
                SqliteUtils.importXml(file.getAbsolutePath(), writer);
                file.delete();

                // Start times already stored are gathered so imported recordings with an identical
                // start time are skipped as duplicates.
                String query = "SELECT " + startTimeColumn + " from " + recordingsTable;
                LongCursorReader dao = new LongCursorReader(this);
                SqliteUtils.runQuery(getReadableDatabase(), query, dao);

                HashSet startDateTimesSet = new HashSet();
                for (Long startDateTime : (ArrayList<Long>) dao.getItems())
                    startDateTimesSet.add(startDateTime);

                // The categoriesByName cache must be current, because backup categories are
                // matched to local ones by name.
                ensureLoaded();
                getWritableDatabase().beginTransaction();
                try {
                // Holds the backup's own category id, used as the key when remapping recordings to
                // local ids.
                Long destCategoryId;
                Hashtable cachedCategories = new Hashtable();
                for (ContentValues categoryContentValues : (ArrayList<ContentValues>) insertedCategories) {
                    String categoryName = categoryContentValues.getAsString(RecordingDatabase.categoryNameColumn);
                    if (categoryName == null) continue;

                    destCategoryId = categoryContentValues.getAsLong(RecordingDatabase.categoryPkColumn);
                    // The key is removed so SQLite assigns a fresh id instead of clashing with
                    // local rows.
                    categoryContentValues.remove(RecordingDatabase.categoryPkColumn);

                    // A name that already exists locally reuses the local id and inserts nothing.
                    // Example: backup "Work" with id 5 and local "Work" with id 2 maps 5 to 2.
                    if (categoriesByName.containsKey(categoryName)) {
                        cachedCategories.put(destCategoryId, ((Category) categoriesByName.get(categoryName)).getId());
                        continue;
                    }

                    long rowId = getWritableDatabase().insert(categoriesTable, null, categoryContentValues);
                    if (rowId == -1) {
                        String message = "Failed inserting ContentValues to " + categoriesTable + " table\n:" + describeValues(categoryContentValues);
                        log.logError(message);
                    } else
                        cachedCategories.put(destCategoryId, rowId);
                }

                Iterator<ContentValues> iter = insertedRecordings.iterator();
                while (iter.hasNext()) {
                    ContentValues contentValues = iter.next();
                    // The backup's recording id is dropped so each imported row receives a new id.
                    contentValues.remove(RecordingDatabase.recordingIdColumn);

                    //if this startDateTime is already stored, we must not insert again!
                    if (startDateTimesSet.contains(contentValues.getAsLong(RecordingDatabase.startTimeColumn)))
                        continue;

                    // Recordings whose category was mapped get the local id; any other category id
                    // is stored unchanged.
                    if (cachedCategories.containsKey(contentValues.getAsLong(RecordingDatabase.categoryIdColumn))) {
                        Long key = contentValues.getAsLong(RecordingDatabase.categoryIdColumn);
                        contentValues.remove(RecordingDatabase.categoryIdColumn);
                        contentValues.put(RecordingDatabase.categoryIdColumn, (Long) cachedCategories.get(key));
                    }

                    long rowId = getWritableDatabase().insert(RecordingDatabase.recordingsTable, null, contentValues);
                    if (rowId == -1) {
                        String message = "Failed inserting ContentValues to " + RecordingDatabase.categoriesTable + " table\n:" + describeValues(contentValues);
                        log.logError(message);
                    }
                }

                getWritableDatabase().setTransactionSuccessful();
                } finally {
                    getWritableDatabase().endTransaction();
                }
                // Runs after the transaction ends; dirty is set because new categories and
                // recording counts change what the cache would load.
                startCleanerService();
                dirty = true;
            } else {
                String message = "DB xml not found in " + xmlFileName;
                log.logError(message);

                return false;
            }
        } catch (Exception ex) {
            new LogWrapper(RecordingDatabase.class, LogArea.DAL).errorWithTrace("Import DB from " + xmlFileName + " failed", ex);
            return false;
        }

        return true;
    }

    /**
     * Names the backup JitBackup_ plus the current time as day_month_year_hour_minute_second,
     * writes the XML and zip into destFolder, and leaves only the zip behind. Returns false if any
     * step throws.
     */
    public boolean exportDatabase(String destFolder) {
        try {
            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append("JitBackup_");
            fileNameBuilder.append(DateFormat.format("dd_MM_yyyy_HH_mm_ss", new Date()).toString());

            final String fileNameWithoutExtension = fileNameBuilder.toString();

            final String xmlFilename = destFolder + "/" + fileNameWithoutExtension + ".xml";
            final String zipFileName = destFolder + "/" + fileNameWithoutExtension + ".zip";

            HashSet tables = new HashSet();
            tables.add(recordingsTable);
            tables.add(categoriesTable);

            ArrayList filesToZip = new ArrayList();
            // The converter appends each audio path it meets during the dump to filesToZip, so the
            // zip holds the recordings' files as well as the XML.
            FilePathConverter pathConverter = new FilePathConverter(this, filesToZip);

            SqliteUtils.exportDatabase(this, dbName, tables, xmlFilename, pathConverter);

            filesToZip.add(xmlFilename);
            ZipUtils.zip(filesToZip, zipFileName);

            File file = new File(xmlFilename);
            if (file.exists())
                file.delete();

            return true;
        } catch (Exception ex) {
            new LogWrapper(RecordingDatabase.class, LogArea.DAL).errorWithTrace("Export DB to " + destFolder + " failed", ex);
        }

        return false;
    }

    public int getMaxQueryResultSize() {
        return maxQueryResultSize;
    }

    public void deleteRecording(Recording recording, boolean shouldDeleteFiles) {
        // The database row is removed only when the recording is flagged deleted. With
        // shouldDeleteFiles, its files are queued for deletion on a background thread.
        if (recording.isDeleted()) {
            getWritableDatabase().delete(recordingsTable, recordingIdColumn + "=" + recording.getId(), null);
            dirty = true;

            if (shouldDeleteFiles) {
                ArrayList recordings = new ArrayList();
                recordings.add(recording);

                deleteRecordingsAsync(recordings);
            }
        }

        // Runs whether or not the row was removed, so a recording not flagged deleted can still
        // have its files queued.
        if (shouldDeleteFiles)
            deleteFilesAsync(recording.getFiles());
    }

    public void deleteRecordingAndFiles(Recording recording) {
        deleteRecording(recording, true);
    }

    /**
     * Moves every recording in currentId to newId in one UPDATE; recordings in other categories
     * are untouched.
     */
    public void reassignCategory(long currentId, long newId) {
        ContentValues values = new ContentValues();
        values.put(RecordingDatabase.categoryIdColumn, newId);

        SQLiteDatabase db = getWritableDatabase();
        db.update(recordingsTable, values, categoryIdColumn + "=" + currentId, null);
        dirty = true;
    }

    @SneakyThrows
    public void deleteCategory(Category category) {
        if (category == null)
            throw new NullPointerException("Category cannot be null");

        if (category.isDefault())
            throw new Exception("Cannot delete default category");

        reassignCategory(category.getId(), getDefaultCategory().getId());

        SQLiteDatabase db = getWritableDatabase();
        db.delete(categoriesTable, categoryPkColumn + "=" + category.getId(), null);
        dirty = true;
    }

    /**
     * A user category is stored with IS_DEFAULT 0; the cache goes dirty only when the insert is
     * accepted.
     */
    public void addCategory(String name) {
        insertCategoryRow(getWritableDatabase(), name, false);
    }

    /**
     * Returns the first cached category flagged default, or null if none is; Hashtable order
     * decides which if several are.
     */
    public Category getDefaultCategory() {
        ensureLoaded();

        for (Iterator<Category> iter = categoriesById.values().iterator(); iter.hasNext(); ) {
            Category category = iter.next();
            if (category.isDefault())
                return category;
        }

        return null;
    }

    /**
     * Returns a new list ordered by NameComparator, so callers may change it without touching the
     * cache.
     */
    public ArrayList getCategories() {
        ensureLoaded();
        ArrayList res = new ArrayList(categoriesById.values());
        Collections.sort(res, new NameComparator());

        return res;
    }

    /**
     * Names come from the by-name cache keys and are sorted in their natural string order.
     */
    public ArrayList getCategoryNames() {
        ensureLoaded();
        ArrayList res = new ArrayList(categoriesByName.keySet());
        Collections.sort(res);
        return res;
    }

    public Category getCategoryByName(String categoryName) {
        ensureLoaded();

        return categoriesByName.containsKey(categoryName) ?
                (Category) categoriesByName.get(categoryName) : null;
    }

    /**
     * The long id is boxed to a Long for the Hashtable lookup; returns null when no category has
     * that id.
     */
    public Category getCategoryById(long categoryId) {
        ensureLoaded();

        return categoriesById.containsKey(categoryId) ?
                (Category) categoriesById.get(categoryId) : null;
    }

    /**
     * The task receives this database, a log and the callback, and runs through execute.
     */
    public void deleteDebugRecordsAsync(ActionCallback callback) {
        LogWrapper log = new LogWrapper(RecordingDatabase.class, LogArea.UnSet);
        DeleteDebugRecordsTask task = new DeleteDebugRecordsTask(this, log, callback);
        task.execute();
    }

    /**
     * The per-row dirty flag and cleaner start are suppressed and done once for the batch. A
     * failure is logged, not rethrown, and rolls back every row; the cleaner service still starts.
     */
    public void insertRecordings(ArrayList recordings) {
        LogWrapper log = new LogWrapper(RecordingDatabase.class, LogArea.DAL);
        try {
            getWritableDatabase().beginTransaction();

            for (int i = 0; i < recordings.size(); i++) {
                Recording recording = (Recording) recordings.get(i);
                insertRecordingInternal(recording, false, false);
            }

            dirty = true;
            getWritableDatabase().setTransactionSuccessful();

        } catch (Exception ex) {
            log.logError("Bulk insert failed");
        } finally {
            getWritableDatabase().endTransaction();
        }

        startCleanerService();
    }

    public void startCleanerService() {
        Intent service = new Intent(BaseApplication.getContext(), RecordingsDALCleanerService.class);
        BaseApplication.getContext().startService(service);
    }

    /**
     * Returns null when no row has this id, otherwise the first mapped row.
     */
    public Recording getRecording(long id) {
        String query = "SELECT * FROM " + recordingsTable + " WHERE " + RecordingDatabase.recordingIdColumn + "=" + id;
        CallRecordDao dao = new CallRecordDao();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);
        return dao.getItems().size() != 0 ? (Recording) dao.getItems().get(0) : null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Booleans are stored as 1 or 0 from the getters on each line. A null category falls back to
     * the default, and to -1 if there is none. Start and end dates must be non-null; the reminder
     * column gets null when there is no modified date.
     */
    public ContentValues buildContentValues(Recording recording) {
        ContentValues values = new ContentValues();
        values.put(RecordingDatabase.actualPhoneNumberColumn, recording.getPhoneNumber());
        values.put(RecordingDatabase.audioUriColumn, joinStrings(recording.getFiles()));
        values.put(RecordingDatabase.contactsJsonColumn, contactsToJson(recording.getParties()));
        values.put(RecordingDatabase.nameColumn, recording.getContactName());

        Category category = recording.getCategory() == null ? getDefaultCategory() : recording.getCategory();
        values.put(RecordingDatabase.categoryIdColumn, category != null ? category.getId() : -1);

        values.put(RecordingDatabase.commentColumn, recording.getNote());
        values.put(RecordingDatabase.endTimeColumn, recording.getEndDate().getTime());
        values.put(RecordingDatabase.startTimeColumn, recording.getStartDate().getTime());
        values.put(RecordingDatabase.reminderTimeColumn, recording.getModifiedDate() != null ?
                recording.getModifiedDate().getTime() : null);

        values.put(RecordingDatabase.storageSizeColumn, recording.getStorageSize());
        values.put(RecordingDatabase.isIncomingColumn, recording.isEnabled() ? 1 : 0);
        values.put(RecordingDatabase.isMissedColumn, recording.isPinned() ? 1 : 0);
        values.put(RecordingDatabase.isStarredColumn, recording.isFavorite() ? 1 : 0);

        values.put(RecordingDatabase.isSyncedToDriveColumn, recording.isProcessing() ? 1 : 0);
        values.put(RecordingDatabase.isSyncedToDropboxColumn, recording.isPendingChange() ? 1 : 0);
        values.put(RecordingDatabase.isMockRecordingColumn, recording.isHidden() ? 1 : 0);
        values.put(RecordingDatabase.isFromCallLogColumn, recording.isRecording() ? 1 : 0);
        values.put(RecordingDatabase.isOnBluetoothColumn, recording.isUploaded() ? 1 : 0);

        return values;
    }

    /**
     * An empty number or "N" in either case returns an empty list. Both sides are reduced to the
     * min-match form that PhoneNumberUtils builds from the number's network portion; if the target
     * reduces to "" nothing is returned.
     */
    public ArrayList findRecordingsByNumber(String phoneNumber) {
        if (phoneNumber.equals("") || phoneNumber.toUpperCase().equals("N"))
            return new ArrayList();

        String targetMatch = PhoneNumberUtils.toCallerIDMinMatch(PhoneNumberUtils.extractNetworkPortion(phoneNumber));
        if (targetMatch.equals(""))
            return new ArrayList();

        String tableOrQuery = null;
        if (maxQueryResultSize == Integer.MAX_VALUE)
            tableOrQuery = recordingsTable;
        else {
            tableOrQuery = "(SELECT * FROM " + recordingsTable + " ORDER BY " + startTimeColumn + " LIMIT " + maxQueryResultSize + ")";
        }

        // Only rows with a non-empty comment and phone number are read, newest first, and only the
        // three columns CallRecordMapper needs are selected.
        String query = "SELECT " + actualPhoneNumberColumn + ", " + startTimeColumn + ", " + commentColumn +
                " from " + tableOrQuery +
                " WHERE " + commentColumn + "<> '' AND " + actualPhoneNumberColumn + "<> '' ORDER BY " + startTimeColumn + " DESC";

        CallRecordMapper dao = new CallRecordMapper();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);

        ArrayList res = new ArrayList();
        ArrayList queryResult = dao.getItems();
        for (int i = 0; i < queryResult.size(); i++) {
            CallRecord callRecord = (CallRecord) queryResult.get(i);
            String currentMatch = PhoneNumberUtils.toCallerIDMinMatch(PhoneNumberUtils.extractNetworkPortion(callRecord.getPhoneNumber()));
            if (currentMatch.equals(targetMatch))
                res.add(callRecord);
        }

        return res;
    }

    /**
     * Deletion runs on a new plain thread, so this returns before any file is removed.
     */
    public void deleteFilesAsync(ArrayList files) {
        DeleteFilesRunnable runnable = new DeleteFilesRunnable(this, files);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void deleteRecordingsAsync(ArrayList recordings) {
        DeleteBackupsRunnable runnable = new DeleteBackupsRunnable(this, recordings);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Reads the whole table oldest first and ignores maxQueryResultSize.
     */
    public ArrayList getAllRecordingsAscending() {
        String query = "SELECT * FROM " + recordingsTable + " ORDER BY " + startTimeColumn + " ASC";
        CallRecordDao dao = new CallRecordDao();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);
        return dao.getItems();
    }

    /**
     * Selects rows whose IS_MOCK_RECORDING flag, written from isHidden, is 1, newest first.
     */
    public ArrayList getMockRecordings() {
        String query = "SELECT * FROM " + recordingsTable + " WHERE " + RecordingDatabase.isMockRecordingColumn + "=1 ORDER BY " + RecordingDatabase.startTimeColumn + " DESC";
        CallRecordDao dao = new CallRecordDao();
        SqliteUtils.runQuery(getReadableDatabase(), query, dao);
        return dao.getItems();
    }

    /**
     * Selects rows whose flag in isSyncedToDropboxColumn, written from isPendingChange, is 0,
     * newest first.
     */
    public ArrayList getUnsyncedRecordings() {
        String query = "SELECT * FROM " + recordingsTable + " WHERE " + RecordingDatabase.isSyncedToDropboxColumn + "=0 ORDER BY " + RecordingDatabase.startTimeColumn + " DESC";
        CallRecordDao dao = new CallRecordDao();

        SqliteUtils.runQuery(getReadableDatabase(), query, dao);
        return dao.getItems();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SqliteUtils.dropTable(db, recordingsTable);
        SqliteUtils.dropTable(db, categoriesTable);

        onCreate(db);
    }
}
