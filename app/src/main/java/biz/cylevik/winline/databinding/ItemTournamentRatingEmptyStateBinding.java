/*
 * Wraps the item_tournament_rating_empty_state layout in typed final fields: a ConstraintLayout
 * root with two ImageViews, two LinearLayouts, two TextViews and three plain Views. Views are
 * found once, in bind, and stored, so later reads of the fields do no further lookups. Both
 * inflate overloads end in bind, so a layout missing any of the nine child IDs fails at creation
 * time with the missing ID in the message.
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

/**
 * Several field names match those in ItemTournamentRatingBinding, but here ivAvatar is a plain
 * ImageView and vPhone is a bare View. Code shared between the two bindings therefore cannot treat
 * these fields as the same types.
 */
public final class ItemTournamentRatingEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPrizeType;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llPrize;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final View vLeftView;

  @NonNull
  public final View vOutline;

  @NonNull
  public final View vPhone;

  private ItemTournamentRatingEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivPrizeType,
      @NonNull LinearLayout llPosition, @NonNull LinearLayout llPrize,
      @NonNull TextView tvPosition, @NonNull TextView tvPrize, @NonNull View vLeftView,
      @NonNull View vOutline, @NonNull View vPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPrizeType = ivPrizeType;
    this.llPosition = llPosition;
    this.llPrize = llPrize;
    this.tvPosition = tvPosition;
    this.tvPrize = tvPrize;
    this.vLeftView = vLeftView;
    this.vOutline = vOutline;
    this.vPhone = vPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentRatingEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentRatingEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the inflated view itself
    // rather than the parent. bind needs that view as the root of its search.
    View root = inflater.inflate(R.layout.item_tournament_rating_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentRatingEmptyStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the constructor's argument order, and the first null sets id and breaks out,
    // skipping the rest. A layout missing both llPrize and vPhone reports only llPrize.
    missingId: {
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }

      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, R.id.ivPrizeType);
      if (ivPrizeType == null) {
        id = R.id.ivPrizeType;
        break missingId;
      }

      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, R.id.llPosition);
      if (llPosition == null) {
        id = R.id.llPosition;
        break missingId;
      }

      LinearLayout llPrize = ViewBindings.findChildViewById(rootView, R.id.llPrize);
      if (llPrize == null) {
        id = R.id.llPrize;
        break missingId;
      }

      TextView tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition);
      if (tvPosition == null) {
        id = R.id.tvPosition;
        break missingId;
      }

      TextView tvPrize = ViewBindings.findChildViewById(rootView, R.id.tvPrize);
      if (tvPrize == null) {
        id = R.id.tvPrize;
        break missingId;
      }

      View vLeftView = ViewBindings.findChildViewById(rootView, R.id.vLeftView);
      if (vLeftView == null) {
        id = R.id.vLeftView;
        break missingId;
      }

      View vOutline = ViewBindings.findChildViewById(rootView, R.id.vOutline);
      if (vOutline == null) {
        id = R.id.vOutline;
        break missingId;
      }

      View vPhone = ViewBindings.findChildViewById(rootView, R.id.vPhone);
      if (vPhone == null) {
        id = R.id.vPhone;
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ItemTournamentRatingEmptyStateBinding((ConstraintLayout) rootView, ivAvatar,
          ivPrizeType, llPosition, llPrize, tvPosition, tvPrize, vLeftView, vOutline, vPhone);
    }
    // Built only on the failure path, so the resource-name lookup costs nothing when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
