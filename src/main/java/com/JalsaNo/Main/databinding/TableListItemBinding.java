package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the table_list_item layout's views. bind either fills all of them or throws.
 */
public final class TableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvShiftName;

  @NonNull
  public final TextView tvDetails;

  private TableListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvShift, @NonNull TextView tvShiftName, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvShift = tvShift;
    this.tvShiftName = tvShiftName;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvShift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.tvShiftName;
      TextView tvShiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftName == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      return new TableListItemBinding((LinearLayout) rootView, tvDate, tvShift, tvShiftName, tvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
