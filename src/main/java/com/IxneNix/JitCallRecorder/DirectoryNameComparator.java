/*
 * Sorts directory names with String.compareTo. The order is case-sensitive, so "B" comes before
 * "a".
 */
package com.IxneNix.JitCallRecorder;

import java.util.Comparator;

class DirectoryNameComparator implements Comparator<String>
{
	final DirectoriesDialogActivity activity;

	DirectoryNameComparator(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(String n1, String n2) {
		return compareNames(n1, n2);
	}

	public int compareNames(String n1, String n2) {
		// A null name throws NullPointerException.
		return n1.compareTo(n2);
	}
}
