/*
 * Sorts categories by name with String.compareTo, case-sensitively.
 */
package com.IxneNix.JitCallRecorder.database;

import com.IxneNix.JitCallRecorder.model.Category;

import java.util.Comparator;

/**
 * Orders categories by name.
 */
class NameComparator implements Comparator<Category> {

    @Override
    public int compare(Category category1, Category category2) {
        // "Zoo" comes before "apple", since uppercase letters sort before lowercase.
        return category1.getName().compareTo(category2.getName());
    }
}
