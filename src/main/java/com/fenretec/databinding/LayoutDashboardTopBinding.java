/*
 * Gives the dashboard header typed access to twelve required child views: a RelativeLayout, a
 * RecyclerView, four text views, three LinearLayout containers, two ImageViews and a PieChart. The
 * inflate overloads inflate the dashboard-top layout and hand the root to bind. bind checks every
 * ID in the same order as the fields, stops at the first absent one and throws with that view's
 * resource name; only when all twelve are found does it build the binding, which the private
 * constructor just stores.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.fenretec.R;

public final class LayoutDashboardTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout balanceView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * Typed as AppCompatTextView rather than TextView, so the lookup's generic result is assigned to
   * that type; a plain TextView with this ID would make bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dateFilterTxt;

  @NonNull
  public final LinearLayout dateFilterView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout mainCategoryTypeView;

  @NonNull
  public final ImageView maxArrow;

  /**
   * Bound from the ID min_rrow; the field name follows that ID.
   */
  @NonNull
  public final ImageView minRrow;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final LinearLayout pieChartView;

  @NonNull
  public final TextView totalMaxAmount;

  @NonNull
  public final TextView totalMinAmount;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null.
   */
  private LayoutDashboardTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout balanceView, @NonNull RecyclerView categoriesRecycler,
      @NonNull AppCompatTextView dateFilterTxt, @NonNull LinearLayout dateFilterView,
      @NonNull TextView deviceName, @NonNull LinearLayout mainCategoryTypeView,
      @NonNull ImageView maxArrow, @NonNull ImageView minRrow, @NonNull PieChart pieChart,
      @NonNull LinearLayout pieChartView, @NonNull TextView totalMaxAmount,
      @NonNull TextView totalMinAmount) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.categoriesRecycler = categoriesRecycler;
    this.dateFilterTxt = dateFilterTxt;
    this.dateFilterView = dateFilterView;
    this.deviceName = deviceName;
    this.mainCategoryTypeView = mainCategoryTypeView;
    this.maxArrow = maxArrow;
    this.minRrow = minRrow;
    this.pieChart = pieChart;
    this.pieChartView = pieChartView;
    this.totalMaxAmount = totalMaxAmount;
    this.totalMinAmount = totalMinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is decided by the flag just below.
    View root = inflater.inflate(R.layout.layout_dashboard_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing: if date_filter_view alone is absent, the three earlier lookups succeed and the
    // message reports date_filter_view.
    missingId: {
      id = R.id.balance_View;
      RelativeLayout balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.categories_recycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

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

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.main_category_type_view;
      LinearLayout mainCategoryTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryTypeView == null) {
        break missingId;
      }

      id = R.id.max_arrow;
      ImageView maxArrow = ViewBindings.findChildViewById(rootView, id);
      if (maxArrow == null) {
        break missingId;
      }

      id = R.id.min_rrow;
      ImageView minRrow = ViewBindings.findChildViewById(rootView, id);
      if (minRrow == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      LinearLayout pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.total_max_amount;
      TextView totalMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalMaxAmount == null) {
        break missingId;
      }

      id = R.id.total_min_amount;
      TextView totalMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalMinAmount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root must also be a
      // LinearLayout for the cast to succeed.
      return new LayoutDashboardTopBinding((LinearLayout) rootView, balanceView, categoriesRecycler,
          dateFilterTxt, dateFilterView, deviceName, mainCategoryTypeView, maxArrow, minRrow, pieChart,
          pieChartView, totalMaxAmount, totalMinAmount);
    }
    // Runs only after a break, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
