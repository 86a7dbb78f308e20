package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

/**
 * Binding for layout_sms_permission_required: the allow button under a LinearLayout root.
 */
public final class LayoutSmsPermissionRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllowPermission;

  /**
   * Private: only bind builds this, after btn_allow_permission is found.
   */
  private LayoutSmsPermissionRequiredBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllowPermission) {
    this.rootView = rootView;
    this.btnAllowPermission = btnAllowPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmsPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmsPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done manually below.
    View root = inflater.inflate(R.layout.layout_sms_permission_required, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmsPermissionRequiredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, a missing btn_allow_permission is the only way to the throw.
    missingId: {
      id = R.id.btn_allow_permission;
      Button btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      // When this is reached from FragmentPermissionRequiredBinding, the included view with id
      // sms_permission must itself be a LinearLayout, or this cast throws.
      return new LayoutSmsPermissionRequiredBinding((LinearLayout) rootView, btnAllowPermission);
    }
    // Resolves the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the button absent, the message ends in :id/btn_allow_permission.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
