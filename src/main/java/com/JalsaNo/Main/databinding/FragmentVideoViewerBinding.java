/*
 * Binds the fragment_video_viewer layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the tree and hands the root to bind, which looks up three children in order and throws a
 * NullPointerException naming the first one missing. The fourth field, viewViewerContainer, is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class FragmentVideoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final VideoView videoViewer;

  @NonNull
  public final TextView videoViewerTips;

  /**
   * Same object as rootView, exposed publicly; it can never be reported missing because bind takes
   * it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout viewViewerContainer;

  private FragmentVideoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull VideoView videoViewer,
      @NonNull TextView videoViewerTips, @NonNull FrameLayout viewViewerContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.videoViewer = videoViewer;
    this.videoViewerTips = videoViewerTips;
    this.viewViewerContainer = viewViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate, so bind gets the layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.video_viewer;
      VideoView videoViewer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewer == null) {
        break missingId;
      }

      id = R.id.video_viewer_tips;
      TextView videoViewerTips = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerTips == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a FrameLayout fails here with ClassCastException
      // instead of a missing-view error.
      FrameLayout viewViewerContainer = (FrameLayout) rootView;

      return new FragmentVideoViewerBinding((FrameLayout) rootView, backButton, videoViewer,
          videoViewerTips, viewViewerContainer);
    }
    // id holds the last value assigned before the break; if only video_viewer_tips is absent, the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
