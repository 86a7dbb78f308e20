package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

/**
 * Typed references for bottomsheet_filter: the period chooser, the custom date row, the three
 * chip lists and the apply and reset buttons.
 */
public final class BottomsheetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final Button btnResetFilter;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final LinearLayout customDateView;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatTextView dateFilterTxt;

  @NonNull
  public final LinearLayout dateFilterView;

  @NonNull
  public final RecyclerView paymentModeRecycler;

  @NonNull
  public final RecyclerView paymentTypeRecycler;

  /**
   * Every argument has already passed a null check in bind, so the NonNull fields hold.
   */
  private BottomsheetFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyFilter,
      @NonNull Button btnResetFilter, @NonNull RecyclerView categoriesRecycler,
      @NonNull LinearLayout customDateView, @NonNull TextView date,
      @NonNull AppCompatTextView dateFilterTxt, @NonNull LinearLayout dateFilterView,
      @NonNull RecyclerView paymentModeRecycler, @NonNull RecyclerView paymentTypeRecycler) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnResetFilter = btnResetFilter;
    this.categoriesRecycler = categoriesRecycler;
    this.customDateView = customDateView;
    this.date = date;
    this.dateFilterTxt = dateFilterTxt;
    this.dateFilterView = dateFilterView;
    this.paymentModeRecycler = paymentModeRecycler;
    this.paymentTypeRecycler = paymentTypeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.bottomsheet_filter, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view.
    missingId: {
      // Checks run in field order, so if several views are missing, only the first is reported.
      // For example, with both buttons gone, the message names btn_apply_filter.
      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_reset_filter;
      Button btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.categories_recycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.custom_date_view;
      LinearLayout customDateView = ViewBindings.findChildViewById(rootView, id);
      if (customDateView == null) {
        break missingId;
      }

      id = R.id.date;
      // Bound as a plain TextView, unlike date_filter_txt below. A layout change to either type
      // must match the declared field.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Bound as AppCompatTextView, which getTextOrNull is declared on.
      id = R.id.date_filter_txt;
      AppCompatTextView dateFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterTxt == null) {
        break missingId;
      }

      id = R.id.date_filter_view;
      LinearLayout dateFilterView = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterView == null) {
        break missingId;
      }

      id = R.id.payment_mode_recycler;
      RecyclerView paymentModeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRecycler == null) {
        break missingId;
      }

      id = R.id.payment_type_recycler;
      // This is the last lookup; reaching the constructor means all nine child views exist.
      RecyclerView paymentTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws.
      return new BottomsheetFilterBinding((LinearLayout) rootView, btnApplyFilter, btnResetFilter,
          categoriesRecycler, customDateView, date, dateFilterTxt, dateFilterView,
          paymentModeRecycler, paymentTypeRecycler);
    }
    // Names the first absent view, for example a name ending in :id/payment_mode_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
