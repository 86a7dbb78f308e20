/*
 * Gives the transactions list screen typed access to its header, empty-state panel and list. bind
 * resolves the header and wraps it in a nested LayoutTransactionTopBinding, then finds the no-data
 * layout and the RecyclerView; the inflate overloads just produce a root view and call bind. Any
 * absent child stops binding with an exception naming it.
 */
package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

public final class FragmentTransactionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with ID header, not the raw view.
   */
  @NonNull
  public final LayoutTransactionTopBinding header;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView transactions;

  private FragmentTransactionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTransactionTopBinding header, @NonNull LinearLayout noData,
      @NonNull RecyclerView transactions) {
    this.rootView = rootView;
    this.header = header;
    this.noData = noData;
    this.transactions = transactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets matching layout parameters; adding it is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_transactions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped before noData and transactions are looked up, so any exception from
      // that nested bind surfaces ahead of the checks below.
      LayoutTransactionTopBinding binding_header = LayoutTransactionTopBinding.bind(header);

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.transactions;
      RecyclerView transactions = ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast.
      return new FragmentTransactionsListBinding((ConstraintLayout) rootView, binding_header, noData,
          transactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
