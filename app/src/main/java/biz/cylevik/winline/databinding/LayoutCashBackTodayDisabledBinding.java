/*
 * Binds the layout_cash_back_today_disabled layout to typed fields for its three children. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up btnLoyalty,
 * ivImageBackgroundOff and tvLoyalty in that order and throws a NullPointerException naming the
 * first missing id; otherwise it builds the binding around a ConstraintLayout root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutCashBackTodayDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoyalty;

  @NonNull
  public final ImageView ivImageBackgroundOff;

  @NonNull
  public final TextView tvLoyalty;

  private LayoutCashBackTodayDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoyalty, @NonNull ImageView ivImageBackgroundOff,
      @NonNull TextView tvLoyalty) {
    this.rootView = rootView;
    this.btnLoyalty = btnLoyalty;
    this.ivImageBackgroundOff = ivImageBackgroundOff;
    this.tvLoyalty = tvLoyalty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashBackTodayDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no container generates layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashBackTodayDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cash_back_today_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is inflated here; the given view's descendants are only searched for the three ids.
   */
  @NonNull
  public static LayoutCashBackTodayDisabledBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnLoyalty;
      TextView btnLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyalty == null) {
        break missingId;
      }

      id = R.id.ivImageBackgroundOff;
      ImageView ivImageBackgroundOff = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBackgroundOff == null) {
        break missingId;
      }

      id = R.id.tvLoyalty;
      TextView tvLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyalty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new LayoutCashBackTodayDisabledBinding((ConstraintLayout) rootView, btnLoyalty,
          ivImageBackgroundOff, tvLoyalty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
