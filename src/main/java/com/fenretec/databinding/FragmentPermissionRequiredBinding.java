package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

/**
 * Typed references for fragment_permission_required, whose content is the included
 * layout_sms_permission_required.
 */
public final class FragmentPermissionRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views of the included permission layout are reached through this nested binding.
   */
  @NonNull
  public final LayoutSmsPermissionRequiredBinding smsPermission;

  private FragmentPermissionRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSmsPermissionRequiredBinding smsPermission) {
    this.rootView = rootView;
    this.smsPermission = smsPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.fragment_permission_required, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionRequiredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included layout gets its own binding; a view missing inside it throws from
      // that bind call.
      id = R.id.sms_permission;
      // Found as a plain View; its type is checked by the nested bind, not here.
      View smsPermission = ViewBindings.findChildViewById(rootView, id);
      if (smsPermission == null) {
        break missingId;
      }
      // Any failure inside this bind propagates uncaught and skips the message below.
      LayoutSmsPermissionRequiredBinding binding_smsPermission = LayoutSmsPermissionRequiredBinding.bind(smsPermission);

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentPermissionRequiredBinding((RelativeLayout) rootView,
          binding_smsPermission);
    }
    // Reached only when sms_permission itself is absent, giving a name ending in
    // :id/sms_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
