package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the fragment_wfm_request_detail layout's views; layoutCommonReport is the included
 * report form. bind either fills all of them or throws.
 */
public final class FragmentWfmRequestDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvRequestStatus;

  @NonNull
  public final Spinner spinnerRequestType;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etToDate;

  @NonNull
  public final LayoutCommonReportBinding layoutCommonReport;

  @NonNull
  public final Button submitRequest;

  @NonNull
  public final Button btnDiscardRequest;

  private FragmentWfmRequestDetailBinding(@NonNull ScrollView rootView, @NonNull TextView tvRequestStatus,
      @NonNull Spinner spinnerRequestType, @NonNull EditText etFromDate, @NonNull EditText etToDate,
      @NonNull LayoutCommonReportBinding layoutCommonReport, @NonNull Button submitRequest,
      @NonNull Button btnDiscardRequest) {
    this.rootView = rootView;
    this.tvRequestStatus = tvRequestStatus;
    this.spinnerRequestType = spinnerRequestType;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.layoutCommonReport = layoutCommonReport;
    this.submitRequest = submitRequest;
    this.btnDiscardRequest = btnDiscardRequest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWfmRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWfmRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wfm_request_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWfmRequestDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRequestStatus;
      TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }
      id = R.id.spinnerRequestType;
      Spinner spinnerRequestType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequestType == null) {
        break missingId;
      }
      id = R.id.etFromDate;
      EditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }
      id = R.id.etToDate;
      EditText etToDate = ViewBindings.findChildViewById(rootView, id);
      if (etToDate == null) {
        break missingId;
      }
      id = R.id.layoutCommonReport;
      View layoutCommonReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonReport == null) {
        break missingId;
      }
      LayoutCommonReportBinding binding_layoutCommonReport = LayoutCommonReportBinding.bind(layoutCommonReport);
      id = R.id.submitRequest;
      Button submitRequest = ViewBindings.findChildViewById(rootView, id);
      if (submitRequest == null) {
        break missingId;
      }
      id = R.id.btnDiscardRequest;
      Button btnDiscardRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscardRequest == null) {
        break missingId;
      }
      return new FragmentWfmRequestDetailBinding((ScrollView) rootView, tvRequestStatus, spinnerRequestType,
          etFromDate, etToDate, binding_layoutCommonReport, submitRequest, btnDiscardRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
