package com.JalsaNo.Main;

import android.widget.TextView;

/** The view of one scan-list grid cell (MTScanListGridAdapter), kept as the cell's tag. */
class ScanListViewHolder {
    TextView contactNameTextView;
}
