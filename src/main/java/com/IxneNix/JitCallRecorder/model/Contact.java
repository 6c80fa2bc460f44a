/*
 * Resolves phone numbers to device contacts and persists contacts as JSON, backed by three shared
 * static caches. ensureLoaded fills them once from the Contacts and Phone providers, and the next
 * call after reset clears and refills them. findByNumberOrCreate first checks the number cache. On
 * a miss it queries a filter URI with the number as given and then in international form, and
 * accepts a hit only if one of that contact's loaded numbers has the same normalized form;
 * otherwise it can return an unknown contact. fromJson resolves stored id, lookup key and number
 * back through the same caches, so it may return shared cached instances.
 */
package com.IxneNix.JitCallRecorder.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.ContactsQueryCompat;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contact {

	/**
	 * Keyed by lookup URI for loaded contacts, but lookups also store entries here under the
	 * filter-query URI they used, including unknown contacts.
	 */
	private static Hashtable cacheByUri = new Hashtable();
	/**
	 * Keyed by normalizeNumber output; each loaded entry is a copy of a contact carrying one of
	 * its raw numbers.
	 */
	private static Hashtable cacheByNumber = new Hashtable();

	/**
	 * Lookup URI to the raw number strings the Phone provider lists for that contact, in cursor
	 * order.
	 */
	private static Hashtable numbersByUri = new Hashtable();

	/**
	 * Set by ensureLoaded after both loads; reset clears it so the next ensureLoaded rebuilds
	 * every cache.
	 */
	private static boolean loaded = false;
	
	private static LogWrapper log = new LogWrapper(Contact.class, LogArea.CallRecording);

	/**
	 * A value of -1 marks a contact that is not backed by a device contact.
	 */
	private long contactId = -1;
	private String lookupKey = "";

	private String number = "";
	private String displayName = "";
	private String photoUri = Uri.EMPTY.toString();
	private Uri lookupUri = Uri.EMPTY;

	/**
	 * Used only by copy, which fills every field through copyFrom.
	 */
	private Contact() {

	}

	/**
	 * contactId is unboxed here, so passing a null Long throws NullPointerException.
	 */
	public Contact(String number, String photoUri, String displayName, Uri lookupUri, Long contactId, String lookupKey) {
		this.number = number;
		this.photoUri = photoUri;
		this.displayName = displayName;
		this.lookupUri = lookupUri;
		this.contactId = contactId;
		this.lookupKey = lookupKey;
	}

	/**
	 * Reads only the first row and closes the cursor; returns null when the query yields no cursor
	 * or no rows.
	 */
	private static Contact queryContact(ContentResolver resolver, Uri uri) {
		Contact output = null;
		Cursor cursor = resolver.query(uri, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            output = fromCursor(cursor);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return output;
	}

	/**
	 * Hits are cached under the query URI itself, so repeating the same query skips the provider.
	 * Null results are not cached, so a miss is queried again each time.
	 */
	private static Contact lookupContact(ContentResolver resolver, Uri uri, boolean reloadContacts) {
		if (reloadContacts)
			ensureLoaded();

		Contact contact;

		if (cacheByUri.containsKey(uri)) {
			contact = (Contact) cacheByUri.get(uri);
		} else {
			contact = queryContact(resolver, uri);

			if (contact != null) {
				cacheByUri.put(uri, contact);

				if (contact.getNumber() != null && !TextUtils.isEmpty(contact.getNumber()))
                    cacheByNumber.put(normalizeNumber(contact.getNumber()), contact);
			}
		}
		return contact;
	}

	/**
	 * Serves both filter-query rows and Contacts table rows by reading the _ID column. The number
	 * is left empty for the caller to set, and the lookup URI is rebuilt from the id and lookup
	 * key.
	 */
	private static Contact fromCursor(Cursor cursor) {
		long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data._ID));

		if (contactId == -1)
			return null;

        String photoUri = cursor.getString(cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
        String displayName = cursor.getString(cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String lookupKey = cursor.getString(cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));

		Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);

		return new Contact("", photoUri, displayName, lookupUri, contactId, lookupKey);
	}

	public static Contact findByNumber(String phoneNumber, boolean createUnknown) {
		return findByNumberOrCreate(phoneNumber, createUnknown, true);
	}

	/**
	 * An empty contact is returned for empty input or "n" whatever createUnknown is, and it is
	 * never cached.
	 */
	public static Contact findByNumberOrCreate(String phoneNumber, boolean createUnknown, boolean reloadContacts) {
		Contact output = null;

		if (phoneNumber.equals("") || phoneNumber.equalsIgnoreCase("n"))
			return new Contact("", Uri.EMPTY.toString(), "", Uri.EMPTY, (long) -1, "");

		// Only input that parses as a negative int, such as "-2", short-circuits. Non-numeric text
		// or numbers beyond int range throw, the exception is swallowed, and the lookup continues.
		try {
            int num = Integer.valueOf(phoneNumber);
            if (num < 0)
                return new Contact("", Uri.EMPTY.toString(), "", Uri.EMPTY, (long) -1, "");

        } catch (Exception e) {
        }

		// Drops any post-dial part, then strips separators such as spaces, dashes and parentheses
		// before caching and querying.
		phoneNumber = PhoneNumberUtils.extractNetworkPortion(phoneNumber);
		phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

        String number = normalizeNumber(phoneNumber);
		// Returns the shared cached instance, so changes a caller makes to it are visible to every
		// later lookup.
		if (cacheByNumber.containsKey(number))
			return (Contact) cacheByNumber.get(number);

		ContentResolver resolver = BaseApplication.getContext()
				.getContentResolver();

		Uri uri = Uri.withAppendedPath(
				ContactsQueryCompat.contentFilterUri,
				Uri.encode(phoneNumber));

		try {

			// Single-character numbers skip both provider queries and fall through to unknown
			// handling.
			if (phoneNumber.length() != 1)
				output = lookupContact(resolver, uri, reloadContacts);

			if (output == null && phoneNumber.length() != 1) {
				String formatted = phoneNumber;

				// retry with the number in international format for the default locale's region
				PhoneNumberUtil util = PhoneNumberUtil.getInstance();

                try {
					// Parsed against the default locale's country and rewritten in international
					// form with separators removed. If parsing fails, the retry uses the unchanged
					// number.
					PhoneNumber phone = util.parse(phoneNumber, Locale
							.getDefault().getCountry());

					formatted = util.format(phone,
							PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

					formatted = PhoneNumberUtils.stripSeparators(formatted);

				} catch (NumberParseException e) {
					log.errorWithTrace("E when trying to extract number from "
							+ phoneNumber, e);
				}

				// uri now holds the retry URI, so an unknown contact created below is cached under
				// it.
				uri = Uri.withAppendedPath(
						ContactsQueryCompat.contentFilterUri,
						Uri.encode(formatted));

				output = lookupContact(resolver, uri, reloadContacts);
			}

			// getNumbers calls ensureLoaded itself, so this check loads the caches even when
			// reloadContacts is false. A contact whose lookup URI has no loaded numbers is always
			// rejected.
			if (output != null) {
				boolean founded = false;

				// the lookup result only counts if one of the contact's numbers matches
				for (String num : (ArrayList<String>) getNumbers(output)) {
					if (normalizeNumber(num).equals(normalizeNumber(phoneNumber)))
                        founded = true;
				}

				if (!founded)
					output = null;
			}
		} catch (Throwable e) {
			log.errorWithTrace("fromPhoneNumber caused exception", e);
			output = null;
		}

		// unknown number
		if (output == null && createUnknown) {
			if (phoneNumber.toLowerCase().equals("n"))
				phoneNumber = "";

			Contact unknown = new Contact(phoneNumber, Uri.EMPTY.toString(),
					"", Uri.EMPTY, (long) -1, "");

			// The unknown contact goes only into cacheByUri under the query URI and is not added
			// to cacheByNumber.
			cacheByUri.put(uri, unknown);
			return unknown;
		}

		if (output != null) {
			// This sets the number on the instance held in cacheByUri, so that instance carries
			// the most recent number it was found by.
			output.setNumber(phoneNumber);
			cacheByNumber.put(normalizeNumber(phoneNumber), output);
		}

		return output;
	}

	/**
	 * Reads the keys written by toJson. It prefers the number cache, then the lookup-URI cache,
	 * then builds an unknown contact. A missing key is logged and null is returned.
	 */
	public static Contact fromJson(JSONObject json) {
		Contact output = null;
        long contactId;
        String lookupKey;
        String phoneNumber;
		String number;

		try {
			contactId = json.getLong("CONTACT_ID");
			lookupKey = json.getString("LOOKUP_KEY");
			phoneNumber = json.getString("PHONE_NUM");
			number = normalizeNumber(phoneNumber);

			ensureLoaded();

			Uri lookupUri = ContactsContract.Contacts
					.getLookupUri(contactId, lookupKey);

			if (!TextUtils.isEmpty(phoneNumber) && cacheByNumber.containsKey(number))
				output = (Contact) cacheByNumber.get(number);

			else if (lookupUri != null && cacheByUri.containsKey(lookupUri))
				output = (Contact) cacheByUri.get(lookupUri);

			else {
				output = new Contact(phoneNumber.toLowerCase().equals("n") ? "" : phoneNumber, Uri.EMPTY.toString(),
						"", Uri.EMPTY, (long) -1, "");
			}

			// This may set the number on a shared cached instance.
			if (TextUtils.isEmpty(output.getNumber()) && !TextUtils.isEmpty(phoneNumber))
				output.setNumber(phoneNumber);
		} catch (JSONException e) {
			log.errorWithTrace("Exception in toJSON method", e);
		}

		return output;
	}

	/**
	 * Returns a if it is non-empty, else b if it is non-empty, else the private-number string. For
	 * example a "" and b "555" give "555".
	 */
	private static String chooseName(Context context, String a, String b) {
		return TextUtils.isEmpty(a) ? (TextUtils.isEmpty(b)) ? context
				.getString(AppStringIds.private_num)
				: b : a;
	}

	/**
	 * Empty or null input gives the unsaved string. One contact uses ContactUtils.getDisplayLabel.
	 * Several are joined with " , ", and null entries after the first are skipped.
	 */
	public static String joinNames(Context context, ArrayList contacts) {
		String output = context.getString(AppStringIds.unsaved);

		if (contacts != null && contacts.size() > 0) {
			if (contacts.size() > 1) {
				output = chooseName(context, ((Contact) contacts.get(0)).getLabel(), ((Contact)contacts.get(0)).getNumber());

				for (int i = 1; i < contacts.size(); i++) {
					Contact con = (Contact) contacts.get(i);

					if (con != null)
						output += " , " + chooseName(context, con.getLabel(), con.getNumber());
				}
				
			} else {
				Contact con = (Contact) contacts.get(0);

				output = ContactUtils.getDisplayLabel(con, context);
			}
		}
		return output;
	}

	/**
	 * Produces one toJson string per contact, in list order.
	 */
	public static ArrayList toJsonStrings(ArrayList contacts) {
		ArrayList<String> output = new ArrayList<String>();
        if (contacts != null && contacts.size() > 0) {
            for (Contact entry : (ArrayList<Contact>) contacts) {
				String json = toJson(entry).toString();
                output.add(json);
            }
        }
		return output;
	}

	/**
	 * Entries that cannot be read are skipped without logging. The result is sorted by label, and
	 * null results sort first.
	 */
	public static ArrayList fromJsonArray(JSONArray contacts) {
		ArrayList<Contact> output = new ArrayList<Contact>();
		if (contacts != null && contacts.length() > 0) {
            for (int i = 0; i < contacts.length(); i++) {
				try {
					output.add(fromJson(contacts.getJSONObject(i)));
				} catch (JSONException e) {
				}
            }
        }
		sortByName(output);
		return output;
	}

	/**
	 * The caches keep serving their current content until the next ensureLoaded clears and reloads
	 * them.
	 */
	public static void reset() {
		loaded = false;
	}

	/**
	 * Stricter than isMatch because the normalized numbers must also agree. Two numbers of one
	 * contact share a lookup URI, so they match in isMatch but are not the same here.
	 */
	public static boolean isSameContact(Contact a, Contact b) {
		return Contact.isMatch(a, b) && (a == null || a.number == null && b.number == null || normalizeNumber((a.number)).equals(normalizeNumber(b.number)));
	}

	/**
	 * Uses isMatch only, so an entry with the same lookup URI or the same normalized number
	 * counts.
	 */
	public static boolean containsContact(Contact needle, ArrayList haystack) {
		if (haystack != null && haystack.size() > 0) {
            for (Contact contact : (ArrayList<Contact>) haystack) {
                if (isMatch(needle, contact))
                    return true;
            }
        }
		return false;
	}

	/**
	 * Returns a new list over every cacheByUri value, which includes entries added by number
	 * lookups since the last load.
	 */
	public static ArrayList getAll() {
		ensureLoaded();

		return new ArrayList(cacheByUri.values());
	}

	/**
	 * Returns the cached list itself rather than a copy. Null or unloaded contacts get a new empty
	 * list.
	 */
	public static ArrayList getNumbers(Contact contact) {

		if (contact == null)
			return new ArrayList<String>();

		ensureLoaded();

        ArrayList<String> numbers = numbersByUri.containsKey(contact.getLookupUri())
				? (ArrayList<String>) numbersByUri.get(contact.getLookupUri())
				: new ArrayList<String>();

		return numbers;
	}

	public static JSONArray toJsonArray(ArrayList contacts) {
        JSONArray output = new JSONArray();
        if (contacts != null && contacts.size() > 0) {
            for (Contact entry : (ArrayList<Contact>) contacts) {
                output.put(toJson(entry));
            }
        }
		return output;
	}

	/**
	 * Checks run in order: both null, either null, equal non-empty lookup URIs, equal normalized
	 * numbers when the left number is non-empty, and finally both fields equal. For example two
	 * unknown contacts "555-0100" and "5550100" match through the number rule.
	 */
	public static boolean isMatch(Contact leftContact, Contact rightContact) {
		if (leftContact == null && rightContact == null)
			return true;

		if (leftContact == null || rightContact == null)
			return false;

		if (!leftContact.getLookupUri().equals(Uri.EMPTY) 
				&& leftContact.getLookupUri().equals(rightContact.getLookupUri()))
			return true;

		if (!TextUtils.isEmpty(leftContact.getNumber())
				&& normalizeNumber(leftContact.getNumber()).equals(normalizeNumber(rightContact.getNumber())))
			return true;

		return leftContact.getLookupUri().equals(rightContact.getLookupUri())
                && normalizeNumber(leftContact.getNumber()).equals(normalizeNumber(rightContact.getNumber()));
    }

	/**
	 * Malformed strings are logged and skipped, and the result is sorted by label.
	 */
	public static ArrayList fromJsonStrings(ArrayList jsonValues) {
		ArrayList<Contact> output = new ArrayList<Contact>();
        if (jsonValues != null && jsonValues.size() > 0) {
            for (String jsonString : (ArrayList<String>) jsonValues) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    Contact con = fromJson(json);
                    output.add(con);
                } catch (JSONException e) {
                    log.errorWithTrace("Exception in fromJSON method", e);
                }
            }
        }
		sortByName(output);
		return output;
	}

	/**
	 * Writes CONTACT_ID, LOOKUP_KEY and PHONE_NUM, with a null number written as "". Returns null
	 * if writing fails.
	 */
	public static JSONObject toJson(Contact c) {

		JSONObject output = new JSONObject();

		try {
			output.put("CONTACT_ID", c.contactId);
			output.put("LOOKUP_KEY", c.lookupKey);
			String phoneNumber = (c.number != null) ? c.number : "";
			output.put("PHONE_NUM", phoneNumber);
		} catch (JSONException e) {

			log.errorWithTrace("Exception in toJSON method", e);
			return null;
		}

		return output;
	}

	/**
	 * Sorts the given list in place with ContactNameComparator.
	 */
	public static void sortByName(ArrayList contacts) {
		Collections.sort(contacts, new ContactNameComparator());
	}

	public static Contact getByNumber(String number) {
		return findByNumber(number, true);
	}

	/**
	 * After cleaning, PhoneNumberUtils.toCallerIDMinMatch keeps only the rightmost digits,
	 * reversed. Numbers that differ only in a leading country or area prefix therefore share one
	 * key, and so do different numbers with the same ending.
	 */
	private static String normalizeNumber(String phoneNumber) {
		return PhoneNumberUtils.toCallerIDMinMatch(PhoneNumberUtils.extractNetworkPortion(PhoneNumberUtils.stripSeparators(phoneNumber)));
	}

	/**
	 * loadContacts must run first, because loadPhoneNumbers builds its lookup-key index from
	 * cacheByUri.
	 */
	public static void ensureLoaded() {
		if (!loaded) {
			Contact.loadContacts();
			Contact.loadPhoneNumbers();
			loaded = true;
		}
	}

	private static void loadContacts() {
		// Clearing drops the entries earlier lookups added under query URIs, along with any
		// unknown contacts.
		cacheByUri.clear();

		ContentResolver cr = BaseApplication.getContext()
				.getContentResolver();

		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				// HAS_PHONE_NUMBER is read as a string and parsed, and only contacts with at least
				// one number are kept.
				int hasphone = Integer.parseInt(cur.getString(
						cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));

				if (hasphone > 0) {
					Contact contact = Contact.fromCursor(cur);
					if (contact != null)
						cacheByUri.put(contact.getLookupUri(), contact);
				}
			}
		}
		cur.close();
	}

	/**
	 * Each Phone row whose lookup key belongs to a loaded contact adds a numbered copy to
	 * cacheByNumber and its raw number to numbersByUri. Blank numbers and unknown keys are
	 * skipped, and a later row with the same normalized key replaces the earlier copy.
	 */
	private static void loadPhoneNumbers() {
		cacheByNumber.clear();
		numbersByUri.clear();

		Hashtable<String, Contact> contacts = new Hashtable<String, Contact>();
		for (Contact contact : (Collection<Contact>)cacheByUri.values())
			if (!contact.lookupKey.equals(""))
				contacts.put(contact.getLookupKey(), contact);
		
		ContentResolver cr = BaseApplication.getContext()
				.getContentResolver();

		Cursor dataCursor = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                null, null);

		while (dataCursor.moveToNext()) {
			String phoneNo = dataCursor.getString(dataCursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			if (phoneNo != null && !TextUtils.isEmpty(phoneNo.trim())) {
				String key = dataCursor.getString(dataCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));

				if (contacts.containsKey(key)) {
					Contact contact = contacts.get(key);

					// Each number gets its own copy, so the cacheByUri entry keeps its empty
					// number.
					Contact copy = contact.copy();
					copy.setNumber(phoneNo);
					
					cacheByNumber.put(normalizeNumber(phoneNo), copy);

					if (!numbersByUri.containsKey(contact.getLookupUri()))
						numbersByUri.put(contact.getLookupUri(),
								new ArrayList<String>());

					((ArrayList)numbersByUri.get(contact.getLookupUri())).add(phoneNo);
				}
			}
		}
		dataCursor.close();
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public void setLookupUri(Uri lookupUri) {
		this.lookupUri = lookupUri;
	}
	
	/**
	 * Copies through the getters, so a null number becomes "", a null lookup URI becomes
	 * Uri.EMPTY, and an empty display name is replaced by the number via getLabel.
	 */
	public void copyFrom(Contact contact) {
		this.setNumber(contact.getNumber());
		this.setPhotoUri(contact.getPhotoUri());
		this.setDisplayName(contact.getLabel());
		this.setLookupUri(contact.getLookupUri());
		this.setContactId(contact.getContactId());
		this.setLookupKey(contact.getLookupKey());
	}

	public void setNumber(String Number) {
		this.number = Number;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public String getNumber() {
		return number != null ? number : "";
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setLookupKey(String lookupKey) {
		this.lookupKey = lookupKey;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Returns the display name when it is non-empty, otherwise the number, which is never null.
	 */
	public String getLabel() {
		return getDisplayName() != null ? !TextUtils.isEmpty(getDisplayName()) ? 
				getDisplayName() : getNumber() : getNumber();
	}

	/**
	 * Never returns null, so equality checks and map lookups on the lookup URI need no null guard.
	 */
	public Uri getLookupUri() {
		return lookupUri != null ? lookupUri : Uri.EMPTY;
	}

	public long getContactId() {
		return contactId;
	}

	public String getLookupKey() {
		return lookupKey;
	}
	
	public Contact copy() {
		Contact newContact = new Contact();
		newContact.copyFrom(this);
		return newContact;
	}
}
