/*
 * A row in the log viewer that shows a log entry's message, severity and time, each in the app's
 * Noto Sans font.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.logging.LogEntry;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;

public class LogRecordItemView extends FrameLayout {
    private Context context;
    private LogEntry record;

    private TextView severityView;
    private TextView timeView;
    private TextView messageView;

    public LogRecordItemView(Context context) {
        super(context);
        this.context = context;
        addView(View.inflate(context, Layouts.log_list_item, null));
        messageView = (TextView) findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(context, messageView);

        timeView = (TextView) findViewById(ResourceIds.datetime);
        AppUtils.setNotoSansFont(context, timeView);

        severityView = (TextView) findViewById(ResourceIds.severity);
        AppUtils.setNotoSansFont(context, severityView);
    }

    public void setLogRecord(LogEntry value) {
        // The entry is stored even when null; in that case the visible texts are left unchanged.
        record = value;
        if (record != null) {
            messageView.setText(record.getMessage());
            // Shows the severity's toString() form.
            severityView.setText(record.getSeverity().toString());
            // Formats the entry's millisecond time with the shared DateFormatter for this context.
            timeView.setText(DateFormatter.getInstance(context).formatTimeMillis(record.getTime()));
        }
    }
}
