/*
 * Backs a list of contacts with per-row check state and contact photos that are loaded through a
 * separate image worker. The adapter keeps its own copy of the contacts and a map of checked rows
 * keyed by position. Each mutator updates one of these and then calls notifyDataSetChanged so the
 * list redraws. getView binds each contact into a reused or new RecordingContactItemView and sets
 * its background from the check state. The constructor installs a photo loader in a static field,
 * and that loader calls back into loadPhoto, which opens and decodes the photo through the content
 * resolver.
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

import com.IxneNix.JitCallRecorder.Common.SparseBooleanArrayParcelable;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.view.RecordingContactItemView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class RecordingContactsListAdapter extends ArrayAdapter {
	/**
	 * Static, so every instance shares it; each constructor call replaces it with a loader bound
	 * to the newest adapter.
	 */
	public static com.IxneNix.JitCallRecorder.model.ImageWorker thumbnailLoader;
	private final Activity activity;
	/**
	 * Separate copy of the constructor's list; getCount, getItem and getView read only this list,
	 * and add and remove are redirected to it.
	 */
	private ArrayList recordings = new ArrayList();
	private Fragment fragment;
	/**
	 * Keyed by list position, not by contact; only checked positions are stored, because
	 * unchecking deletes the key.
	 */
	private SparseBooleanArrayParcelable checkedItems;
	private AppSettings settings = new AppSettings();

	/**
	 * Must run while the fragment is attached, because the photo cache is registered through
	 * fragment.getActivity().getSupportFragmentManager(), which throws on a null activity.
	 */
	public RecordingContactsListAdapter(Fragment fragment, ArrayList list) {
		super(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice,
				list);
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.recordings.clear();
		this.recordings.addAll(list);
		checkedItems = new SparseBooleanArrayParcelable();

		// Loaded images are capped at the theme's preferred list item height, and the theme
		// color's contact icon is shown until a photo is decoded.
		RecordingContactsListAdapter.thumbnailLoader = new RecordingContactsPhotoLoader(this,
				activity, ThemeDimens.getListPreferredItemHeight(activity));
		RecordingContactsListAdapter.thumbnailLoader.setLoadingImage(settings.getAppThemeColor().getContactIconRes());
		RecordingContactsListAdapter.thumbnailLoader.addImageCache(fragment.getActivity().getSupportFragmentManager(),
				0.1f);
	}

	/**
	 * The cast means any object that is not a Contact throws ClassCastException instead of being
	 * added.
	 */
	@Override
	public void add(Object object) {
		this.addRecording((Contact) object);
	}

	// Decodes the contact photo referenced by photosData, scaled to imageSize
	Bitmap loadPhoto(String photosData, int imageSize) {
		// activity is fixed at construction, so null here means the adapter was built without an
		// activity and no photo is loaded.
		if (activity == null) {
			return null;
		}

		Bitmap photoBitmap = null;
		AssetFileDescriptor fd = null;

		try {

			Uri uri;
			{
				if (VersionUtils.supportsPhotoUri()) {
					uri = Uri.parse(photosData);
				} else {
					uri = Uri.withAppendedPath(
							Uri.withAppendedPath(
									ContactsContract.Contacts.CONTENT_URI,
									photosData),
							ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
							);
				}
				// A contact with no photo makes this throw FileNotFoundException, and the catch
				// below turns that into a null return.
				fd = activity.getContentResolver().openAssetFileDescriptor(uri,
						"r");

				FileDescriptor fileDescriptor = fd.getFileDescriptor();
				if (fileDescriptor != null) {
					photoBitmap = com.IxneNix.JitCallRecorder.model.ImageWorker.decodeSampledBitmap(fileDescriptor, imageSize, imageSize);
				}

			}

		} catch (FileNotFoundException e) {
			// No photo available for this contact
		} finally {
			// Runs on success and failure alike; a close error is ignored because any bitmap has
			// already been decoded.
			if (fd != null) {
				try {
					fd.close();
				} catch (IOException e) {
				}
			}
		}

		return photoBitmap;
	}

	public com.IxneNix.JitCallRecorder.model.Contact getRecording(int position) {
		return (com.IxneNix.JitCallRecorder.model.Contact) recordings.get(position);
	}

	@Override
	public int getCount() {
		return recordings.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecording(position);
	}

	/**
	 * A fresh map replaces the old one, so a map obtained earlier from getCheckedItems keeps its
	 * old entries.
	 */
	public void clearSelection() {
		checkedItems = new SparseBooleanArrayParcelable();
		notifyDataSetChanged();
	}

	/**
	 * Unchecking deletes the key instead of storing false, which keeps getCheckedCount equal to
	 * the number of checked rows.
	 */
	public void setChecked(int position, boolean isChecked) {
		if (isChecked) {
			checkedItems.put(position, isChecked);
		} else {
			checkedItems.delete(position);
		}

		notifyDataSetChanged();
	}

	/**
	 * Adopts the given map by reference and does not notify, so rows keep their current look until
	 * the list next redraws.
	 */
	public void setCheckedItems(SparseBooleanArrayParcelable checkedItems) {
		this.checkedItems = checkedItems;
	}

	/**
	 * ArrayList.remove(Object) drops the first element equal to contact and does nothing if none
	 * matches; the list is notified either way.
	 */
	public void removeRecording(com.IxneNix.JitCallRecorder.model.Contact contact) {
		recordings.remove(contact);
		notifyDataSetChanged();
	}

	public void addRecording(com.IxneNix.JitCallRecorder.model.Contact contact) {
		recordings.add(contact);
		notifyDataSetChanged();
	}

	/**
	 * Selection is cleared because old positions would point at different contacts in the new
	 * list.
	 */
	public void setRecordings(ArrayList recordings) {
		this.recordings.clear();
		this.recordings.addAll(recordings);
		checkedItems = new SparseBooleanArrayParcelable();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.IxneNix.JitCallRecorder.model.Contact contact = (com.IxneNix.JitCallRecorder.model.Contact) this.recordings
				.get(position);
		boolean isChecked = checkedItems.get(position);
		View returnView = convertView;

		// The cast assumes that any recycled view was created by this method.
		com.IxneNix.JitCallRecorder.view.RecordingContactItemView recView = (com.IxneNix.JitCallRecorder.view.RecordingContactItemView) returnView;

		if (returnView == null) {
			recView = new RecordingContactItemView(fragment);
		}

		recView.bind(contact, position, isChecked);

		// Both branches are needed because a recycled row may still carry the checked color from
		// its previous position.
		if (isChecked) {
			recView.setBackgroundColor(activity.getResources().getColor(
					ColorIds.selected_background));
		} else {
			recView.setBackgroundResource(DrawableIds.list_item_selector);
		}

		return recView;
	}

	@Override
	public void remove(Object object) {
		this.removeRecording((Contact) object);
	}

	/**
	 * For an unchecked pos 3, isChecked becomes true, the key is stored and true is returned; a
	 * second call deletes the key and returns false.
	 */
	public boolean toggleChecked(int pos) {
		boolean isChecked = !this.checkedItems.get(pos);
		this.setChecked(pos, isChecked);

		return isChecked;
	}

	public SparseBooleanArrayParcelable getCheckedItems() {
		return this.checkedItems;
	}

	public int getCheckedCount() {
		return this.checkedItems.size();
	}

	public boolean isChecked(int pos) {
		return this.checkedItems.get(pos);
	}
}
