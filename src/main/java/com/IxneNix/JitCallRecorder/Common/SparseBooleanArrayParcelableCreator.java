/*
 * Rebuilds a SparseBooleanArrayParcelable from a parcel laid out as a count, then an int array of
 * keys, then a boolean array of values. Each key is paired with the value at the same index.
 * newArray allocates typed arrays for the Parcelable framework.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.os.Parcel;
import android.os.Parcelable;

final class SparseBooleanArrayParcelableCreator implements
		Parcelable.Creator<SparseBooleanArrayParcelable> {


	public SparseBooleanArrayParcelable readFromParcel(Parcel in) {
		SparseBooleanArrayParcelable array = new SparseBooleanArrayParcelable();

		// Read count
		int length = in.readInt();

		// Read keys and values
		int keys[] = new int[length];
		boolean values[] = new boolean[length];
		
		// readIntArray and readBooleanArray need the stored arrays to have exactly length entries,
		// so the writer must write the count and then the keys before the values.
		in.readIntArray(keys);
		in.readBooleanArray(values);

		// Keys are put in the order they are read; a repeated key keeps its last value.
		for (int i = 0; i < keys.length; i++) {
			array.put(keys[i], values[i]);
		}

		return array;
	}
	

	public SparseBooleanArrayParcelable[] newParcelableArray(int size) {
		return new SparseBooleanArrayParcelable[size];
	}

	@Override
	public SparseBooleanArrayParcelable createFromParcel(Parcel source) {

		return readFromParcel(source);
	}

	@Override
	public SparseBooleanArrayParcelable[] newArray(int size) {

		return newParcelableArray(size);
	}
}
