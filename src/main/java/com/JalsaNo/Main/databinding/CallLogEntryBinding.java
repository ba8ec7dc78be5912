package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the call_log_entry layout's views. bind either fills all of them or throws.
 */
public final class CallLogEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callLogIcon;

  @NonNull
  public final TextView callLogText;

  @NonNull
  public final TextView callernameText;

  @NonNull
  public final TextView callLogDate;

  @NonNull
  public final TextView callLogTime;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView playPauseIcon;

  private CallLogEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView callLogIcon, @NonNull TextView callLogText, @NonNull TextView callernameText, @NonNull TextView callLogDate, @NonNull TextView callLogTime, @NonNull ImageView ivAvatar, @NonNull ImageView playPauseIcon) {
    this.rootView = rootView;
    this.callLogIcon = callLogIcon;
    this.callLogText = callLogText;
    this.callernameText = callernameText;
    this.callLogDate = callLogDate;
    this.callLogTime = callLogTime;
    this.ivAvatar = ivAvatar;
    this.playPauseIcon = playPauseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_log_entry, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_log_icon;
      ImageView callLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (callLogIcon == null) {
        break missingId;
      }

      id = R.id.call_log_text;
      TextView callLogText = ViewBindings.findChildViewById(rootView, id);
      if (callLogText == null) {
        break missingId;
      }

      id = R.id.callername_text;
      TextView callernameText = ViewBindings.findChildViewById(rootView, id);
      if (callernameText == null) {
        break missingId;
      }

      id = R.id.call_log_date;
      TextView callLogDate = ViewBindings.findChildViewById(rootView, id);
      if (callLogDate == null) {
        break missingId;
      }

      id = R.id.call_log_time;
      TextView callLogTime = ViewBindings.findChildViewById(rootView, id);
      if (callLogTime == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.play_pause_icon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      return new CallLogEntryBinding((LinearLayout) rootView, callLogIcon, callLogText, callernameText, callLogDate, callLogTime, ivAvatar, playPauseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
