/*
 * Turns typed amounts of gold, dark elixir and time into gem counts through Define and shows each
 * count under its input. Each of the three image buttons parses its fields, writes "1 GEM" or "N
 * GEMS", hides the soft keyboard and then shows the interstitial ad if one is loaded. A banner ad
 * loads once in onCreate. The interstitial is created before initView wires the buttons, and it
 * loads a fresh ad each time one is closed.
 */
package com.priremex.thecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	// Views variable declaration:
	private EditText input_gold, input_dark, input_day, input_hour, input_minute;
	private TextView result_gold, result_dark, result_time;
	
	/**
	 * Shared by all three buttons and the back key; it is assigned in onCreate before initView
	 * runs, so the click handlers never see it null.
	 */
	private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    // Create the interstitial.
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
	    // Loading again on close means a later click or back press can find a loaded ad.
	    mInterstitialAd.setAdListener(new AdListener() {
	    	@Override
  	    	public void onAdClosed() {
  	    		// Load the next interstitial.
  	    		requestNewInterstitial();
  	    	}
	    });
	    // Request the interstitial.
	    requestNewInterstitial();
		
		initView();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	private void initView() {
		// Get TextView and EditText
		input_gold = (EditText) findViewById(R.id.input_gold_elixir);
		input_dark = (EditText) findViewById(R.id.input_dark_elixir);
		input_day = (EditText) findViewById(R.id.input_day);
		input_hour = (EditText) findViewById(R.id.input_hour);
		input_minute = (EditText) findViewById(R.id.input_minute);
		
		result_gold = (TextView) findViewById(R.id.result_gold_elixir);
		result_dark = (TextView) findViewById(R.id.result_dark_elixir);
		result_time = (TextView) findViewById(R.id.result_time);
        
        // Set button for Gold Elixir
        ImageView btnGold = (ImageView) findViewById(R.id.btn_go_gold);
        btnGold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = input_gold.getText().toString();
				// An empty field leaves any earlier result on screen, but the keyboard still hides
				// and the ad may still show.
				if (!input.equals("")) {
					try {
						// Integer.parseInt throws NumberFormatException for text beyond the int
						// range. For example, 250000 gold falls between the 100000 and 1000000
						// packs: 150000 / (900000 / 475) + 125 = 204.17, so it shows 204 GEMS.
						int gems = Define.calculateGold(Integer.parseInt(input));
					
						if (gems == 1) {
							result_gold.setText("1 GEM");
						} else {
							result_gold.setText(gems + " GEMS");
						}
					
						result_gold.setVisibility(View.VISIBLE);
					} catch (NumberFormatException e) {
						// An amount too large to count has no result.
						result_gold.setVisibility(View.GONE);
					}
				}
				
				hideKeyboard();
				
				// show ads
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
        // Set button for Dark Elixir
        ImageView btnDark = (ImageView) findViewById(R.id.btn_go_dark_elixir);
        btnDark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = input_dark.getText().toString();
				if (!input.equals("")) {
					try {
						// For example, 50 dark elixir falls between the 10 and 100 packs: 40 / (90
						// / 20) + 5 = 13.89, which rounds to 14 GEMS.
						int gems = Define.calculateDarkElixir(Integer.parseInt(input));
					
						if (gems == 1) {
							result_dark.setText("1 GEM");
						} else {
							result_dark.setText(gems + " GEMS");
						}
					
						result_dark.setVisibility(View.VISIBLE);
					} catch (NumberFormatException e) {
						// An amount too large to count has no result.
						result_dark.setVisibility(View.GONE);
					}
				}
				
				hideKeyboard();
				
				// show ads
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
        // Set button for Time
        ImageView btnTime = (ImageView) findViewById(R.id.btn_go_time);
        btnTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int day, hour, minute;
				
				String input_d = input_day.getText().toString();
				String input_h = input_hour.getText().toString();
				String input_m = input_minute.getText().toString();
				
				try {
					// A blank field counts as zero, so any one of day, hour or minute is enough on
					// its own.
					day = input_d.equals("") ? 0 : Integer.parseInt(input_d);
					hour = input_h.equals("") ? 0 : Integer.parseInt(input_h);
					minute = input_m.equals("") ? 0 : Integer.parseInt(input_m);
				
					// When all three are zero, nothing is computed and an earlier result stays
					// visible. For example, 1 day and 2 hours is 93600 seconds, between the 86400
					// and 604800 packs: 7200 / (518400 / 740) + 260 = 270.28, so it shows 270
					// GEMS.
					if (day != 0 || hour != 0 || minute != 0) {
						int gems = Define.calculateTime(day, hour, minute);
					
						if (gems == 1) {
							result_time.setText("1 GEM");
						} else {
							result_time.setText(gems + " GEMS");
						}
					
						result_time.setVisibility(View.VISIBLE);
					}
				} catch (NumberFormatException | ArithmeticException e) {
					// An amount too large to count has no result.
					result_time.setVisibility(View.GONE);
				}
				
				hideKeyboard();
				
				// show ads
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * getCurrentFocus returns null when no view holds focus, and then there is no window token to
	 * hide the keyboard from.
	 */
	private void hideKeyboard() {
		// Hide keyboard
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onBackPressed() {
		// show ads
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		// The ad is shown first, and then the default back handling still runs.
		super.onBackPressed();
	}
}
