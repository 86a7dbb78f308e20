package com.fenretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretec.R;

/**
 * Typed references for bottomsheet_sms_detail: the included transaction row, the SMS text and
 * the row of cancel and delete buttons.
 */
public final class BottomsheetSmsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final TextView smsBody;

  @NonNull
  public final RowTransactionDetailBinding transactionsRow;

  /**
   * The row is held as its own binding, so its inner views are reached through transactionsRow.
   */
  private BottomsheetSmsDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull LinearLayout buttonView, @NonNull TextView smsBody,
      @NonNull RowTransactionDetailBinding transactionsRow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.buttonView = buttonView;
    this.smsBody = smsBody;
    this.transactionsRow = transactionsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSmsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.bottomsheet_sms_detail, parent, false);
    // Passing true together with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSmsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps past the constructor to the throw, with id naming the missing view.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.sms_body;
      TextView smsBody = ViewBindings.findChildViewById(rootView, id);
      if (smsBody == null) {
        break missingId;
      }

      // The included row is bound as a nested binding; its inner views are checked
      // by that bind call.
      id = R.id.transactions_row;
      // Looked up as a plain View because the root type of the included row is fixed by that row's
      // layout.
      View transactionsRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRow == null) {
        break missingId;
      }
      // Any exception from the inner bind propagates straight out. It skips the message below, so
      // it will not name transactions_row.
      RowTransactionDetailBinding binding_transactionsRow = RowTransactionDetailBinding.bind(transactionsRow);

      // The root must be a LinearLayout or this cast fails.
      return new BottomsheetSmsDetailBinding((LinearLayout) rootView, btnCancel, btnDelete,
          buttonView, smsBody, binding_transactionsRow);
    }
    // Reached only by a break, for example with a name ending in :id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
