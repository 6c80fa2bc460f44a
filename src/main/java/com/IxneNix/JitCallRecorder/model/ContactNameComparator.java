/*
 * Orders contacts by label with case-sensitive String.compareTo, placing null before any contact;
 * two nulls compare equal. For example, comparing null with a contact returns -1.
 */
package com.IxneNix.JitCallRecorder.model;

import java.util.Comparator;

final class ContactNameComparator implements Comparator {

    public int compareContacts(Contact lhs, Contact rhs) {
        int output = -1;

        if (rhs == null && lhs == null) {
            output = 0;
        } else if (rhs != null && lhs != null) {
            output = lhs.getLabel().compareTo(rhs.getLabel());
        } else if (lhs != null) {
            output = 1;
        }

        return output;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareContacts((Contact)lhs, (Contact)rhs);
    }
}
