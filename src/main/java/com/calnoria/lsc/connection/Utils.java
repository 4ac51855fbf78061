/*
 * Checks for an active network before a request and, when there is none, asks the user whether to
 * open the device settings.
 */
package com.calnoria.lsc.connection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

public class Utils {
	public static boolean internetConnected(final Context activity)
	{
		boolean success = false;
		// A null context returns false and shows no dialog.
		if(activity == null)
		{
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as connected.
        if ( connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) 
        {
                success =  true;
        }
        if(!success)
        {
        	// The dialog appears on every offline call, so the context must be able to display
        	// windows, as an Activity can.
        	AlertDialog.Builder alert = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
        	alert.setMessage("Please connect your internet.");
        	alert.setNegativeButton("CLOSE", null);
        	DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent  intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					activity.startActivity(intent);
				}
			};
        	alert.setPositiveButton("YES", clickListener);
        	alert.show();
        }
        return success;
	}
}
