/*
 * Static helpers that look up a control by id in the given activity's current layout and set its
 * text or visibility. Every call does a fresh findViewById, so the layout must contain that id.
 * Otherwise the lookup gives null and the call throws NullPointerException.
 */
package com.pridedor.global;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bc.jbs3heartrisk.R;

public class UIUtils {

	/**
	 * tvTitle must be a TextView in the layout, or the cast fails.
	 */
	public static void setTitle(Activity mActivity, String title) {
		TextView tvTitle = (TextView) mActivity.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
	}

	/**
	 * GONE also removes the button's space from the layout, unlike INVISIBLE.
	 */
	public static void hideButton(Activity mActivity) {
		View goButton = mActivity.findViewById(R.id.btnGo);
		goButton.setVisibility(View.GONE);
	}

	public static void showGoButton(Activity mActivity) {
		View goButton = mActivity.findViewById(R.id.btnGo);
		goButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The local is named goButton, but it holds the add-profile button.
	 */
	public static void showProfileAddButton(Activity mActivity) {
		View goButton = mActivity
				.findViewById(R.id.btnAddProfile);
		goButton.setVisibility(View.VISIBLE);
	}

	public static void hideProfileAddButton(Activity mActivity) {
		View goButton = mActivity
				.findViewById(R.id.btnAddProfile);
		goButton.setVisibility(View.GONE);
	}
	public static void showProfileSaveButton(Activity mActivity) {
		View goButton = mActivity
				.findViewById(R.id.btnSaveProfile);
		goButton.setVisibility(View.VISIBLE);
	}

	public static void hideProfileSaveButton(Activity mActivity) {
		View goButton = mActivity
				.findViewById(R.id.btnSaveProfile);
		goButton.setVisibility(View.GONE);
	}
	public static void showBackButton(Activity mActivity) {
		View btnBack = mActivity.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
	}

	public static void hideBackButton(Activity mActivity) {
		View btnBack = mActivity.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.GONE);
	}
	
	public static void setBackButtonText(Activity mActivity, String title) {
		// The cast works only if the back control is a TextView or a subclass such as Button.
		TextView btnBack = (TextView) mActivity.findViewById(R.id.btnBack);
		btnBack.setText(title);
	}
}
