/*
 * Gives typed access to the eleven child views of the layout_wfm_clock_shift layout, rooted in a
 * FrameLayout. Inflation and binding share one path: both inflate overloads hand the new root to
 * bind. bind looks up each child by id in declaration order and builds the binding only when all
 * eleven are found. The first missing child ends the lookups and raises a NullPointerException
 * carrying that id's resource name.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class LayoutWfmClockShiftBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a FrameLayout; bind obtains it by casting the
   * view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClock;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final FrameLayout layoutClockRing;

  @NonNull
  public final FrameLayout layoutMap;

  @NonNull
  public final LinearLayout layoutShiftDetails;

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

  private LayoutWfmClockShiftBinding(@NonNull FrameLayout rootView, @NonNull Button btnClock,
      @NonNull ImageView ivRing, @NonNull FrameLayout layoutClockRing,
      @NonNull FrameLayout layoutMap, @NonNull LinearLayout layoutShiftDetails,
      @NonNull TextView tvLocationError, @NonNull TextView tvShiftDetails,
      @NonNull TextView tvShiftTime, @NonNull TextView tvShiftTitle, @NonNull TextView tvTodayDate,
      @NonNull TextView tvTodayShift) {
    this.rootView = rootView;
    this.btnClock = btnClock;
    this.ivRing = ivRing;
    this.layoutClockRing = layoutClockRing;
    this.layoutMap = layoutMap;
    this.layoutShiftDetails = layoutShiftDetails;
    this.tvLocationError = tvLocationError;
    this.tvShiftDetails = tvShiftDetails;
    this.tvShiftTime = tvShiftTime;
    this.tvShiftTitle = tvShiftTitle;
    this.tvTodayDate = tvTodayDate;
    this.tvTodayShift = tvTodayShift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWfmClockShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not in any container and
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWfmClockShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; when asked, addView below does it, and that needs a
    // non-null parent. Example: inflate(inflater, container, true) inflates with container's
    // layout params, adds the root to container, then binds it.
    View root = inflater.inflate(R.layout.layout_wfm_clock_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWfmClockShiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check breaks here with id set to the lookup that failed, so the constructor runs only
    // if all eleven lookups return views. Example: a layout without tvShiftTime passes the first
    // seven checks, stops at the eighth and reports id/tvShiftTime.
    missingId: {
      id = R.id.btnClock;
      Button btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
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

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout; it
      // runs only after all child lookups succeed.
      return new LayoutWfmClockShiftBinding((FrameLayout) rootView, btnClock, ivRing,
          layoutClockRing, layoutMap, layoutShiftDetails, tvLocationError, tvShiftDetails,
          tvShiftTime, tvShiftTitle, tvTodayDate, tvTodayShift);
    }
    // Runs only after a break, so id always holds a value set by one of the checks above, which
    // getResourceName resolves for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
