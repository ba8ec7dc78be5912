package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the fragment_wfm_reportview layout's views. bind either fills all of them or throws.
 */
public final class FragmentWfmReportviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout taskNameView;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final ImageButton ibEditReport;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final LinearLayout lyReportCount;

  @NonNull
  public final TextView tvReportCount;

  @NonNull
  public final LayoutCommonReportBinding layoutCommonReport;

  @NonNull
  public final Button submitReport;

  private FragmentWfmReportviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout taskNameView, @NonNull TextView tvTaskTitle, @NonNull ImageButton ibEditReport, @NonNull TextView tvReportStatus, @NonNull LinearLayout lyReportCount, @NonNull TextView tvReportCount, @NonNull LayoutCommonReportBinding layoutCommonReport, @NonNull Button submitReport) {
    this.rootView = rootView;
    this.taskNameView = taskNameView;
    this.tvTaskTitle = tvTaskTitle;
    this.ibEditReport = ibEditReport;
    this.tvReportStatus = tvReportStatus;
    this.lyReportCount = lyReportCount;
    this.tvReportCount = tvReportCount;
    this.layoutCommonReport = layoutCommonReport;
    this.submitReport = submitReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWfmReportviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWfmReportviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wfm_reportview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWfmReportviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.taskNameView;
      LinearLayout taskNameView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameView == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.ibEditReport;
      ImageButton ibEditReport = ViewBindings.findChildViewById(rootView, id);
      if (ibEditReport == null) {
        break missingId;
      }

      id = R.id.tvReportStatus;
      TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatus == null) {
        break missingId;
      }

      id = R.id.lyReportCount;
      LinearLayout lyReportCount = ViewBindings.findChildViewById(rootView, id);
      if (lyReportCount == null) {
        break missingId;
      }

      id = R.id.tvReportCount;
      TextView tvReportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCount == null) {
        break missingId;
      }

      id = R.id.layoutCommonReport;
      View layoutCommonReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonReport == null) {
        break missingId;
      }
      LayoutCommonReportBinding binding_layoutCommonReport = LayoutCommonReportBinding.bind(layoutCommonReport);

      id = R.id.submitReport;
      Button submitReport = ViewBindings.findChildViewById(rootView, id);
      if (submitReport == null) {
        break missingId;
      }

      return new FragmentWfmReportviewBinding((LinearLayout) rootView, taskNameView, tvTaskTitle, ibEditReport, tvReportStatus, lyReportCount, tvReportCount, binding_layoutCommonReport, submitReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
