/*
 * Gives the profile-setting screen typed access to its views. The inflate overloads build the
 * layout and pass its root to bind, which looks up each required child by ID, wraps the included
 * settings block in its own nested binding, and throws if any child is absent.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class FragmentProfileSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutProfileSettingBinding profileSettingView;

  @NonNull
  public final TextView version;

  private FragmentProfileSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutProfileSettingBinding profileSettingView, @NonNull TextView version) {
    this.rootView = rootView;
    this.profileSettingView = profileSettingView;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to the inflater while not attaching lets the root take layout parameters from
   * parent; addView then attaches it only on request, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break reports that view: with version absent,
    // the message names R.id.version.
    missingId: {
      id = R.id.profile_setting_view;
      View profileSettingView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingView == null) {
        break missingId;
      }
      // This nested bind throws on its own if the included block lacks one of its views.
      LayoutProfileSettingBinding binding_profileSettingView = LayoutProfileSettingBinding.bind(profileSettingView);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new FragmentProfileSettingBinding((RelativeLayout) rootView, binding_profileSettingView,
          version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
