/*
 * Keeps one boolean, "splash_changed", in the private "PTT_PREFS" preferences and tells one
 * registered listener when setValue changes it. currentValue is static, so it is shared by all
 * instances and acts as the fallback when the key is absent.
 */
package com.JalsaNo.Main.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.JalsaNo.Util.Log;

public class LocalImage {
    private SharedPreferences sharedPreferences;
    private LocalImageInterface localImageInterface;
    private static boolean currentValue;

    public LocalImage(Context context){
        sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
    }

    private void signalChanged(){

        if(localImageInterface != null)
            localImageInterface.onValueChanged(currentValue);
    }

    public boolean getValue(){
        // Falls back to the last value seen by any instance, which is false before anything has
        // been read.
        currentValue = sharedPreferences.getBoolean("splash_changed", currentValue);
        return currentValue;
    }

    public void setValue(final boolean value){

        currentValue = sharedPreferences.getBoolean("splash_changed", currentValue);

        Log.d("PTT", "setValue "+value);

        // Writes and notifies only when the value differs from the stored one that was just
        // re-read, so repeated calls with the same value stay silent. apply() writes
        // asynchronously.
        if(value!=currentValue ) {
            sharedPreferences.edit().putBoolean("splash_changed", value).apply();
            currentValue = value;
            signalChanged();
        }
    }

    public void setVariableChangeListener(LocalImageInterface l){
        localImageInterface = l;
    }



}
