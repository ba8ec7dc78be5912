package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import com.JalsaNo.Main.R;

/**
 * Handles to the layout_common_report layout's views. bind either fills all of them or throws.
 */
public final class LayoutCommonReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextInputLayout etlReport;

  @NonNull
  public final EditText etReport;

  @NonNull
  public final LinearLayout layoutSpinner;

  @NonNull
  public final Spinner spinnerReportType;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final LinearLayout layoutTakePic;

  @NonNull
  public final ImageView takePicture;

  @NonNull
  public final TextView tvTakePicture;

  @NonNull
  public final LinearLayout layoutTakeVideo;

  @NonNull
  public final ImageView takeVideo;

  @NonNull
  public final ImageView takeAudio;

  @NonNull
  public final LinearLayout layoutTakeScan;

  @NonNull
  public final ImageView ivScanQr;

  @NonNull
  public final TextView tvScanQr;

  @NonNull
  public final LinearLayout layoutNFC;

  @NonNull
  public final ImageView ivNFC;

  @NonNull
  public final LinearLayout layoutBluetooth;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final LinearLayout layoutBeacon;

  @NonNull
  public final ImageView ivBeacon;

  @NonNull
  public final LinearLayout layoutAddFile;

  @NonNull
  public final ImageView addFile;

  @NonNull
  public final LinearLayout layoutAttachments;

  @NonNull
  public final TextView tvEmptyReportMedia;

  @NonNull
  public final RecyclerView itemRecycle;

  @NonNull
  public final RecyclerView itemListView;

  @NonNull
  public final FrameLayout frameLayoutAddAudio;

  @NonNull
  public final FloatingActionButton attachFab;

  private LayoutCommonReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReport, @NonNull TextInputLayout etlReport, @NonNull EditText etReport, @NonNull LinearLayout layoutSpinner, @NonNull Spinner spinnerReportType, @NonNull LinearLayout horizontalLayout, @NonNull LinearLayout layoutTakePic, @NonNull ImageView takePicture, @NonNull TextView tvTakePicture, @NonNull LinearLayout layoutTakeVideo, @NonNull ImageView takeVideo, @NonNull ImageView takeAudio, @NonNull LinearLayout layoutTakeScan, @NonNull ImageView ivScanQr, @NonNull TextView tvScanQr, @NonNull LinearLayout layoutNFC, @NonNull ImageView ivNFC, @NonNull LinearLayout layoutBluetooth, @NonNull ImageView ivBluetooth, @NonNull LinearLayout layoutBeacon, @NonNull ImageView ivBeacon, @NonNull LinearLayout layoutAddFile, @NonNull ImageView addFile, @NonNull LinearLayout layoutAttachments, @NonNull TextView tvEmptyReportMedia, @NonNull RecyclerView itemRecycle, @NonNull RecyclerView itemListView, @NonNull FrameLayout frameLayoutAddAudio, @NonNull FloatingActionButton attachFab) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.etlReport = etlReport;
    this.etReport = etReport;
    this.layoutSpinner = layoutSpinner;
    this.spinnerReportType = spinnerReportType;
    this.horizontalLayout = horizontalLayout;
    this.layoutTakePic = layoutTakePic;
    this.takePicture = takePicture;
    this.tvTakePicture = tvTakePicture;
    this.layoutTakeVideo = layoutTakeVideo;
    this.takeVideo = takeVideo;
    this.takeAudio = takeAudio;
    this.layoutTakeScan = layoutTakeScan;
    this.ivScanQr = ivScanQr;
    this.tvScanQr = tvScanQr;
    this.layoutNFC = layoutNFC;
    this.ivNFC = ivNFC;
    this.layoutBluetooth = layoutBluetooth;
    this.ivBluetooth = ivBluetooth;
    this.layoutBeacon = layoutBeacon;
    this.ivBeacon = ivBeacon;
    this.layoutAddFile = layoutAddFile;
    this.addFile = addFile;
    this.layoutAttachments = layoutAttachments;
    this.tvEmptyReportMedia = tvEmptyReportMedia;
    this.itemRecycle = itemRecycle;
    this.itemListView = itemListView;
    this.frameLayoutAddAudio = frameLayoutAddAudio;
    this.attachFab = attachFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_report, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.etlReport;
      TextInputLayout etlReport = ViewBindings.findChildViewById(rootView, id);
      if (etlReport == null) {
        break missingId;
      }

      id = R.id.etReport;
      EditText etReport = ViewBindings.findChildViewById(rootView, id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.layoutSpinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerReportType;
      Spinner spinnerReportType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReportType == null) {
        break missingId;
      }

      id = R.id.horizontalLayout;
      LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.layoutTakePic;
      LinearLayout layoutTakePic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePic == null) {
        break missingId;
      }

      id = R.id.takePicture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.tvTakePicture;
      TextView tvTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePicture == null) {
        break missingId;
      }

      id = R.id.layoutTakeVideo;
      LinearLayout layoutTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakeVideo == null) {
        break missingId;
      }

      id = R.id.takeVideo;
      ImageView takeVideo = ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }

      id = R.id.takeAudio;
      ImageView takeAudio = ViewBindings.findChildViewById(rootView, id);
      if (takeAudio == null) {
        break missingId;
      }

      id = R.id.layoutTakeScan;
      LinearLayout layoutTakeScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakeScan == null) {
        break missingId;
      }

      id = R.id.ivScanQr;
      ImageView ivScanQr = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQr == null) {
        break missingId;
      }

      id = R.id.tvScanQr;
      TextView tvScanQr = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQr == null) {
        break missingId;
      }

      id = R.id.layoutNFC;
      LinearLayout layoutNFC = ViewBindings.findChildViewById(rootView, id);
      if (layoutNFC == null) {
        break missingId;
      }

      id = R.id.ivNFC;
      ImageView ivNFC = ViewBindings.findChildViewById(rootView, id);
      if (ivNFC == null) {
        break missingId;
      }

      id = R.id.layoutBluetooth;
      LinearLayout layoutBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetooth == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.layoutBeacon;
      LinearLayout layoutBeacon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeacon == null) {
        break missingId;
      }

      id = R.id.ivBeacon;
      ImageView ivBeacon = ViewBindings.findChildViewById(rootView, id);
      if (ivBeacon == null) {
        break missingId;
      }

      id = R.id.layoutAddFile;
      LinearLayout layoutAddFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFile == null) {
        break missingId;
      }

      id = R.id.addFile;
      ImageView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
        break missingId;
      }

      id = R.id.layoutAttachments;
      LinearLayout layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }

      id = R.id.tvEmptyReportMedia;
      TextView tvEmptyReportMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyReportMedia == null) {
        break missingId;
      }

      id = R.id.itemRecycle;
      RecyclerView itemRecycle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycle == null) {
        break missingId;
      }

      id = R.id.itemListView;
      RecyclerView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.frameLayoutAddAudio;
      FrameLayout frameLayoutAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAddAudio == null) {
        break missingId;
      }

      id = R.id.attachFab;
      FloatingActionButton attachFab = ViewBindings.findChildViewById(rootView, id);
      if (attachFab == null) {
        break missingId;
      }

      return new LayoutCommonReportBinding((LinearLayout) rootView, tvReport, etlReport, etReport, layoutSpinner, spinnerReportType, horizontalLayout, layoutTakePic, takePicture, tvTakePicture, layoutTakeVideo, takeVideo, takeAudio, layoutTakeScan, ivScanQr, tvScanQr, layoutNFC, ivNFC, layoutBluetooth, ivBluetooth, layoutBeacon, ivBeacon, layoutAddFile, addFile, layoutAttachments, tvEmptyReportMedia, itemRecycle, itemListView, frameLayoutAddAudio, attachFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
