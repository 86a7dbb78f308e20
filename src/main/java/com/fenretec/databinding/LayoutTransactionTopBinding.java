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

/**
 * Typed references for layout_transaction_top, the header of the expenses list: search bar,
 * filter button, the two totals with their arrows and the difference badge.
 */
public final class LayoutTransactionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView difference;

  @NonNull
  public final LinearLayout differenceView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView maxArrow;

  @NonNull
  public final ImageView minRrow;

  /**
   * The search bar's own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @NonNull
  public final TextView totalMaxAmount;

  @NonNull
  public final TextView totalMinAmount;

  /**
   * The parameter order matches the field order and the lookup order in bind.
   */
  private LayoutTransactionTopBinding(@NonNull LinearLayout rootView, @NonNull TextView difference,
      @NonNull LinearLayout differenceView, @NonNull ImageView filter, @NonNull ImageView maxArrow,
      @NonNull ImageView minRrow, @NonNull LayoutSearchBarBinding searchBar,
      @NonNull TextView totalMaxAmount, @NonNull TextView totalMinAmount) {
    this.rootView = rootView;
    this.difference = difference;
    this.differenceView = differenceView;
    this.filter = filter;
    this.maxArrow = maxArrow;
    this.minRrow = minRrow;
    this.searchBar = searchBar;
    this.totalMaxAmount = totalMaxAmount;
    this.totalMinAmount = totalMinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_transaction_top, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the id of the first view that was not found.
    missingId: {
      // Checks run in field order and stop at the first absent view; views after it are never
      // looked up.
      id = R.id.difference;
      TextView difference = ViewBindings.findChildViewById(rootView, id);
      if (difference == null) {
        break missingId;
      }

      id = R.id.difference_view;
      LinearLayout differenceView = ViewBindings.findChildViewById(rootView, id);
      if (differenceView == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.max_arrow;
      ImageView maxArrow = ViewBindings.findChildViewById(rootView, id);
      if (maxArrow == null) {
        break missingId;
      }

      // min_rrow is the declared spelling and must match the layout.
      id = R.id.min_rrow;
      ImageView minRrow = ViewBindings.findChildViewById(rootView, id);
      if (minRrow == null) {
        break missingId;
      }

      // The search bar is an included layout and is wrapped in its own binding.
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included view must have the root type LayoutSearchBarBinding expects. Any exception
      // from that bind skips the message below.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      id = R.id.total_max_amount;
      TextView totalMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalMaxAmount == null) {
        break missingId;
      }

      id = R.id.total_min_amount;
      TextView totalMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalMinAmount == null) {
        // This is the last lookup; all eight children exist once it passes.
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutTransactionTopBinding((LinearLayout) rootView, difference, differenceView,
          filter, maxArrow, minRrow, binding_searchBar, totalMaxAmount, totalMinAmount);
    }
    // Example: if only total_min_amount is missing, the message ends in :id/total_min_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
