package com.IxneNix.JitCallRecorder.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.FileDescriptor;
import java.util.WeakHashMap;

/**
 * Loads bitmaps into ImageViews on a background thread. Subclasses turn the data (a Uri or a
 * String) into a bitmap in processBitmap. Results are kept in an optional in-memory cache keyed by
 * the data's string form.
 */
public abstract class ImageWorker
{
    private final Context context;
    private final int imageSize;
    private boolean fadeIn;
    private Bitmap loadingBitmap;
    private LruCache<String, Bitmap> cache;
    private boolean active = true;
    private boolean pauseWork = false;
    private final Object pauseLock = new Object();
    private final WeakHashMap<ImageView, LoadTask> pending = new WeakHashMap<ImageView, LoadTask>();

    protected ImageWorker(Context context, int imageSize) {
        this(context, imageSize, true);
    }

    protected ImageWorker(Context context, int imageSize, boolean fadeIn) {
        this.context = context;
        this.imageSize = imageSize;
        this.fadeIn = fadeIn;
    }

    protected abstract Bitmap processBitmap(Object data);

    protected int getImageSize() {
        return imageSize;
    }

    /**
     * Shows the cached bitmap at once, otherwise the loading image until the background load
     * ends. Null data shows the loading image. A later load into the same view replaces this one.
     */
    public void loadImage(Object data, ImageView imageView) {
        Bitmap cached = data == null || cache == null ? null : cache.get(String.valueOf(data));
        LoadTask oldTask = pending.remove(imageView);
        if (oldTask != null) {
            oldTask.cancel(true);
        }
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageBitmap(loadingBitmap);
        if (data == null) {
            return;
        }
        LoadTask task = new LoadTask(data, imageView);
        pending.put(imageView, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * While paused, background loads wait before decoding (used while a list is flung).
     */
    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * When inactive, pending loads end without decoding or showing anything.
     */
    public void setActive(boolean active) {
        this.active = active;
        setPauseWork(false);
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Keeps decoded bitmaps in memory, using the given fraction of the maximum heap.
     */
    public void addImageCache(FragmentManager fragmentManager, float memoryFraction) {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 * memoryFraction);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024 + 1;
            }
        };
    }

    /**
     * Decodes at the largest power-of-two subsampling that keeps both sides at least the
     * requested size.
     */
    public static Bitmap decodeSampledBitmap(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap>
    {
        private final Object data;
        private final ImageView imageView;

        LoadTask(Object data, ImageView imageView) {
            this.data = data;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            synchronized (pauseLock) {
                while (pauseWork && !isCancelled()) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
            }
            if (isCancelled() || !active) {
                return null;
            }
            Bitmap bitmap = processBitmap(data);
            if (bitmap != null && cache != null) {
                cache.put(String.valueOf(data), bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (pending.get(imageView) != this) {
                return;
            }
            pending.remove(imageView);
            if (bitmap == null || !active) {
                return;
            }
            if (fadeIn) {
                TransitionDrawable fade = new TransitionDrawable(new Drawable[] {
                        new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(context.getResources(), bitmap)});
                imageView.setImageDrawable(fade);
                fade.startTransition(200);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
