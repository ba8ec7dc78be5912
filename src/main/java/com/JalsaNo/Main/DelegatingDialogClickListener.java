package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * For classId 0 to 2, dialogInstance must be a PriorityDialog. For any other value it must be a
 * TermsAndConditionActivity, or the click throws ClassCastException.
 */
public final class DelegatingDialogClickListener implements DialogInterface.OnClickListener {
   public final int classId;
   public final Object dialogInstance;

   public DelegatingDialogClickListener(Object priorityDialog, int classId) {
      this.classId = classId;
      this.dialogInstance = priorityDialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      // 0 is item selection, 1 is OK and 2 is cancel.
      switch(this.classId) {
         case 0:
            PriorityDialog.handleItemSelected((PriorityDialog)this.dialogInstance, dialogInterface, i);
            break;
         case 1:
            PriorityDialog.handleOkClick((PriorityDialog)this.dialogInstance, dialogInterface, i);
            break;
         case 2:
            PriorityDialog.handleCancelClick((PriorityDialog)this.dialogInstance, dialogInterface, i);
            break;
         default:
            TermsAndConditionActivity.onLeaveConfirmed((TermsAndConditionActivity)this.dialogInstance, dialogInterface, i);
      }

   }
}
