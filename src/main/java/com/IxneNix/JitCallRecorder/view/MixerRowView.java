/*
 * One row of the mixer settings list. All three layouts, for bool, int and enum controls, are
 * inflated and wired once. bind then shows only the layout that matches the control's type. The
 * listeners read option, activity, boolSwitch, enumLayout and enumSecondary through their
 * package-private fields, so option must be bound before any row click.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.audio.MixerControl;

public class MixerRowView extends FrameLayout {

    private LinearLayout boolLayout;
    LinearLayout enumLayout;
    private LinearLayout intLayout;
    Switch boolSwitch;
    private TextView boolPrimary;
    private TextView intPrimary;
    private TextView intSecondary;
    private TextView enumPrimary;
    TextView enumSecondary;
    private AppSettings settings = new AppSettings();

    private int index;
    MixerControl option;
    Activity activity;

    public MixerRowView(Context context) {
        super(context);
        // The context must be an Activity, since the listeners open dialogs and start activities
        // for results from it; any other context throws ClassCastException here.
        this.activity = (Activity) context;
        addView(View.inflate(context, Layouts.mixer_row_view, null));

        boolLayout = (LinearLayout) this.findViewById(ResourceIds.mixerBoolLayout);
        boolPrimary = (TextView) this.findViewById(ResourceIds.mixerBoolPrimary);
        boolSwitch = (Switch) this.findViewById(ResourceIds.mixerBool);
        boolLayout.setOnClickListener(new MixerBoolClickListener(this));
        boolSwitch.setOnCheckedChangeListener(new MixerBoolCheckListener(this));
        // The switch's thumb and track drawables come from the current app theme color setting.
        updateSwitchDrawables();

        intLayout = (LinearLayout) this.findViewById(ResourceIds.mixerIntLayout);
        intPrimary = (TextView) this.findViewById(ResourceIds.mixerIntPrimary);
        intSecondary = (TextView) this.findViewById(ResourceIds.mixerIntSecondary);
        intLayout.setOnClickListener(new MixerIntClickListener(this));

        enumLayout = (LinearLayout) this.findViewById(ResourceIds.mixerEnumLayout);
        enumPrimary = (TextView) this.findViewById(ResourceIds.mixerEnumPrimary);
        enumSecondary = (TextView) this.findViewById(ResourceIds.mixerEnumSecondary);
        enumLayout.setOnClickListener(new MixerEnumClickListener(this));
    }

    private void updateSwitchDrawables() {
        boolSwitch.setThumbDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchInnerRes()));
        boolSwitch.setTrackDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchTrackRes()));
    }

    /**
     * The switch changes only after setBool reports success, so a rejected value leaves it showing
     * the old state.
     */
    final void applyBoolValue(boolean isChecked) {
        if (option.setBool(isChecked))
            boolSwitch.setChecked(isChecked);
    }

    /**
     * A null option is ignored, so the row keeps whatever it showed before.
     */
    public void bind(int index, MixerControl option) {

        if (option != null) {
            this.index = index;
            this.option = option;

            // Each case shows exactly one of the three layouts and hides the other two; recycled
            // rows depend on this.
            switch (option.getType()) {
                case Bool:
                    boolLayout.setVisibility(View.VISIBLE);
                    intLayout.setVisibility(View.GONE);
                    enumLayout.setVisibility(View.GONE);
                    boolPrimary.setText(option.getName());
                    boolSwitch.setChecked(option.getBoolValue());

                    break;
                case Int:
                    boolLayout.setVisibility(View.GONE);
                    intLayout.setVisibility(View.VISIBLE);
                    enumLayout.setVisibility(View.GONE);
                    intPrimary.setText(option.getName());
                    StringBuilder builder = new StringBuilder();
                    // The values are joined with commas. Example: [3, 10, 7] builds "3,10,7," and
                    // the trim gives "3,10,7"; an empty list gives "".
                    for (int value : (java.util.ArrayList<Integer>) option.getIntValues()) {
                        builder.append(String.valueOf(value));
                        builder.append(",");
                    }
                    String text = builder.toString();
                    // drop the trailing separator
                    if (text.length() > 0)
                        text = text.substring(0, text.length() - 1);

                    intSecondary.setText(text);
                    break;
                case Enum:
                    boolLayout.setVisibility(View.GONE);
                    intLayout.setVisibility(View.GONE);
                    enumLayout.setVisibility(View.VISIBLE);
                    enumPrimary.setText(option.getName());
                    // The secondary text shows the current choice, and EnumChoiceListener updates
                    // it after a successful pick.
                    enumSecondary.setText(option.getEnumValue());
                    break;
            }
        }
    }
}
