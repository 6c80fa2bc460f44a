/*
 * Detail row for one call participant. It shows the display label, a quick-contact badge and an
 * add-contact button. A contact with a lookup URI gets its badge linked and its photo loaded, and
 * the add button is hidden. A contact with only a number gets the add button shown.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ContactsAdapter;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ContactUtils;

public class RecordingDetailContactView extends FrameLayout {

    private TextView nameView;
    private QuickContactBadge contactBadge;
    private ImageButton addContactButton;

    Activity activity;
    Contact contact;
    private AppSettings settings = new AppSettings();

    public RecordingDetailContactView(Activity activity) {
        super(activity);
        this.activity = activity;
        addView(View.inflate(activity, Layouts.recording_detail_contact_list_item, null));

        nameView = (TextView) findViewById(ResourceIds.displayed_name);
        AppUtils.setNotoSansFont(activity, nameView);
        contactBadge = (QuickContactBadge) findViewById(ResourceIds.contact_image);
        // The theme's contact icon is the placeholder until a linked contact's photo is loaded.
        contactBadge.setImageDrawable(CircleBitmapDrawable.loadDrawable(this.activity, settings.getAppThemeColor().getContactIconRes()));
        addContactButton = (ImageButton) findViewById(ResourceIds.add_contact);
        addContactButton.setOnClickListener(new AddContactClickListener(this));
    }

    /**
     * A null URI and a URI that prints as an empty string both count as absent.
     */
    private boolean hasUri(Uri uri) {
        return uri != null && !uri.toString().equals("");
    }

    public void setContact(Contact contact) {

        if (contact != null) {
            this.contact = contact;

            // The badge link is cleared first, so a reused row does not keep the previous
            // contact's link.
            contactBadge.assignContactUri(null);

            nameView.setText(ContactUtils.getDisplayLabel(this.contact, activity));

            // When there is neither a lookup URI nor a number, the add button keeps whatever
            // visibility it already had.
            if (!hasUri(this.contact.getLookupUri()) && !TextUtils.isEmpty(this.contact.getNumber()))
                addContactButton.setVisibility(VISIBLE);

            if (hasUri(this.contact.getLookupUri())) {

                addContactButton.setVisibility(GONE);
                contactBadge.assignContactUri(this.contact.getLookupUri());

                // The photo is loaded only for linked contacts; otherwise the badge keeps its
                // current drawable.
                ContactsAdapter.contactImageLoader.loadImage(this.contact.getPhotoUri(), contactBadge);
            }
        }
    }
}
