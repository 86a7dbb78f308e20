/*
 * Wraps one inflated recent-transaction row so callers reach its amount, date, divider, heading
 * and icon views through typed fields instead of repeated lookups. Either inflate overload loads
 * the layout and hands the root to bind, which finds every required child and only then builds the
 * holder. bind can also be called directly on a row view that already exists. The root must be a
 * LinearLayout, and a missing child stops construction with an exception naming that view's id.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class RowRecentTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same LinearLayout object as the root, because bind casts rootView for this field
   * rather than looking up a child view.
   */
  @NonNull
  public final LinearLayout parent;

  private RowRecentTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView date, @NonNull View divider, @NonNull TextView heading,
      @NonNull ImageView icon, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.divider = divider;
    this.heading = heading;
    this.icon = icon;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are resolved against it; attaching is left to the
    // next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_recent_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id of the
    // first view not found, which the message below then names.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      LinearLayout parent = (LinearLayout) rootView;

      return new RowRecentTransactionBinding((LinearLayout) rootView, amount, date, divider,
          heading, icon, parent);
    }
    // For example, if date is absent, id equals R.id.date here and the exception message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
