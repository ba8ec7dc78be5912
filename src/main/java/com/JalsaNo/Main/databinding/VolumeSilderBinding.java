/*
 * Binds the volume slider layout, a title, a SeekBar with a speaker image, alert time-out texts
 * and OK and Cancel buttons, to typed final fields. The inflate overloads build the tree from
 * R.layout.volume_silder and pass the root to bind. bind looks up each of the eight required
 * descendants in order and either constructs the binding or throws NullPointerException naming the
 * first missing ID. Every field is fixed for the life of the instance, and getRoot returns the
 * LinearLayout at the top.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class VolumeSilderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTimeOutDurationTextView;

  @NonNull
  public final LinearLayout alertTimeOutTextParent;

  @NonNull
  public final TextView alertTimeOutTextView;

  /**
   * Uses R.id.cancelButton, the same resource ID as cancelButton in LoginBinding; an ID only needs
   * to be unique within the tree that bind searches.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final AppCompatImageView speakerSound;

  @NonNull
  public final TextView tvTitle;

  private VolumeSilderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTimeOutDurationTextView,
      @NonNull LinearLayout alertTimeOutTextParent, @NonNull TextView alertTimeOutTextView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton okButton,
      @NonNull SeekBar sbVolume, @NonNull AppCompatImageView speakerSound,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertTimeOutDurationTextView = alertTimeOutDurationTextView;
    this.alertTimeOutTextParent = alertTimeOutTextParent;
    this.alertTimeOutTextView = alertTimeOutTextView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.sbVolume = sbVolume;
    this.speakerSound = speakerSound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeSilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout_ attributes become layout params even when
   * attachToParent is false; attaching requires a non-null parent.
   */
  @NonNull
  public static VolumeSilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.volume_silder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeSilderBinding bind(@NonNull View rootView) {
    // Stays set to the ID whose lookup failed when the block is left by break, which the error
    // message relies on.
    int id;
    missingId: {
      id = R.id.alertTimeOutDurationTextView;
      TextView alertTimeOutDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeOutDurationTextView == null) {
        break missingId;
      }

      id = R.id.alertTimeOutTextParent;
      LinearLayout alertTimeOutTextParent = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeOutTextParent == null) {
        break missingId;
      }

      id = R.id.alertTimeOutTextView;
      TextView alertTimeOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeOutTextView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.speaker_sound;
      AppCompatImageView speakerSound = ViewBindings.findChildViewById(rootView, id);
      if (speakerSound == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, after all
      // eight lookups have succeeded.
      return new VolumeSilderBinding((LinearLayout) rootView, alertTimeOutDurationTextView,
          alertTimeOutTextParent, alertTimeOutTextView, cancelButton, okButton, sbVolume,
          speakerSound, tvTitle);
    }
    // Example: if speaker_sound is missing, the six lookups before it succeed, the block breaks
    // with id equal to R.id.speaker_sound, tvTitle is never checked, and the message ends with
    // id/speaker_sound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
