package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import com.JalsaNo.Main.R;

/**
 * Handles to the layout_checklist_item layout's views. bind either fills all of them or throws.
 */
public final class LayoutChecklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout cbLay;

  @NonNull
  public final TextInputLayout etlNote;

  @NonNull
  public final EditText etNote;

  private LayoutChecklistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView ivResult, @NonNull LinearLayout cbLay, @NonNull TextInputLayout etlNote, @NonNull EditText etNote) {
    this.rootView = rootView;
    this.title = title;
    this.ivResult = ivResult;
    this.cbLay = cbLay;
    this.etlNote = etlNote;
    this.etNote = etNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checklist_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.cbLay;
      LinearLayout cbLay = ViewBindings.findChildViewById(rootView, id);
      if (cbLay == null) {
        break missingId;
      }

      id = R.id.etlNote;
      TextInputLayout etlNote = ViewBindings.findChildViewById(rootView, id);
      if (etlNote == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      return new LayoutChecklistItemBinding((LinearLayout) rootView, title, ivResult, cbLay, etlNote, etNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
