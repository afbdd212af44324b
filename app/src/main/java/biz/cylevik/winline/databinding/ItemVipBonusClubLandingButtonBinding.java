/*
 * Wraps the item_vip_bonus_club_landing_button layout, whose FrameLayout root holds one required
 * text view, btnContinue. inflate builds the tree and defers to bind, which either returns the
 * binding or throws a NullPointerException naming the missing id.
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

public final class ItemVipBonusClubLandingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnContinue;

  private ItemVipBonusClubLandingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBonusClubLandingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBonusClubLandingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_bonus_club_landing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBonusClubLandingButtonBinding bind(@NonNull View rootView) {
    TextView btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
    if (btnContinue == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnContinue);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemVipBonusClubLandingButtonBinding((FrameLayout) rootView, btnContinue);
  }
}
