/*
 * Wraps the money storage transaction header layout, a FrameLayout root holding nine required
 * descendant views. Each view has a From and a To counterpart: icon, container, prize text and
 * title text, plus one switch image. inflate creates the layout and hands it to bind, which looks
 * up every ID and returns a binding only once all nine are found. A missing view instead raises a
 * NullPointerException carrying the first missing ID's resource name. No state is shared beyond
 * the final view references.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class MoneyStorageTransactionHeaderViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and returned by getRoot. It is not one of the
   * nine looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSwitchBtn;

  @NonNull
  public final ImageView ivTransactionFrom;

  @NonNull
  public final ImageView ivTransactionTo;

  @NonNull
  public final LinearLayout llTransactionFrom;

  @NonNull
  public final LinearLayout llTransactionTo;

  @NonNull
  public final TextView tvPrizeTransactionFrom;

  @NonNull
  public final TextView tvPrizeTransactionTo;

  @NonNull
  public final TextView tvTitleTransactionFrom;

  @NonNull
  public final TextView tvTitleTransactionTo;

  private MoneyStorageTransactionHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSwitchBtn, @NonNull ImageView ivTransactionFrom,
      @NonNull ImageView ivTransactionTo, @NonNull LinearLayout llTransactionFrom,
      @NonNull LinearLayout llTransactionTo, @NonNull TextView tvPrizeTransactionFrom,
      @NonNull TextView tvPrizeTransactionTo, @NonNull TextView tvTitleTransactionFrom,
      @NonNull TextView tvTitleTransactionTo) {
    this.rootView = rootView;
    this.ivSwitchBtn = ivSwitchBtn;
    this.ivTransactionFrom = ivTransactionFrom;
    this.ivTransactionTo = ivTransactionTo;
    this.llTransactionFrom = llTransactionFrom;
    this.llTransactionTo = llTransactionTo;
    this.tvPrizeTransactionFrom = tvPrizeTransactionFrom;
    this.tvPrizeTransactionTo = tvPrizeTransactionTo;
    this.tvTitleTransactionFrom = tvTitleTransactionFrom;
    this.tvTitleTransactionTo = tvTitleTransactionTo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyStorageTransactionHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyStorageTransactionHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the flag only controls the addView below. With
    // attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.money_storage_transaction_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyStorageTransactionHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup so it names the failing view.
    missingId: {
      id = R.id.ivSwitchBtn;
      // Only descendants of rootView are searched, so an ID placed on the root itself would not be
      // found here.
      ImageView ivSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ivTransactionFrom;
      ImageView ivTransactionFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionFrom == null) {
        break missingId;
      }

      id = R.id.ivTransactionTo;
      ImageView ivTransactionTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionTo == null) {
        break missingId;
      }

      id = R.id.llTransactionFrom;
      LinearLayout llTransactionFrom = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionFrom == null) {
        break missingId;
      }

      id = R.id.llTransactionTo;
      LinearLayout llTransactionTo = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionTo == null) {
        break missingId;
      }

      id = R.id.tvPrizeTransactionFrom;
      TextView tvPrizeTransactionFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTransactionFrom == null) {
        break missingId;
      }

      id = R.id.tvPrizeTransactionTo;
      TextView tvPrizeTransactionTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTransactionTo == null) {
        break missingId;
      }

      id = R.id.tvTitleTransactionFrom;
      TextView tvTitleTransactionFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTransactionFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleTransactionTo;
      TextView tvTitleTransactionTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTransactionTo == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new MoneyStorageTransactionHeaderViewBinding((FrameLayout) rootView, ivSwitchBtn,
          ivTransactionFrom, ivTransactionTo, llTransactionFrom, llTransactionTo,
          tvPrizeTransactionFrom, tvPrizeTransactionTo, tvTitleTransactionFrom,
          tvTitleTransactionTo);
    }
    // Lookups run in a fixed order, and the first failure wins. If both ivSwitchBtn and
    // tvTitleTransactionTo are absent, the break happens at the first lookup and only
    // ivSwitchBtn's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
