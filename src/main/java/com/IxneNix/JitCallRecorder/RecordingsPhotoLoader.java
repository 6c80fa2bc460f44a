/*
 * Image loader for contact photos: ImageWorker calls processBitmap with the contact reference
 * string, and the work is handed to the adapter's loadPhoto at the loader's image size.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class RecordingsPhotoLoader extends ImageWorker {
    final RecordingsExpandableAdapter owner;

    RecordingsPhotoLoader(RecordingsExpandableAdapter owner, Context context, int imageHeight) {
        super(context, imageHeight);
        this.owner = owner;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        return owner.loadPhoto((String) data, getImageSize());
    }
}
