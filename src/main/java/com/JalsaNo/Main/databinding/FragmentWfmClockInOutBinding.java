/*
 * Binds the fragment_wfm_clock_in_out layout, whose root is a FrameLayout, to twenty-eight typed
 * child fields plus the root. Either inflate overload builds the tree from that layout and passes
 * the root to bind. bind looks the children up one by one in a fixed order and builds the binding
 * only once every lookup has succeeded. The first failed lookup ends the search and becomes a
 * NullPointerException carrying that view's full resource name, so a constructed instance never
 * holds a null field.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.calenderview.ui.MyCustomSpinner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances are immutable holders: every public field is final and set once in the private
 * constructor.
 */
public final class FragmentWfmClockInOutBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final Button btTaskList;

  @NonNull
  public final Button btTimeSheet;

  @NonNull
  public final Button btnClock;

  @NonNull
  public final Button btnRequests;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final FrameLayout layoutClockIn;

  @NonNull
  public final FrameLayout layoutClockRing;

  @NonNull
  public final FrameLayout layoutMap;

  @NonNull
  public final LinearLayout layoutShiftDetails;

  @NonNull
  public final LinearLayout lyDesc;

  @NonNull
  public final LinearLayout lyShiftTime;

  @NonNull
  public final ProgressBar mainProgress;

  /**
   * Typed as ConstraintLayout, so the layout must use that class or a subclass for this id even
   * though the root is a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout progressErrorContent;

  /**
   * A Material FloatingActionButton; bind's lookup casts to this type, so the layout must declare
   * it or a subclass under this id.
   */
  @NonNull
  public final FloatingActionButton retryNFCQR;

  /**
   * Its lookup needs the view under spnLocations to be a MyCustomSpinner; a view of another class
   * there fails the cast in bind.
   */
  @NonNull
  public final MyCustomSpinner spnLocations;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLocationError;

  @NonNull
  public final TextView tvShiftDetails;

  @NonNull
  public final TextView tvShiftTime;

  @NonNull
  public final TextView tvShiftTitle;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvTodayShift;

  @NonNull
  public final TextView tvTodayShiftDetail;

  @NonNull
  public final TextView tvTodayShiftTime;

  @NonNull
  public final TextView tvTodayShiftTitle;

  /**
   * Stores the references bind has already found and performs no checks; the non-null guarantee on
   * every field comes from bind.
   */
  private FragmentWfmClockInOutBinding(@NonNull FrameLayout rootView, @NonNull Button btRetry,
      @NonNull Button btTaskList, @NonNull Button btTimeSheet, @NonNull Button btnClock,
      @NonNull Button btnRequests, @NonNull ImageView ivMap, @NonNull ImageView ivNoNetwork,
      @NonNull ImageView ivRing, @NonNull FrameLayout layoutClockIn,
      @NonNull FrameLayout layoutClockRing, @NonNull FrameLayout layoutMap,
      @NonNull LinearLayout layoutShiftDetails, @NonNull LinearLayout lyDesc,
      @NonNull LinearLayout lyShiftTime, @NonNull ProgressBar mainProgress,
      @NonNull ConstraintLayout progressErrorContent, @NonNull FloatingActionButton retryNFCQR,
      @NonNull MyCustomSpinner spnLocations, @NonNull TextView tvError,
      @NonNull TextView tvLocationError, @NonNull TextView tvShiftDetails,
      @NonNull TextView tvShiftTime, @NonNull TextView tvShiftTitle, @NonNull TextView tvTodayDate,
      @NonNull TextView tvTodayShift, @NonNull TextView tvTodayShiftDetail,
      @NonNull TextView tvTodayShiftTime, @NonNull TextView tvTodayShiftTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.btTaskList = btTaskList;
    this.btTimeSheet = btTimeSheet;
    this.btnClock = btnClock;
    this.btnRequests = btnRequests;
    this.ivMap = ivMap;
    this.ivNoNetwork = ivNoNetwork;
    this.ivRing = ivRing;
    this.layoutClockIn = layoutClockIn;
    this.layoutClockRing = layoutClockRing;
    this.layoutMap = layoutMap;
    this.layoutShiftDetails = layoutShiftDetails;
    this.lyDesc = lyDesc;
    this.lyShiftTime = lyShiftTime;
    this.mainProgress = mainProgress;
    this.progressErrorContent = progressErrorContent;
    this.retryNFCQR = retryNFCQR;
    this.spnLocations = spnLocations;
    this.tvError = tvError;
    this.tvLocationError = tvLocationError;
    this.tvShiftDetails = tvShiftDetails;
    this.tvShiftTime = tvShiftTime;
    this.tvShiftTitle = tvShiftTitle;
    this.tvTodayDate = tvTodayDate;
    this.tvTodayShift = tvTodayShift;
    this.tvTodayShiftDetail = tvTodayShiftDetail;
    this.tvTodayShiftTime = tvTodayShiftTime;
    this.tvTodayShiftTitle = tvTodayShiftTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, not a child of it.
    return rootView;
  }

  @NonNull
  public static FragmentWfmClockInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWfmClockInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own root rather than the parent;
    // the parent is still passed so layout params can be resolved against it.
    View root = inflater.inflate(R.layout.fragment_wfm_clock_in_out, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child throws while the root may already
    // be inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWfmClockInOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twenty-eight lookups below run in this order and stop at the first null; if both ivRing
    // and tvError are missing, only ivRing is reported because it is checked earlier.
    missingId: {
      // Each step first stores the id it is about to search for, which lets the code after the
      // block name the failing view.
      id = R.id.btRetry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.btTaskList;
      Button btTaskList = ViewBindings.findChildViewById(rootView, id);
      if (btTaskList == null) {
        break missingId;
      }

      id = R.id.btTimeSheet;
      Button btTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (btTimeSheet == null) {
        break missingId;
      }

      id = R.id.btnClock;
      Button btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnRequests;
      Button btnRequests = ViewBindings.findChildViewById(rootView, id);
      if (btnRequests == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivNoNetwork;
      ImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      // These three lookups expect FrameLayout views; a view of another class under one of these
      // ids fails the cast here rather than counting as missing.
      id = R.id.layoutClockIn;
      FrameLayout layoutClockIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutClockIn == null) {
        break missingId;
      }

      id = R.id.layoutClockRing;
      FrameLayout layoutClockRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutClockRing == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layoutShiftDetails;
      LinearLayout layoutShiftDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutShiftDetails == null) {
        break missingId;
      }

      id = R.id.lyDesc;
      LinearLayout lyDesc = ViewBindings.findChildViewById(rootView, id);
      if (lyDesc == null) {
        break missingId;
      }

      id = R.id.lyShiftTime;
      LinearLayout lyShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (lyShiftTime == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.progressErrorContent;
      ConstraintLayout progressErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (progressErrorContent == null) {
        break missingId;
      }

      id = R.id.retryNFCQR;
      FloatingActionButton retryNFCQR = ViewBindings.findChildViewById(rootView, id);
      if (retryNFCQR == null) {
        break missingId;
      }

      // Checked after the Material button and before the text views, so a missing spinner is
      // reported ahead of any missing TextView.
      id = R.id.spnLocations;
      MyCustomSpinner spnLocations = ViewBindings.findChildViewById(rootView, id);
      if (spnLocations == null) {
        break missingId;
      }

      // The remaining ten lookups are all TextViews; a view of another type under one of these ids
      // fails the cast rather than counting as missing.
      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLocationError;
      TextView tvLocationError = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationError == null) {
        break missingId;
      }

      id = R.id.tvShiftDetails;
      TextView tvShiftDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftDetails == null) {
        break missingId;
      }

      id = R.id.tvShiftTime;
      TextView tvShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTime == null) {
        break missingId;
      }

      id = R.id.tvShiftTitle;
      TextView tvShiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvTodayShift;
      TextView tvTodayShift = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayShift == null) {
        break missingId;
      }

      id = R.id.tvTodayShiftDetail;
      TextView tvTodayShiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayShiftDetail == null) {
        break missingId;
      }

      id = R.id.tvTodayShiftTime;
      TextView tvTodayShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayShiftTime == null) {
        break missingId;
      }

      id = R.id.tvTodayShiftTitle;
      TextView tvTodayShiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayShiftTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the root is cast rather than
      // searched, so a root that is not a FrameLayout fails here with ClassCastException.
      return new FragmentWfmClockInOutBinding((FrameLayout) rootView, btRetry, btTaskList,
          btTimeSheet, btnClock, btnRequests, ivMap, ivNoNetwork, ivRing, layoutClockIn,
          layoutClockRing, layoutMap, layoutShiftDetails, lyDesc, lyShiftTime, mainProgress,
          progressErrorContent, retryNFCQR, spnLocations, tvError, tvLocationError, tvShiftDetails,
          tvShiftTime, tvShiftTitle, tvTodayDate, tvTodayShift, tvTodayShiftDetail, tvTodayShiftTime,
          tvTodayShiftTitle);
    }
    // getResourceName converts the stored numeric id into a full resource name for the message; if
    // lyDesc was the first missing view, the text ends with the full resource name of lyDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
