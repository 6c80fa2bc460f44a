/*
 * Maps a contacts cursor row to a Contact by column position, not by name: index 0 is the id, 1
 * the lookup key, 2 the thumbnail URI and 3 the title.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.IxneNix.JitCallRecorder.model.Contact;

public class ContactDao extends CursorDao {

    protected Contact readContact(Cursor c) {

        String title = c.getString(3);
        // A null title becomes an empty name, and the id and lookup key are combined into a lookup
        // URI through ContactsContract.
        String name = title == null ? "" : title;
        String thumbnailUri = c.getString(2);
        Long idsCommaSeparated = c.getLong(0);
        String lookupKey = c.getString(1);
        Uri uri = ContactsContract.Contacts.getLookupUri(c.getLong(0), c.getString(1));
        Contact contact = new Contact("",name, thumbnailUri, uri, idsCommaSeparated, lookupKey);
        return contact;

    }

    @Override
    protected Object mapRow(Cursor cursor) {
        return readContact(cursor);
    }

}
