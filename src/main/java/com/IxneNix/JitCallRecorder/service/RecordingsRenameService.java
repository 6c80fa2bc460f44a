/*
 * Started service that brings recording file paths in line with the current folder setting,
 * touching only recordings that started after the stored last-renamed date. For each such
 * recording it asks CallRecorder.renameRecording for a path per file, saves the record when any
 * path changed, then deletes the old files. Afterwards it advances the stored date and reindexes
 * through RecordManager.
 */
package com.IxneNix.JitCallRecorder.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import java.util.ArrayList;
import java.util.Date;

public class RecordingsRenameService extends Service 
{

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		LogWrapper logger = new LogWrapper(RecordingsRenameService.class, LogArea.DAL);
		logger.debug("RecordingsRenameService.Started");
		
		AppSettings settings = new AppSettings();
		
		long start = new Date().getTime();
		long maxDate = 0;
		ArrayList<Recording> recordings = RecordingDatabase.getInstance().getAllRecordingsAscending();				
		for (Recording record : recordings)
		{
			// The comparison is strict, so a recording that starts exactly at the stored date is
			// skipped on later runs.
			if (settings.getLastRenamedRecordingDate() < record.getStartDate().getTime())
			{
				// maxDate keeps the newest processed start; for example, starts 100 and 250 above
				// a stored 50 give 250.
				maxDate = Math.max(maxDate, record.getStartDate().getTime());
				boolean updateRecord = false;
				ArrayList<String> newFiles = new ArrayList<String>();
				ArrayList<String> deleteFiles = new ArrayList<String>();
				for (int i = 0; i < record.getFiles().size(); i++)
				{				
					String oldFullFile = record.getFiles().get(i);									
					String newFullFile = CallRecorder.renameRecording(settings.getRecordingFolder(), record, oldFullFile, i);
					// The comparison ignores case, so a path that differs only in letter case is
					// not deleted and does not mark the record as changed.
					if (!newFullFile.equalsIgnoreCase(oldFullFile))
					{						
						deleteFiles.add(oldFullFile);
						updateRecord = true;
					}
					
					newFiles.add(newFullFile);						
				}
				
				record.setFiles(newFiles);
				if (updateRecord)
				{					
					// The record is saved with the new paths before the old files are removed; a
					// failed deletion is only logged, and the loop goes on.
					record.save();
					
					for (String file : deleteFiles)
					{
						try
						{
							RecordingDatabase.deleteFileAndEmptyDirs(file);					
						}
						catch (Exception exception)
						{
							logger.errorWithTrace("Could not delete " + file, exception);
						}
					}															
				}
			}								
		}
		
		// When nothing newer was processed, maxDate stays 0 and Math.max keeps the stored date.
		settings.setLastRenamedRecordingDate(Math.max(maxDate, settings.getLastRenamedRecordingDate()));
		RecordManager.getInstance().indexRecords();
		
		logger.debug("Rename service finished in " + (new Date().getTime() - start)+ "ms");
				
	  return Service.START_NOT_STICKY;
	}
}
