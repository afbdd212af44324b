/*
 * Binds the item_rat_racing_score_dota layout, rooted in a FrameLayout, to ten typed children. It
 * has the same field set as the item_rat_racing_score binding, except that a TextView tvTextShadow
 * replaces vLeftView. Inflation through either overload ends in bind, which builds the object only
 * when every child is present and otherwise throws, naming the first missing id. The public fields
 * are assigned once in the private constructor and read by callers to populate the row.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.rat_racing.AchievementView;

public final class ItemRatRacingScoreDotaBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AchievementView achievementView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivFreebet;

  @NonNull
  public final TextView tvDrop;

  @NonNull
  public final TextView tvFreeBet;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTextShadow;

  @NonNull
  public final View vOutline;

  @NonNull
  public final View vPosBackground;

  private ItemRatRacingScoreDotaBinding(@NonNull FrameLayout rootView,
      @NonNull AchievementView achievementView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivFreebet, @NonNull TextView tvDrop, @NonNull TextView tvFreeBet,
      @NonNull TextView tvPhone, @NonNull TextView tvPos, @NonNull TextView tvTextShadow,
      @NonNull View vOutline, @NonNull View vPosBackground) {
    this.rootView = rootView;
    this.achievementView = achievementView;
    this.clRoot = clRoot;
    this.ivFreebet = ivFreebet;
    this.tvDrop = tvDrop;
    this.tvFreeBet = tvFreeBet;
    this.tvPhone = tvPhone;
    this.tvPos = tvPos;
    this.tvTextShadow = tvTextShadow;
    this.vOutline = vOutline;
    this.vPosBackground = vPosBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatRacingScoreDotaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container layout params are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatRacingScoreDotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachment happens only in the branch
    // below, and it dereferences parent, so passing true with null parent throws.
    View root = inflater.inflate(R.layout.item_rat_racing_score_dota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatRacingScoreDotaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters: the first null lookup breaks out with id still set to that view's id. Later
    // views are not searched, so only one missing id is ever reported even if several are absent.
    missingId: {
      id = R.id.achievementView;
      AchievementView achievementView = ViewBindings.findChildViewById(rootView, id);
      if (achievementView == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivFreebet;
      ImageView ivFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreebet == null) {
        break missingId;
      }

      id = R.id.tvDrop;
      TextView tvDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvDrop == null) {
        break missingId;
      }

      id = R.id.tvFreeBet;
      TextView tvFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBet == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // tvTextShadow is a required TextView here; a layout without R.id.tvTextShadow fails bind
      // even though the other score layout needs no such view.
      id = R.id.tvTextShadow;
      TextView tvTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvTextShadow == null) {
        break missingId;
      }

      id = R.id.vOutline;
      View vOutline = ViewBindings.findChildViewById(rootView, id);
      if (vOutline == null) {
        break missingId;
      }

      // vOutline and vPosBackground are typed as plain View, so their lookups accept any view
      // class.
      id = R.id.vPosBackground;
      View vPosBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPosBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast throws ClassCastException
      // if the supplied root is another view type.
      return new ItemRatRacingScoreDotaBinding((FrameLayout) rootView, achievementView, clRoot,
          ivFreebet, tvDrop, tvFreeBet, tvPhone, tvPos, tvTextShadow, vOutline, vPosBackground);
    }
    // Reached only via a break. Example: if achievementView is absent, the very first lookup
    // breaks, id is R.id.achievementView, and the message names it in the form
    // package:id/achievementView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
