/*
 * Models one mixer control and pushes its value to the device by running a helper command through
 * the root shell. Each live setter snapshots the control with copy, applies the new value, then
 * runs buildCommand through runCommand. If the command fails, it rolls back with restoreFrom; if
 * it succeeds, it hands the snapshot to updateRegistry on the MixerControls singleton. Setters
 * called with zLive false only change the in-memory value. isValid and isSettable check the fields
 * each type needs before a command is built.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import android.os.Build;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.CommandResult;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One mixer control of type Int, Enum or Bool. Live setters snapshot the control, change it, run
 * the command, then roll back to the snapshot or hand it to updateRegistry.
 */
public class MixerControl {

	//region Members: Private

	// Identification and display
	private int controlId		=	-1;
	/**
	 * Starts empty, so isValid rejects a control until a constructor sets a name.
	 */
	private String name			=	"";
	/**
	 * Stays Unknown unless a typed constructor sets it; isValid rejects Unknown.
	 */
	private ControlType type	=	ControlType.Unknown;

	// State
	private boolean dirty	=	false;
	/**
	 * When false, isEnumOption and isValidIntValues accept any value.
	 */
	private boolean supported = true;

	// Enum specific
	private String enumValue;
	/**
	 * Option names as Strings; matched exactly and case-sensitively by isEnumOption.
	 */
	private ArrayList enumOptions;

	// Integer specific
	private ArrayList intValues;
	/**
	 * Inclusive bounds for every entry of intValues.
	 */
	private int intMin;
	private int intMax;

	// Boolean specific
	private boolean boolValue;

	private LogWrapper logger	=	new LogWrapper(MixerControl.class, LogArea.CallRecording);

	//endregion

	//region Constructors

	public MixerControl(int id,
								String name,
								ControlType type) {

		this.controlId	=	id;
		this.name			=	name;
		this.type			=	type;
	}

	/**
	 * The options are copied into a new list, so later changes to the caller's list do not reach
	 * this control.
	 */
	public MixerControl(int id,
								String name,
								String currentValue,
								ArrayList options) {

		this(id, name, ControlType.Enum);

		this.enumValue	=	currentValue;
		this.enumOptions	=	new ArrayList();
		this.enumOptions.addAll(options);
	}

	/**
	 * An Int control can hold several values, which buildArgs sends together; the list is copied.
	 */
	public MixerControl(int id,
					String name,
					ArrayList currentValues,
					int min,
					int max) {

		this(id, name, ControlType.Int);

		this.intValues	=	new ArrayList();
		this.intValues.addAll(currentValues);

		this.intMin	=	min;
		this.intMax	=	max;
	}

	public MixerControl(int id,
						String name,
						boolean currentValue) {

		this(id, name, ControlType.Bool);

		this.boolValue	=	currentValue;
	}

	//endregion


	//region Helpers: Private

	private static boolean sameIntList(ArrayList a, ArrayList b) {

		// Compares by intValue. Two nulls count as equal and one null as unequal; for example,
		// [3,5] vs [3,5] gives true and [3] vs [3,5] gives false.
		boolean out	=	false;

		if ((a == null) && (b == null))	out	=	true;
		else if ((a == null) || (b == null))	out	=	false;
		else if (a.size() != b.size())	out	=	false;
		else {

			out	=	true;

			for (int n = 0; n < a.size(); n++) {

				if (((Integer)a.get(n)).intValue() != ((Integer)b.get(n)).intValue()) {

					out	=	false;
					break;
				}
			}
		}

		return out;
	}

	private boolean isEnumOption(String value) {

		// An unsupported control accepts any value; a null option list rejects every value.
		if (isSupported() != true)	return true;

		if (enumOptions != null) {

			Iterator i	=	enumOptions.iterator();
			while (i.hasNext()) {

				String option	=	(String)i.next();

				if (option.equals(value))	return true;

			}
		}

		return false;
	}

	/**
	 * Every value must lie in [intMin, intMax]; with 0..100, [50,101] fails at 101.
	 */
	private boolean isValidIntValues(ArrayList a) {

		if (isSupported() == true) {

			Iterator i	=	a.iterator();
			while (i.hasNext()) {

				Integer value	=	(Integer)i.next();

				if ((value.intValue() < intMin) || (value.intValue() > intMax))	return false;
			}

		}

		return true;
	}

	/**
	 * Same range test as isValidIntValues, but on the current values; used by isSettable.
	 */
	private boolean valuesInRange() {

		boolean out	=	true;

		for (Integer zInt : (ArrayList<Integer>) intValues) {

			if ((zInt < intMin) || (zInt > intMax)) {

				out	=	false;
				break;
			}
		}

		return out;
	}

	private boolean runCommand() {

		// Success needs the command both to have run and to exit with 0.
		CommandResult cr = RootShell.runCommandWithOutput(buildCommand());

		return cr.isExecuted() && cr.getExitCode() == 0;

	}

	//endregion


	//region Public

	public MixerControl copy() {

		// The snapshot gets its own lists, so changing this control afterwards does not change the
		// snapshot; an Unknown control copies only id, name and type.
		MixerControl out	=	new MixerControl(controlId, name, type);

		switch (out.getType()) {
			case Int: {

				out.intMax	=	intMax;
				out.intMin	=	intMin;
				out.intValues	=	new ArrayList();
				out.intValues.addAll(intValues);

				break;
			}

			case Enum: {

				out.enumOptions	=	new ArrayList();
				out.enumOptions.addAll(getEnumOptions());
				out.enumValue	=	enumValue;

				break;
			}
			case Bool:	out.boolValue	=	boolValue;	break;
		}

		out.clearDirty();

		return out;
	}

	public void restoreFrom(MixerControl zInstance) {

		controlId	=	zInstance.controlId;
		name	=	zInstance.name;
		type	=	zInstance.type;

		// Lists are refilled in place with clear/addAll, so for Int and Enum this control's lists
		// must already exist.
		switch (type) {
			case Int:	{

				intValues.clear();
				intValues.addAll(zInstance.intValues);
				intMin	=	zInstance.intMin;
				intMax	=	zInstance.intMax;

				break;
			}

			case Enum: {

				enumOptions.clear();
				enumOptions.addAll(zInstance.getEnumOptions());
				enumValue	=	zInstance.enumValue;

				break;
			}

			case Bool:	{

				boolValue	=	zInstance.boolValue;
				break;
			}
		}

		dirty	=	false;
	}

	public boolean setInt(int zValue) {	return setInt(zValue, true); }

	public boolean setInt(int zValue, boolean zLive) {

		// A single value becomes a one-element list, so a multi-value control ends up holding just
		// that value.
		ArrayList a	=	new ArrayList();
		a.add(Integer.valueOf(zValue));

		return setIntList(a, zLive);
	}

	public boolean setString(String zValue) {	return setString(zValue, true); }

	public boolean setString(String zValue, boolean zLive) {

		// An unchanged value returns true without running a command; a value not in the options
		// returns false.
		boolean out	=	true;

		if (enumValue.equals(zValue) != true) {

			if (isEnumOption(zValue) != true)	out	=	false;
			else if (zLive != true)	enumValue	=	zValue;
			else {

				// The snapshot taken before the change is what restoreFrom rolls back to on
				// failure.
				MixerControl copy	=	copy();

				enumValue	=	zValue;

				// dirty records whether the live command succeeded and becomes the return value.
				dirty	=	runCommand();

				if (dirty == false)	restoreFrom(copy);
				else	updateRegistry(copy);

				out	=	dirty;
			}
		}

		return out;
	}

	public boolean setIntList(ArrayList zValues) {	return setIntList(zValues, true); }

	public boolean setIntList(ArrayList zValues, boolean zLive) {

		boolean out	=	true;

		// Mirrors setString, except that the new list is checked against the min/max range instead
		// of the options.
		if (sameIntList(intValues, zValues) != true) {

			if (isValidIntValues(zValues) != true)	out	=	false;
			else if (zLive != true) {

				intValues.clear();
				intValues.addAll(zValues);
			} else {

				MixerControl copy	=	copy();

				intValues.clear();
				intValues.addAll(zValues);

				dirty	=	runCommand();

				if (dirty == false)	restoreFrom(copy);
				else	updateRegistry(copy);

				out	=	dirty;
			}
		}

		return out;
	}

	public boolean setBool(boolean zValue) { return setBool(zValue, true); }

	public boolean setBool(boolean zValue, boolean zLive) {

		boolean out	=	true;

		// No validation is applied; an unchanged value returns true with no command run.
		if (boolValue != zValue) {

			if (zLive != true)	boolValue	=	zValue;
			else {

				MixerControl copy	=	copy();
				boolValue	=	zValue;

				dirty	=	runCommand();

				if (dirty == false)	restoreFrom(copy);
				else	updateRegistry(copy);

				out	=	dirty;
			}
		}

		return out;
	}

	public int getControlId()	{	return controlId; }

	/**
	 * Passes the pre-change snapshot to addControl and then this control, with its new value, to
	 * storeControl.
	 */
	public void updateRegistry(MixerControl before) {

		MixerControls.getInstance().getControl(getControlId());
		MixerControls.getInstance().addControl(before);

		MixerControls.getInstance().storeControl(this);


	}

	public String getName()	{ return name; }

	public ControlType getType()	{	return type; }

	public void clearDirty()	{	dirty	=	false;	}

	/**
	 * Matching id, name and type are required, then per-type data: Int compares bounds and values
	 * in order, Enum compares the current value and the options in order, Bool compares the flag.
	 * dirty and supported are ignored. An Unknown type, or an argument that is not a MixerControl,
	 * falls back to Object identity.
	 */
	public boolean equals(Object zO) {

		boolean out	=	false;

		if ((zO != null) && (zO instanceof MixerControl)) {

			MixerControl zMixerControl	=	(MixerControl)zO;

			if ((zMixerControl.getControlId() == getControlId()) &&
							(zMixerControl.getName().equals(getName()) == true) &&
							(zMixerControl.getType() == getType())) {

				switch (getType()) {
					case	Int	: {

						if ((zMixerControl.getIntMax() == getIntMax())
								&& (zMixerControl.getIntMin() == getIntMin())
								&& (zMixerControl.getIntValues().size() == getIntValues().size())) {

							for (int n = 0; n < getIntValues().size(); n++) {

								if (((Integer)zMixerControl.getIntValues().get(n)).equals(getIntValues().get(n)) == false) {

									out	=	false;
									return out;
								}
							}

							out	=	true;
						}

						break;
					}
					case Enum : {

						if (zMixerControl.getEnumValue().equals(getEnumValue())
								&& (zMixerControl.getEnumOptions().size() == getEnumOptions().size())) {

							for (int n = 0; n < getEnumOptions().size(); n++) {

								if (((String)zMixerControl.getEnumOptions().get(n)).equals(getEnumOptions().get(n)) == false)	{

									out	=	false;
									return out;
								}
							}

							out	=	true;
						}

						break;
					}
					case Bool : {

						if (zMixerControl.getBoolValue() == getBoolValue())	{

							out	=	true;
							return out;
						}

						break;
					}

					case Unknown : {

						out	=	super.equals(zO);
						break;
					}
				}
			}

		} else {

			out	=	super.equals(zO);
		}

		return out;
	}

	public boolean isSupported()	{	return supported; }

	/**
	 * Delegates to MixerControls.hasControl for this instance.
	 */
	public boolean register() {	return MixerControls.getInstance().hasControl(this);	}

	public boolean isValid() {

		boolean out	=	true;

		// Int needs at least one value; Enum needs a non-empty value and at least one option; Bool
		// needs nothing beyond id, name and type.
		if ((type == ControlType.Unknown) || (controlId == -1) || (TextUtils.isEmpty(name) == true))	{

			out	=	false;

		} else if (type == ControlType.Int) {

			if ((intValues == null) || (intValues.size() <= 0))	{

				out	=	false;
			}

		} else if (type == ControlType.Enum) {

			if ((TextUtils.isEmpty(enumValue) == true) || (enumOptions == null) || (enumOptions.size() <= 0))	{

				out	=	false;
			}
		}

		return out;
	}

	public boolean isSettable() {

		boolean out	=	true;

		if (isValid() != true)	{

			out	=	false;

		} else if (type == ControlType.Int) {

			// The bounds must be strictly ordered, so a 0..0 range is not settable even if the
			// value is 0.
			if ((intMin >= intMax) || (valuesInRange() != true))	{

				out	=	false;
			}

		} else if (type == ControlType.Enum) {

			out	=	isEnumOption(enumValue);
		}

		return out;
	}

	// Path of the tinymix helper in the app's files directory, followed by its arguments
	public String buildCommand() {	return new File(BaseApplication.getContext().getFilesDir(), "jcr" + "/tinymix_set_ctl_" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? "kk" : "gb")).getAbsolutePath() + " " + buildArgs(); }

	public String buildArgs()	{

		// Produces "<id> <count> <values>"; for example, Int id 12 with [3,5] gives "12 2 3 5",
		// and an Unknown control yields only the id.
		String out	=	Integer.toString(controlId);

		switch (type) {

			case	Int	:	{

				String valuesOut	=	"";

				for (int n = 0; n < intValues.size(); n++) {

					if (n > 0)	valuesOut	+=	" ";

					valuesOut	+=	((Integer)intValues.get(n)).toString();
				}

				out	+=	" " + intValues.size() + " " + valuesOut;

				break;

			} case	Enum	: {

				// The value is single-quoted for the shell, with each embedded quote written as
				// '\'' so it cannot end the quoting; It's becomes 'It'\''s'.
				out	+=	" " + 1 + " " + "'" + enumValue.replace("'", "'\\''") + "'";
				break;

			} case	Bool	: {

				// A Bool is sent as one value, 1 for true and 0 for false.
				out	+=	" " + 1 + " " + (boolValue == true ? 1 : 0);
				break;
			}
		}

		return out;
	}

	public boolean getBoolValue()	{	return boolValue; }

	public String getEnumValue()	{ return enumValue; }

	/**
	 * Returns the live list, unlike getIntValues, which returns a copy.
	 */
	public ArrayList getEnumOptions()	{ return enumOptions; }

	/**
	 * A new list each call, so callers cannot change intValues through it.
	 */
	public ArrayList getIntValues()	{	ArrayList out	=	new ArrayList();
		out.addAll(intValues);
		return out;	}

	public int getIntMin()	{	return intMin; }

	public int getIntMax()	{	return intMax; }

	public String toString() {

		// An Int control with id 12 gives, for example, [C=12][T=Int][N=Vol][V=3,5][R=0,100]; an
		// Unknown control gives an empty string.
		String out	=	"";

		switch (type) {

			case	Int: {

				out	=	"[C=" + controlId + "]" + "[T=" + type + "]" + "[N=" + name + "]" + "[V=";

				for (int n = 0; n < intValues.size(); n++) {

					if (n > 0)	out	+=	",";

					out	+=	((Integer)intValues.get(n)).intValue();
				}

				out	+=	"]" + "[R=";
				out	+=	intMin + "," + intMax + "]";

				break;

			}
			case	Enum: {

				out	=	"[C=" + controlId + "]" + "[T=" + type + "]" + "[N=" + name + "]" + "[V=" + enumValue + "]" + "[R=";

				for (int n = 0; n < enumOptions.size(); n++) {

					if (n > 0)	out	+=	",";

					out	+=	(String)enumOptions.get(n);
				}

				out	+=	"]";
				break;
			}

			case	Bool: {

				out	=	"[C=" + controlId + "]" + "[T=" + type + "]" + "[N=" + name + "]" + "[V=" + boolValue + "]" + "[R=ON,OFF]";
				break;
			}

			case	Unknown:

			default: {

				out	=	"";
				break;
			}
		}

		return out;
	}

	//endregion

}
