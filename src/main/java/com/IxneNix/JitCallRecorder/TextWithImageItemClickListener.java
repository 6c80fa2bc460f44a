package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TextWithImageItemClickListener implements AdapterView.OnItemClickListener {
    final TextWithImageDialog dialog;

    TextWithImageItemClickListener(TextWithImageDialog textwithimagedialog) {
        dialog = textwithimagedialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Returns the clicked position under the "Index" extra with RESULT_OK, then closes the
        // dialog.
        Intent data = new Intent();
        data.putExtra("Index", i);
        dialog.setResult(Activity.RESULT_OK, data);
        dialog.finish();
    }
}
