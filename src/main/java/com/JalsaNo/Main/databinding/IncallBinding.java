/*
 * Ties the views of the incall layout to typed fields, so callers can reach them without repeated
 * id lookups. Both inflate methods build the view tree and pass its root to bind. bind fetches
 * each required child by id in a fixed order, wraps the dtmf_dialer child in its own nested
 * binding, and only then calls the private constructor. A missing child stops bind at the first
 * gap with a NullPointerException naming that id, so every view field filled by a lookup is
 * non-null.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class IncallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same cast object here and to
   * topLvlLayout.
   */
  @NonNull
  private final AbsoluteLayout rootView;

  @NonNull
  public final FrameLayout CallFrame;

  @NonNull
  public final TextView codec;

  @NonNull
  public final SlidingDrawer dialerContainer;

  @NonNull
  public final AppCompatImageButton dialerTab;

  /**
   * A nested binding over the dtmf_dialer child, built in bind by DtmfTwelveKeyDialerBinding.bind,
   * not a plain view.
   */
  @NonNull
  public final DtmfTwelveKeyDialerBinding dtmfDialer;

  @NonNull
  public final RelativeLayout inCallPanel;

  @NonNull
  public final LinearLayout slideDown;

  @NonNull
  public final TextView slideDownHint;

  @NonNull
  public final LinearLayout slideUp;

  @NonNull
  public final TextView slideUpHint;

  @NonNull
  public final TextView stats;

  /**
   * Not a separate lookup: bind casts the root view itself, so this always refers to the same
   * object as rootView.
   */
  @NonNull
  public final AbsoluteLayout topLvlLayout;

  private IncallBinding(@NonNull AbsoluteLayout rootView, @NonNull FrameLayout CallFrame,
      @NonNull TextView codec, @NonNull SlidingDrawer dialerContainer,
      @NonNull AppCompatImageButton dialerTab, @NonNull DtmfTwelveKeyDialerBinding dtmfDialer,
      @NonNull RelativeLayout inCallPanel, @NonNull LinearLayout slideDown,
      @NonNull TextView slideDownHint, @NonNull LinearLayout slideUp,
      @NonNull TextView slideUpHint, @NonNull TextView stats,
      @NonNull AbsoluteLayout topLvlLayout) {
    this.rootView = rootView;
    this.CallFrame = CallFrame;
    this.codec = codec;
    this.dialerContainer = dialerContainer;
    this.dialerTab = dialerTab;
    this.dtmfDialer = dtmfDialer;
    this.inCallPanel = inCallPanel;
    this.slideDown = slideDown;
    this.slideDownHint = slideDownHint;
    this.slideUp = slideUp;
    this.slideUpHint = slideUpHint;
    this.stats = stats;
    this.topLvlLayout = topLvlLayout;
  }

  @Override
  @NonNull
  public AbsoluteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and the attach is done just below, so bind runs on the same root either way. If
    // attachToParent is true and parent is null, addView is called on null and throws.
    View root = inflater.inflate(R.layout.incall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: any null lookup breaks out while id still holds the failed id, which skips
    // the constructor and falls through to the throw below. Example: if CallFrame and codec are
    // found but dialer_container is not, the block stops at the third check and the message ends
    // in id/dialer_container.
    missingId: {
      id = R.id.CallFrame;
      FrameLayout CallFrame = ViewBindings.findChildViewById(rootView, id);
      if (CallFrame == null) {
        break missingId;
      }

      id = R.id.codec;
      TextView codec = ViewBindings.findChildViewById(rootView, id);
      if (codec == null) {
        break missingId;
      }

      id = R.id.dialer_container;
      SlidingDrawer dialerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialerContainer == null) {
        break missingId;
      }

      id = R.id.dialer_tab;
      AppCompatImageButton dialerTab = ViewBindings.findChildViewById(rootView, id);
      if (dialerTab == null) {
        break missingId;
      }

      id = R.id.dtmf_dialer;
      View dtmfDialer = ViewBindings.findChildViewById(rootView, id);
      if (dtmfDialer == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is always handed a real view.
      DtmfTwelveKeyDialerBinding binding_dtmfDialer = DtmfTwelveKeyDialerBinding.bind(dtmfDialer);

      id = R.id.inCallPanel;
      RelativeLayout inCallPanel = ViewBindings.findChildViewById(rootView, id);
      if (inCallPanel == null) {
        break missingId;
      }

      id = R.id.slideDown;
      LinearLayout slideDown = ViewBindings.findChildViewById(rootView, id);
      if (slideDown == null) {
        break missingId;
      }

      id = R.id.slideDownHint;
      TextView slideDownHint = ViewBindings.findChildViewById(rootView, id);
      if (slideDownHint == null) {
        break missingId;
      }

      id = R.id.slideUp;
      LinearLayout slideUp = ViewBindings.findChildViewById(rootView, id);
      if (slideUp == null) {
        break missingId;
      }

      id = R.id.slideUpHint;
      TextView slideUpHint = ViewBindings.findChildViewById(rootView, id);
      if (slideUpHint == null) {
        break missingId;
      }

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an AbsoluteLayout; this
      // field needs no id lookup.
      AbsoluteLayout topLvlLayout = (AbsoluteLayout) rootView;

      return new IncallBinding((AbsoluteLayout) rootView, CallFrame, codec, dialerContainer,
          dialerTab, binding_dtmfDialer, inCallPanel, slideDown, slideDownHint, slideUp,
          slideUpHint, stats, topLvlLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
