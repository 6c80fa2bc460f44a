/*
 * Robolectric tests of choosing a screen lock and of unlocking with a PIN. chooseLock clicks the
 * screen-lock row on a settings screen and starts ScreenLockSelectionActivity from the intent that
 * click queued. It then clicks a row and, for the PIN row, runs SelectPinCodeActivity with the
 * given steps. giveBack hands each child's result to its parent, innermost first. lockedStart
 * stores a PIN, a hint and SecuredWithPin in AppSettings and starts the app; the list then queues
 * LoginActivity for a result, which the login tests start with child and drive through its keypad
 * buttons.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.LockType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest
{
	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	/** Starts what the screen started for a result and returns it with the Intent it came from. */
	private static Activity child(Activity parent, Class<?> expected, Intent[] started) throws Exception
	{
		// Takes the next intent the parent started for a result, so each call uses up one queued
		// start; started is a one-slot array that carries the intent out to giveBack.
		started[0] = shadowOf(parent).getNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return AppTestSupport.start(started[0]);
	}

	private static void giveBack(Activity parent, Intent started, Activity child)
	{
		// The child must already be finishing; its result code and intent then go to the parent's
		// onActivityResult.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void type(SelectPinCodeActivity screen, String pin)
	{
		((EditText) screen.findViewById(ResourceIds.pinCodeText)).setText(pin);
	}

	private static String message(Activity screen)
	{
		return ((TextView) screen.findViewById(ResourceIds.messageView)).getText().toString();
	}

	/** Drawer -> Settings -> screen lock: the chosen row's result comes back to the settings screen. */
	private static Activity chooseLock(Activity settings, int row, java.util.function.Consumer<SelectPinCodeActivity> pinSteps) throws Exception
	{
		settings.findViewById(ResourceIds.screenLockLayout).performClick();
		Intent[] toLock = new Intent[1], toPin = new Intent[1];
		Activity lock = child(settings, ScreenLockSelectionActivity.class, toLock);
		lock.findViewById(row).performClick();
		// A null pinSteps means the chosen row returns without a PIN screen, as with the
		// importLayout row.
		if (pinSteps != null) {
			SelectPinCodeActivity pin = (SelectPinCodeActivity) child(lock, SelectPinCodeActivity.class, toPin);
			pinSteps.accept(pin);
			// The PIN result reaches the lock screen before the lock screen's result reaches
			// settings, in the order the screens finished.
			giveBack(lock, toPin[0], pin);
		}
		giveBack(settings, toLock[0], lock);
		return settings;
	}

	private static String lockText(Activity settings)
	{
		return ((TextView) settings.findViewById(ResourceIds.screenLockSecondary)).getText().toString();
	}

	@Test
	public void choosePinWithHint() throws Exception
	{
		Activity settings = chooseLock(CommentsSettingsTest.openSettings(), R.id.exportLayout, pin -> {
			View next = pin.findViewById(ResourceIds.continueButton);
			// The hint field stays hidden for the first entry and appears, with the confirm
			// prompt, only after a first PIN is accepted.
			assertEquals(View.GONE, pin.findViewById(ResourceIds.hintLayout).getVisibility());
			type(pin, "135790");
			next.performClick();
			assertEquals(View.VISIBLE, pin.findViewById(ResourceIds.hintLayout).getVisibility());
			assertEquals(pin.getString(AppStringIds.confirm_pin_code), message(pin));
			// Typing the same six digits again, plus a hint, completes the choice.
			type(pin, "135790");
			((EditText) pin.findViewById(ResourceIds.hintText)).setText("odd digits");
			next.performClick();
		});
		AppSettings stored = new AppSettings();
		assertEquals(LockType.SecuredWithPin, stored.getScreenLock());
		assertEquals("135790", stored.getPinCode());
		assertEquals("odd digits", stored.getPinCodeHint());
		assertEquals(settings.getString(LockType.SecuredWithPin.getNameRes()), lockText(settings));
	}

	@Test
	public void chooseNoLock() throws Exception
	{
		Activity settings = CommentsSettingsTest.openSettings();
		// A PIN lock is stored first, so choosing the importLayout row visibly changes it to None.
		new AppSettings().setScreenLock(LockType.SecuredWithPin);
		chooseLock(settings, R.id.importLayout, null);
		assertEquals(LockType.None, new AppSettings().getScreenLock());
		assertEquals(settings.getString(LockType.None.getNameRes()), lockText(settings));
	}

	/** Rule: cancelling the PIN screen keeps the lock as it was. */
	@Test
	public void cancelledPinKeepsLock() throws Exception
	{
		Activity lock = AppTestSupport.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScreenLockSelectionActivity.class));
		lock.findViewById(R.id.exportLayout).performClick();
		Intent[] toPin = new Intent[1];
		Activity pin = child(lock, SelectPinCodeActivity.class, toPin);
		pin.findViewById(ResourceIds.cancelButton).performClick();
		giveBack(lock, toPin[0], pin);
		// After a cancelled PIN, the selection screen stays open.
		assertFalse(lock.isFinishing());
		assertEquals(LockType.None, new AppSettings().getScreenLock());
	}

	/** Rule: continue is allowed only for 4 to 8 digits; a differing confirmation is refused and nothing is stored. */
	@Test
	public void shortPinAndDifferentConfirmationRefused() throws Exception
	{
		SelectPinCodeActivity pin = (SelectPinCodeActivity) AppTestSupport.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPinCodeActivity.class));
		View next = pin.findViewById(ResourceIds.continueButton);
		type(pin, "123");
		// Three digits leave continue disabled, and the message names the 4-digit minimum; nine
		// digits are also too many.
		assertFalse(next.isEnabled());
		assertTrue(message(pin).contains("4"));
		type(pin, "123456789");
		assertFalse(next.isEnabled());
		type(pin, "1234");
		assertTrue(next.isEnabled());
		next.performClick();
		type(pin, "4321");
		next.performClick();
		// Confirming 4321 after 1234 shows the mismatch message, keeps the screen open and leaves
		// the stored PIN empty.
		assertEquals(pin.getString(AppStringIds.pin_code_do_not_match), message(pin));
		assertFalse(pin.isFinishing());
		assertEquals("", new AppSettings().getPinCode());
		// A matching confirmation stores the PIN; with no hint typed, the stored hint is the
		// hint_not_set string.
		type(pin, "1234");
		next.performClick();
		assertEquals("1234", new AppSettings().getPinCode());
		assertEquals(pin.getString(AppStringIds.hint_not_set), new AppSettings().getPinCodeHint());
	}

	/** With a PIN stored as SelectPinCodeActivity stores it, the next start shows LoginActivity over the list. */
	private static Activity lockedStart(String pin, String hint) throws Exception
	{
		AppSettings settings = new AppSettings();
		settings.setPinCode(pin);
		settings.setPinCodeHint(hint);
		settings.setScreenLock(LockType.SecuredWithPin);
		return AppTestSupport.startApp();
	}

	private static void press(LoginActivity login, int... buttons)
	{
		for (int id : buttons)
			login.findViewById(id).performClick();
	}

	@Test
	public void rightPinOpensList() throws Exception
	{
		Activity list = lockedStart("1209", "x");
		Intent[] toLogin = new Intent[1];
		LoginActivity login = (LoginActivity) child(list, LoginActivity.class, toLogin);
		// Keys 1, 2, 0 and 9, then OK, enter the stored 1209.
		press(login, R.id.button1, R.id.button2, R.id.button0, R.id.button9, R.id.okButton);
		giveBack(list, toLogin[0], login);
		assertFalse(list.isFinishing());
		// The list's saved state shows whether it recorded the login under the Authenticated key.
		android.os.Bundle state = new android.os.Bundle();
		((RecordingsListActivity) list).onSaveInstanceState(state);
		assertTrue(state.getBoolean("Authenticated"));
	}

	@Test
	public void wrongPinRefused() throws Exception
	{
		LoginActivity login = (LoginActivity) child(lockedStart("1209", "x"), LoginActivity.class, new Intent[1]);
		press(login, R.id.button1, R.id.button2, R.id.button3);
		// Backspace removes the 3, leaving 12; adding 0 and 8 gives 1208, which fails, so the
		// message is set and the field cleared while login stays open.
		login.findViewById(R.id.backspaceButton).performClick();
		assertEquals("12", login.pinCodeField.getText().toString());
		press(login, R.id.button0, R.id.button8, R.id.okButton);
		assertFalse(login.isFinishing());
		assertEquals(login.getString(AppStringIds.incorrect_pin_code), login.messageField.getText().toString());
		assertEquals("", login.pinCodeField.getText().toString());
	}

	@Test
	public void hintButtonShowsHint() throws Exception
	{
		LoginActivity login = (LoginActivity) child(lockedStart("1209", "first car"), LoginActivity.class, new Intent[1]);
		press(login, R.id.hintButton);
		// The main looper is idled before the toast is read; the toast shows the stored hint after
		// "Hint: ".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hint: first car", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backLeavesApp() throws Exception
	{
		Activity list = lockedStart("1209", "x");
		Intent[] toLogin = new Intent[1];
		LoginActivity login = (LoginActivity) child(list, LoginActivity.class, toLogin);
		login.onBackPressed();
		// Back finishes the login screen, and its result then makes the list finish too.
		giveBack(list, toLogin[0], login);
		assertTrue(list.isFinishing());
	}
}
