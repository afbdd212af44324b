/*
 * Binds the item_rat_racing_score layout, whose root is a FrameLayout, to ten typed child
 * references, including an AchievementView, a ConstraintLayout clRoot, four TextViews and three
 * plain Views. Both inflate overloads lead to bind, which resolves every child by id and throws on
 * the first one it cannot find. As a result, instances exist only with every field set. Callers
 * fill in a row through the public final fields, which never change after construction.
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

public final class ItemRatRacingScoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; only getRoot exposes it.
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
  public final View vLeftView;

  @NonNull
  public final View vOutline;

  @NonNull
  public final View vPosBackground;

  private ItemRatRacingScoreBinding(@NonNull FrameLayout rootView,
      @NonNull AchievementView achievementView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivFreebet, @NonNull TextView tvDrop, @NonNull TextView tvFreeBet,
      @NonNull TextView tvPhone, @NonNull TextView tvPos, @NonNull View vLeftView,
      @NonNull View vOutline, @NonNull View vPosBackground) {
    this.rootView = rootView;
    this.achievementView = achievementView;
    this.clRoot = clRoot;
    this.ivFreebet = ivFreebet;
    this.tvDrop = tvDrop;
    this.tvFreeBet = tvFreeBet;
    this.tvPhone = tvPhone;
    this.tvPos = tvPos;
    this.vLeftView = vLeftView;
    this.vOutline = vOutline;
    this.vPosBackground = vPosBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatRacingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment; the returned root stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatRacingScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rat_racing_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatRacingScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. id always holds the id being
    // searched, which is what the error path reports. clRoot is searched for like the other
    // children, so the layout must contain a view with R.id.clRoot inside the FrameLayout root.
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

      id = R.id.vLeftView;
      // vLeftView, vOutline and vPosBackground are typed only as View, so any view class in the
      // layout satisfies these lookups.
      View vLeftView = ViewBindings.findChildViewById(rootView, id);
      if (vLeftView == null) {
        break missingId;
      }

      id = R.id.vOutline;
      View vOutline = ViewBindings.findChildViewById(rootView, id);
      if (vOutline == null) {
        break missingId;
      }

      id = R.id.vPosBackground;
      View vPosBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPosBackground == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemRatRacingScoreBinding((FrameLayout) rootView, achievementView, clRoot,
          ivFreebet, tvDrop, tvFreeBet, tvPhone, tvPos, vLeftView, vOutline, vPosBackground);
    }
    // Example: with the first six views present and tvPos absent, id equals R.id.tvPos, and
    // getResourceName supplies a name of the form package:id/tvPos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
