/*
 * Holds typed references to the image and three texts of the money_storage_bonus_view layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate without attaching, add the root
 * to the parent when asked, and pass it to bind. bind looks up the four children by id and throws
 * with the resource name of the first one missing.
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

public final class MoneyStorageBonusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreeBetBonus;

  @NonNull
  public final TextView tvBonusPrize;

  @NonNull
  public final TextView tvGetBonus;

  @NonNull
  public final TextView tvTitle;

  private MoneyStorageBonusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreeBetBonus, @NonNull TextView tvBonusPrize,
      @NonNull TextView tvGetBonus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFreeBetBonus = ivFreeBetBonus;
    this.tvBonusPrize = tvBonusPrize;
    this.tvGetBonus = tvGetBonus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyStorageBonusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyStorageBonusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.money_storage_bonus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyStorageBonusViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and id is set before each one, so if tvGetBonus and tvTitle were
    // both absent, only tvGetBonus would be named in the exception.
    missingId: {
      id = R.id.ivFreeBetBonus;
      ImageView ivFreeBetBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusPrize;
      TextView tvBonusPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPrize == null) {
        break missingId;
      }

      id = R.id.tvGetBonus;
      TextView tvGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBonus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new MoneyStorageBonusViewBinding((ConstraintLayout) rootView, ivFreeBetBonus,
          tvBonusPrize, tvGetBonus, tvTitle);
    }
    // Reaching this line means a lookup returned null. id still holds that view's id, which is
    // resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
