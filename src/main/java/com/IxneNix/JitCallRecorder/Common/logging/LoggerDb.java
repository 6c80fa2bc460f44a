/*
 * SQLite-backed logger where each LogArea gets its own LoggerDb from getLogger, but reads and
 * writes go through the shared getInstance helper, so every area lands in one Logs table tagged by
 * area. A logging call builds a LogEntry stamped with the area's session date and hands it to a
 * LogInserter on a static thread pool, so inserts happen off the caller's thread. Session dates
 * are kept per area in SharedPreferences and cached in memory; starting a session resets the date
 * and schedules an OldLogCleaner. exportLogs dumps the table to XML, gathers device and audio
 * files and zips them.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.format.DateFormat;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.files.ZipUtils;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.database.SqliteColumn;
import com.IxneNix.JitCallRecorder.database.SqliteColumnType;
import com.IxneNix.JitCallRecorder.database.SqliteIndexType;
import com.IxneNix.JitCallRecorder.database.SqliteTable;
import com.IxneNix.JitCallRecorder.database.SqliteUtils;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggerDb extends SQLiteOpenHelper {

    /**
     * Per-area session start dates cached from SharedPreferences. readSessionDate never returns
     * null, so put never receives a null.
     */
    private static Hashtable sessionDates = new Hashtable();
    /**
     * One LoggerDb per LogArea, filled lazily by the synchronized getLogger.
     */
    private static Hashtable loggers = new Hashtable();
    /**
     * Core and maximum pool sizes both equal the processor count and the queue has no capacity
     * bound. Several inserts can therefore run at once and finish out of order, so queries sort by
     * Date rather than by insertion order.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    /**
     * Shared helper with logType UnSet that supplies the database connection used by writeDatabase
     * and readDatabase.
     */
    private static LoggerDb instance = null;

    public static String databaseName = "LoggerDB";
    public static String logsTable = "Logs";
    public static String loggerColumn = "Logger";
    public static String dateColumn = "Date";
    public static String sessionColumn = "SESSION_TIME_STAMP";
    public static String tagColumn = "Tag";
    public static String severityColumn = "Severity";
    public static String messageColumn = "Message";

    private LogArea logType = LogArea.UnSet;

    public LoggerDb() {
        // Version 3 is the schema version SQLiteOpenHelper compares against; raising it runs
        // onUpgrade, which drops and recreates the Logs table and discards stored entries.
        super(BaseApplication.contextOrDefault(null), databaseName, null, 3);
    }

    public static synchronized LoggerDb getInstance(){
        if (instance == null){
            instance = new LoggerDb();
        }

        return instance;
    }

    public static synchronized LoggerDb getLogger(LogArea logType){
        // AllLoggers is rejected here; queryLogs and getSessionDate treat it as a selector over
        // areas rather than an area that writes entries.
        if (logType == LogArea.AllLoggers) {
            throw new IllegalArgumentException("Cannot create 'AllLoggers' logger, need to specify specific logger type");
        }

        if (!loggers.containsKey(logType)){
            LoggerDb logger = new LoggerDb();
            logger.logType = logType;
            loggers.put(logType, logger);
        }

        return (LoggerDb)loggers.get(logType);
    }

    public void debug(String tag, String message){
        addEntry(tag, Severity.Debug, message);
    }

    /**
     * The trace is appended to the message text, so the stored row already contains it.
     */
    public void handledErrorWithTrace(String tag, String message, Throwable ex) {
        handledError(tag, message + "\r\n" + stackTraceToString(ex));
    }

    public void logError(String tag,Throwable ex){
        error(tag, stackTraceToString(ex));
    }

    public ArrayList getLogs(LogArea logType){
        // The logType parameter, not this instance's area, decides the filter, so any logger can
        // read any area's entries.
        LogRecordMapper mapper = queryLogs(logType);
        return mapper.getItems();
    }

    public void startSession(){
        // Resets this logger's session to now, which also schedules cleanup and writes a debug
        // entry; see updateSession.
        refreshSession(logType);
    }

    public void info(String tag, String message){
        addEntry(tag, Severity.Info, message);
    }

    public void flush() {
    }

    public void errorWithTrace(String tag, String message, Throwable ex){
        error(tag, message + "\r\n" + stackTraceToString(ex));
    }

    public void warning(String tag, String message){
        addEntry(tag, Severity.Warning, message);
    }

    public void fatal(String tag, String message, Throwable ex){
        addEntry(tag, Severity.Fatal, message + "\r\n" + stackTraceToString(ex));
    }

    public void clearLogs(){
        // Deletes every row of every area, since all loggers share one table.
        writeDatabase().delete(logsTable, null, null);
    }

    public void handledError(String tag, String error){
        addEntry(tag, Severity.HandledError, error);
    }

    public void error(String tag, String error){
        addEntry(tag, Severity.Error, error);
    }

    public String formatLogs(ArrayList logs){
        return formatEntries(logs);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createSchema(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change discards existing logs rather than migrating them.
        SqliteUtils.dropTable(sqLiteDatabase, logsTable);
        onCreate(sqLiteDatabase);
    }

    public String exportLogs(String outputFolderPath) {
        try {
            AppSettings settings = new AppSettings();
            // The name is manufacturer_model_, then rooted_ or not_rooted_, then day, month, hour
            // and minute, with spaces turned into underscores. For example, manufacturer "Foo
            // Bar", model "X 1", rooted, at 14:05 on 3 March gives
            // "Foo_Bar_X_1_rooted_03_03_14_05".
            String exportedFileNameNoExtension =  Build.MANUFACTURER.replace(" ", "_") + "_" + Build.MODEL.replace(" ", "_") + "_" + (settings.isRootAcquiredOnLastAttempt() ? "rooted_" : "not_rooted_") + DateFormat.format("dd_MM_HH_mm", new Date()).toString();
            String exportedFileNameXml = outputFolderPath + "/" + exportedFileNameNoExtension + ".xml";
            String exportedFileNameZip = outputFolderPath + "/" + exportedFileNameNoExtension + ".zip";

            HashSet<String> tablesToExport = new HashSet<String>();
            tablesToExport.add(logsTable);
            // Writes only the Logs table to the XML file, with values passed unchanged by
            // DbExportCallback.
            SqliteUtils.exportDatabase(this, LoggerDb.databaseName, tablesToExport, exportedFileNameXml, new DbExportCallback(this));

            // Zip
            ArrayList<String> logFiles = new ArrayList<String>();
            logFiles.add(exportedFileNameXml);

            // System crashes
            File unhandledExceptionsFile = new File(settings.getRecordingFolder(), "UnhandledExceptions.txt");
            // The crash file is included only if it exists in the recording folder.
            if (unhandledExceptionsFile.exists()){
                logFiles.add(unhandledExceptionsFile.getAbsolutePath());
            }

            // Mixer
            String mixerOutputFilePath = new File(BaseApplication.getContext().getFilesDir(), "Mixer.txt").getAbsolutePath();
            // The mixer dump is added only when dumpToFile reports success.
            if (MixerControls.dumpToFile(mixerOutputFilePath)){
                logFiles.add(mixerOutputFilePath);
            }

            // SysInfo
            String sysInfoOutputFilePath = new File(BaseApplication.getContext().getFilesDir(),"SysInfo.txt").getAbsolutePath();
            try {
                // System info
                PrintWriter sysInfo = new PrintWriter(new FileWriter(sysInfoOutputFilePath));
                sysInfo.println("Manufacturer: " + Build.MANUFACTURER);
                sysInfo.println("Device:" + Build.DEVICE);
                sysInfo.println("Model: " + Build.MODEL);
                sysInfo.println("API: " + Build.VERSION.SDK_INT);

                // App info
                try {
                    // A failure to read the package info is swallowed so the rest of the system
                    // info file is still written.
                    PackageInfo pInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                    sysInfo.println("JCR Version: " + pInfo.versionName + " (" + pInfo.versionCode + ")");
                } catch (Exception ex) { }

                // Installed third party apps

                try {
                    // A failure while listing apps is swallowed, leaving the list partial but
                    // keeping the earlier lines; only apps without FLAG_SYSTEM are printed.
                    sysInfo.println("Installed apps:");
                    List packages = BaseApplication.getInstance().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    for (int i = 0; i < packages.size(); i++) {
                        ApplicationInfo pInfo = (ApplicationInfo) packages.get(i);
                        if ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            sysInfo.println(getAppLabel(pInfo) + " (" + pInfo.packageName + ")");
                        }

                    }
                } catch (Exception ex) {
                }
                sysInfo.close();
                // Added only if opening and writing the file raised no exception that reached the
                // outer catch.
                logFiles.add(sysInfoOutputFilePath);
            } catch (Exception ex) { }

            // Device audio and build configuration files are copied with RootShell only when root
            // was obtained on the last attempt. Each is added to the zip only if the copy then
            // exists in the recording folder, so missing or failed copies are skipped.
            if (settings.isRootAcquiredOnLastAttempt()) {
                // mixer_paths.xml
                if (new File("etc/mixer_paths.xml").exists()) {
                    RootShell.copyFile("etc/mixer_paths.xml", new File(settings.getRecordingFolder(), "mixer_paths.xml").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "mixer_paths.xml").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "mixer_paths.xml").getAbsolutePath());
                    }
                }

                // audio_policy.conf
                if (new File("etc/audio_policy.conf").exists()) {
                    RootShell.copyFile("etc/audio_policy.conf", new File(settings.getRecordingFolder(), "audio_policy.conf").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "audio_policy.conf").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "audio_policy.conf").getAbsolutePath());
                    }
                }

                // etc/tinyucm.conf
                if (new File("etc/tinyucm.conf").exists()) {
                    RootShell.copyFile("etc/tinyucm.conf", new File(settings.getRecordingFolder(), "tinyucm.conf").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "tinyucm.conf").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "tinyucm.conf").getAbsolutePath());
                    }
                }

                // etc/default_gain.xml
                if (new File("etc/default_gain.xml").exists()) {
                    RootShell.copyFile("etc/default_gain.xml", new File(settings.getRecordingFolder(), "default_gain.xml").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "default_gain.xml").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "default_gain.xml").getAbsolutePath());
                    }
                }

                // system/usr/share/alsa.conf
                if (new File("system/usr/share/alsa.conf").exists()) {
                    RootShell.copyFile("system/usr/share/alsa.conf", new File(settings.getRecordingFolder(), "alsa.conf").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "alsa.conf").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "alsa.conf").getAbsolutePath());
                    }
                }

                // system/build.prop
                if (new File("system/build.prop").exists()) {
                    RootShell.copyFile("system/build.prop", new File(settings.getRecordingFolder(), "build.prop").getAbsolutePath());
                    if (new File(settings.getRecordingFolder(), "build.prop").exists()) {
                        logFiles.add(new File(settings.getRecordingFolder(), "build.prop").getAbsolutePath());
                    }
                }
            }

            // Collected files are stored flat in the zip under their file names.
            ZipUtils.zip(logFiles, exportedFileNameZip);


            // Clean up
            File xmlFile = new File(exportedFileNameXml);
            if (xmlFile.exists()){
                xmlFile.delete();
            }

            File mixerFile = new File(mixerOutputFilePath);
            if (mixerFile.exists()){
                mixerFile.delete();
            }

            File sysInfoFile = new File(sysInfoOutputFilePath);
            if (sysInfoFile.exists()){
                sysInfoFile.delete();
            }

            return exportedFileNameZip;
        }
        catch (Exception ex){
            new LogWrapper(LoggerDb.class, LogArea.DAL).errorWithTrace("Export logs DB to " + outputFolderPath + " failed", ex);
        }
        // An empty string signals failure to the caller.
        return "";
    }
    private String getAppLabel(ApplicationInfo pInfo) {
        String result = "";
        try {
            Configuration conf = new Configuration();
            // An English locale is set so labels come out in one language regardless of the device
            // setting; on any failure, such as a missing label resource, loadLabel is used
            // instead.
            conf.locale = new Locale("en");

            Resources res = BaseApplication.getInstance().getPackageManager().getResourcesForApplication(pInfo.packageName);
            res.updateConfiguration(conf, BaseApplication.getInstance().getBaseContext().getResources().getDisplayMetrics());
            result = res.getString(pInfo.labelRes);
        }
        catch (Exception ex) {
            result = pInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString();
        }

        return result;
    }

    private void addEntry(String tag, Severity severity, String message){
        // Each entry is stamped with the logger's area, the current time and that area's cached
        // session date, then queued for insertion.
        LogEntry newEntry = new LogEntry(logType, new Date(), getSessionDate(logType), tag, severity, message);
        insertEntry(newEntry);
    }

    private void createSchema(SQLiteDatabase db) {
        ArrayList<SqliteColumn> cols = new ArrayList<SqliteColumn>();

        cols.add(new SqliteColumn(loggerColumn, SqliteColumnType.Enum, SqliteIndexType.Index));
        cols.add(new SqliteColumn(dateColumn, SqliteColumnType.Date, SqliteIndexType.Index));
        cols.add(new SqliteColumn(sessionColumn, SqliteColumnType.Number, SqliteIndexType.Index));
        cols.add(new SqliteColumn(tagColumn, SqliteColumnType.Text, SqliteIndexType.Index));
        cols.add(new SqliteColumn(severityColumn, SqliteColumnType.Enum, SqliteIndexType.Index));
        cols.add(new SqliteColumn(messageColumn, SqliteColumnType.Text));

        SqliteUtils.createTable(db, new SqliteTable(logsTable, cols));

        // A newly created database resets every area's session to now, without scheduling cleanup
        // or writing debug entries.
        updateAllSessions();
    }

    public synchronized void insertEntry(LogEntry entry) {
        // Returns at once; LogInserter writes the row later on an executor thread.
        executor.execute(new LogInserter(this, entry));
    }

    public static void scheduleCleanup(LoggerDb logger, Date from) {
        // The cutoff is passed to OldLogCleaner, which compares it with each row's session
        // timestamp.
        executor.execute(new OldLogCleaner(from, logger));
    }

    /**
     * Returns the throwable and each cause in turn, one frame per line; a null throwable gives an
     * empty string.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter errorWriter = null;
        try {
            errorWriter = new StringWriter();
            writeStackTrace(e,errorWriter);
            return errorWriter.toString();
        } finally {
            if (null != errorWriter) {
                try { errorWriter.close(); } catch(IOException ex) { }
            }
        }
    }

    private static void writeStackTrace(Throwable e, StringWriter errorWriter) {
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(errorWriter);
            Throwable exceptionToLog = e;
            while (null != exceptionToLog) {
                printWriter.println(exceptionToLog);
                StackTraceElement[] elements = exceptionToLog.getStackTrace();
                for (int i = 0; i < elements.length; i++) {
                    printWriter.println("\tat " + elements[i]);
                }
                exceptionToLog = exceptionToLog.getCause();
                if (null != exceptionToLog) {
                    // Separator printed between a throwable and its cause, followed by the cause's
                    // own header and frames.
                    printWriter.println("Caused by:\r\n");
                }
            }
        } finally {
            if (null != printWriter) {
                printWriter.close();
            }
        }
    }

    final SQLiteDatabase writeDatabase(){
        // Every logger, whatever its area, opens the database through the shared instance, so one
        // connection serves all areas.
        return getInstance().getWritableDatabase();
    }

    private SQLiteDatabase readDatabase(){
        return getInstance().getReadableDatabase();
    }

    private LogRecordMapper queryLogs(LogArea logType) {
        String sql = "SELECT * FROM " + logsTable;

        // Get session
        Date sessionDate = getSessionDate(logType);
        if (sessionDate != null) {
            // Rows older than the session start are excluded. For example, a session date of 1000
            // ms adds WHERE Date>=1000, a specific area then adds AND Logger= its string form, and
            // ORDER BY Date follows.
            sql += " WHERE " + dateColumn + ">=" + sessionDate.getTime();

            if (logType != LogArea.UnSet && logType != LogArea.AllLoggers) {
                sql += " AND " + loggerColumn + "='" + logType.toString() + "'";
            }
        }
        else {
            // Only UnSet reaches here, since every other area has a session date; UnSet adds no
            // filter, so all rows come back.
            if (logType != LogArea.UnSet && logType != LogArea.AllLoggers) {
                sql += " WHERE " + loggerColumn + "='" + logType.toString() + "'";
            }
        }

        sql += " ORDER BY " + dateColumn;

        LogRecordMapper callback = new LogRecordMapper();
        SqliteUtils.runQuery(readDatabase(), sql, callback);

        return callback;
    }

    static Date getSessionDate(LogArea logType) {
        Date result = null;

        // UnSet has no session and returns null. AllLoggers looks at the CallRecording, Licensing
        // and UI dates and replaces the result whenever DateUtils2.isBefore ranks the candidate
        // first.
        if (logType != LogArea.UnSet) {
            if (logType == LogArea.AllLoggers) {
                for (LogArea area : LogArea.values()) {
                    if (area == LogArea.CallRecording || area == LogArea.Licensing || area == LogArea.UI) {

                        Date areaDate = cachedSessionDate(area);
                        if (result == null || DateUtils2.isBefore(areaDate, result)) {
                            result = areaDate;
                        }
                    }
                }
            } else {
                result = cachedSessionDate(logType);
            }
        }

        return result;
    }

    private static Date cachedSessionDate(LogArea logType){
        if (!sessionDates.containsKey(logType)){
            // Each area's date is read once from SharedPreferences, then served from memory;
            // updateSession overwrites this cache directly.
            Date date = readSessionDate(logType);
            sessionDates.put(logType, date);
        }

        return (Date)sessionDates.get(logType);
    }

    private static Date readSessionDate(LogArea logType) {
            SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("DB_LOGGER_PREFS", Context.MODE_PRIVATE);
            // A missing preference gives epoch time 0, so an area that never started a session
            // matches every row's date.
            return new Date(prefs.getLong(logType.toString() + "_SESSION", 0));
    }

    private static void updateAllSessions() {
        LogArea[] logAreas = LogArea.values();

        for (LogArea logArea: logAreas){
            updateSession(logArea, false);
        }
    }

    private static void refreshSession(LogArea logType) {
        updateSession(logType, true);
    }

    private static void updateSession(LogArea logType, boolean log) {
        // AllLoggers and UnSet are skipped. The memory cache is updated before saving, so entries
        // added right after see the new date.
        if (logType != LogArea.AllLoggers && logType != LogArea.UnSet) {
            Date date = new Date();
            sessionDates.put(logType, date);
            saveSessionTime(logType, date);

            if (log) {
                // The cutoff is now minus 1000*60*60*12 ms, that is 43,200,000 ms or 12 hours; the
                // debug entry goes through the area's own logger.
                LoggerDb.scheduleCleanup(LoggerDb.getInstance(), DateUtils2.addMillis(new Date(), -1000l * 60 * 60 * 12));
                getLogger(logType).debug(LoggerDb.class.getName(), logType.toString() + " Session updated, timestamp: " + date.getTime());
            }
        }
    }

    private static void saveSessionTime(LogArea logType, Date date) {
        SharedPreferences settings = BaseApplication.getContext().getSharedPreferences("DB_LOGGER_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(logType.toString() + "_SESSION", date.getTime());
        // commit writes synchronously, so the new session is stored before this call returns.
        editor.commit();
    }

    static String formatEntryMessage(LogEntry entry){
        String message = entry.getMessage();

        if (entry.getException() != null){
            // The CRLF separator is added only when the message is non-empty, so an entry with an
            // empty message starts straight with the trace.
            message += (entry.getMessage() != null && !android.text.TextUtils.isEmpty(entry.getMessage())) ? "\r\n" : "";
            message += stackTraceToString(entry.getException());
        }

        return message;
    }

    private String formatEntries(ArrayList<LogEntry> logs) {
        String result = "";
        for (int i = 0; i < logs.size(); i ++){
            if (i > 0){
                result += "\r\n\r\n";
            }

            LogEntry entry = logs.get(i);
            // Each entry becomes a header "Logger: area time [SEVERITY] tag:" followed by its
            // message on the next line, with a blank line between entries.
            result += "Logger: " + entry.getLogType() + " " + DateFormatter.getInstance(BaseApplication.getContext()).formatTimeMillis(((LogEntry) entry).getTime()) + " [" + entry.getSeverity().toString().toUpperCase() + "] " + entry.getTag() + ":\r\n" + formatEntryMessage(entry);
        }
        return result;
    }
}
