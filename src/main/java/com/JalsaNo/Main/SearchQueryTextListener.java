package com.JalsaNo.Main;

import androidx.appcompat.widget.SearchView;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.Log;

/**
 * Filters the search list on every keystroke. Both handlers return false, so the SearchView still
 * applies its default behaviour.
 */
class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    public SearchQueryTextListener() {}

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.v("PTT", "robin search submit click");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        AudioHelper.logConcatenated("robin search text change : ", newText, "PTT");
        JalsaNoMain.searchAdapter.filter(newText);
        return false;
    }
}
