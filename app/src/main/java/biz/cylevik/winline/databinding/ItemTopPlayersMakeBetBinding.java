/*
 * Exposes the single make-bet text view of the item_top_players_make_bet layout, rooted at a
 * FrameLayout, through a typed binding created by bind or by the inflate methods that call it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTopPlayersMakeBetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMakeBet;

  private ItemTopPlayersMakeBetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMakeBet) {
    this.rootView = rootView;
    this.tvMakeBet = tvMakeBet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersMakeBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersMakeBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_players_make_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersMakeBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one child, id is assigned only on the failure path. Java accepts this because the
      // break that leaves the block is the only way to reach the throw, and it always follows the
      // assignment.
      TextView tvMakeBet = ViewBindings.findChildViewById(rootView, R.id.tvMakeBet);
      if (tvMakeBet == null) {
        id = R.id.tvMakeBet;
        break missingId;
      }
      // The root cast happens after the lookup, so a non-FrameLayout root fails only once
      // tvMakeBet was found.
      return new ItemTopPlayersMakeBetBinding((FrameLayout) rootView, tvMakeBet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
