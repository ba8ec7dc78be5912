/*
 * Gives typed access to the views of the homescreenlayout layout resource. inflate attaches that
 * layout to a parent and hands the parent to bind. bind looks up each view by id beneath the root
 * it is given, stores the results in public final fields through the private constructor, and
 * returns the binding. Lookups run in a fixed order, and the first required view that is absent
 * ends the walk with a NullPointerException naming its id. The two @Nullable image views are
 * fetched without a check, so their fields may hold null. getRoot returns whatever view bind
 * received as its root.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances exist only through bind, because the constructor is private. Implementing ViewBinding
 * lets code that knows only the interface reach the root through getRoot.
 */
public final class HomescreenlayoutBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind; after inflate this is the caller's parent ViewGroup, not
   * the top view of the inflated layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every view field is public and final, set once in the constructor and never reassigned, so a
   * binding keeps pointing at the tree it was bound to; a rebuilt tree needs a fresh bind call.
   */
  @NonNull
  public final AppCompatButton applicationBtn;

  @NonNull
  public final FrameLayout applicationLayout;

  @NonNull
  public final AppCompatButton callLogButton;

  /**
   * Declared as a plain Button while the other buttons are AppCompatButton; bind requests the same
   * type, so any Button subclass under this id is accepted.
   */
  @NonNull
  public final Button callMapButton;

  @NonNull
  public final AppCompatButton chatBadge;

  @NonNull
  public final FrameLayout chatlayout;

  @NonNull
  public final LinearLayout homeScreenLayout;

  @NonNull
  public final LinearLayout homeScreenTabs;

  @NonNull
  public final AppCompatButton imButton;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatImageView ivCurrentCallGroup;

  /**
   * One of two nullable fields: bind reads ivCurrentCallPrivate without a null check, so callers
   * must test it before use.
   */
  @Nullable
  public final AppCompatImageView ivCurrentCallPrivate;

  @NonNull
  public final AppCompatImageView ivGroup;

  @NonNull
  public final AppCompatImageView ivHyteraPNC360;

  /**
   * Like ivCurrentCallPrivate, this is filled from iv_lat_ptt without a check and may be null;
   * every other view field is checked non-null in bind.
   */
  @Nullable
  public final AppCompatImageView ivLatPtt;

  @NonNull
  public final AppCompatImageView ivRadioGroup;

  @NonNull
  public final AppCompatImageView ivRadioPrivate;

  @NonNull
  public final AppCompatImageView ivSOSCall;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final LinearLayout llApplicationLayout;

  @NonNull
  public final LinearLayout llChatlayout;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llGroupButton;

  @NonNull
  public final LinearLayout llHyteraPNC360;

  @NonNull
  public final LinearLayout llImButton;

  @NonNull
  public final LinearLayout llMapButton;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPrvateButton;

  @NonNull
  public final LinearLayout llQuickDialButton;

  @NonNull
  public final LinearLayout llcallLogButton;

  @NonNull
  public final LinearLayout lowerTableRow;

  @NonNull
  public final AppCompatButton moreOptionsButton;

  @NonNull
  public final AppCompatButton quickDialButton;

  /**
   * Only the reference is held here; no adapter or layout manager is set in this class, so the
   * code using the binding must configure the RecyclerView before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerHarrowNet;

  @NonNull
  public final GridView scanListGrid;

  @NonNull
  public final AppCompatButton squareEndButton;

  /**
   * No tabs are added here; any tab setup is left to the code that holds the binding.
   */
  @NonNull
  public final TabLayout tabLayoutHome;

  @NonNull
  public final AppCompatButton textApplicationButton;

  @NonNull
  public final AppCompatButton textChatButton;

  @NonNull
  public final TableLayout tlhomeScreenLayout;

  @NonNull
  public final TextView tvContactText;

  @NonNull
  public final TextView tvCurrentChat;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupText;

  @NonNull
  public final TextView tvHyteraPNC360;

  @NonNull
  public final TextView tvPrivate;

  /**
   * Called only from bind, which passes the views by position. The parameter order must match the
   * argument list at the end of bind. Many neighbours share a type, such as the long run of
   * LinearLayout parameters, so a swapped pair would still compile but wire fields to the wrong
   * views.
   */
  private HomescreenlayoutBinding(@NonNull View rootView,
      @NonNull AppCompatButton applicationBtn, @NonNull FrameLayout applicationLayout,
      @NonNull AppCompatButton callLogButton, @NonNull Button callMapButton,
      @NonNull AppCompatButton chatBadge, @NonNull FrameLayout chatlayout,
      @NonNull LinearLayout homeScreenLayout, @NonNull LinearLayout homeScreenTabs,
      @NonNull AppCompatButton imButton, @NonNull AppCompatImageView ivContact,
      @NonNull AppCompatImageView ivCurrentCallGroup,
      @Nullable AppCompatImageView ivCurrentCallPrivate, @NonNull AppCompatImageView ivGroup,
      @NonNull AppCompatImageView ivHyteraPNC360, @Nullable AppCompatImageView ivLatPtt,
      @NonNull AppCompatImageView ivRadioGroup, @NonNull AppCompatImageView ivRadioPrivate,
      @NonNull AppCompatImageView ivSOSCall, @NonNull AppCompatImageView ivVideoCall,
      @NonNull LinearLayout llApplicationLayout, @NonNull LinearLayout llChatlayout,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llGroupButton,
      @NonNull LinearLayout llHyteraPNC360, @NonNull LinearLayout llImButton,
      @NonNull LinearLayout llMapButton, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPrvateButton, @NonNull LinearLayout llQuickDialButton,
      @NonNull LinearLayout llcallLogButton, @NonNull LinearLayout lowerTableRow,
      @NonNull AppCompatButton moreOptionsButton, @NonNull AppCompatButton quickDialButton,
      @NonNull RecyclerView recyclerHarrowNet, @NonNull GridView scanListGrid,
      @NonNull AppCompatButton squareEndButton, @NonNull TabLayout tabLayoutHome,
      @NonNull AppCompatButton textApplicationButton, @NonNull AppCompatButton textChatButton,
      @NonNull TableLayout tlhomeScreenLayout, @NonNull TextView tvContactText,
      @NonNull TextView tvCurrentChat, @NonNull TextView tvGroup, @NonNull TextView tvGroupText,
      @NonNull TextView tvHyteraPNC360, @NonNull TextView tvPrivate) {
    // Plain copies with no checks; the non-null guarantee for required fields comes only from the
    // lookups in bind.
    this.rootView = rootView;
    this.applicationBtn = applicationBtn;
    this.applicationLayout = applicationLayout;
    this.callLogButton = callLogButton;
    this.callMapButton = callMapButton;
    this.chatBadge = chatBadge;
    this.chatlayout = chatlayout;
    this.homeScreenLayout = homeScreenLayout;
    this.homeScreenTabs = homeScreenTabs;
    this.imButton = imButton;
    this.ivContact = ivContact;
    this.ivCurrentCallGroup = ivCurrentCallGroup;
    this.ivCurrentCallPrivate = ivCurrentCallPrivate;
    this.ivGroup = ivGroup;
    this.ivHyteraPNC360 = ivHyteraPNC360;
    this.ivLatPtt = ivLatPtt;
    this.ivRadioGroup = ivRadioGroup;
    this.ivRadioPrivate = ivRadioPrivate;
    this.ivSOSCall = ivSOSCall;
    this.ivVideoCall = ivVideoCall;
    this.llApplicationLayout = llApplicationLayout;
    this.llChatlayout = llChatlayout;
    this.llGroup = llGroup;
    this.llGroupButton = llGroupButton;
    this.llHyteraPNC360 = llHyteraPNC360;
    this.llImButton = llImButton;
    this.llMapButton = llMapButton;
    this.llPrivate = llPrivate;
    this.llPrvateButton = llPrvateButton;
    this.llQuickDialButton = llQuickDialButton;
    this.llcallLogButton = llcallLogButton;
    this.lowerTableRow = lowerTableRow;
    this.moreOptionsButton = moreOptionsButton;
    this.quickDialButton = quickDialButton;
    this.recyclerHarrowNet = recyclerHarrowNet;
    this.scanListGrid = scanListGrid;
    this.squareEndButton = squareEndButton;
    this.tabLayoutHome = tabLayoutHome;
    this.textApplicationButton = textApplicationButton;
    this.textChatButton = textChatButton;
    this.tlhomeScreenLayout = tlhomeScreenLayout;
    this.tvContactText = tvContactText;
    this.tvCurrentChat = tvCurrentChat;
    this.tvGroup = tvGroup;
    this.tvGroupText = tvGroupText;
    this.tvHyteraPNC360 = tvHyteraPNC360;
    this.tvPrivate = tvPrivate;
  }

  /**
   * Returns the view passed to bind, so a binding made through inflate reports the caller's parent
   * here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Works in two steps: inflate the layout into parent, then bind starting from parent. There is
   * no attach flag, and the layout is always attached, so parent must accept children.
   */
  @NonNull
  public static HomescreenlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate(int, ViewGroup) with a non-null root attaches the inflated views to
    // that root. Its return value is ignored because bind reads from parent directly.
    inflater.inflate(R.layout.homescreenlayout, parent);
    // Binding from parent means the id search covers all of parent's children, including any views
    // it held before this call.
    return bind(parent);
  }

  /**
   * rootView must contain the layout's ids. The result is either a binding with every required
   * field set or an exception; no partially filled binding is returned.
   */
  @NonNull
  public static HomescreenlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block replaces a chain of nested ifs: each failed check jumps past the return
    // straight to the error code after the block.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed;
      // the lookup order therefore decides which missing view gets reported.
      id = R.id.application_btn;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of an unrelated class under this id throws ClassCastException instead
      // of taking the break.
      AppCompatButton applicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (applicationBtn == null) {
        break missingId;
      }

      id = R.id.application_layout;
      FrameLayout applicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicationLayout == null) {
        break missingId;
      }

      id = R.id.callLogButton;
      AppCompatButton callLogButton = ViewBindings.findChildViewById(rootView, id);
      if (callLogButton == null) {
        break missingId;
      }

      id = R.id.callMapButton;
      // Requested as Button to match its field; AppCompatButton extends Button, so either class in
      // the layout passes this cast.
      Button callMapButton = ViewBindings.findChildViewById(rootView, id);
      if (callMapButton == null) {
        break missingId;
      }

      id = R.id.chat_badge;
      AppCompatButton chatBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.chatlayout;
      FrameLayout chatlayout = ViewBindings.findChildViewById(rootView, id);
      if (chatlayout == null) {
        break missingId;
      }

      id = R.id.homeScreenLayout;
      LinearLayout homeScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenLayout == null) {
        break missingId;
      }

      id = R.id.homeScreenTabs;
      LinearLayout homeScreenTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenTabs == null) {
        break missingId;
      }

      id = R.id.imButton;
      AppCompatButton imButton = ViewBindings.findChildViewById(rootView, id);
      if (imButton == null) {
        break missingId;
      }

      id = R.id.ivContact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivCurrentCallGroup;
      AppCompatImageView ivCurrentCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCallGroup == null) {
        break missingId;
      }

      // No null check follows, so a missing ivCurrentCallPrivate is passed on as null and does not
      // stop the walk. The id written here is overwritten on the next line, since nothing can
      // break in between.
      id = R.id.ivCurrentCallPrivate;
      AppCompatImageView ivCurrentCallPrivate = ViewBindings.findChildViewById(rootView, id);

      // Worked case: if ivGroup is absent, the lookups through ivCurrentCallGroup succeed and
      // ivCurrentCallPrivate is taken as is. Then id becomes R.id.ivGroup, the check breaks, and
      // the exception names that id even if later views are missing too.
      id = R.id.ivGroup;
      AppCompatImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivHyteraPNC360;
      AppCompatImageView ivHyteraPNC360 = ViewBindings.findChildViewById(rootView, id);
      if (ivHyteraPNC360 == null) {
        break missingId;
      }

      // Treated the same way as ivCurrentCallPrivate: iv_lat_ptt may be absent, and the field is
      // then null.
      id = R.id.iv_lat_ptt;
      AppCompatImageView ivLatPtt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivRadioGroup;
      AppCompatImageView ivRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioGroup == null) {
        break missingId;
      }

      id = R.id.ivRadioPrivate;
      AppCompatImageView ivRadioPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioPrivate == null) {
        break missingId;
      }

      id = R.id.ivSOSCall;
      AppCompatImageView ivSOSCall = ViewBindings.findChildViewById(rootView, id);
      if (ivSOSCall == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      AppCompatImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.ll_application_layout;
      LinearLayout llApplicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llApplicationLayout == null) {
        break missingId;
      }

      id = R.id.llChatlayout;
      LinearLayout llChatlayout = ViewBindings.findChildViewById(rootView, id);
      if (llChatlayout == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llGroupButton;
      LinearLayout llGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (llGroupButton == null) {
        break missingId;
      }

      id = R.id.llHyteraPNC360;
      LinearLayout llHyteraPNC360 = ViewBindings.findChildViewById(rootView, id);
      if (llHyteraPNC360 == null) {
        break missingId;
      }

      id = R.id.llImButton;
      LinearLayout llImButton = ViewBindings.findChildViewById(rootView, id);
      if (llImButton == null) {
        break missingId;
      }

      id = R.id.llMapButton;
      LinearLayout llMapButton = ViewBindings.findChildViewById(rootView, id);
      if (llMapButton == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llPrvateButton;
      LinearLayout llPrvateButton = ViewBindings.findChildViewById(rootView, id);
      if (llPrvateButton == null) {
        break missingId;
      }

      id = R.id.llQuickDialButton;
      LinearLayout llQuickDialButton = ViewBindings.findChildViewById(rootView, id);
      if (llQuickDialButton == null) {
        break missingId;
      }

      id = R.id.llcallLogButton;
      LinearLayout llcallLogButton = ViewBindings.findChildViewById(rootView, id);
      if (llcallLogButton == null) {
        break missingId;
      }

      id = R.id.lowerTableRow;
      LinearLayout lowerTableRow = ViewBindings.findChildViewById(rootView, id);
      if (lowerTableRow == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      AppCompatButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.quickDialButton;
      AppCompatButton quickDialButton = ViewBindings.findChildViewById(rootView, id);
      if (quickDialButton == null) {
        break missingId;
      }

      id = R.id.recyclerHarrowNet;
      RecyclerView recyclerHarrowNet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHarrowNet == null) {
        break missingId;
      }

      id = R.id.scanListGrid;
      GridView scanListGrid = ViewBindings.findChildViewById(rootView, id);
      if (scanListGrid == null) {
        break missingId;
      }

      id = R.id.squareEndButton;
      AppCompatButton squareEndButton = ViewBindings.findChildViewById(rootView, id);
      if (squareEndButton == null) {
        break missingId;
      }

      // TabLayout comes from the Material Components library; this lookup only confirms that the
      // id exists and that the view casts.
      id = R.id.tabLayoutHome;
      TabLayout tabLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHome == null) {
        break missingId;
      }

      id = R.id.textApplicationButton;
      AppCompatButton textApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (textApplicationButton == null) {
        break missingId;
      }

      id = R.id.textChatButton;
      AppCompatButton textChatButton = ViewBindings.findChildViewById(rootView, id);
      if (textChatButton == null) {
        break missingId;
      }

      id = R.id.tlhomeScreenLayout;
      TableLayout tlhomeScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlhomeScreenLayout == null) {
        break missingId;
      }

      id = R.id.tvContactText;
      TextView tvContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactText == null) {
        break missingId;
      }

      id = R.id.tv_current_chat;
      TextView tvCurrentChat = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChat == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupText;
      TextView tvGroupText = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupText == null) {
        break missingId;
      }

      id = R.id.tvHyteraPNC360;
      TextView tvHyteraPNC360 = ViewBindings.findChildViewById(rootView, id);
      if (tvHyteraPNC360 == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every checked local is known to be non-null for the
      // constructor call.
      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // Reached only when no break fired. The return leaves bind, so the code after the block runs
      // only for a missing view.
      return new HomescreenlayoutBinding(rootView, applicationBtn, applicationLayout, callLogButton,
          callMapButton, chatBadge, chatlayout, homeScreenLayout, homeScreenTabs, imButton,
          ivContact, ivCurrentCallGroup, ivCurrentCallPrivate, ivGroup, ivHyteraPNC360, ivLatPtt,
          ivRadioGroup, ivRadioPrivate, ivSOSCall, ivVideoCall, llApplicationLayout, llChatlayout,
          llGroup, llGroupButton, llHyteraPNC360, llImButton, llMapButton, llPrivate,
          llPrvateButton, llQuickDialButton, llcallLogButton, lowerTableRow, moreOptionsButton,
          quickDialButton, recyclerHarrowNet, scanListGrid, squareEndButton, tabLayoutHome,
          textApplicationButton, textChatButton, tlhomeScreenLayout, tvContactText, tvCurrentChat,
          tvGroup, tvGroupText, tvHyteraPNC360, tvPrivate);
    }
    // Reached only through a break. The id comes from R and resolves to a full name such as
    // "com.JalsaNo.Main:id/tvPrivate". Only the first missing view in lookup order is
    // reported, so fixing it may reveal the next one.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so a caller never receives a
    // binding with a required field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
