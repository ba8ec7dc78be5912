/*
 * Reuses MTGroupsAdapter's row builders for a mixed favourites list: rows of type 1, 2 or 3 go
 * through the inherited getView, and every other type goes through getViewOfContactsAdapter.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

public class MTFavouritesAdapter extends MTGroupsAdapter {

    public MTFavouritesAdapter(Context context, int resource, int textViewResourceId, Vector<RowData> items) {
        super(context, resource, textViewResourceId, items);
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final RowData rowData = getItem(position);
        int type = rowData.type;

        // Types 1, 2 and 3 each have a case that calls the same inherited method. Any other value,
        // including 0 or a negative number, falls to the contacts view.
        switch(type) {
            case 3:
                return super.getView(position, convertView, parent);
            case 1:
                return super.getView(position, convertView, parent);
            case 2:
                return super.getView(position, convertView, parent);
            default:
                return super.getViewOfContactsAdapter(position, convertView, parent);
        }
    }
}
