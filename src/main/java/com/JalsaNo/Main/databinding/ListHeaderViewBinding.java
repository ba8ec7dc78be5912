/*
 * Binds the list_header_view layout, a LinearLayout root holding two AppCompatButton children and
 * one TextView, to typed fields. The inflate overloads create the tree and defer to bind. bind
 * resolves the three children in order and fails with a NullPointerException naming the first id
 * it does not find.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class ListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ListHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
      @NonNull AppCompatButton leftButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.leftButton = leftButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but the inflater does not attach the root; addView does that
    // when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run add_button, left_button, then text. If left_button is absent, id still holds
    // R.id.left_button at the break, and the message names it.
    missingId: {
      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ListHeaderViewBinding((LinearLayout) rootView, addButton, leftButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
