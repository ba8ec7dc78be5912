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
 * Handles to the fragment_table_timesheet_detail layout's views. bind either fills all of them or throws.
 */
public final class FragmentTableTimesheetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalShift;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvFinal;

  @NonNull
  public final LayoutTimesheetListBinding layoutTimeSheet;

  private FragmentTableTimesheetDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTotalShift, @NonNull TextView tvRest, @NonNull TextView tvFinal, @NonNull LayoutTimesheetListBinding layoutTimeSheet) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalShift = tvTotalShift;
    this.tvRest = tvRest;
    this.tvFinal = tvFinal;
    this.layoutTimeSheet = layoutTimeSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableTimesheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableTimesheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_table_timesheet_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableTimesheetDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalShift;
      TextView tvTotalShift = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShift == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.tvFinal;
      TextView tvFinal = ViewBindings.findChildViewById(rootView, id);
      if (tvFinal == null) {
        break missingId;
      }

      id = R.id.layoutTimeSheet;
      View layoutTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSheet == null) {
        break missingId;
      }
      LayoutTimesheetListBinding binding_layoutTimeSheet = LayoutTimesheetListBinding.bind(layoutTimeSheet);

      return new FragmentTableTimesheetDetailBinding((LinearLayout) rootView, tvTitle, tvTotalShift, tvRest, tvFinal, binding_layoutTimeSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
