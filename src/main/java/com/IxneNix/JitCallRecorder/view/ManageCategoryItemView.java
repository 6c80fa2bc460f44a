/*
 * A row in the category manager that shows a category name with edit and delete buttons. Its
 * package-private fields (context, category, listener, deleteButton) are read by
 * EditClickListener, DeleteClickListener and DeleteConfirmListener, which send the row's category
 * to the host's SelectionCallback.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Category;

public class ManageCategoryItemView extends FrameLayout {

    Context context;
    Category category;
    /**
     * The hosting context, cast to SelectionCallback; the click listeners send every category
     * action through it.
     */
    SelectionCallback listener;

    private TextView titleView;
    private ImageButton editButton;
    /**
     * Package-private so the delete dialog listeners can disable it and turn it back on.
     */
    ImageButton deleteButton;

    public ManageCategoryItemView(Context context) {
        super(context);
        addView(View.inflate(context, Layouts.manage_category_list_item, null));

        // The host context must implement SelectionCallback; if it does not, the cast fails and is
        // rethrown with a message naming the context.
        try {
            listener = (SelectionCallback) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCategoryChangedListener");
        }

        this.context = context;
        titleView = (TextView) findViewById(android.R.id.text1);
        // Also requires the context to be an Activity for the cast.
        titleView.setMinimumHeight(ThemeDimens.getListPreferredItemHeight((Activity)context));
        AppUtils.setNotoSansFont(context, titleView);

        editButton = (ImageButton) findViewById(ResourceIds.editButton);
        editButton.setOnClickListener(new EditClickListener(this));

        deleteButton = (ImageButton) findViewById(ResourceIds.deleteButton);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    public void setCategory(Category category) {
        // A null category keeps the previous one, so the buttons go on acting on whatever was
        // bound last.
        if (category != null) {
            this.category = category;
            titleView.setText(category.getName());
        }
    }
}
