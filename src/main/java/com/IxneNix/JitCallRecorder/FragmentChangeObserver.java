/*
 * Marks the fragment for reload when observed content changes; it only sets a flag, and with no
 * Handler the callback runs on the notifying thread.
 */
package com.IxneNix.JitCallRecorder;

import android.database.ContentObserver;

class FragmentChangeObserver extends ContentObserver
{
    final RecordingDetailFragment2 fragment;

    public FragmentChangeObserver(RecordingDetailFragment2 fragment)
    {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        super.onChange(selfChange);
        fragment.needsReload = true;
    }
}
