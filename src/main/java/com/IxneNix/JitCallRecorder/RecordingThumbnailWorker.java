/*
 * ImageWorker whose work items are Uris, decoded through the detail fragment's loadContactPhoto at
 * the worker's image size.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.IxneNix.JitCallRecorder.model.ImageWorker;

class RecordingThumbnailWorker extends ImageWorker
{
  final RecordingDetailFragment2 presenter;

  RecordingThumbnailWorker(RecordingDetailFragment2 recordingDetailFragment, Context context, int imageSize)
  {
    super(context, imageSize);
    presenter = recordingDetailFragment;
  }
  
  @Override
  protected Bitmap processBitmap(Object data)
  {
    // Data of any type other than Uri fails this cast.
    return presenter.loadContactPhoto((Uri)data, getImageSize());
  }
}
