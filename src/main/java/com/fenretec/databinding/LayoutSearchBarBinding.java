/*
 * Binds a search bar layout whose only required child is an AppCompatEditText. inflate produces
 * the root and calls bind, which looks up that one ID and throws right away if it is absent.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText blankSearchBar;

  private LayoutSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText blankSearchBar) {
    this.rootView = rootView;
    this.blankSearchBar = blankSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; the explicit addView below attaches when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: id is used directly in the exception
    // message.
    int id = R.id.blank_search_bar;
    AppCompatEditText blankSearchBar = ViewBindings.findChildViewById(rootView, id);
    if (blankSearchBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutSearchBarBinding((LinearLayout) rootView, blankSearchBar);
  }
}
