/*
 * Binds the views of the media attach menu layout, a set of image buttons and the LinearLayout
 * rows around them, to typed final fields. inflate builds the tree from R.layout.media_attach_menu
 * and passes its root to bind. bind checks each required descendant in turn, throws on the first
 * absent one, and otherwise calls the private constructor. revealItems is not looked up like the
 * others: it is the root LinearLayout itself, so it and getRoot refer to the same view.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class MediaAttachMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton audioMicBtn;

  @NonNull
  public final LinearLayout audioRecordOption;

  @NonNull
  public final AppCompatImageButton cameraImgBtn;

  @NonNull
  public final AppCompatImageButton cameraVideoBtn;

  @NonNull
  public final AppCompatImageButton galleryImgBtn;

  @NonNull
  public final AppCompatImageButton locationBtn;

  /**
   * Same object as rootView; see the cast in bind.
   */
  @NonNull
  public final LinearLayout revealItems;

  @NonNull
  public final LinearLayout shareLocationOption;

  @NonNull
  public final LinearLayout shareMediaOptions;

  @NonNull
  public final LinearLayout shareMediaOptions2;

  @NonNull
  public final AppCompatImageButton uploadDocBtn;

  @NonNull
  public final LinearLayout uploadDocOption;

  @NonNull
  public final LinearLayout videoLayout;

  private MediaAttachMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton audioMicBtn, @NonNull LinearLayout audioRecordOption,
      @NonNull AppCompatImageButton cameraImgBtn, @NonNull AppCompatImageButton cameraVideoBtn,
      @NonNull AppCompatImageButton galleryImgBtn, @NonNull AppCompatImageButton locationBtn,
      @NonNull LinearLayout revealItems, @NonNull LinearLayout shareLocationOption,
      @NonNull LinearLayout shareMediaOptions, @NonNull LinearLayout shareMediaOptions2,
      @NonNull AppCompatImageButton uploadDocBtn, @NonNull LinearLayout uploadDocOption,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.audioMicBtn = audioMicBtn;
    this.audioRecordOption = audioRecordOption;
    this.cameraImgBtn = cameraImgBtn;
    this.cameraVideoBtn = cameraVideoBtn;
    this.galleryImgBtn = galleryImgBtn;
    this.locationBtn = locationBtn;
    this.revealItems = revealItems;
    this.shareLocationOption = shareLocationOption;
    this.shareMediaOptions = shareMediaOptions;
    this.shareMediaOptions2 = shareMediaOptions2;
    this.uploadDocBtn = uploadDocBtn;
    this.uploadDocOption = uploadDocOption;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAttachMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; the root is added with addView only
   * after inflation, which uses parent solely to build its layout params.
   */
  @NonNull
  public static MediaAttachMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_attach_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAttachMenuBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, which after a break is the one that was missing.
    int id;
    missingId: {
      id = R.id.audioMic_btn;
      AppCompatImageButton audioMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioMicBtn == null) {
        break missingId;
      }

      id = R.id.audioRecordOption;
      LinearLayout audioRecordOption = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordOption == null) {
        break missingId;
      }

      id = R.id.camera_img_btn;
      AppCompatImageButton cameraImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraImgBtn == null) {
        break missingId;
      }

      id = R.id.camera_video_btn;
      AppCompatImageButton cameraVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoBtn == null) {
        break missingId;
      }

      id = R.id.gallery_img_btn;
      AppCompatImageButton galleryImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryImgBtn == null) {
        break missingId;
      }

      id = R.id.location_btn;
      AppCompatImageButton locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      // Taken straight from rootView because findChildViewById only searches below the root; this
      // step can fail only with ClassCastException when the root is not a LinearLayout.
      LinearLayout revealItems = (LinearLayout) rootView;

      id = R.id.shareLocationOption;
      LinearLayout shareLocationOption = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationOption == null) {
        break missingId;
      }

      id = R.id.shareMediaOptions;
      LinearLayout shareMediaOptions = ViewBindings.findChildViewById(rootView, id);
      if (shareMediaOptions == null) {
        break missingId;
      }

      id = R.id.shareMediaOptions2;
      LinearLayout shareMediaOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (shareMediaOptions2 == null) {
        break missingId;
      }

      id = R.id.uploadDoc_btn;
      AppCompatImageButton uploadDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocBtn == null) {
        break missingId;
      }

      id = R.id.uploadDocOption;
      LinearLayout uploadDocOption = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocOption == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The same LinearLayout goes in twice, once as the private root and once as revealItems.
      return new MediaAttachMenuBinding((LinearLayout) rootView, audioMicBtn, audioRecordOption,
          cameraImgBtn, cameraVideoBtn, galleryImgBtn, locationBtn, revealItems, shareLocationOption,
          shareMediaOptions, shareMediaOptions2, uploadDocBtn, uploadDocOption, videoLayout);
    }
    // Example: a layout without location_btn stops the block at that lookup with id equal to
    // R.id.location_btn; the lookups from shareLocationOption on never run, and the message names
    // location_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
