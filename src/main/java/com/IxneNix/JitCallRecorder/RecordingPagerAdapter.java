package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.IxneNix.JitCallRecorder.model.RecordManager;

import java.util.ArrayList;
import java.util.Hashtable;

/** pager adapter loads recording ids when created, and generates
 * fragment for each recording on demand */
public class RecordingPagerAdapter extends SparseFragmentPagerAdapter {
	/** loaded list of all records included in paging */
	private ArrayList recordings = null;
	/**
	 * Keyed by position. An entry is replaced whenever getItem runs again for that position, and
	 * entries are never removed.
	 */
	private Hashtable fragmentCache = new Hashtable();
	/** recording count. may change on delete */
	private int count;

	public RecordingPagerAdapter(FragmentManager fm) {
		super(fm);
		/* load ids of recordings shown by this adapter */
		recordings = RecordManager.getInstance().getRecordIds();
		// count starts as the loaded size, and after that it is kept apart from the list.
		count = recordings.size();
	}

	/** notify pager that one Recording is removed */
	public int removeRecording(Long recordId, int position) {
		// remove one Recording from stored index
		recordings.remove(recordId);
		// recordId is a Long, so the remove above drops that id by value, not by index.
		count--;
		// step back if past the end; return -1 when no pages are left
		if(position >= recordings.size())
			position = position - 1;
		// Example: with 3 ids, removing at position 2 leaves 2, so 1 is returned. Removing the
		// only id returns -1.
		if(count <= 0)
			position = -1;
		return position;
	}

	/** -2 (POSITION_NONE) makes the pager recreate every page */
	@Override public int getItemPosition(Object object) {
		return -2;
	}

	/** get fragment for a single Recording in specified position */
	@Override public Fragment getItem(int position) {
		// create fragment for the recording id
		RecordingDetailFragment f = RecordingDetailFragment.newInstance(
				((Long)recordings.get(position)).longValue());
		// cache fragment and return it
		fragmentCache.put(position, f);
		return f;
	}

	/** return number of currently available items */
	@Override public int getCount() {
		return count;
	}

	/**
	 * Creates the page at position now, before the pager lays it out, so getFragment returns it.
	 * The pager later reuses the same fragment.
	 */
	public void selectPage(ViewPager pager, int position) {
		startUpdate(pager);
		instantiateItem(pager, position);
		finishUpdate(pager);
	}

	/** retrieve cached fragment, if any */
	public Fragment getCachedFragment(int position) {
		return fragmentCache.containsKey(position)
				? (Fragment)fragmentCache.get(position) : null;
	}
}
