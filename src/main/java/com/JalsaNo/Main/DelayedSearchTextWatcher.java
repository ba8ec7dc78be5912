/*
 * Debounces search input. Each keystroke cancels any pending message 0 on the shared search
 * handler and queues the trimmed text 500 ms ahead, so only the last edit in a quick burst reaches
 * the handler.
 */
package com.JalsaNo.Main;

import android.text.Editable;
import android.text.TextWatcher;

 class DelayedSearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence searchString, int start, int before, int count) {
            JalsaNoMain.searchHandler.removeMessages(0);
            String searchTrim = searchString.toString().trim();
            JalsaNoMain.searchHandler.sendMessageDelayed(JalsaNoMain.searchHandler.obtainMessage(0, searchTrim), 500);
        }

    }
