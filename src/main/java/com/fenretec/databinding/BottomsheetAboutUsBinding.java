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
 * Binding for bottomsheet_about_us; only the contact button is referenced.
 */
public final class BottomsheetAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactBtn;

  private BottomsheetAboutUsBinding(@NonNull LinearLayout rootView, @NonNull Button contactBtn) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is added below when requested.
    View root = inflater.inflate(R.layout.bottomsheet_about_us, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, a missing contact_btn is the only failure.
    missingId: {
      id = R.id.contact_btn;
      Button contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException even when
      // contact_btn exists.
      return new BottomsheetAboutUsBinding((LinearLayout) rootView, contactBtn);
    }
    // With contact_btn absent, the message ends in :id/contact_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
