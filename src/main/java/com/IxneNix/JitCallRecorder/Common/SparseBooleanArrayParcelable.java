/*
 * SparseBooleanArray that writes itself to a Parcel as the size, then the key array, then the
 * value array.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class SparseBooleanArrayParcelable extends SparseBooleanArray implements
		Parcelable {
	public static Parcelable.Creator CREATOR = new SparseBooleanArrayParcelableCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keys and values are copied by index, so keys[i] pairs with values[i]; an empty array
		// writes size 0 and two empty arrays.
		int[] keys = new int[this.size()];
		boolean[] values = new boolean[this.size()];
		for (int i = 0; i < this.size(); i++) {
			keys[i] = this.keyAt(i);
			values[i] = this.valueAt(i);
		}
		dest.writeInt(this.size());
		dest.writeIntArray(keys);
		dest.writeBooleanArray(values);
	}
}
