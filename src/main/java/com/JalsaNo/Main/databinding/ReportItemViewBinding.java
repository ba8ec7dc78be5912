package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the report_item_view layout's views (one attachment tile). bind either fills all of
 * them or throws.
 */
public final class ReportItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar compressProgressBar;

  @NonNull
  public final ImageView cancel;

  private ReportItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImage,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar compressProgressBar, @NonNull ImageView cancel) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.progressBar = progressBar;
    this.compressProgressBar = compressProgressBar;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.compressProgressBar;
      ProgressBar compressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (compressProgressBar == null) {
        break missingId;
      }
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      return new ReportItemViewBinding((FrameLayout) rootView, itemImage, progressBar, compressProgressBar, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
