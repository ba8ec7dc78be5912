/*
 * Binds the views of the fragment_lone_worker layout to typed final fields, so callers reach them
 * without searching by id. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up thirteen child views in a fixed order and constructs the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing resource, so a constructed instance has all fields set.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Holds the root view and one field per required child; instances come only from bind, since the
 * constructor is private.
 */
public final class FragmentLoneWorkerBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout whose root is another view class
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final ImageButton ibReport;

  @NonNull
  public final ImageButton ibSOS;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FragmentContainerView mapview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Switch switchMonitoring;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerInfo;

  /**
   * Stores references bind has already found and does no checking; the non-null guarantee on every
   * field comes from bind.
   */
  private FragmentLoneWorkerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton ibInfo, @NonNull ImageButton ibReport, @NonNull ImageButton ibSOS,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull FragmentContainerView mapview, @NonNull ProgressBar progress,
      @NonNull Switch switchMonitoring, @NonNull TextView tvError, @NonNull TextView tvNoInternet,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ibInfo = ibInfo;
    this.ibReport = ibReport;
    this.ibSOS = ibSOS;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.mapview = mapview;
    this.progress = progress;
    this.switchMonitoring = switchMonitoring;
    this.tvError = tvError;
    this.tvNoInternet = tvNoInternet;
    this.tvTimer = tvTimer;
    this.tvTimerInfo = tvTimerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoneWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoneWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own root rather than the parent,
    // while the parent still lets layout params be resolved; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_lone_worker, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoneWorkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order and stop at the first null, so when several views are
    // absent only the earliest is reported; with ibReport and tvTimer both missing, the message
    // names ibReport.
    missingId: {
      // id is reassigned before each lookup so that, on break, it still holds the id whose lookup
      // just returned null.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ibInfo;
      ImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.ibReport;
      ImageButton ibReport = ViewBindings.findChildViewById(rootView, id);
      if (ibReport == null) {
        break missingId;
      }

      id = R.id.ibSOS;
      ImageButton ibSOS = ViewBindings.findChildViewById(rootView, id);
      if (ibSOS == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mapview;
      FragmentContainerView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.switchMonitoring;
      Switch switchMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (switchMonitoring == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerInfo;
      TextView tvTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerInfo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root is cast rather than searched, so
      // it must be a ConstraintLayout.
      return new FragmentLoneWorkerBinding((ConstraintLayout) rootView, btnCancel, ibInfo, ibReport,
          ibSOS, layoutBottom, layoutTop, mapview, progress, switchMonitoring, tvError, tvNoInternet,
          tvTimer, tvTimerInfo);
    }
    // getResourceName turns the stored numeric id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
