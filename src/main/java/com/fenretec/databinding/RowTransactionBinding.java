/*
 * Holds typed references to every child of the transaction row layout: amount, heading, icon,
 * sender and time texts, the chips RecyclerView, the date block, the main row and an inner
 * container named parent. inflate loads the layout and defers to bind, which looks up all twelve
 * children in a fixed order and only then builds the holder, so a returned holder has no null
 * field. The root is cast to LinearLayout, and a child that is absent ends binding with a
 * NullPointerException carrying that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class RowTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RecyclerView chips;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final TextView day;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout mainRow;

  /**
   * Found by its own id as a descendant of the root, unlike the recent-transaction row, where the
   * field of this name is the root itself.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView smsSender;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTxt;

  private RowTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull RecyclerView chips, @NonNull LinearLayout dateView, @NonNull TextView day,
      @NonNull View divider, @NonNull TextView heading, @NonNull ImageView icon,
      @NonNull RelativeLayout mainRow, @NonNull LinearLayout parent, @NonNull TextView smsSender,
      @NonNull TextView time, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.amount = amount;
    this.chips = chips;
    this.dateView = dateView;
    this.day = day;
    this.divider = divider;
    this.heading = heading;
    this.icon = icon;
    this.mainRow = mainRow;
    this.parent = parent;
    this.smsSender = smsSender;
    this.time = time;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the row is left unattached and takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is attached by addView below
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so breaking out leaves id set to the view that
    // was not found. Views are checked in the order written, so only the first absent one is
    // reported even if several are missing.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.chips;
      RecyclerView chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.date_view;
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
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

      id = R.id.main_row;
      RelativeLayout mainRow = ViewBindings.findChildViewById(rootView, id);
      if (mainRow == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.sms_sender;
      TextView smsSender = ViewBindings.findChildViewById(rootView, id);
      if (smsSender == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new RowTransactionBinding((LinearLayout) rootView, amount, chips, dateView, day,
          divider, heading, icon, mainRow, parent, smsSender, time, timeTxt);
    }
    // getResourceName turns the numeric id into its full resource name, so for example a missing
    // time_txt view produces a message ending in id/time_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
