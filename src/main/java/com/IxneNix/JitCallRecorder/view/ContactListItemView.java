/*
 * Renders one row of a contact picker: a name, a subtitle, a photo and a checkbox. bind highlights
 * the part of the name that matches the current search filter and loads the photo through the
 * adapter's shared loader.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ContactsSelectionAdapter;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.StyleIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;

public class ContactListItemView extends FrameLayout {
    private Context context;

    /**
     * One span instance is reused for every bind and is moved to the current match each time.
     */
    private TextAppearanceSpan highlightSpan;
    private String filter;
    private TextView nameView;
    private TextView subtitleView;
    private ImageView photoView;
    private CheckBox checkBox;

    public ContactListItemView(Context context, String filter) {
        super(context);
        addView(View.inflate(context, Layouts.contact_list_item, null));

        this.context = context;
        highlightSpan = new TextAppearanceSpan(this.context, StyleIds.searchTextHiglight);
        this.filter = filter;

        nameView = (TextView) findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(this.context, nameView);

        subtitleView = (TextView) findViewById(android.R.id.text2);
        AppUtils.setNotoSansFont(this.context, subtitleView);

        photoView = (ImageView) findViewById(android.R.id.icon);

        checkBox = (CheckBox) findViewById(ResourceIds.checkbox);
    }

    /**
     * Changes only the checkbox display; the caller keeps its own record of which contacts are
     * selected.
     */
    public void toggleChecked() {
        if (null != checkBox) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Does nothing for a null contact, so a recycled row keeps what it showed before; the filter
     * argument replaces the one given to the constructor.
     */
    public void bind(Contact contact, boolean isSelected, String filter) {
        if (null != contact) {
            this.filter = filter;
            checkBox.setChecked(isSelected);
            String label = contact.getLabel();

            // The position of the first case-insensitive match of the filter in the label, or -1
            // when the filter is not found.
            int idx = AppUtils.indexOfIgnoreCase(label, this.filter);

            if (idx == -1) {
                nameView.setText(label);
                // The subtitle's text is never set here; this only decides whether it is visible.
                if (TextUtils.isEmpty(this.filter)) {
                    subtitleView.setVisibility(GONE);
                } else {
                    subtitleView.setVisibility(VISIBLE);
                }
            } else {
                SpannableString str = new SpannableString(label);
                // Example: label "Anna Smith" with filter "smi" gives idx 5, so characters 5 to 8
                // get the highlight style.
                str.setSpan(highlightSpan, idx, idx + this.filter.length(), 0);
                nameView.setText(str);
                subtitleView.setVisibility(GONE);
            }
            ContactsSelectionAdapter.photoLoader.loadPhoto(contact.getPhotoUri(), photoView);
        }
    }
}
