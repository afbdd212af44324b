/*
 * Binds the view_national_lottery_history_tabs layout, whose root is a LinearLayout, to typed
 * fields for its four required children. The inflate overloads inflate the layout and then call
 * bind, which can also be used on its own with an already inflated root. bind finds the children
 * by id in a fixed order and builds the binding once all four exist. It throws on the first one
 * that is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewNationalLotteryHistoryTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTickets;

  @NonNull
  public final TextView tvTransaction;

  @NonNull
  public final FrameLayout vgTickets;

  @NonNull
  public final LinearLayout vgTransaction;

  private ViewNationalLotteryHistoryTabsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTickets, @NonNull TextView tvTransaction,
      @NonNull FrameLayout vgTickets, @NonNull LinearLayout vgTransaction) {
    this.rootView = rootView;
    this.tvTickets = tvTickets;
    this.tvTransaction = tvTransaction;
    this.vgTickets = vgTickets;
    this.vgTransaction = vgTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNationalLotteryHistoryTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNationalLotteryHistoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated LinearLayout itself. A requested attach is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_national_lottery_history_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNationalLotteryHistoryTabsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup currently in progress. If tvTickets and tvTransaction are found
    // but vgTickets is not, the break leaves id at R.id.vgTickets.
    missingId: {
      id = R.id.tvTickets;
      TextView tvTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTickets == null) {
        break missingId;
      }

      id = R.id.tvTransaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.vgTickets;
      FrameLayout vgTickets = ViewBindings.findChildViewById(rootView, id);
      if (vgTickets == null) {
        break missingId;
      }

      id = R.id.vgTransaction;
      LinearLayout vgTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vgTransaction == null) {
        break missingId;
      }

      // The root must be a LinearLayout here. Any other type throws ClassCastException from the
      // cast rather than the missing-id error.
      return new ViewNationalLotteryHistoryTabsBinding((LinearLayout) rootView, tvTickets,
          tvTransaction, vgTickets, vgTransaction);
    }
    // Builds the error message from the resource name of the id that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
