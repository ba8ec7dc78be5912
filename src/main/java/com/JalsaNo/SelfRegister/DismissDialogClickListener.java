/*
 * Click listener that dismisses the AlertDialog it was built with, held in a final field.
 */
package com.JalsaNo.SelfRegister;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissDialogClickListener
	implements android.view.View.OnClickListener
{

	public DismissDialogClickListener(AlertDialog alertdialog)
	{
		dialog = alertdialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}

	public final AlertDialog dialog;
}
