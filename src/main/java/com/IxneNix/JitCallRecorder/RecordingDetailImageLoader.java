/*
 * Image worker for the recording detail screen that treats each request key as a content URI and
 * hands loading to the fragment's loadContactPhoto at the worker's image size.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class RecordingDetailImageLoader extends ImageWorker {
	
	final RecordingDetailFragment fragment;
	
	RecordingDetailImageLoader(RecordingDetailFragment rdf, Context context, int imageSize) {
		super(context, imageSize);
		this.fragment = rdf;
	}

	
	@Override
	protected Bitmap processBitmap(Object data) {				
		return this.fragment.loadContactPhoto((Uri)data, getImageSize());
	}
}
