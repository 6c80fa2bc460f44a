/*
 * List adapter that shows each contact in a RecordingDetailContactView and supplies contact photos
 * through an image loader. The loader calls back into loadContactBitmap, which opens the photo
 * through the content resolver and decodes it down to the requested size.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.view.RecordingDetailContactView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter {
	
	/**
	 * Static, so each new adapter replaces the loader seen by every user of this field.
	 */
	public static ImageWorker 		contactImageLoader;

	private final Activity    		activity;
	private List      				contactList   = new ArrayList();


	public ContactsAdapter(
			Fragment c
			, ArrayList phones) 
	{		
		super(c.getActivity(), android.R.layout.simple_list_item_multiple_choice, phones);
		this.activity = c.getActivity();
		this.contactList.clear();
		// The adapter keeps its own copy of the list, and getView reads this copy rather than the
		// list given to super.
		this.contactList.addAll(phones);
					
		// Thumbnails are sized to the theme's preferred list item height.
		contactImageLoader = new ContactsImageLoader(this, activity, 
				  				ThemeDimens.getListPreferredItemHeight(activity), true);
		contactImageLoader.addImageCache(c.getActivity().getSupportFragmentManager(), 0.1f);		
	}
	
	
	/**
	 * Returns null when there is no activity or the contact has no photo. The data is a photo URI
	 * string on newer platforms, or a path appended to the contacts content URI on older ones.
	 */
	final Bitmap loadContactBitmap(String data, int size) {
		Bitmap result = null;
		if (activity != null) {			
			AssetFileDescriptor afd = null;
			try {
				
			    Uri thumbUri;
			    if (VersionUtils.hasPhotoThumbnailUri()) {
			        thumbUri = Uri.parse(data);
			    } else {
			        final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, data);
			        thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			    }
	
			    afd = activity.getContentResolver().openAssetFileDescriptor(thumbUri, "r");
	
			    FileDescriptor fileDescriptor = afd.getFileDescriptor();
	
			    if (fileDescriptor != null)
			        result = ImageWorker.decodeSampledBitmap(fileDescriptor, size, size);
			
			} catch (FileNotFoundException e) {
				// the contact has no photo; no bitmap is returned
			} finally {
			    // The descriptor is closed whether decoding worked or not, and a failing close is
			    // ignored.
			    if (afd != null) {
			        try {
			            afd.close();
			        } catch (IOException e) {}
			    }
			}
		}
		
		return result;
	}

		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		Contact contact = (Contact) this.contactList.get(position);
		
		View view = convertView;
		// Recycled rows are reused; only a null convertView creates a new view.
		if (view == null) {
			view = new RecordingDetailContactView(this.activity);
		}
		((RecordingDetailContactView) view).setContact(contact);
		
		return view;
	}
	
}
