/*
 * Binds the layout_cashback_promo_unauthorized layout, whose root is a LinearLayout, to typed
 * fields. Besides plain image and text views, it holds a nested
 * ControllerRightMenuHeaderDidntAuthBinding for an included layout, which bind creates as soon as
 * that include's root is found. Both inflate overloads finish in bind, which stops at the first
 * missing id with a NullPointerException naming it.
 */
package biz.cylevik.winline.databinding;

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

import biz.cylevik.winline.R;

public final class LayoutCashbackPromoUnauthorizedBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout; bind casts the given view to this type, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included layout's root; its children are reached through this nested binding.
   */
  @NonNull
  public final ControllerRightMenuHeaderDidntAuthBinding incDidntAuth;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivNum1;

  @NonNull
  public final ImageView ivNum2;

  @NonNull
  public final ImageView ivNum3;

  @NonNull
  public final TextView tvTerms;

  private LayoutCashbackPromoUnauthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull ControllerRightMenuHeaderDidntAuthBinding incDidntAuth, @NonNull ImageView ivChip,
      @NonNull ImageView ivNum1, @NonNull ImageView ivNum2, @NonNull ImageView ivNum3,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.incDidntAuth = incDidntAuth;
    this.ivChip = ivChip;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashbackPromoUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashbackPromoUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent. The
    // branch below does the attaching, so bind receives the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.layout_cashback_promo_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashbackPromoUnauthorizedBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.incDidntAuth;
      View incDidntAuth = ViewBindings.findChildViewById(rootView, id);
      if (incDidntAuth == null) {
        break missingId;
      }
      // Binding the include here means that a later missing id, such as tvTerms, still throws
      // after this nested bind has already run.
      ControllerRightMenuHeaderDidntAuthBinding binding_incDidntAuth = ControllerRightMenuHeaderDidntAuthBinding.bind(incDidntAuth);

      id = R.id.ivChip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.ivNum1;
      ImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.ivNum2;
      ImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.ivNum3;
      ImageView ivNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum3 == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new LayoutCashbackPromoUnauthorizedBinding((LinearLayout) rootView,
          binding_incDidntAuth, ivChip, ivNum1, ivNum2, ivNum3, tvTerms);
    }
    // If ivNum2 is missing, for example, id still holds R.id.ivNum2 and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
