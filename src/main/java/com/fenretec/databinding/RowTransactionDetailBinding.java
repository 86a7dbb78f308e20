/*
 * Exposes the amount, heading, icon and chip list of a transaction detail row as typed fields over
 * a RelativeLayout root. Inflation always goes through bind, which requires all four children and
 * otherwise throws with the missing view's resource name.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class RowTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * The chip list; no adapter or layout manager is set here, so callers configure it after
   * binding.
   */
  @NonNull
  public final RecyclerView chipRecycler;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  private RowTransactionDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull RecyclerView chipRecycler, @NonNull TextView heading, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.amount = amount;
    this.chipRecycler = chipRecycler;
    this.heading = heading;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached only through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amount, chip_recycler, heading, icon; the first one absent ends the block with
    // id still set to it.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.chip_recycler;
      RecyclerView chipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chipRecycler == null) {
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

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new RowTransactionDetailBinding((RelativeLayout) rootView, amount, chipRecycler,
          heading, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
