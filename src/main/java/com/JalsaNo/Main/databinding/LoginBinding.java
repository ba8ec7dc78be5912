/*
 * Wraps the views of the login layout in one object so callers reach each widget through a typed
 * final field instead of repeated findViewById calls. Both inflate overloads build the view tree
 * from R.layout.login and hand its root to bind. bind finds every required descendant by ID,
 * throws on the first one that is absent, and otherwise passes them all to the private
 * constructor. The instance keeps the references found at bind time, and getRoot returns the
 * LinearLayout the whole tree hangs from.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.MTEditText;
import com.JalsaNo.Main.R;

public final class LoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts the view
   * it is given to LinearLayout, so a layout with another top element type fails before this is
   * set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, so it keeps pointing
   * at the view found during bind even if the hierarchy is changed afterwards.
   */
  @NonNull
  public final AppCompatButton btnImsi;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RelativeLayout displayIMSILayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatImageView imageButtonLauncher;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutHead;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final ToggleButton loginAutomaticallyButton;

  @NonNull
  public final RelativeLayout loginAutomaticallyLayout;

  @NonNull
  public final TextView loginAutomaticallyText;

  @NonNull
  public final MTEditText loginPasswordEdit;

  @NonNull
  public final MTEditText loginSvrNameEdit;

  @NonNull
  public final MTEditText loginSvrNameEditSec;

  @NonNull
  public final TextView loginSvrNameLabel;

  @NonNull
  public final TextView loginSvrNameLabelSec;

  @NonNull
  public final MTEditText loginUsernameEdit;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ToggleButton showImsiTB;

  @NonNull
  public final TextView showImsiTV;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; arguments arrive in the order the fields are declared.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnImsi,
      @NonNull AppCompatButton btnRegister, @NonNull AppCompatButton cancelButton,
      @NonNull RelativeLayout displayIMSILayout, @NonNull TextView headerText,
      @NonNull AppCompatImageView imageButtonLauncher, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayoutHead, @NonNull LinearLayout llRegister,
      @NonNull ToggleButton loginAutomaticallyButton,
      @NonNull RelativeLayout loginAutomaticallyLayout, @NonNull TextView loginAutomaticallyText,
      @NonNull MTEditText loginPasswordEdit, @NonNull MTEditText loginSvrNameEdit,
      @NonNull MTEditText loginSvrNameEditSec, @NonNull TextView loginSvrNameLabel,
      @NonNull TextView loginSvrNameLabelSec, @NonNull MTEditText loginUsernameEdit,
      @NonNull AppCompatButton okButton, @NonNull ScrollView scrollView1,
      @NonNull ToggleButton showImsiTB, @NonNull TextView showImsiTV) {
    this.rootView = rootView;
    this.btnImsi = btnImsi;
    this.btnRegister = btnRegister;
    this.cancelButton = cancelButton;
    this.displayIMSILayout = displayIMSILayout;
    this.headerText = headerText;
    this.imageButtonLauncher = imageButtonLauncher;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutHead = linearLayoutHead;
    this.llRegister = llRegister;
    this.loginAutomaticallyButton = loginAutomaticallyButton;
    this.loginAutomaticallyLayout = loginAutomaticallyLayout;
    this.loginAutomaticallyText = loginAutomaticallyText;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginSvrNameEdit = loginSvrNameEdit;
    this.loginSvrNameEditSec = loginSvrNameEditSec;
    this.loginSvrNameLabel = loginSvrNameLabel;
    this.loginSvrNameLabelSec = loginSvrNameLabelSec;
    this.loginUsernameEdit = loginUsernameEdit;
    this.okButton = okButton;
    this.scrollView1 = scrollView1;
    this.showImsiTB = showImsiTB;
    this.showImsiTV = showImsiTV;
  }

  /**
   * Required by ViewBinding; when inflate ran without attaching, this is the view to pass to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the returned root is not attached anywhere.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent; a
    // given parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.login, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup returned null.
    int id;
    // Lookups run in a fixed order and the first absent view ends the block, so later IDs are
    // never checked and only that one is reported.
    missingId: {
      id = R.id.btn_imsi;
      // findChildViewById searches only the descendants of rootView, so a match on rootView's own
      // ID would not count here.
      AppCompatButton btnImsi = ViewBindings.findChildViewById(rootView, id);
      if (btnImsi == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.displayIMSILayout;
      RelativeLayout displayIMSILayout = ViewBindings.findChildViewById(rootView, id);
      if (displayIMSILayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imageButtonLauncher;
      AppCompatImageView imageButtonLauncher = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLauncher == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutHead;
      LinearLayout linearLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHead == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.loginAutomaticallyButton;
      ToggleButton loginAutomaticallyButton = ViewBindings.findChildViewById(rootView, id);
      if (loginAutomaticallyButton == null) {
        break missingId;
      }

      id = R.id.loginAutomaticallyLayout;
      RelativeLayout loginAutomaticallyLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAutomaticallyLayout == null) {
        break missingId;
      }

      id = R.id.loginAutomaticallyText;
      TextView loginAutomaticallyText = ViewBindings.findChildViewById(rootView, id);
      if (loginAutomaticallyText == null) {
        break missingId;
      }

      id = R.id.login_password_edit;
      MTEditText loginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.login_svr_name_edit;
      MTEditText loginSvrNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginSvrNameEdit == null) {
        break missingId;
      }

      id = R.id.login_svr_name_edit_sec;
      MTEditText loginSvrNameEditSec = ViewBindings.findChildViewById(rootView, id);
      if (loginSvrNameEditSec == null) {
        break missingId;
      }

      id = R.id.login_svr_name_label;
      TextView loginSvrNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginSvrNameLabel == null) {
        break missingId;
      }

      id = R.id.login_svr_name_label_sec;
      TextView loginSvrNameLabelSec = ViewBindings.findChildViewById(rootView, id);
      if (loginSvrNameLabelSec == null) {
        break missingId;
      }

      id = R.id.login_username_edit;
      MTEditText loginUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameEdit == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.showImsiTB;
      ToggleButton showImsiTB = ViewBindings.findChildViewById(rootView, id);
      if (showImsiTB == null) {
        break missingId;
      }

      id = R.id.showImsiTV;
      TextView showImsiTV = ViewBindings.findChildViewById(rootView, id);
      if (showImsiTV == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all child checks have passed.
      return new LoginBinding((LinearLayout) rootView, btnImsi, btnRegister, cancelButton,
          displayIMSILayout, headerText, imageButtonLauncher, linearLayout1, linearLayoutHead,
          llRegister, loginAutomaticallyButton, loginAutomaticallyLayout, loginAutomaticallyText,
          loginPasswordEdit, loginSvrNameEdit, loginSvrNameEditSec, loginSvrNameLabel,
          loginSvrNameLabelSec, loginUsernameEdit, okButton, scrollView1, showImsiTB, showImsiTV);
    }
    // Example: if the layout has no btn_register view, the block breaks with id equal to
    // R.id.btn_register, getResourceName turns it into a qualified name ending in id/btn_register,
    // and the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
