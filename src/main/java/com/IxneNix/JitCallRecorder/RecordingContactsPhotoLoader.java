/*
 * Supplies contact photos to the ImageWorker pipeline by passing each request's data, cast to
 * String, and the worker's image size to the adapter's loadPhoto.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class RecordingContactsPhotoLoader extends ImageWorker {

	final RecordingContactsListAdapter adapter;
	
	RecordingContactsPhotoLoader(RecordingContactsListAdapter adapter, Context context, int maxImageSize) {
		super(context, maxImageSize);
		this.adapter = adapter;
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		return adapter.loadPhoto((String)data, getImageSize());
	}
}
