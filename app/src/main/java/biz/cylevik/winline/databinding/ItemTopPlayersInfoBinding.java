/*
 * Binds the deposit, number and phone texts plus two container views of the item_top_players_info
 * layout to a FrameLayout-rooted binding. bind looks up five children in a fixed order and
 * constructs the instance only if none is missing. The inflate methods funnel into bind after
 * creating the views.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTopPlayersInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final FrameLayout vgNumber;

  /**
   * Found by ID inside the root, so it is a different view from the one getRoot returns: that one
   * is the outer FrameLayout, while this is a ConstraintLayout child.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private ItemTopPlayersInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDeposit,
      @NonNull TextView tvNumber, @NonNull TextView tvPhone, @NonNull FrameLayout vgNumber,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.tvDeposit = tvDeposit;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.vgNumber = vgNumber;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout parameters matching that
    // parent's type while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.item_top_players_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersInfoBinding bind(@NonNull View rootView) {
    int id;
    // The exception reports the first absent view in the order tvDeposit, tvNumber, tvPhone,
    // vgNumber, vgRoot; for instance, if tvPhone and vgRoot are both missing, the message names
    // tvPhone.
    missingId: {
      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.vgNumber;
      FrameLayout vgNumber = ViewBindings.findChildViewById(rootView, id);
      if (vgNumber == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new ItemTopPlayersInfoBinding((FrameLayout) rootView, tvDeposit, tvNumber, tvPhone,
          vgNumber, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
