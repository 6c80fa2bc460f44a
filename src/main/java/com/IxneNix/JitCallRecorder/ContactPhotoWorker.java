/*
 * ImageWorker that treats each work item as a string and gets its bitmap from
 * CallExpandableAdapter.loadPhoto at the worker's image size.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class ContactPhotoWorker extends ImageWorker {
    final CallExpandableAdapter adapter;

    ContactPhotoWorker(CallExpandableAdapter callExpandableAdapter, Context context, int imageSize) {
        super(context, imageSize);
        adapter = callExpandableAdapter;
    }

    @Override
    protected Bitmap processBitmap(Object data)
    {
        // Data that is not a String throws ClassCastException here.
        return adapter.loadPhoto((String)data, getImageSize());
    }
}
