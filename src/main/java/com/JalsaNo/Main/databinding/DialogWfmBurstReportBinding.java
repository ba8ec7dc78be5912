package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

/**
 * Handles to the dialog_wfm_burst_report layout's views. bind either fills all of them or throws.
 */
public final class DialogWfmBurstReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekTV;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final TextView seek2TV;

  @NonNull
  public final CheckBox cbAudio;

  @NonNull
  public final CheckBox cbImage;

  @NonNull
  public final TextView etText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTV;

  private DialogWfmBurstReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tv3, @NonNull SeekBar seekBar, @NonNull TextView seekTV, @NonNull TextView tv4, @NonNull SeekBar seekBar2, @NonNull TextView seek2TV, @NonNull CheckBox cbAudio, @NonNull CheckBox cbImage, @NonNull TextView etText, @NonNull ProgressBar progress, @NonNull TextView progressTV) {
    this.rootView = rootView;
    this.tv3 = tv3;
    this.seekBar = seekBar;
    this.seekTV = seekTV;
    this.tv4 = tv4;
    this.seekBar2 = seekBar2;
    this.seek2TV = seek2TV;
    this.cbAudio = cbAudio;
    this.cbImage = cbImage;
    this.etText = etText;
    this.progress = progress;
    this.progressTV = progressTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWfmBurstReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWfmBurstReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wfm_burst_report, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWfmBurstReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekTV;
      TextView seekTV = ViewBindings.findChildViewById(rootView, id);
      if (seekTV == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seek2TV;
      TextView seek2TV = ViewBindings.findChildViewById(rootView, id);
      if (seek2TV == null) {
        break missingId;
      }

      id = R.id.cbAudio;
      CheckBox cbAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.cbImage;
      CheckBox cbImage = ViewBindings.findChildViewById(rootView, id);
      if (cbImage == null) {
        break missingId;
      }

      id = R.id.etText;
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressTV;
      TextView progressTV = ViewBindings.findChildViewById(rootView, id);
      if (progressTV == null) {
        break missingId;
      }

      return new DialogWfmBurstReportBinding((LinearLayout) rootView, tv3, seekBar, seekTV, tv4, seekBar2, seek2TV, cbAudio, cbImage, etText, progress, progressTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
