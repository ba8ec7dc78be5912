package com.JalsaNo.Main;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.JalsaNo.Util.Log;

class PrivateCallClickListener  implements View.OnClickListener 
{ 
	final EditText numberInput;

	final JalsaNoMain activity;

	PrivateCallClickListener(JalsaNoMain activity, EditText numberInput)
	{
		this.activity = activity;
		this.numberInput = numberInput;
	}

	/**
	 * Dials the entered number. Empty input only shows a toast and keeps dialog 30 open. Any other
	 * input closes it, whether or not a call starts.
	 */
	public void onClick( View view ) 
	{
		String number = numberInput.getText().toString();
		if( JalsaNoMain.isEmptyString( number ) ) 
		{
			Toast.makeText( JalsaNoMain.getAppContext(), activity.getString( R.string.empty_phone_number ), 0 ).show();
		} 
		else
		{
			// Spaces are removed and only digits are accepted, so "12 34" becomes "1234".
			String noSpaceNumber = number.replace( " ", "" );
			if( noSpaceNumber.matches( "[0-9]+" ) )
			{
				Log.v( "PTT", "Valid Entry To Proceed Ahead." );
				noSpaceNumber = activity.normalizePhoneNumber( noSpaceNumber );
				// Checked after normalizing, because normalization can shorten or empty the
				// number.
				if( JalsaNoMain.isEmptyString( noSpaceNumber ) || noSpaceNumber.length() < JalsaNoMain.getConfiguration(activity).getMinimumIdLength() )
				{
					activity.makeText( R.string.adhoc_invalid_number_entry, 1 );
				} 
				else
				{
					// Leading zeros are lost in the parse, so the length is passed too: "0012"
					// gives 12 with length 4. More than 18 digits can overflow; such input is
					// rejected as invalid.
					long parseLong;
					try
					{
						parseLong = Long.parseLong( noSpaceNumber );
					}
					catch( NumberFormatException e )
					{
						activity.makeText( R.string.adhoc_invalid_number_entry, 1 );
						activity.removeDialog( 30 );
						activity.activeDialogID = -1;
						return;
					}
					Toast.makeText( JalsaNoMain.getAppContext(), activity.getString( R.string.dialing ) + ":" + noSpaceNumber, 0 ).show();
					int length = noSpaceNumber.length();
					activity.coreOriginateCall( parseLong, length, false, false, 0 );
				}
			} 
			else
			{
				activity.makeText( R.string.adhoc_invalid_number_entry, 1 );
			}
			activity.removeDialog( 30 );
			activity.activeDialogID = -1;
		}
	}
}
