/*
 * Fills the recording database with fake recordings for testing. In the background it picks random
 * contacts and random start times within the last 30 days, builds Recording objects and inserts
 * them in one batch. Afterwards, on the UI thread, it refreshes RecordManager, runs the optional
 * callback and shows a toast.
 */
package com.IxneNix.JitCallRecorder.model;

import android.os.AsyncTask;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

final class DebugRecordsTask extends AsyncTask<Void, Void, Void>
{
    final int count;
    final LogWrapper logger;
    final ActionCallback callback;

    DebugRecordsTask(LogWrapper logger, int count, ActionCallback callback) {
        this.logger = logger;
        this.count = count;
        this.callback = callback;
    }

    protected Void generateRecords(Void... args) {
        logger.debug("createDebugRecords - getting cached contacts...");
        // There must be at least one contact when count is positive, because nextInt rejects a
        // bound of zero.
        ArrayList contacts = Contact.getAll();
        logger.debug("createDebugRecords - getting cached contacts finished.");


        long to = new Date().getTime();
        // 30 days back
        long from = DateUtils2.addMillis(new Date(to), -2592000000L).getTime();
        // Seeded with the current time, so each run produces a different set.
        Random rnd = new Random(to);
        logger.debug("createDebugRecords - generating debug records...");

        ArrayList result = new ArrayList();
        for (int i = 0; i < count; i++) {

            ArrayList numbers = Contact.getNumbers((Contact) contacts.get(rnd.nextInt(contacts.size())));
            // A contact with no numbers gets an empty phone number.
            String number = numbers.size() == 0 ? "" : (String) numbers.get(0);
            // Scales a uniform fraction onto the window: when nextDouble returns 0.5, the start
            // falls 1,296,000,000 ms, or 15 days, before now.
            long num = Math.round(rnd.nextDouble() * (to - from)) + from;
            Date start = new Date(num);
            // duration of up to 15 minutes
            Date end = DateUtils2.addMillis(start, rnd.nextInt(900000));
            Recording rec = new Recording(start);
            rec.setPhoneNumber(number);
            ArrayList parties = new ArrayList();
            parties.add(Contact.getByNumber(number));
            rec.setParties(parties);
            rec.setEndDate(end);
            // Notes are numbered from 1, so with count 3 they read #1, #2 and #3.
            rec.setNote("Virtual Call Recording #" + (i + 1));
            rec.setEnabled(rnd.nextBoolean());
            rec.setFavorite(rnd.nextBoolean());
            rec.setListener(RecordManager.getInstance());

            rec.setProcessing(true, false);
            rec.setPendingChange(true, false);
            rec.setHidden(true);

            result.add(rec);
        }
        logger.debug("createDebugRecords - finished generating debug records, saving to db");

        // All records are saved in a single call after the loop.
        RecordingDatabase.getInstance().insertRecordings(result);

        return null;
    }

    /**
     * Runs on the UI thread after the insert, so RecordManager rebuilds its groups from the
     * database before the callback runs.
     */
    protected void onRecordsCreated(Void result) {
        logger.debug("createDebugRecords finished, Refreshing data...");
        RecordManager.getInstance().refresh();
        logger.debug("createDebugRecords finished, Refreshing data finished, refreshing ui...");

        if (callback != null) {
            callback.execute();
        }
        logger.debug("createDebugRecords finished, Refreshing UI finished");
        Toast.makeText(BaseApplication.getContext(), "Create fake records finished", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return generateRecords(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onRecordsCreated(result);
    }
}
