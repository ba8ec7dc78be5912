package com.JalsaNo.Main;

import com.JalsaNo.Main.IM.RowIMData;

import java.util.Comparator;

/**
 * Raw comparator. Variant 0 compares call log rows and any other value compares IM rows, so a
 * sorted list must hold only the matching type.
 */
public final class RowComparator implements Comparator {
   public final int variant;

   public RowComparator(int variant) {
      this.variant = variant;
   }

   @Override
   public final int compare(Object object, Object object2) {
      switch (this.variant) {
         case 0:
            return MTCallLogAdapter.compareDescending((CallLogRowData) object, (CallLogRowData) object2);
         default:
            return JalsaNoMain.compareImRows((RowIMData) object, (RowIMData) object2);
      }
   }
}
