/*
 * Writes a selection holding 3 as true and 7 as false into a Parcel, reads it back through
 * CREATOR, and checks the size and both values.
 */
package com.IxneNix.JitCallRecorder.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list's selection survives a parcel round trip, as it does when the list is recreated. */
@RunWith(RobolectricTestRunner.class)
public class SparseBooleanArrayParcelableTest
{
	@Test
	public void selectionSurvivesParcel()
	{
		SparseBooleanArrayParcelable selection = new SparseBooleanArrayParcelable();
		selection.put(3, true);
		selection.put(7, false);

		Parcel parcel = Parcel.obtain();
		selection.writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from the start; without this, reading would
		// begin after the written data.
		parcel.setDataPosition(0);
		SparseBooleanArrayParcelable copy = (SparseBooleanArrayParcelable) SparseBooleanArrayParcelable.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		assertEquals(2, copy.size());
		assertTrue(copy.get(3));
		assertEquals(false, copy.get(7, true));
	}
}
