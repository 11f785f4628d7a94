/*
 * Drives MainActivity under Robolectric by typing into its EditTexts and clicking its buttons,
 * then reading the result TextViews. Each test gets a freshly created activity from setUp, so no
 * result carries over between tests. The tests pin the display format (singular GEM for one), that
 * a blank or zero input leaves the previous result, that overflow hides the result view, and that
 * a calculation dismisses the soft keyboard.
 */
package com.priremex.thecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// setupActivity runs the activity through create, start and resume so its views exist
		// before any test touches them.
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Sets the text directly rather than simulating key presses, so no keyboard is needed.
	 */
	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private TextView result(int id) {
		return activity.findViewById(id);
	}

	@Test
	public void goldShowsGemsAndHidesKeyboard() {
		EditText input = activity.findViewById(R.id.input_gold_elixir);
		// Robolectric's Activity reports focus only as set here.
		shadowOf(activity).setCurrentFocus(input);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the later assertFalse proves the Go click hid it, not
		// that it was never open.
		imm.showSoftInput(input, 0);

		type(R.id.input_gold_elixir, "5500");
		tap(R.id.btn_go_gold);
		assertEquals("15 GEMS", result(R.id.result_gold_elixir).getText().toString());
		assertEquals(View.VISIBLE, result(R.id.result_gold_elixir).getVisibility());
		assertFalse(shadowOf(imm).isSoftInputVisible());

		type(R.id.input_gold_elixir, "100");
		tap(R.id.btn_go_gold);
		assertEquals("1 GEM", result(R.id.result_gold_elixir).getText().toString());
	}

	@Test
	public void darkElixirShowsGems() {
		type(R.id.input_dark_elixir, "10");
		tap(R.id.btn_go_dark_elixir);
		assertEquals("5 GEMS", result(R.id.result_dark_elixir).getText().toString());
	}

	@Test
	public void timeCountsBlankFieldsAsZero() {
		type(R.id.input_hour, "1");
		tap(R.id.btn_go_time);
		assertEquals("20 GEMS", result(R.id.result_time).getText().toString());
		assertEquals(View.VISIBLE, result(R.id.result_time).getVisibility());
	}

	@Test
	public void emptyInputKeepsEarlierResult() {
		type(R.id.input_gold_elixir, "1000");
		tap(R.id.btn_go_gold);
		type(R.id.input_gold_elixir, "");
		tap(R.id.btn_go_gold);
		// The expected 5 gems come from the first 1000 input; the blank second input did not
		// replace it.
		assertEquals("5 GEMS", result(R.id.result_gold_elixir).getText().toString());

		type(R.id.input_day, "1");
		tap(R.id.btn_go_time);
		type(R.id.input_day, "0");
		tap(R.id.btn_go_time);
		assertEquals("260 GEMS", result(R.id.result_time).getText().toString());
	}

	@Test
	public void amountTooLargeHidesTheResult() {
		type(R.id.input_gold_elixir, "1000");
		tap(R.id.btn_go_gold);
		// The first tap gives a visible result, so GONE here shows the oversized amount hid it.
		type(R.id.input_gold_elixir, "99999999999");
		tap(R.id.btn_go_gold);
		assertEquals(View.GONE, result(R.id.result_gold_elixir).getVisibility());

		type(R.id.input_dark_elixir, "99999999999");
		tap(R.id.btn_go_dark_elixir);
		assertEquals(View.GONE, result(R.id.result_dark_elixir).getVisibility());

		// 30,000 days are more seconds than an int holds.
		type(R.id.input_day, "30000");
		tap(R.id.btn_go_time);
		assertEquals(View.GONE, result(R.id.result_time).getVisibility());
	}

	@Test
	public void backPressLeavesTheApp() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
