/*
 * Exercises Validators, a set of field validators added one by one, against TextViews placed in a
 * real activity layout. Each test builds a new Validators, adds validators for its fields, and
 * checks isValid, showErrors or the listener callbacks as the field texts change. Work that
 * showErrors hands to the views is flushed by idling the main looper before view state is read.
 */
package com.draladex.util.validation;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {
	private Activity mContext;
	/**
	 * Every field is added to this layout, which is the activity's content view, so the fields are
	 * attached to its window.
	 */
	private LinearLayout mForm;

	@Before
	public void setUp() {
		// the errors are shown by runnables posted on the views, which run once they are in a window
		mContext = Robolectric.buildActivity(Activity.class).setup().get();
		mForm = new LinearLayout(mContext);
		mContext.setContentView(mForm);
	}

	/**
	 * Creates a TextView with the given text and adds it to the form, so it is in the window
	 * before any validator posts to it.
	 */
	private TextView textView(String text) {
		TextView textView = new TextView(mContext);
		textView.setText(text);
		mForm.addView(textView);
		return textView;
	}

	@Test
	public void emptyFormIsValid() {
		// With no validators added, the form counts as valid.
		assertTrue(Validators.newValidators().isValid());
	}

	@Test
	public void emailMayBeEmptyOnlyWhenOptional() {
		Validators optional = Validators.newValidators();
		// Text of only spaces passes when the email is optional.
		optional.addEmailValidator(textView("  "), true, 0);
		assertTrue(optional.isValid());

		Validators required = Validators.newValidators();
		TextView email = textView("");
		required.addEmailValidator(email, false, 0);
		// isValid reads the field again on each call, so changing the text after the validator was
		// added changes the answer.
		assertFalse(required.isValid());
		// The spaces around the address do not make it invalid.
		email.setText(" jane@mail.example ");
		assertTrue(required.isValid());
	}

	@Test
	public void emailOrPhoneNumberAndPassword() {
		Validators validators = Validators.newValidators();
		TextView identifier = textView("+33612345678");
		validators.addEmailOrPhoneNumberValidator(identifier, 0);
		// A phone number in international form is accepted where an email or phone number is
		// expected, and a bare word is not.
		assertTrue(validators.isValid());
		identifier.setText("jane");
		assertFalse(validators.isValid());

		Validators password = Validators.newValidators();
		// The same string that passes StringUtil's password check also passes the strong-password
		// validator.
		password.addStrongPasswordValidator(textView("Abcdefg1"), 0);
		assertTrue(password.isValid());
	}

	@Test
	public void minLengthCountsTheTrimmedText() {
		Validators validators = Validators.newValidators();
		TextView name = textView("  a  ");
		validators.addMinLengthValidator(name, 2, 0);
		// Trimmed, '  a  ' has length 1, below the minimum of 2. ' ab ' trims to length 2 and
		// passes.
		assertFalse(validators.isValid());
		name.setText(" ab ");
		assertTrue(validators.isValid());
	}

	@Test
	public void listenersHearOnlyChangesOfValidity() {
		Validators validators = Validators.newValidators();
		TextView name = textView("");
		validators.addNotEmptyValidator(name, 0);
		final List<Boolean> heard = new ArrayList<>();
		validators.addListener(new ValidatorListener() {
			@Override
			public void onValidChanged(boolean valid) {
				heard.add(valid);
			}
		});
		// each edit dispatches: the first is always heard, then only changes
		name.setText("");
		name.setText("a");
		name.setText("ab");
		name.setText("");
		// Trace: the empty text gives false, heard as the first value. a gives true, a change, so
		// it is heard. ab stays true and is dropped. Empty again gives false, which is heard.
		assertEquals(Arrays.asList(false, true, false), heard);
	}

	@Test
	public void showErrorsStopsAtTheFirstInvalidFieldAndMarksIt() {
		Validators validators = Validators.newValidators();
		final TextView name = textView("");
		// The anonymous validator's message is Required. It counts as valid when the text is
		// non-empty, and mTextView is the field it was given.
		validators.addValidator(new TextViewValidator(name, "Required") {
			@Override
			public boolean isValid() {
				return mTextView.getText().length() > 0;
			}
		});
		// A one-element array lets the anonymous class count calls, since a captured local must be
		// effectively final.
		final int[] laterShown = {0};
		// This second validator is always invalid and counts how often its showErrors runs.
		validators.addValidator(new Validator() {
			@Override
			public boolean isValid() {
				return false;
			}

			@Override
			public boolean showErrors() {
				laterShown[0]++;
				return false;
			}
		});

		// showErrors returns false and stops at the empty name, so the second validator's
		// showErrors is not called.
		assertFalse(validators.showErrors());
		shadowOf(Looper.getMainLooper()).idle();
		// getError returns a CharSequence, so String.valueOf compares its text.
		assertEquals("Required", String.valueOf(name.getError()));
		assertEquals(0, laterShown[0]);

		name.setText("Jane");
		// With the name filled in, the first validator passes and its error is cleared, so
		// showErrors reaches the second validator once.
		validators.showErrors();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(name.getError());
		assertEquals(1, laterShown[0]);
	}

	@Test
	public void checkboxIsHiddenWhileTheTextIsTooShort() {
		Validators validators = Validators.newValidators();
		TextView code = textView("12");
		CheckBox checkBox = new CheckBox(mContext);
		mForm.addView(checkBox);
		// The check box is tied to the code field, which needs at least 4 characters.
		validators.addMinLengthAndHideValidator(code, 4, 0, checkBox);

		assertFalse(validators.showErrors());
		shadowOf(Looper.getMainLooper()).idle();
		// With 2 of 4 characters, showErrors fails and the check box is made invisible, not gone.
		assertEquals(View.INVISIBLE, checkBox.getVisibility());

		code.setText("1234");
		assertTrue(validators.showErrors());
		shadowOf(Looper.getMainLooper()).idle();
		// At length 4, showErrors returns true and the check box is shown again.
		assertEquals(View.VISIBLE, checkBox.getVisibility());
	}
}
