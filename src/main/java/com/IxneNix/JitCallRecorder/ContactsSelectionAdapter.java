package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.view.ContactListItemView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Checkable contact rows of ContactsDataSelectionFragment. The selected list is the fragment's
 * own: a toggle adds or removes the contact there, and each update checks the rows whose contact
 * is in it, so the selection survives the reloads that follow a toggle or a search.
 */
public class ContactsSelectionAdapter extends ArrayAdapter {
	/** Loads the row photos; the rows reach it through this field. */
	public static PhotoLoader photoLoader;
	/** This adapter's photo loader, disabled while the fragment is paused. */
	PhotoLoader observer;
	private final ContactsDataSelectionFragment fragment;
	private ArrayList contacts;
	private ArrayList selectedItems;
	private String filter;
	private SparseBooleanArray checkedItems;

	ContactsSelectionAdapter(ContactsDataSelectionFragment fragment, ArrayList contacts, ArrayList selectedItems, String filter) {
		super(fragment.getActivity(), 0);
		this.fragment = fragment;
		observer = new PhotoLoader(fragment.getActivity(), ThemeDimens.getListPreferredItemHeight(fragment.getActivity()));
		observer.setLoadingImage(new AppSettings().getAppThemeColor().getContactIconRes());
		observer.addImageCache(fragment.getActivity().getSupportFragmentManager(), 0.1f);
		photoLoader = observer;
		update(contacts, selectedItems, filter);
	}

	/**
	 * Shows a newly loaded list. Photo loading resumes here, since every load after a pause ends
	 * in an update.
	 */
	void update(ArrayList contacts, ArrayList selectedItems, String filter) {
		this.contacts = new ArrayList(contacts);
		this.selectedItems = selectedItems;
		this.filter = filter;
		checkedItems = new SparseBooleanArray();
		for (int i = 0; i < this.contacts.size(); i++) {
			if (Contact.containsContact((Contact) this.contacts.get(i), selectedItems)) {
				checkedItems.put(i, true);
			}
		}
		observer.setEnabled(true);
		notifyDataSetChanged();
	}

	/**
	 * Returns the new state of the row.
	 */
	boolean toggleSelection(int position) {
		Contact contact = getItem(position);
		boolean checked = !checkedItems.get(position);
		if (checked) {
			checkedItems.put(position, true);
			selectedItems.add(contact);
		} else {
			checkedItems.delete(position);
			for (int i = selectedItems.size() - 1; i >= 0; i--) {
				if (Contact.isMatch(contact, (Contact) selectedItems.get(i))) {
					selectedItems.remove(i);
				}
			}
		}
		return checked;
	}

	SparseBooleanArray getCheckedItems() {
		return checkedItems;
	}

	int getSelectedCount() {
		return checkedItems.size();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Contact getItem(int position) {
		return (Contact) contacts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactListItemView view = convertView == null ? new ContactListItemView(fragment.getActivity(), filter) : (ContactListItemView) convertView;
		view.bind(getItem(position), checkedItems.get(position), filter);
		return view;
	}

	/**
	 * Decodes a contact photo from its provider URI, at the list row height.
	 */
	public static class PhotoLoader extends ImageWorker {
		private final Context context;

		PhotoLoader(Context context, int imageSize) {
			super(context, imageSize);
			this.context = context;
		}

		public void loadPhoto(String photoUri, ImageView imageView) {
			loadImage(photoUri, imageView);
		}

		void setEnabled(boolean enabled) {
			setActive(enabled);
		}

		@Override
		protected Bitmap processBitmap(Object data) {
			AssetFileDescriptor fd = null;
			try {
				fd = context.getContentResolver().openAssetFileDescriptor(Uri.parse((String) data), "r");
				return fd == null ? null : decodeSampledBitmap(fd.getFileDescriptor(), getImageSize(), getImageSize());
			} catch (IOException e) {
				// no photo for this contact
				return null;
			} finally {
				if (fd != null) {
					try {
						fd.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
