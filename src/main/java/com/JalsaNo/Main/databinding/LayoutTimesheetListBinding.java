package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the layout_timesheet_list layout's views. bind either fills all of them or throws.
 */
public final class LayoutTimesheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTimeSheetList;

  private LayoutTimesheetListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewTimeSheetList) {
    this.rootView = rootView;
    this.recyclerViewTimeSheetList = recyclerViewTimeSheetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimesheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimesheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timesheet_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimesheetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewTimeSheetList;
      RecyclerView recyclerViewTimeSheetList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeSheetList == null) {
        break missingId;
      }

      return new LayoutTimesheetListBinding((LinearLayout) rootView, recyclerViewTimeSheetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
