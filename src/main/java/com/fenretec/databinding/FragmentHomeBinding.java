package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

/**
 * Typed references for fragment_home: the shimmer placeholder, the scrolling content with the
 * included dashboard top, the payment type list and the recent transactions.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Views of the included dashboard top are reached through this nested binding, not as fields
   * here.
   */
  @NonNull
  public final LayoutDashboardTopBinding dashboardLayout;

  @NonNull
  public final LinearLayout mainPaymentTypeView;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final RecyclerView paymentType;

  @NonNull
  public final LinearLayout recentHeadingView;

  @NonNull
  public final RecyclerView recentTransactions;

  @NonNull
  public final LinearLayout shimmerView;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDashboardTopBinding dashboardLayout, @NonNull LinearLayout mainPaymentTypeView,
      @NonNull NestedScrollView mainView, @NonNull RecyclerView paymentType,
      @NonNull LinearLayout recentHeadingView, @NonNull RecyclerView recentTransactions,
      @NonNull LinearLayout shimmerView) {
    this.rootView = rootView;
    this.dashboardLayout = dashboardLayout;
    this.mainPaymentTypeView = mainPaymentTypeView;
    this.mainView = mainView;
    this.paymentType = paymentType;
    this.recentHeadingView = recentHeadingView;
    this.recentTransactions = recentTransactions;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from the parent while attaching
    // stays under attachToParent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first view that is absent.
    missingId: {
      // The included layout is checked first. A failure inside its own bind stops the method
      // before any later view is looked up.
      id = R.id.dashboard_layout;
      View dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }
      // Exceptions thrown inside this bind are not caught here and bypass the missing-view
      // message.
      LayoutDashboardTopBinding binding_dashboardLayout = LayoutDashboardTopBinding.bind(dashboardLayout);

      id = R.id.main_payment_type_view;
      LinearLayout mainPaymentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mainPaymentTypeView == null) {
        break missingId;
      }

      id = R.id.main_view;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.payment_type;
      RecyclerView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.recent_heading_view;
      LinearLayout recentHeadingView = ViewBindings.findChildViewById(rootView, id);
      if (recentHeadingView == null) {
        break missingId;
      }

      id = R.id.recent_transactions;
      RecyclerView recentTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recentTransactions == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      // This is the last lookup; all seven children, including the nested binding, are present
      // once it passes.
      LinearLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentHomeBinding((FrameLayout) rootView, binding_dashboardLayout,
          mainPaymentTypeView, mainView, paymentType, recentHeadingView, recentTransactions,
          shimmerView);
    }
    // Turns the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with shimmer_view absent, the message ends in :id/shimmer_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
