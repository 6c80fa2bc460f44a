/*
 * Shows one log entry's message, date, tag and severity in four Noto Sans text views and lets the
 * user share the message as plain text. The values arrive as arguments through newInstance and are
 * written to the views in onActivityCreated. onCreateView has already bound the views by then. On
 * save, the fragment stores the views' current text rather than the arguments. A recreated
 * fragment therefore shows what was last displayed, including text from a later setDetails call.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

public class LogDetailFragment extends Fragment {

    private TextView dateView;
    private TextView tagView;
    private TextView severityView;
    private TextView messageView;

    /**
     * Builds the fragment with all four values in its argument bundle. A null value is stored as
     * is and later passed unchanged to setDetails.
     */
    public static LogDetailFragment newInstance(String message, String date, String tag, String severity) {
        LogDetailFragment fragment = new LogDetailFragment();
        // These four keys double as saved-state keys in onActivityCreated and onSaveInstanceState; rename them together or restore
        // breaks.
        Bundle args = new Bundle();
        args.putString("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE", message);
        args.putString("com.IxneNix.JitCallRecorder.EXTRA_DATE", date);
        args.putString("com.IxneNix.JitCallRecorder.EXTRA_TAG", tag);
        args.putString("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY", severity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.log_detail_fragment, container, false);
        // The view fields are only set here; setDetails and onSaveInstanceState dereference them, so neither may run
        // earlier.
        messageView = (TextView)view.findViewById(ResourceIds.message);
        AppUtils.setNotoSansFont(getActivity(), messageView);
        dateView = (TextView)view.findViewById(ResourceIds.datetime);
        AppUtils.setNotoSansFont(getActivity(), dateView);
        tagView = (TextView)view.findViewById(ResourceIds.tag);
        AppUtils.setNotoSansFont(getActivity(), tagView);
        severityView = (TextView)view.findViewById(ResourceIds.severity);
        AppUtils.setNotoSansFont(getActivity(), severityView);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(Menus.log_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing sends the message view's current text rather than the original argument. Any
        // other item falls through to the default handling, which returns its result.
        if (item.getItemId() == ResourceIds.menu_share) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageView.getText());
            startActivity(sharingIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overwrites all four views at once and can be called again after creation to show another
     * entry. The new text is what is later saved and shared.
     */
    public void setDetails(String message, String date, String tag, String severity) {
        dateView.setText(date);
        tagView.setText(tag);
        severityView.setText(severity);
        messageView.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, neither onCreateOptionsMenu nor onOptionsItemSelected is called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved bundle wins over the arguments, because after recreation it holds the last
        // displayed text. With neither a bundle nor arguments, all four views are cleared to empty
        // strings.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                setDetails(getArguments().getString("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE"),
                        getArguments().getString("com.IxneNix.JitCallRecorder.EXTRA_DATE"),
                        getArguments().getString("com.IxneNix.JitCallRecorder.EXTRA_TAG"),
                        getArguments().getString("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY"));
            } else {
                setDetails("", "", "", "");
            }
        } else {
            setDetails(savedInstanceState.getString("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE"),
                    savedInstanceState.getString("com.IxneNix.JitCallRecorder.EXTRA_DATE"),
                    savedInstanceState.getString("com.IxneNix.JitCallRecorder.EXTRA_TAG"),
                    savedInstanceState.getString("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE", messageView.getText().toString());
        outState.putString("com.IxneNix.JitCallRecorder.EXTRA_DATE", dateView.getText().toString());
        outState.putString("com.IxneNix.JitCallRecorder.EXTRA_TAG", tagView.getText().toString());
        outState.putString("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY", severityView.getText().toString());
    }

}
