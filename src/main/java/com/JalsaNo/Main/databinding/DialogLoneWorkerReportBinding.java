package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the dialog_lone_worker_report layout's views. bind either fills all of them or throws.
 */
public final class DialogLoneWorkerReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LayoutCommonReportBinding layoutCommonReport;

  @NonNull
  public final Button submitReport;

  private DialogLoneWorkerReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose, @NonNull LayoutCommonReportBinding layoutCommonReport, @NonNull Button submitReport) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.layoutCommonReport = layoutCommonReport;
    this.submitReport = submitReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoneWorkerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoneWorkerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lone_worker_report, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoneWorkerReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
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

      return new DialogLoneWorkerReportBinding((LinearLayout) rootView, ibClose, binding_layoutCommonReport, submitReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
