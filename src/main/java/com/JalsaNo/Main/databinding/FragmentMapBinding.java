/*
 * Binds the fragment_map layout, whose only required child is the FragmentContainerView with id
 * mapview. inflate builds the tree and passes its root to bind. bind throws a NullPointerException
 * naming that resource if mapview is absent, and otherwise wraps the root, cast to
 * ConstraintLayout, together with that view.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mapview;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapview) {
    this.rootView = rootView;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // Attachment is left to the explicit addView below so bind always receives the layout's root;
    // attachToContainer true requires a non-null container.
    View root = inflater.inflate(R.layout.fragment_map, container, false);
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // With only one lookup, no labelled block is needed; the id is resolved to its name right
    // where the lookup fails.
    FragmentContainerView mapview = ViewBindings.findChildViewById(rootView, R.id.mapview);
    if (mapview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mapview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentMapBinding((ConstraintLayout) rootView, mapview);
  }
}
