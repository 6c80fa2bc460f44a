package com.IxneNix.JitCallRecorder;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;

/**
 * A list of text-with-image rows, for picking a colour or theme. The rows come as ResourceItem
 * JSON strings under "JsonList"; "Index" is the current choice and, in the result, the tapped row.
 */
public class TextWithImageDialog extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.text_with_image_dialog);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("Title"));
        setListAdapter(new TextWithImageListAdapter(this, ResourceItem.fromJsonStrings(intent.getStringArrayListExtra("JsonList"))));
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(intent.getIntExtra("Index", 0), true);
        listView.setOnItemClickListener(new TextWithImageItemClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
