package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the dailog_audio_player layout's views. bind either fills all of them or throws.
 */
public final class DailogAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallLogEntryBinding callogEntryLayout;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final AppCompatImageButton btnSeekLeft;

  @NonNull
  public final AppCompatImageButton btnPlay;

  @NonNull
  public final AppCompatImageButton btnSeekRight;

  private DailogAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull CallLogEntryBinding callogEntryLayout, @NonNull SeekBar playerSeekbar, @NonNull TextView txtStart, @NonNull TextView txtEnd, @NonNull AppCompatImageButton btnSeekLeft, @NonNull AppCompatImageButton btnPlay, @NonNull AppCompatImageButton btnSeekRight) {
    this.rootView = rootView;
    this.callogEntryLayout = callogEntryLayout;
    this.playerSeekbar = playerSeekbar;
    this.txtStart = txtStart;
    this.txtEnd = txtEnd;
    this.btnSeekLeft = btnSeekLeft;
    this.btnPlay = btnPlay;
    this.btnSeekRight = btnSeekRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_audio_player, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callogEntryLayout;
      View callogEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (callogEntryLayout == null) {
        break missingId;
      }
      CallLogEntryBinding binding_callogEntryLayout = CallLogEntryBinding.bind(callogEntryLayout);

      id = R.id.playerSeekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtEnd;
      TextView txtEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.btnSeekLeft;
      AppCompatImageButton btnSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekLeft == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSeekRight;
      AppCompatImageButton btnSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekRight == null) {
        break missingId;
      }

      return new DailogAudioPlayerBinding((LinearLayout) rootView, binding_callogEntryLayout, playerSeekbar, txtStart, txtEnd, btnSeekLeft, btnPlay, btnSeekRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
