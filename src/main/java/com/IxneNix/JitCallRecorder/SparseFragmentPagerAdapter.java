package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

// Keeps track of the fragments currently held by the pager
public abstract class SparseFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	/**
	 * Keyed by pager position. It holds only the fragments currently instantiated, so an entry is
	 * gone after destroyItem.
	 */
	private SparseArray<Fragment> fragments;

	public SparseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new SparseArray<Fragment>();
	}

	//# return the fragment then save that fragment in sparse array
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}
	//# Forget the fragment when it is removed from the container
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
	//# Get created fragment count
	public int getFragmentCount() {
		// Counts only live fragments, not the pager's page count.
		return fragments.size();
	}

	//# Get specific fragment
	public Fragment getFragment(int position) {
		// Null when the page at this position is not currently instantiated.
		return this.fragments.get(position);
	}
}
