/*
 * Plugs contact thumbnails into the image worker: each request's data is cast to a String and
 * passed, with the worker's image size, to the contacts fragment's thumbnail loader.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class ContactPhotoLoader extends ImageWorker{
	final ContactsListFragment fragment;

	ContactPhotoLoader(ContactsListFragment fragment, Context context, int size) {
		super(context, size);
		this.fragment = fragment;
	}
	@Override
	protected Bitmap processBitmap(Object data) {
		return fragment.loadContactPhotoThumbnail((String) data,
				getImageSize());
	}
}
