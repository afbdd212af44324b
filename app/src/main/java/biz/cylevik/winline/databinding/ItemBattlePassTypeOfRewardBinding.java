/*
 * Binds the item_battle_pass_type_of_reward layout: inflate builds its ConstraintLayout tree, and
 * bind resolves three child views by id into final fields, or throws a NullPointerException naming
 * the first one missing.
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

public final class ItemBattlePassTypeOfRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final View vBlur;

  private ItemBattlePassTypeOfRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivType, @NonNull TextView tvReward, @NonNull View vBlur) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvReward = tvReward;
    this.vBlur = vBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassTypeOfRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params taken from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattlePassTypeOfRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done afterwards, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_battle_pass_type_of_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattlePassTypeOfRewardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivType;
      // Only descendants of rootView are searched, never rootView itself, and a root that is not a
      // ViewGroup yields null, so ivType would be reported.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.vBlur;
      View vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      // The cast requires the top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemBattlePassTypeOfRewardBinding((ConstraintLayout) rootView, ivType, tvReward,
          vBlur);
    }
    // For example, if ivType and tvReward are found but vBlur is not, id holds R.id.vBlur and the
    // message ends in id/vBlur.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
