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
 * Handles to the fragment_wfm_nfc_bottomsheet layout's views. bind either fills all of them or throws.
 */
public final class FragmentWfmNfcBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final ImageView lavNFC;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final Button btnNFCSetting;

  @NonNull
  public final Button btnCancel;

  private FragmentWfmNfcBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTap, @NonNull ImageView lavNFC, @NonNull ImageView ivWarning, @NonNull Button btnNFCSetting, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.tvTap = tvTap;
    this.lavNFC = lavNFC;
    this.ivWarning = ivWarning;
    this.btnNFCSetting = btnNFCSetting;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWfmNfcBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWfmNfcBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wfm_nfc_bottomsheet, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWfmNfcBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.lavNFC;
      ImageView lavNFC = ViewBindings.findChildViewById(rootView, id);
      if (lavNFC == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.btnNFCSetting;
      Button btnNFCSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnNFCSetting == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new FragmentWfmNfcBottomsheetBinding((LinearLayout) rootView, tvTap, lavNFC, ivWarning, btnNFCSetting, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
