/*
 * Image worker for the contacts list that treats each request key as a string and hands loading to
 * the adapter's loadContactBitmap at the worker's image size.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class ContactsImageLoader extends ImageWorker {
	
	final ContactsAdapter adapter;
	
	ContactsImageLoader(
			ContactsAdapter ca
			, Context context, int imageSize, boolean fadeInBitmap) {
		super(context, imageSize, fadeInBitmap);
		this.adapter = ca;
	}

	
	@Override
	protected Bitmap processBitmap(Object data) {				
		return adapter.loadContactBitmap((String)data, this.getImageSize());
	}
}
