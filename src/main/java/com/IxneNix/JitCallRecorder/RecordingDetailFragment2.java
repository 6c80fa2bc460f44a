/*
 * Shows one call recording and lets the user edit its title, notes, category, reminder, starred
 * flag, participants and voice notes. The recording id arrives through newInstance arguments or
 * saved state. onActivityCreated must run before the views are filled, because it creates the
 * photo loader that updateViews and onPause use. On the first resume, initializeView loads the
 * record once, keeps copies of the editable values, and fills the views. onPause passes the edits
 * to saveChanges, which writes back only the fields that differ from those copies. The reminder
 * dialog keeps the picked date and time in fields that getReminderDate combines into one value.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.QuickContactBadge;
import android.widget.TextView;
import android.widget.TimePicker;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.KeyboardListener;
import com.IxneNix.JitCallRecorder.Common.ui.KeyboardVisibilityListener;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ContactUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.view.CircleBitmapDrawable;
import com.IxneNix.JitCallRecorder.view.StatusCallback;
import com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment that also receives keyboard visibility changes, recording callbacks and voice-note
 * status callbacks (delete a path, or stop all rows but one).
 */
public class RecordingDetailFragment2 extends Fragment implements KeyboardListener, RecordingListener, StatusCallback
{
	/**
	 * Id of the recording shown. It is 0 when the fragment has no arguments, and it is saved in
	 * onSaveInstanceState so a recreated fragment loads the same record.
	 */
	long recordingId;
	/**
	 * Null until loadRecording finds the record. updateViews returns early while it is null, and
	 * setContacts buffers its input until then.
	 */
	Recording recording;

	private TextView contactName;

	private TextView contactsListSeparator;
	private LinearLayout contactsCallInfoLayout;
	private QuickContactBadge contactBadge;
	private LinearLayout contactLayout;
	private LinearLayout phoneLayout;
	private ListView contactsList;
	private ContactsAdapter contactsAdapter;

	private LinearLayout contactDetailsLayout;

	private TextView displayedName;
	private TextView phoneNumber;
	private TextView recordingDate;
	private TextView recordingDate2;
	private ImageView callDirection;
	private ImageView callDirection2;
	private EditText comments;
	private EditText title;
	Button categoryButton;
	Button addVoiceNoteButton;
	private Button editReminderButton;

	private TextView noAudioView;

	private View voiceNoteSeparator;
	private CheckBox starredCheckBox;

	private ListView voiceNotesList;
	private CheckableListAdapter voiceNotesAdapter;

	private ImageButton addContactButton;
	private ImageButton imageCallButton;
	private ImageButton imageSmsButton;

	private MenuItem starredMenuItem;

	/**
	 * Current starred state. The menu toggles it, and only saveChanges writes it to the recording.
	 */
	Boolean isStarred = false;
	/**
	 * Snapshot taken in loadRecording. saveChanges compares the edited values against these
	 * originals and saves only when something differs.
	 */
	private Boolean originalStarred;
	private String originalTitle;
	private String originalComments;
	private String originalCategory;
	private Date originalReminder;

	// prefix placed before the category name on the category button
	private String categoryPrefix = "   ";

	/**
	 * Makes sure loadRecording runs only on the first resume that has an activity. Later resumes
	 * reload only when needsReload is set.
	 */
	private boolean loaded = false;

	/**
	 * Read from a boolean resource. When true, the contactName view is made visible; otherwise
	 * contactName stays null, so code that uses it checks for null.
	 */
	private boolean hasTwoPanes;

	/**
	 * Supplies the theme colour whose contact icon serves as the placeholder photo.
	 */
	AppSettings appComponents = new AppSettings();

	/**
	 * File paths of the recording's voice notes; updateVoiceNotes casts entries to String. The
	 * same list instance is cleared and refilled rather than replaced.
	 */
	private ArrayList voiceNotes = new ArrayList();

	/**
	 * Created in onActivityCreated. updateViews and onPause call it, so they depend on that step
	 * having run.
	 */
	private ImageWorker contactPhotoLoader;


	/**
	 * Registered for contact changes in onActivityCreated and unregistered in onDestroy, on the
	 * same application-context resolver.
	 */
	private FragmentChangeObserver contactObserver = new FragmentChangeObserver(this);

	/**
	 * True while setContacts has received participants before the recording was loaded.
	 * loadRecording applies pendingContacts and then clears both.
	 */
	private boolean hasPendingContacts;

	private ArrayList pendingContacts;

	/**
	 * Stores the id under the same key newInstance uses, so onCreate can read it from either
	 * bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
	}

	public static RecordingDetailFragment2 newInstance(long id)
	{
		RecordingDetailFragment2 f = new RecordingDetailFragment2();

		// require that a recording Id is supplied
		Bundle args = new Bundle();
		// The same key is read back in onCreate and written again in onSaveInstanceState.
		args.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", id);
		f.setArguments(args);

		return f;
	}

	public long getRecordingId()
	{
		return recordingId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A saved state wins over the arguments. With neither present, the id falls back to 0.
		if (savedInstanceState == null)
		{
			recordingId = getArguments() != null ? getArguments().getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID") : 0;
		}
		else
		{
			// use saved instance
			recordingId = savedInstanceState.getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID");
		}
	}

	/**
	 * With forceRefresh, the cached contacts are reset first, and updateViews(true) then
	 * re-resolves each participant from its number.
	 */
	public void refreshView(boolean forceRefresh)
	{
		if (forceRefresh)
		{
			// reset the list of contacts
			Contact.reset();
		}

		// display contact
		updateViews(forceRefresh);
	}

	/**
	 * Looks up and stores every view the other methods touch. Each click and touch listener is
	 * given this fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the view
		View rootView = inflater.inflate(R.layout.comment_detail_fragment, container, false);

		// Hide the keyboard when touching outside of the comments edit text
		rootView.setOnTouchListener(new CommentDetailRootTouchListener(this));

		// Reports keyboard changes on the detail container to onKeyboardShown and
		// onKeyboardHidden, which hide and restore noAudioView.
		KeyboardVisibilityListener listener = new KeyboardVisibilityListener(rootView.findViewById(R.id.recording_detail_fragment));
		listener.addListener(this);


		contactLayout = (LinearLayout) rootView.findViewById(R.id.contact_layout);
		contactLayout.setOnTouchListener(new CommentDetailContactLayoutTouchListener(this));
		
		phoneLayout = (LinearLayout) rootView.findViewById(R.id.phone_layout);
		phoneLayout.setOnTouchListener(new CommentDetailPhoneLayoutTouchListener(this));

		contactsList = (ListView) rootView.findViewById(R.id.contacts_list);
		contactsList.setOnTouchListener(new CommentDetailContactsListTouchListener(this));

		contactsListSeparator = (TextView) rootView.findViewById(R.id.contacts_list_separator);

		contactsCallInfoLayout = (LinearLayout) rootView.findViewById(R.id.contacts_call_info_layout);
		contactsCallInfoLayout.setOnTouchListener(new CommentDetailCallInfoLayoutTouchListener(this));

		callDirection2 = (ImageView) rootView.findViewById(R.id.callDirection2);

		recordingDate2 = (TextView) rootView.findViewById(R.id.recordingDate2);
		AppUtils.setNotoSansFont(getActivity(), recordingDate2);

		contactBadge = (QuickContactBadge) rootView.findViewById(R.id.contact_image);
		// Shows a round copy of the theme's contact icon until a real photo is loaded.
		contactBadge.setImageBitmap(CircleBitmapDrawable.loadCircleBitmap(getActivity(), appComponents.getAppThemeColor().getContactIconRes()));
		contactBadge.setOnTouchListener(new CommentDetailContactBadgeTouchListener(this));

		contactDetailsLayout = (LinearLayout) rootView.findViewById(R.id.contact_details_layout);
		contactDetailsLayout.setOnTouchListener(new CommentDetailContactDetailsLayoutTouchListener(this));

		displayedName = (TextView) rootView.findViewById(R.id.displayed_name);
		AppUtils.setNotoSansFont(getActivity(), displayedName);

		callDirection = (ImageView) rootView.findViewById(R.id.callDirection);

		phoneNumber = (TextView) rootView.findViewById(R.id.phone_number);
		AppUtils.setNotoSansFont(getActivity(), phoneNumber);

		recordingDate = (TextView) rootView.findViewById(R.id.recordingDate);
		AppUtils.setNotoSansFont(getActivity(), recordingDate);

		noAudioView = (TextView) rootView.findViewById(R.id.noAudioView);
		AppUtils.setNotoSansFont(getActivity(), noAudioView);

		comments = (EditText) rootView.findViewById(R.id.comments);
		AppUtils.setNotoSansFont(getActivity(), comments);

		title = (EditText) rootView.findViewById(R.id.title);
		AppUtils.setNotoSansBoldFont(getActivity(), title);

		categoryButton = (Button) rootView.findViewById(R.id.category);
		AppUtils.setNotoSansFont(getActivity(), categoryButton);
		categoryButton.setOnClickListener(new ActionButtonClickListener(this));
		categoryButton.setOnTouchListener(new CommentDetailCategoryTouchListener(this));

		voiceNoteSeparator = rootView.findViewById(R.id.voiceNoteSeparator);

		voiceNotesList = (ListView) rootView.findViewById(R.id.voice_notes_list);
		voiceNotesList.setOnTouchListener(new CommentDetailVoiceNotesListTouchListener(this));

		addVoiceNoteButton = (Button) rootView.findViewById(R.id.addVoiceNoteButton);
		AppUtils.setNotoSansFont(getActivity(), addVoiceNoteButton);
		addVoiceNoteButton.setOnClickListener(new RetryClickListener(this));

		editReminderButton = (Button) rootView.findViewById(R.id.editReminderButton);
		AppUtils.setNotoSansFont(getActivity(), editReminderButton);
		editReminderButton.setOnClickListener(new RefreshClickListener(this));
		editReminderButton.setOnTouchListener(new CommentDetailReminderTouchListener(this));

		starredCheckBox = (CheckBox) rootView.findViewById(R.id.starred);

		addContactButton = (ImageButton) rootView.findViewById(R.id.add_contact);
		addContactButton.setOnClickListener(new AddContactClickListener(this));
		addContactButton.setOnTouchListener(new CommentDetailAddContactTouchListener(this));

		imageCallButton = (ImageButton) rootView.findViewById(R.id.imageCall);
		imageCallButton.setOnClickListener(new CallClickListener(this));
		imageCallButton.setOnTouchListener(new CommentDetailCallTouchListener(this));

		imageSmsButton = (ImageButton) rootView.findViewById(R.id.imageSms);
		imageSmsButton.setOnClickListener(new SmsClickListener(this));
		imageSmsButton.setOnTouchListener(new CommentDetailSmsTouchListener(this));


		// The contact name view exists in the layout but is shown only in the two-pane
		// configuration.
		hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
		if (hasTwoPanes)
		{
			contactName = (TextView) rootView.findViewById(R.id.contact_name);
			contactName.setVisibility(View.VISIBLE);
		}

		return rootView;

	}


	/**
	 * Shows the list only when it has at least one entry and the first path is not blank; for
	 * example, a list holding only "" hides the list and its separator. The list height is set to
	 * the row count times the preferred item height, so three notes with item height h get 3h
	 * pixels.
	 */
	private void updateVoiceNotes()
	{
		// update list of voice notes
		if (voiceNotes != null && voiceNotes.size() > 0 && ((String)voiceNotes.get(0)).trim().length() > 0)
		{
			int filesCount = voiceNotes.size();
			voiceNotesList.setVisibility(View.VISIBLE);
			voiceNoteSeparator.setVisibility(View.VISIBLE);

			// The adapter is created once with voiceNotes. Later calls hand it the refreshed list
			// through replaceItems.
			if (voiceNotesAdapter == null)
			{
				voiceNotesAdapter = new CheckableListAdapter(this, voiceNotes);
				voiceNotesList.setAdapter(voiceNotesAdapter);
			}
			else
			{
				// update view
				voiceNotesAdapter.replaceItems(voiceNotes);
			}

			// update listview height
			voiceNotesList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, filesCount * ThemeDimens.getListPreferredItemHeight(getActivity())));
		}
		else
		{
			voiceNotesList.setVisibility(View.GONE);
			voiceNoteSeparator.setVisibility(View.GONE);
		}

	}

	/**
	 * Before the recording is loaded, the JSON strings are kept for loadRecording. After loading,
	 * they replace the participants, are saved at once, and the views are redrawn without
	 * re-querying the contacts.
	 */
	public void setContacts(ArrayList pendingContacts)
	{
		if (recording == null)
		{
			hasPendingContacts = true;
			this.pendingContacts = pendingContacts;
		}
		else
		{
			recording.setParties(Contact.fromJsonStrings(pendingContacts));
			recording.save();
			updateViews(false);
		}
	}

	/**
	 * Needs a loaded recording. It copies the current paths, appends newPath, saves them as the
	 * recording's files, and then refills voiceNotes from that copy; for example, [a, b] plus c
	 * saves [a, b, c].
	 */
	public void addVoiceNote(String newPath)
	{
		AppUtils.showStyledToast(getActivity(), getString(R.string.voice_note_added));
		ArrayList files = new ArrayList();

		if (null != voiceNotes && voiceNotes.size() > 0)
		{
			files.addAll(voiceNotes);
		}
		else if (voiceNotes == null)
		{
			// Without this, the clear and addAll below would have no list to work on.
			voiceNotes = new ArrayList();
		}

		files.add(newPath);

		recording.setFiles(files);
		recording.save();
		// The list is refilled in place, so the same instance stays in use by updateVoiceNotes and
		// the adapter.
		voiceNotes.clear();
		voiceNotes.addAll(files);

		updateVoiceNotes();

	}

	/**
	 * When the star menu item is visible, its icon follows isStarred. Otherwise the checkbox is
	 * shown and wired to a change listener instead.
	 */
	private void updateStarIcon()
	{
		if (starredMenuItem != null && starredMenuItem.isVisible())
		{
			if (isStarred)
			{
				starredMenuItem.setIcon(R.drawable.ic_starred_on_large);
			}
			else
			{
				starredMenuItem.setIcon(R.drawable.ic_starred_off_large);
			}
		}
		else
		{
			starredCheckBox.setVisibility(View.VISIBLE);
			starredCheckBox.setOnCheckedChangeListener(new AutoCheckedChangeListener(this));
		}
	}

	/**
	 * Offers a single "remove participant" choice. The chosen position is passed to
	 * RecordingDeleteClickListener, which acts on it.
	 */
	public void showRemoveParticipantDialog(int position)
	{
		Contact c = recording.getParties().get(position);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		ArrayList<String> strings = new ArrayList<>();
		strings.add(getString(R.string.remove_participant));

		builder.setAdapter(new RecordingNameAdapter(this, getActivity(), android.R.layout.simple_list_item_single_choice, strings, strings), new RecordingDeleteClickListener(this, position));


		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		AppUtils.applyDialogFont(getActivity(), alertDialog);
	}



	/**
	 * Returns false in every case. The keyboard is hidden and the notes field loses focus only
	 * when the touched view is not the notes field itself.
	 */
	boolean hideKeyboard(View v)
	{
		if (comments == null || v == comments)
		{
			return false;
		}
		else
		{
			// Hide the keyboard
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comments.getWindowToken(), 0);
			comments.clearFocus();
		}


		return false;

	}

	/**
	 * Chooses between the single-contact layout and the participants list. With resetPhotoIndex,
	 * each participant that has a number is looked up again; when the lookup matches the same
	 * contact its data is copied in, and the record is saved once if any copy happened.
	 */
	private void updateViews(boolean resetPhotoIndex)
	{
		if (recording == null)
		{
			return;
		}
		int partiesCount = recording.getParties().size();

		// Resets the phone row and badge link on every call, so a branch below must turn them back
		// on when needed.
		phoneLayout.setVisibility(View.GONE);
		contactBadge.assignContactUri(null);

		boolean dataUpdated = false;
		if (resetPhotoIndex)
		{
			for (Contact c : recording.getParties())
			{
				if (!c.getNumber().isEmpty())
				{
					Contact updated = Contact.getByNumber(c.getNumber());
					if (Contact.isSameContact(c, updated))
					{
						c.copyFrom(updated);
						dataUpdated = true;
					}
				}
			}
			if (dataUpdated)
			{
				recording.save();
			}
		}

		// The single-contact layout; the count is taken before the refresh loop, which only
		// updates entries in place.
		if (partiesCount == 1)
		{
			addContactButton.setVisibility(View.GONE);
			displayedName.setText(ContactUtils.getDisplayLabel(recording.getParties().get(0), getActivity()));
			String number = recording.getParties().get(0).getNumber();
			// An empty or null number is shown as the private-number label.
			if (TextUtils.isEmpty(number))
			{
				// show a private number label if the number is missing
				phoneNumber.setText(getString(R.string.private_num));
			}
			else
			{
				phoneNumber.setText(number);
			}

			// A contact with no valid lookup URI but a real number counts as unsaved. It gets the
			// unsaved label, the add-contact button and the phone row; a number equal to the
			// private-number label is excluded.
			if (!ContactUtils.isValidUri(recording.getParties().get(0).getLookupUri()) && !TextUtils.isEmpty(number) && !number.equals(getString(R.string.private_num)))
			{
				displayedName.setText(getString(R.string.unsaved));
				addContactButton.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.VISIBLE);
			}

			// With a valid lookup URI, the photo is loaded into the badge and the badge opens that
			// contact.
			if (ContactUtils.isValidUri(recording.getParties().get(0).getLookupUri()))
			{
				addContactButton.setVisibility(View.GONE);
				contactPhotoLoader.loadImage(recording.getParties().get(0).getLookupUri(), contactBadge);

				contactBadge.setVisibility(View.VISIBLE);
				contactBadge.assignContactUri(recording.getParties().get(0).getLookupUri());
			}
			else
			{
				contactPhotoLoader.loadImage(null, contactBadge);
			}


			contactLayout.setVisibility(View.VISIBLE);
			contactsList.setVisibility(View.GONE);
			contactsListSeparator.setVisibility(View.GONE);
			contactsCallInfoLayout.setVisibility(View.GONE);
		}
		else
		{
			// Zero participants also take this branch, so the header then shows a count of 0 over
			// an empty list.
			contactsCallInfoLayout.setVisibility(View.VISIBLE);
			contactLayout.setVisibility(View.GONE);
			contactsList.setVisibility(View.VISIBLE);
			contactsListSeparator.setVisibility(View.VISIBLE);
			contactsListSeparator.setText(StringFormatter.format(getString(R.string.participants_count), partiesCount));

			// A new adapter is built on every call, so the list always matches the current
			// participants.
			contactsAdapter = new ContactsAdapter(this, recording.getParties());
			contactsList.setAdapter(contactsAdapter);
			// Sized to fit every row, for example 4 participants make the list four item heights
			// tall.
			contactsList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ThemeDimens.getListPreferredItemHeight(getActivity()) * partiesCount));
			contactsList.setOnItemLongClickListener(new RecordingLongClickListener(this));
		}
	}

	/**
	 * Fetches the record by id from RecordManager, applies any buffered participants, takes the
	 * snapshot that saveChanges compares against, and fills the date, note, title, category,
	 * reminder, call icon and voice-note views.
	 */
	public void loadRecording(long recordingID)
	{
		this.recordingId = recordingID;

		// retrieve from the data source
		recording = RecordManager.getInstance().getRecordById(recordingID);
		if (recording != null)
		{
			recording.setListener(RecordManager.getInstance());
		}
		// Participants delivered before the record existed are applied here through setContacts,
		// then the buffer is dropped.
		if (hasPendingContacts)
		{
			setContacts(pendingContacts);
			hasPendingContacts = false;
			pendingContacts = null;
		}
		// use recording to populate controls
		if (recording != null)
		{
			isStarred = recording.isFavorite();

			originalStarred = recording.isFavorite();
			originalTitle = recording.getContactName();
			originalComments = recording.getNote();
			// A missing category becomes "", so the equals check in saveChanges needs no null
			// test.
			originalCategory = recording.getCategory() == null ? "" : recording.getCategory().getName();
			// The reminder is kept in the recording's modified date, and saveChanges writes it
			// back there.
			originalReminder = recording.getModifiedDate();
			reminder = originalReminder;

			if (hasTwoPanes && contactName != null)
			{
			}

			recordingDate.setText(DateFormatter.getInstance(getActivity()).formatFull(recording.getStartDate()));
			recordingDate2.setText(recordingDate.getText());
			comments.setText(recording.getNote());
			title.setText(recording.getContactName());

			noAudioView.setVisibility(View.GONE);
			// The notice is shown only when isRecording returns true; onKeyboardHidden applies the
			// same rule.
			if (recording.isRecording())
			{
				noAudioView.setText(R.string.call_added_from_calls_log);
				noAudioView.setVisibility(View.VISIBLE);
			}

			String category = recording.getCategory() == null ? "" : recording.getCategory().getName();

			// The stored name "<NONE>" is shown as the localised general label. Any other name is
			// shown as it is; both get the three-space prefix, so "Work" becomes "   Work".
			categoryButton.setText(category.equalsIgnoreCase("<NONE>") ? categoryPrefix + getString(R.string.general) : categoryPrefix + category);

			// A reminder that is already past is cleared here, so it counts as a change and is
			// saved on pause.
			updateReminderButton();

			starredCheckBox.setChecked(recording.isFavorite());

			// Not enabled gives the swapped icon with the outgoing label on both icons. Pinned
			// gives the missed-call icon on the first icon only. Anything else gives the plain
			// call icon.
			if (!recording.isEnabled())
			{
				callDirection.setImageResource(AppUtils.getSwappedCallIcon());
				callDirection.setContentDescription(getString(R.string.outgoing_call));

				callDirection2.setImageResource(AppUtils.getSwappedCallIcon());
				callDirection2.setContentDescription(getString(R.string.outgoing_call));
			}
			else if (recording.isPinned())
			{
				callDirection.setImageResource(R.drawable.ic_missed_call);
				callDirection.setContentDescription(getString(R.string.missed_call));
			}
			else
			{
				callDirection.setImageResource(AppUtils.getCallIcon());
			}

			// reset, re-add and refresh the view
			voiceNotes.clear();
			recording.validateFiles(recordingId);
			voiceNotes.addAll(recording.getFiles());
			updateVoiceNotes();
		}
		else
		{
			// Hide the image
			contactBadge.setVisibility(View.GONE);

			// With no record, the contact details are removed and the name is blanked.
			contactDetailsLayout.removeAllViews();

			// Reset value
			if (contactName != null)
			{
				contactName.setText("");
			}
		}
	}


	private Intent createShareIntent()
	{
		String something = "";
		if (!title.getText().toString().isEmpty())
		{
			something = title.getText().toString();
			if (!comments.getText().toString().isEmpty())
			{
				something = String.format("%s - %s", something, comments.getText().toString());
			}
		}
		else if (!comments.getText().toString().isEmpty())
		{
			something = comments.getText().toString();
		}


		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, something);
		return shareIntent;
	}

	/**
	 * Returns the larger side of the display, so 1080 by 1920 gives 1920. The result sizes the
	 * photo loader.
	 */
	private int getLargestScreenDimension()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		return (screenHeight > screenWidth) ? screenHeight : screenWidth;
	}

	/**
	 * Copies each edited value into the recording only when it differs from the snapshot, and then
	 * saves once.
	 */
	private void saveChanges()
	{
		if (recording != null)
		{
			boolean saveRecord = false;
			if (originalStarred != isStarred)
			{
				recording.setFavorite(isStarred);
				saveRecord = true;
			}

			if (!originalTitle.equals(title.getText().toString()))
			{
				recording.setContactName(title.getText().toString());
				saveRecord = true;
			}
			if (!originalComments.equals(comments.getText().toString()))
			{
				recording.setNote(comments.getText().toString());
				saveRecord = true;
			}

			// Trimming removes the button's space prefix before the label is turned back into a
			// storage name. A failure to set the category is logged, but the flag is still set, so
			// the other changes are saved.
			String newCategory = Category.toStorageName(categoryButton.getText().toString().trim(), getActivity());
			if (!originalCategory.equals(newCategory))
			{
				try
				{
					recording.setCategoryByName(newCategory);
				}
				catch (Exception ex)
				{
					Log.e("RecordingDetailFragment", String.format("Failed to set %s category", newCategory));
				}
				saveRecord = true;
			}

			// Counts as changed when exactly one side is null, or when both are set and differ by
			// any number of milliseconds.
			if ((originalReminder != null && reminder == null) || (originalReminder == null && reminder != null) || (originalReminder != null && reminder != null && DateUtils2.diffMillis(originalReminder, reminder) != 0))
			{
				recording.setModifiedDate(reminder);
				saveRecord = true;
			}

			if (saveRecord)
			{
				recording.save();
			}
		}
	}

	/**
	 * The view is prepared only while attached to an activity. License initialisation reports back
	 * to LicenseCheckListener.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (getActivity() != null)
		{
			initializeView();

			AppLicenseManager.getInstance().initialize(getActivity(), new LicenseCheckListener(this));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Edits are written when the fragment pauses, since no other method saves the title, notes
		// or star state.
		saveChanges();

		contactPhotoLoader.setPauseWork(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// attach a ContentObserver for observing changes to contacts...
		getActivity().getApplicationContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);

		hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);

		// Let this fragment contribute menu items
		setHasOptionsMenu(true);

		// Created here because it needs the activity's window metrics and fragment manager.
		contactPhotoLoader = new RecordingThumbnailWorker(this, getActivity(), getLargestScreenDimension());

		contactPhotoLoader.setLoadingImage(appComponents.getAppThemeColor().getContactIconRes());
		contactPhotoLoader.setFadeIn(false);
		contactPhotoLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);


	}

	/**
	 * Releases the player of each voice-note row by its child index, then removes the contacts
	 * observer.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (voiceNotesAdapter != null)
		{
			for (int fileCount = 0; fileCount < voiceNotesAdapter.getCount(); fileCount++)
			{
				VoiceNoteListItemView subview = (VoiceNoteListItemView)voiceNotesList.getChildAt(fileCount);
				subview.releasePlayer();
			}
		}

		getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(contactObserver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.comment_detail_menu, menu);

		// The menu item has to be assigned before updateStarIcon, which falls back to the checkbox
		// while it is missing.
		starredMenuItem = menu.findItem(R.id.menu_starred);
		updateStarIcon();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		if (item.getItemId() == R.id.menu_delete)
		{
			// Deletion asks for confirmation only when hasFullCallRecording is true; otherwise a
			// toast explains the limit.
			if (AppUtils.hasFullCallRecording())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setCancelable(true);
				builder.setMessage(R.string.delete_record_confirmation);
				builder.setInverseBackgroundForced(true);
				builder.setPositiveButton(android.R.string.ok, new RecordingDeleteConfirmListener(this));
				builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				AppUtils.applyDialogFont(getActivity(), alertDialog);

			}
			else
			{
				AppUtils.showStyledToast(getActivity(), getString(R.string.delete_enabled_on_full_version_only));
			}

		}
		else if (item.getItemId() == R.id.menu_share)
		{
			Intent shareIntent = createShareIntent();
			getActivity().startActivity(shareIntent);
		}
		else if (item.getItemId() == R.id.menu_starred)
		{
			// Only the local flag and the icon change here; saveChanges stores the flag on pause.
			isStarred = !isStarred;
			updateStarIcon();
		}
		else if (item.getItemId() == R.id.menu_participants)
		{
			// Opens the participant editor with the current parties as JSON strings and the
			// ensure-selection flag set. Because the activity starts it, the result is delivered
			// to the activity with request code 6.
			Intent intent = new Intent(getActivity(), ContactsDataSelectionActivity.class);
			intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", getString(R.string.edit_participants));
			intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_ENSURE_SELECTION", true);
			intent.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(recording.getParties()));

			getActivity().startActivityForResult(intent, 6);
		}
		else
		{
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	/**
	 * Maps the picker index to a stored category name, updates the button and sets the category
	 * without saving. saveChanges later sees the button differ from the snapshot and saves.
	 */
	public void setCategory(int which)
	{
		String category = (String) RecordingDatabase.getInstance().getCategoryNames().get(which);
		try
		{
			categoryButton.setText(categoryPrefix + Category.toDisplayName(category, getActivity()));
			recording.setCategoryByName(category);
		}
		catch (Exception ex)
		{
			Log.e("RecordingDetailFragment", String.format("Failed to set %s category", category));
		}
	}


	/**
	 * The text is the path of a voice note to delete. It is removed from the list, the same list
	 * is saved as the recording's files, and the list view is refreshed; any failure is only
	 * printed.
	 */
	@Override
	public void onStatusText(String text)
	{
		// delete selected voice notes
		try
		{
			AppUtils.showStyledToast(getActivity(), getString(R.string.voice_note_deleted));

			voiceNotes.remove(text);

			// remove the path from the files string's list
			recording.setFiles(voiceNotes);
			recording.save();

			updateVoiceNotes();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The code is the row index that keeps playing; every other row by child index is stopped. It
	 * needs voiceNotesAdapter to exist.
	 */
	@Override
	public void onStatusCode(int code)
	{
		// stop all other play back
		for (int fileCount = 0; fileCount < voiceNotesAdapter.getCount(); fileCount++)
		{
			if (fileCount != code)
			{
				VoiceNoteListItemView subview = (VoiceNoteListItemView)voiceNotesList.getChildAt(fileCount);
				subview.stopPlayback();
			}
		}
	}

	/**
	 * Restores the calls-log notice hidden by onKeyboardShown, under the same condition
	 * loadRecording uses.
	 */
	@Override
	public void onKeyboardHidden()
	{

		if (recording != null && recording.isRecording())
		{
			noAudioView.setText(R.string.call_added_from_calls_log);
			noAudioView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onKeyboardShown(int keyboardHeight)
	{
		noAudioView.setVisibility(View.GONE);
	}

	/**
	 * Passes the index of the current category among the stored names, or -1 if it is not found.
	 * The picker starts from the activity with request code 1.
	 */
	final void startCategoryPicker()
	{
		Intent popupView = new Intent(getActivity().getApplicationContext(), CategoriesDialog.class);
		int category = RecordingDatabase.getInstance().getCategoryNames().indexOf(Category.toStorageName(categoryButton.getText().toString().trim(), getActivity()));
		popupView.putExtra("Category", category);

		getActivity().startActivityForResult(popupView, 1);
	}

	/**
	 * Started from the activity with request code 11, so its result is delivered to the activity.
	 */
	final void startAddVoiceNote()
	{
		Intent addVoiceNoteView = new Intent(getActivity().getApplicationContext(), AddVoiceNoteDialog.class);

		getActivity().startActivityForResult(addVoiceNoteView, 11);
	}

	@Override
	public void onPageShown()
	{
	}

	/**
	 * Any voice note playback is stopped when the page is hidden.
	 */
	@Override
	public void onPageHidden()
	{
		if (voiceNotesAdapter != null)
		{
			for (int fileCount = 0; fileCount < voiceNotesAdapter.getCount(); fileCount++)
			{
				VoiceNoteListItemView subview = (VoiceNoteListItemView)voiceNotesList.getChildAt(fileCount);
				subview.stopPlayback();
			}
		}
	}

	/**
	 * Re-enables the voice-note and category buttons on each resume. The first time it also loads
	 * the record and fills the views, with a full contact reload when one was requested.
	 */
	private void initializeView()
	{
		if (getActivity() != null)
		{
			if (addVoiceNoteButton != null)
			{
				addVoiceNoteButton.setEnabled(true);
			}

			if (categoryButton != null)
			{
				categoryButton.setEnabled(true);
			}

			if (!loaded)
			{
				// get the recording in question
				loadRecording(recordingId);

				// loadRecording runs first, so the reload refreshes views of an existing record.
				if (needsReload)
				{
					reloadRecording();
				}
				else
				{
					refreshView(false);
				}

				loaded = true;
			}
			else
			{
				if (needsReload)
				{
					reloadRecording();
				}
			}

		}
	}

	/**
	 * The flag is cleared first, the contact cache is rebuilt, and then the participants are
	 * re-resolved through refreshView(true).
	 */
	private void reloadRecording()
	{
		needsReload = false;
		Contact.reset();
		Contact.ensureLoaded();

		refreshView(true);
	}

	/**
	 * Reminder being edited, or null for none. It is written to the recording's modified date by
	 * saveChanges.
	 */
	Date reminder;

	/**
	 * Set when the dialog opens. showReminderDialog does nothing while it is true.
	 */
	boolean reminderDialogShowing;

	// set when the contacts data must be reloaded on the next resume
	boolean needsReload;

	/**
	 * Working date and time of the reminder dialog. The picker callbacks write them and
	 * getReminderDate reads them.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;


	/**
	 * Starts the pickers at the saved reminder when it lies in the future, otherwise at the
	 * current time; a reminder already past opens at now.
	 */
	final void showReminderDialog()
	{
		if (!reminderDialogShowing)
		{
			reminderDialogShowing = true;
			Calendar cal = Calendar.getInstance();

			if (reminder != null && !DateUtils2.isNotAfterNow(reminder))
			{
				cal.setTime(reminder);
			}
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH);
			day = cal.get(Calendar.DAY_OF_MONTH);

			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);

			LayoutInflater inflater = getActivity().getLayoutInflater();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setCancelable(true);
			builder.setView(inflater.inflate(R.layout.date_time_picker_layout, null));

			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton(android.R.string.ok, new ReminderSaveListener(this));
			builder.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			AppUtils.applyDialogFont(getActivity(), alertDialog);
			// Back-key handling is attached after show, together with fonts for the dialog's
			// labels.
			alertDialog.setOnKeyListener(new BackKeyListener(this));
			TextView titleText = (TextView) alertDialog.findViewById(R.id.title_text);
			AppUtils.setNotoSansFont(getActivity(), titleText);
			TextView setDate = (TextView) alertDialog.findViewById(R.id.set_date);
			AppUtils.setNotoSansFont(getActivity(), setDate);
			TextView setTime = (TextView) alertDialog.findViewById(R.id.set_time);
			AppUtils.setNotoSansFont(getActivity(), setTime);
			DatePicker datePicker = (DatePicker) alertDialog.findViewById(R.id.datePicker);
			// Date changes go through onDateChanged, which also rewrites the title.
			datePicker.init(year, month, day, new DateChangeListener(this, titleText));
			TimePicker timePicker = (TimePicker) alertDialog.findViewById(R.id.timePicker);
			// The time picker follows the device's 12- or 24-hour setting.
			timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
			timePicker.setOnTimeChangedListener(new TimeChangeListener(this));

			updateDateText(titleText);

		}
	}

	/**
	 * Stores the picked date and shows the combined date and time in the dialog title.
	 */
	public void onDateChanged(DatePicker datePicker, TextView titleText, int year, int month, int day)
	{
		this.year = year;
		this.month = month;
		this.day = day;
		updateDateText(titleText);
	}

	public void onTimeChanged(TimePicker timePicker, int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	private void updateDateText(TextView titleText)
	{
		Date dateTime = getReminderDate();

		titleText.setText(DateFormatter.getInstance(getActivity()).formatDateTime(dateTime));
	}

	/**
	 * Returns null when the fragment is detached. From Ice Cream Sandwich on, it tries the
	 * full-size display photo first; it then tries the thumbnail, decoded to at most photoSize on
	 * each side. Each descriptor is closed in a finally block.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	Bitmap loadContactPhoto(Uri contactUri, int photoSize)
	{
		if (!isAdded() || getActivity() == null)
		{
			return null;
		}
		ContentResolver contentResolver = getActivity().getContentResolver();

		if (VersionUtils.isIcsOrLater())
		{
			AssetFileDescriptor afd = null;
			// Try to load a large image for best quality

			try
			{
				// Build the photo URI
				Uri thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

				// Retrieve a file descriptor for the full-size photo file
				afd = contentResolver.openAssetFileDescriptor(thumbUri, "r");
				// A missing display photo throws FileNotFoundException, which falls through to the
				// thumbnail below.
				if (afd != null)
				{
					return ImageWorker.decodeSampledBitmap(afd.getFileDescriptor(), photoSize, photoSize);
				}
			}
			catch (FileNotFoundException e)
			{
				// fall back to the thumbnail
			}
			finally
			{
				// Close the file descriptor
				if (afd != null)
				{
					try
					{
						afd.close();
					}
					catch (IOException e)
					{
						// Close quietly
					}
				}
			}
		}

		// Reached on older versions and whenever no display photo was decoded.
		AssetFileDescriptor afd = null;
		try
		{
			Uri thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			// Retrieves an AssetFileDescriptor object for the thumbnail URI
			afd = getActivity().getContentResolver().openAssetFileDescriptor(thumbUri, "r");
			// Retrieves a file descriptor from the AssetFileDescriptor object
			if (afd != null)
			{
				return ImageWorker.decodeSampledBitmap(afd.getFileDescriptor(), photoSize, photoSize);
			}
		}
		catch (FileNotFoundException e)
		{
			// There may be no photo assigned
		}
		finally
		{
			if (afd != null)
			{
				try
				{
					afd.close();
				}
				catch (IOException e)
				{
				} // Close quietly
			}
		}
		// No photo could be opened, so the caller gets null.
		return null;
	}


	/**
	 * Combines the picker fields into a local date with seconds and milliseconds zeroed, so two
	 * picks of the same minute differ by 0 ms in saveChanges. The month follows Calendar
	 * numbering, where 0 is January.
	 */
	final Date getReminderDate()
	{
		// just create from local data
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime();
	}

	final void showReminderOptions()
	{
		// The add label means there is no reminder, so the picker opens directly; otherwise an
		// edit or delete choice is shown.
		if (editReminderButton.getText().equals(getString(R.string.add_reminder)))
		{
			showReminderDialog();
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			ArrayList<String> strings = new ArrayList<>();

			strings.add(getString(R.string.edit_reminder));
			strings.add(getString(R.string.delete_reminder));

			builder.setAdapter(new ValueListAdapter(this, getActivity(), android.R.layout.simple_list_item_single_choice, strings, strings), new ChoiceClickListener(this));

			AlertDialog alertDialog = builder.create();
			alertDialog.show();

			AppUtils.applyDialogFont(getActivity(), alertDialog);
		}
	}

	/**
	 * Clears only the local value; saveChanges compares it with originalReminder and stores the
	 * null.
	 */
	final void clearReminderDate()
	{
		reminder = null;
	}

	final void updateReminderButton()
	{
		// A missing or past reminder shows the add label and is dropped. A future one shows its
		// formatted date or time.
		if (reminder == null || DateUtils2.isNotAfterNow(reminder))
		{
			editReminderButton.setText(R.string.add_reminder);

			if (reminder != null)
			{
				clearReminderDate();
			}
		}
		else
		{
			editReminderButton.setText(DateFormatter.getInstance(getActivity()).formatDateOrTime(reminder));

		}
	}

}
