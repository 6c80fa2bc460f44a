/*
 * Dropbox implementation of the cloud storage base, built on types from the com.a.a package.
 * getApi creates the library object lazily from the app key pair, the access type and any token
 * stored in private shared preferences, and isConfigured reads that token on every call.
 * startAuthorization begins authorization from an activity and sets a flag, and
 * finishAuthorization, reached through refresh, saves the resulting token. Uploads go to
 * caller/date/file paths, and deletes also remove the date folder and then the caller folder once
 * they are empty.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.files.FileUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.a.a.a_2;
import com.a.a.c_2;
import com.a.a.d.l;
import com.a.a.d.n;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DropboxStorage extends CloudStorageBase {
    private static final n accessType = n.APP_FOLDER;
    /**
     * Created on first use by getApi and reused by every later call on this instance.
     */
    private a_2 api = null;
    /**
     * Set by startAuthorization and cleared by finishAuthorization, so a refresh with no started
     * authorization leaves the stored token untouched.
     */
    private boolean authorizing = false;

    public DropboxStorage() {
        LogWrapper log = new LogWrapper(DropboxStorage.class, LogArea.Backup);
        log.debug("DropboxAPI created");
    }

    private String buildFolderPath(String remoteCallerDir, Date callDate) {
        String callerFolder = remoteCallerDir;
        // Uses the pattern MMM dd yyyy in the default locale, giving a three-letter month, a
        // two-digit day and a four-digit year, followed by a trailing slash.
        String fileDir = new SimpleDateFormat("MMM dd yyyy").format(callDate);
        return callerFolder + "/" + fileDir + "/";
    }

    private void setAccessToken(String accessToken) {
        try {
            // The token lives in the private DROPBOX_API preferences file under ACCESS_TOKEN, the
            // same key that loadAccessToken reads.
            SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("DROPBOX_API", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ACCESS_TOKEN", accessToken);
            // commit writes synchronously, so isConfigured sees the new value as soon as this
            // returns; a null token makes loadAccessToken return null.
            editor.commit();
        }
        catch (Throwable t) {
            getLog().errorWithTrace("Failed to set access token from preferences", t);
        }
    }

    private String buildRemotePath(String remoteCallerDir, Date callDate, String path) {
        // The remote path is the caller folder, then the date folder, then only the last name
        // segment of the local path.
        return buildFolderPath(remoteCallerDir, callDate) + FileUtils.getFileName(path);
    }

    private String loadAccessToken() {
        String accessToken = null;

        try {
            SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("DROPBOX_API", Context.MODE_PRIVATE);
            accessToken = prefs.getString("ACCESS_TOKEN", null);
        }
        catch (Throwable t) {
            // A failure while reading preferences is logged and treated the same as having no
            // token.
            getLog().errorWithTrace("Failed to get access token from preferences", t);
        }

        return accessToken;
    }

    private a_2 getApi() {
        if (api == null) {
            l orAppKey = new l("YOUR_DROPBOX_APP_KEY", "YOUR_DROPBOX_APP_SECRET");
            com.a.a.a.a orAuth = new com.a.a.a.a(orAppKey, accessType);
            String accessToken = loadAccessToken();
            // A stored token is applied only when present; otherwise the object is built from the
            // key pair and access type alone.
            if (accessToken != null) {
                orAuth.a(accessToken);
            }
            api = new a_2(orAuth);
        }
        return api;
    }

    public void startAuthorization(Activity activity) {
        // Does nothing once a token is stored; the flag it sets lets finishAuthorization act on
        // the next refresh.
        if (!isConfigured()) {
            authorizing = true;
            a_2 orApi = getApi();
            ((com.a.a.a.a) orApi.a()).a(activity);
        }
    }

    @Override
    protected boolean uploadFile(String remoteCallerDir, Date callDate, String path) {
        try {
            File file = new File(path);
            // A missing local file counts as a failed upload, which stops backupRecording before
            // the recording is marked.
            if (!file.exists()) {
                return false;
            }

            // The stream is closed in finally whether or not the upload throws; any exception then
            // reaches the outer catch, which returns false.
            FileInputStream inputStream = new FileInputStream(file);
            try {
                String remotePath = buildRemotePath(remoteCallerDir, callDate, path);

                // upload data file
                a_2 orApi = getApi();
                orApi.a(remotePath, inputStream, file.length(), null, null);
            } finally {
                inputStream.close();
            }

            return true;
        }
        catch (Throwable th) {
            getLog().errorWithTrace("Failed to get upload " + path + " to DropBox", th);
            return false;
        }
    }

    @Override
    protected void markBackedUp(Recording recording) {
        recording.setPendingChange(true, true);
    }

    @Override
    protected boolean deleteFile(String remoteCallerDir, Date callDate, String path) {
        try {
            String remotePath = buildRemotePath(remoteCallerDir, callDate, path);

            // delete
            a_2 orApi = getApi();
            // Removes the file first, then lists its date folder and then the caller folder,
            // removing each one that comes back empty.
            orApi.a(remotePath);

            // list files inside that directory
            c_2 folder = orApi.a("/" + buildFolderPath(remoteCallerDir, callDate), 1000, null, true, null);
            // if folder empty - delete
            if (folder.n != null) {
                // A null listing is left alone; only a non-null, empty listing leads to removing
                // the date folder.
                if (folder.n.isEmpty()) {
                    orApi.a(buildFolderPath(remoteCallerDir, callDate));
                }
            }

            // delete contact folder
            folder = orApi.a("/" + remoteCallerDir + "/", 1000, null, true, null);
            // if folder empty - delete
            if (folder.n != null) {
                // The caller folder is listed after its date folder may have been removed, so
                // deleting a caller's last file clears both levels.
                if (folder.n.isEmpty()) {
                    orApi.a("/" + remoteCallerDir + "/");
                }
            }

            // Any throw, including one from the folder cleanup after the file was already removed,
            // is logged and returns false.
            return true;
        }
        catch (Throwable th) {
            getLog().errorWithTrace("Failed to delete " + path + " from DropBox", th);
            return false;
        }
    }

    @Override
    protected void finishAuthorization() {
        // Returns early when a token already exists or no authorization was started; the flag is
        // cleared before the outcome is checked, so a failed attempt needs a new
        // startAuthorization.
        if (isConfigured()) {
            return;
        }

        if (!authorizing) {
            return;
        }
        authorizing = false;

        a_2 orApi = getApi();
        // The token is read and saved only when this check returns true; an IllegalStateException
        // stores null, which leaves the storage unconfigured.
        if (((com.a.a.a.a) orApi.a()).a()) {
            try {
                ((com.a.a.a.a) orApi.a()).b();
                String accessToken = ((com.a.a.a.a) orApi.a()).d();
                setAccessToken(accessToken);
            } catch (IllegalStateException e) {
                getLog().errorWithTrace("Failed to finish authorization", e);
                setAccessToken((String) null);
            }
        }
    }

    @Override
    public boolean needsBackup(Recording recording) {
        // True only for a non-null recording without files, and CloudManager passes over this
        // storage for such recordings.
        return recording != null && !recording.hasFiles();
    }

    @Override
    public boolean isConfigured() {
        // Reads preferences on every call, so a token saved or cleared by setAccessToken takes
        // effect at once.
        String accessToken = loadAccessToken();
        return accessToken != null;
    }

    @Override
    public boolean isEnabled() {
        // Depends only on the user's Dropbox setting; callers check isConfigured separately.
        AppSettings settings = new AppSettings();
        return settings.isDropboxBackupEnabled();
    }
}
