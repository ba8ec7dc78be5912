package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the fragment_wfm_mission_detail layout's views. bind either fills all of them or throws.
 */
public final class FragmentWfmMissionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View priorityView;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvMissionStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvExpectedDuration;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivDisp;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final LayoutCommonReportBinding layoutCommonReport;

  @NonNull
  public final Button btnProgressState;

  private FragmentWfmMissionDetailBinding(@NonNull LinearLayout rootView, @NonNull View priorityView, @NonNull TextView tvTaskTitle, @NonNull TextView tvMissionStatus, @NonNull TextView tvTaskTime, @NonNull TextView tvExpectedDuration, @NonNull ImageView ivInfo, @NonNull ImageView ivMap, @NonNull ImageView ivDisp, @NonNull ImageView ivAttach, @NonNull LayoutCommonReportBinding layoutCommonReport, @NonNull Button btnProgressState) {
    this.rootView = rootView;
    this.priorityView = priorityView;
    this.tvTaskTitle = tvTaskTitle;
    this.tvMissionStatus = tvMissionStatus;
    this.tvTaskTime = tvTaskTime;
    this.tvExpectedDuration = tvExpectedDuration;
    this.ivInfo = ivInfo;
    this.ivMap = ivMap;
    this.ivDisp = ivDisp;
    this.ivAttach = ivAttach;
    this.layoutCommonReport = layoutCommonReport;
    this.btnProgressState = btnProgressState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWfmMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWfmMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wfm_mission_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWfmMissionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priorityView;
      View priorityView = ViewBindings.findChildViewById(rootView, id);
      if (priorityView == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvMissionStatus;
      TextView tvMissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskTime;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tvExpectedDuration;
      TextView tvExpectedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedDuration == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivDisp;
      ImageView ivDisp = ViewBindings.findChildViewById(rootView, id);
      if (ivDisp == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.layoutCommonReport;
      View layoutCommonReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonReport == null) {
        break missingId;
      }
      LayoutCommonReportBinding binding_layoutCommonReport = LayoutCommonReportBinding.bind(layoutCommonReport);

      id = R.id.btnProgressState;
      Button btnProgressState = ViewBindings.findChildViewById(rootView, id);
      if (btnProgressState == null) {
        break missingId;
      }

      return new FragmentWfmMissionDetailBinding((LinearLayout) rootView, priorityView, tvTaskTitle, tvMissionStatus, tvTaskTime, tvExpectedDuration, ivInfo, ivMap, ivDisp, ivAttach, binding_layoutCommonReport, btnProgressState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
