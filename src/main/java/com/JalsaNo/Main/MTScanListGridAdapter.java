/*
 * Backs a grid of contact name cells. Each cell shows the row's name, a muted speaker icon when
 * the row is muted, and a highlighted background when the row is selected. Rows are kept in the
 * adapter's own Vector, copied from the caller with the first entry dropped. getCount and getView
 * read only that Vector. setAllSelectedFalseExcept rewrites the selected and mute flags on every
 * row, and updateData replaces the contents. Neither of these calls notifyDataSetChanged.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.JalsaNo.Main.ui.DisplayUtils;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.OrganizationBranding;

import java.util.ArrayList;
import java.util.Vector;

public class MTScanListGridAdapter extends ArrayAdapter<RowData> {
    public final MTController controller;
    private final LayoutInflater mInflater;
    public final Vector rows;

    /**
     * The context must be an MTController, or the cast throws. The first row of contactRows is
     * dropped: 4 rows in gives 3 shown, and adapter position 0 is input row 1. Nothing is passed
     * to the ArrayAdapter superclass list.
     */
    public MTScanListGridAdapter(Context context, int textfieldId, Vector<RowData> contactRows) {
        super(context, textfieldId);
        this.rows = new Vector<>();
        this.mInflater = LayoutInflater.from(context);
        this.controller = (MTController) context;
        if (contactRows != null && contactRows.size() > 0) {
            this.rows.addAll(contactRows);
            this.rows.remove(0);
        }
    }

    /**
     * Counts the local rows Vector, not ArrayAdapter's own list.
     */
    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getCount() {
        return this.rows.size();
    }


    @Override

    public View getView(int index, View view, ViewGroup viewGroup) {
        // Any exception here is logged, and the view is returned as it stands, which may still be
        // null. Examples are an index outside rows, or a recycled view whose tag is not a
        // ScanListViewHolder.
        try {

            RowData rowData = (RowData) this.rows.get(index);
            ScanListViewHolder holder;
            // Views are recycled. A new one is inflated and given a holder only when none is
            // offered; otherwise the holder stored in its tag is reused.
            if (view == null) {
                view = this.mInflater.inflate(R.layout.scan_list_grid_entry, (ViewGroup) null);
                holder = new ScanListViewHolder();
                holder.contactNameTextView = (TextView) view.findViewById(R.id.contactNameTextView);
                view.setTag(holder);
            } else {
                holder = (ScanListViewHolder) view.getTag();
            }
            holder.contactNameTextView.setText(rowData.getName());
            holder.contactNameTextView.setSelected(true);
            holder.contactNameTextView.setTextAppearance(viewGroup.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium);
            holder.contactNameTextView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.black));
            if (rowData.isMute) {
                // The muted icon sits on the end side with 8 dp of padding. The else branch clears
                // it, since a recycled view may still carry the icon from an earlier row.
                int iconPadding = (int) DisplayUtils.pxFromDp(getContext(), 8.0f);
                holder.contactNameTextView.setCompoundDrawablePadding(iconPadding);
                holder.contactNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.speaker_muted, 0);
            } else {
                holder.contactNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (rowData.selected) {
                holder.contactNameTextView.setBackgroundResource(R.drawable.button_background_selected);
                // When a branding config is present, the secondary branding color replaces the
                // selected drawable. The text then turns white on dark colors and black on light
                // ones.
                if (OrganizationBranding.getInstance().getConfig() != null) {

                    int colorCode = OrganizationBranding.getInstance().getSecondaryColorInt();

                    holder.contactNameTextView.setBackgroundColor(colorCode);
                    holder.contactNameTextView.setTextColor(isColorDark(colorCode) ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.black));

                }
            } else {
                holder.contactNameTextView.setBackgroundResource(R.drawable.background_selecter_focused);
            }
        } catch (Exception e) {
            Log.w("PTT", "" + e);
        }

        return view;
    }

    public boolean isColorDark(int color) {
        // Darkness is one minus the weighted luminance. Pure red (255, 0, 0) gives 1 - 76.2/255 =
        // 0.70, so it counts as dark. Gray (128, 128, 128) gives 1 - 128/255 = 0.498, so it counts
        // as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        Log.d("System out", "darkness check" + darkness);
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }

    /**
     * The row with contactId is selected unless it is in persentMuteList. If it is muted, it is
     * deselected, marked muted, and onScanGridItemClick gets i + 1 to offset the first row dropped
     * when rows were loaded. Every other row is deselected and has its mute flag set from the
     * list, which must be non-null whenever rows is non-empty.
     */
    public void setAllSelectedFalseExcept(long contactId, ArrayList<Long> persentMuteList) {
        for (int i = 0; i < this.rows.size(); i++) {
            if (((RowData) this.rows.get(i)).id != contactId) {
                ((RowData) this.rows.get(i)).selected = false;
                ((RowData) this.rows.get(i)).isMute = persentMuteList.contains(((RowData) this.rows.get(i)).id);
            } else if (!persentMuteList.contains(contactId)) {
                ((RowData) this.rows.get(i)).selected = true;

            } else {
                ((RowData) this.rows.get(i)).selected = false;
                ((RowData) this.rows.get(i)).isMute = true;
                JalsaNoMain.getInstance().onScanGridItemClick(i + 1, (RowData) this.rows.get(i));
            }
        }
    }

    /**
     * A null argument leaves the grid empty; otherwise the first row is dropped, as in the
     * constructor.
     */
    public void updateData(Vector<RowData> newContactRows) {
        this.rows.clear();
        if (newContactRows != null) {
            this.rows.addAll(newContactRows);
        }
        if (this.rows != null && this.rows.size() > 0) {
            this.rows.remove(0);
        }
    }
}
