/*
 * Static helpers that each build an AlertDialog and show it at once, with a new dialog per call.
 * The two showAlertDialog overloads and noNetworkDialog set the dialog non-cancelable, so only a
 * button press closes them. showInfoDialog keeps the builder's default cancelability.
 */
package com.pridedor.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AppDialog {
	public static void showInfoDialog(Context _context, String _message,final DialogInterface.OnClickListener okClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(_context);
		dialog.setMessage(_message);

		// The back key or an outside touch can dismiss this dialog without invoking
		// okClickListener.
		dialog.setPositiveButton("OK",okClickListener);
		dialog.show();
	}

	public static void showAlertDialog(Context _context,

	String _title,
			String _message,
			String _positiveText,
			String _nagetiveText,
			final DialogInterface.OnClickListener _onPositiveClick,
			final DialogInterface.OnClickListener _onNagetiveClick) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(_context);

		if (_title != null && _title.length() > 0) {
			dialog.setTitle(_title);
		} else {
			dialog.setTitle(_title);
		}
		dialog.setMessage(_message);
		dialog.setPositiveButton(_positiveText, _onPositiveClick);
		dialog.setNegativeButton(_nagetiveText, _onNagetiveClick);
		// With cancelable off, the back key does nothing, so one of the two listeners is the only
		// way the dialog closes.
		dialog.setCancelable(false);
		dialog.show();

	}

	public static void showAlertDialog(Context _context,
			String _title,
			String _message, String _positiveText,
			final DialogInterface.OnClickListener _onPositiveClick) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(_context);

		if (_title != null && _title.length() > 0) {
			dialog.setTitle(_title);
		} else {
			dialog.setTitle(_title);
		}
		dialog.setMessage(_message);
		dialog.setPositiveButton(_positiveText, _onPositiveClick);
		// Single-button variant, so _onPositiveClick is the only exit path for the user.
		dialog.setCancelable(false);
		dialog.show();

	}

	public static void noNetworkDialog(Context _context,
			final DialogInterface.OnClickListener _onClick) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(_context);
		// The message and button label are fixed text, so callers supply only the click handler.
		dialog.setMessage("Connection Error");
		dialog.setPositiveButton("OK", _onClick);
		dialog.setCancelable(false);
		dialog.show();

	}
}
