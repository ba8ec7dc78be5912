/*
 * Builds a non-cancelable progress dialog with a transparent window background, and lets callers
 * change its message and show or hide a cancel link. progressDialog stores each new dialog in a
 * shared companion field. The extension helpers look up views in that stored dialog, not in their
 * receiver, so progressDialog must run first, and a later call replaces the dialog they change.
 */
package com.JalsaNo.Util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.JalsaNo.Main.R

class ProgressDialog {
    companion object {
        private lateinit var dialog: Dialog
        fun Dialog.setProgressMessage(message: String) {
            dialog.findViewById<TextView>(R.id.tvProgressMessage).text = message
        }
        fun Dialog.setCancelButton(function: (() -> Unit)?) {
            dialog.findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                // The stored dialog is dismissed before the optional callback runs, so a null
                // callback just closes it.
                onCancelClicked(function, it)
            }
        }
        fun Dialog.hideCancelButton(){
            dialog.findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
        }
        private fun onCancelClicked(
            action: (() -> Unit)?,
            v: View?
        ) {
            dialog.dismiss()
            action?.invoke()
        }
        fun progressDialog(context: Context): Dialog {
            dialog = Dialog(context)
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.progress_dialog, null)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Set Dialog Background Color and Transparent the Background
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
    }
}
