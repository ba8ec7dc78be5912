/*
 * Shows a single-choice list of priorities with OK and Cancel, preselecting the index given to
 * setLastPriority. Each list tap and button goes through a DelegatingDialogClickListener whose
 * type constant picks the private handler to run. A list tap only updates the index, OK reports it
 * to the registered PriorityDialogRes, and Cancel dismisses.
 */
package com.JalsaNo.Main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class PriorityDialog extends AppCompatDialogFragment {

    private PriorityDialogRes priorityDialogRes;
    /**
     * Position in R.array.priorityEntries: first the preselected entry, then the latest tapped
     * one; starts at 0.
     */
    private int index = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.choose_priority);

        // If the user presses OK without tapping an item, the initial index is reported.
        builder.setSingleChoiceItems(R.array.priorityEntries, index, new DelegatingDialogClickListener(this,
                DelegatingDialogClickListener.EXECUTION_TYPE_ITEM));
        builder.setPositiveButton(R.string.ok, new DelegatingDialogClickListener(this,
                DelegatingDialogClickListener.EXECUTION_TYPE_OK));

        builder.setNegativeButton(R.string.cancel, new DelegatingDialogClickListener(this,
                DelegatingDialogClickListener.EXECUTION_TYPE_CANCEL));

        return builder.create();

    }

    /**
     * Both setters return this for chaining and must run before the dialog is shown, since
     * onCreateDialog reads index.
     */
    public PriorityDialog setLastPriority(final int position) {
        index = position;
        return this;
    }

    public PriorityDialog setPriorityDialogClickListener(PriorityDialogRes dialogRes) {
        priorityDialogRes = dialogRes;
        return this;
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        index = which;
    }

    private void onOkClick(DialogInterface dialog, int which) {
        // With no listener registered, OK only closes the dialog.
        if (priorityDialogRes != null) {
            priorityDialogRes.onOkClicked(index);
        }
    }

    private void onCancelClick(DialogInterface dialog, int which) {
        this.dismiss();
    }

    /**
     * These static entry points forward to the private handlers for callers outside this class.
     */
    public static void handleItemSelected(PriorityDialog priorityDialog, DialogInterface dialog, int which) {
        priorityDialog.onItemSelected(dialog, which);
    }

    public static void handleOkClick(PriorityDialog priorityDialog, DialogInterface dialog, int which) {
        priorityDialog.onOkClick(dialog, which);
    }

    public static void handleCancelClick(PriorityDialog priorityDialog, DialogInterface dialog, int which) {
        priorityDialog.onCancelClick(dialog, which);
    }

    public interface PriorityDialogRes {
        void onOkClicked(int priority);
    }

    public static class DelegatingDialogClickListener implements DialogInterface.OnClickListener {

        static final int EXECUTION_TYPE_ITEM = 0;
        static final int EXECUTION_TYPE_OK = 1;
        static final int EXECUTION_TYPE_CANCEL = 2;

        private final PriorityDialog dialog;
        private final int executionType;

        public DelegatingDialogClickListener(PriorityDialog delegatingDialog, int executionType) {
            dialog = delegatingDialog;
            this.executionType = executionType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other type value does nothing.
            switch (executionType) {
                case EXECUTION_TYPE_ITEM:
                    this.dialog.onItemSelected(dialog, which);
                    break;
                case EXECUTION_TYPE_OK:
                    this.dialog.onOkClick(dialog, which);
                    break;
                case EXECUTION_TYPE_CANCEL:
                    this.dialog.onCancelClick(dialog, which);
                    break;
            }
        }
    }
}
