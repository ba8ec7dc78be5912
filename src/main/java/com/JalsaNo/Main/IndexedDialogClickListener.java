package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * One click listener shared by several dialogs. The constructor argument picks which handler gets
 * the click.
 */
public final class IndexedDialogClickListener implements DialogInterface.OnClickListener {
   public final int dialogDismissSwitch;

   public IndexedDialogClickListener(int i) {
      this.dialogDismissSwitch = i;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      // Any value other than 0 or 1 goes to handleAlertClick.
      switch(this.dialogDismissSwitch) {
         case 0:
            WifiErrorDialogRunnable.dismissWifiWarning(dialogInterface, i);
            break;
         case 1:
            JalsaNoMain.handleDialogClick(dialogInterface, i);
            break;
         default:
            JalsaNoMain.handleAlertClick(dialogInterface, i);
      }

   }
}
