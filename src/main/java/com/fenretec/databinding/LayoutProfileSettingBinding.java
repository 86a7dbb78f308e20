/*
 * Gives the profile settings block typed access to eleven required views: one ImageView, three
 * LinearLayouts, one RelativeLayout, four text views and two SwitchCompat toggles. It can be
 * inflated on its own or bound from an existing view, as FragmentProfileSettingBinding does with
 * its included block. bind checks each ID in turn and throws with the resource name of the first
 * absent one; a binding exists only when all are found.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class LayoutProfileSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowEnd;

  @NonNull
  public final LinearLayout changeLanguageView;

  @NonNull
  public final LinearLayout chooseUiModeView;

  @NonNull
  public final RelativeLayout contactUsView;

  @NonNull
  public final AppCompatTextView languageTxt;

  @NonNull
  public final TextView lastRefresh;

  @NonNull
  public final AppCompatTextView refreshTxt;

  @NonNull
  public final LinearLayout refreshView;

  /**
   * SwitchCompat fields require the found views to be SwitchCompat or a subclass; a plain Switch
   * with this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggleAppLock;

  @NonNull
  public final SwitchCompat toggleAutoSync;

  @NonNull
  public final AppCompatTextView uiModeTxt;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private LayoutProfileSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowEnd,
      @NonNull LinearLayout changeLanguageView, @NonNull LinearLayout chooseUiModeView,
      @NonNull RelativeLayout contactUsView, @NonNull AppCompatTextView languageTxt,
      @NonNull TextView lastRefresh, @NonNull AppCompatTextView refreshTxt,
      @NonNull LinearLayout refreshView, @NonNull SwitchCompat toggleAppLock,
      @NonNull SwitchCompat toggleAutoSync, @NonNull AppCompatTextView uiModeTxt) {
    this.rootView = rootView;
    this.arrowEnd = arrowEnd;
    this.changeLanguageView = changeLanguageView;
    this.chooseUiModeView = chooseUiModeView;
    this.contactUsView = contactUsView;
    this.languageTxt = languageTxt;
    this.lastRefresh = lastRefresh;
    this.refreshTxt = refreshTxt;
    this.refreshView = refreshView;
    this.toggleAppLock = toggleAppLock;
    this.toggleAutoSync = toggleAutoSync;
    this.uiModeTxt = uiModeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout parameters without being attached; attachment follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id on the absent view; for a
    // layout missing only toggle_auto_sync, nine lookups succeed and the message names
    // toggle_auto_sync.
    missingId: {
      id = R.id.arrow_end;
      ImageView arrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (arrowEnd == null) {
        break missingId;
      }

      id = R.id.change_language_view;
      LinearLayout changeLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageView == null) {
        break missingId;
      }

      id = R.id.choose_ui_mode_view;
      LinearLayout chooseUiModeView = ViewBindings.findChildViewById(rootView, id);
      if (chooseUiModeView == null) {
        break missingId;
      }

      id = R.id.contact_us_view;
      RelativeLayout contactUsView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.id.language_txt;
      // languageTxt, refreshTxt and uiModeTxt are typed AppCompatTextView, so a plain TextView
      // under these IDs fails the implicit cast, while lastRefresh accepts any TextView.
      AppCompatTextView languageTxt = ViewBindings.findChildViewById(rootView, id);
      if (languageTxt == null) {
        break missingId;
      }

      id = R.id.last_refresh;
      TextView lastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lastRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_txt;
      AppCompatTextView refreshTxt = ViewBindings.findChildViewById(rootView, id);
      if (refreshTxt == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      LinearLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.toggle_app_lock;
      SwitchCompat toggleAppLock = ViewBindings.findChildViewById(rootView, id);
      if (toggleAppLock == null) {
        break missingId;
      }

      id = R.id.toggle_auto_sync;
      SwitchCompat toggleAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoSync == null) {
        break missingId;
      }

      id = R.id.ui_mode_txt;
      AppCompatTextView uiModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (uiModeTxt == null) {
        break missingId;
      }

      // When FragmentProfileSettingBinding binds its included block, rootView here is that
      // included view, so the block's own root must be a LinearLayout.
      return new LayoutProfileSettingBinding((LinearLayout) rootView, arrowEnd, changeLanguageView,
          chooseUiModeView, contactUsView, languageTxt, lastRefresh, refreshTxt, refreshView,
          toggleAppLock, toggleAutoSync, uiModeTxt);
    }
    // Reached only through a break; the message carries the full resource name, not the integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
