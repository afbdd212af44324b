/*
 * Collects the arrow image, three text views and a ConstraintLayout container of the
 * item_top_players_my layout into a binding whose getRoot returns the outer LinearLayout. The
 * inflate overloads create the view tree and rely on bind. bind checks five children in sequence
 * and throws on the first one it cannot find, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTopPlayersMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvYourDeposit;

  /**
   * This ConstraintLayout is located as a child, so it is not the LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private ItemTopPlayersMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDeposit, @NonNull TextView tvPosition, @NonNull TextView tvYourDeposit,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDeposit = tvDeposit;
    this.tvPosition = tvPosition;
    this.tvYourDeposit = tvYourDeposit;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersMyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and lacks parent-derived layout parameters, so this overload
    // suits callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_players_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersMyBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one id variable, and its value at a break is the last ID tried. For
    // example, it is R.id.tvYourDeposit when the three earlier views exist and tvYourDeposit does
    // not.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvYourDeposit;
      TextView tvYourDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDeposit == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new ItemTopPlayersMyBinding((LinearLayout) rootView, ivArrow, tvDeposit, tvPosition,
          tvYourDeposit, vgRoot);
    }
    // Converts the stored ID into its package:id/name form so the NullPointerException identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
