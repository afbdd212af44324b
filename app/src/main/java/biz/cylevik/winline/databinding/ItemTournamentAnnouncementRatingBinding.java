/*
 * Binds a rating row with a ConstraintLayout root holding a prize-type image, two text views
 * (tvFreeBet and tvPos) and two plain views, vGradient and vLeftView. inflate creates the tree
 * from item_tournament_announcement_rating and hands it to bind. bind resolves all five children
 * by id before constructing the binding. A missing child stops binding with a NullPointerException
 * carrying that child's resource name, so the layout and this class must keep the same ids.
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

public final class ItemTournamentAnnouncementRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrizeType;

  @NonNull
  public final TextView tvFreeBet;

  @NonNull
  public final TextView tvPos;

  /**
   * Typed only as View, so callers can change background, visibility or size but need a cast for
   * anything specific to its actual class.
   */
  @NonNull
  public final View vGradient;

  @NonNull
  public final View vLeftView;

  private ItemTournamentAnnouncementRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrizeType, @NonNull TextView tvFreeBet, @NonNull TextView tvPos,
      @NonNull View vGradient, @NonNull View vLeftView) {
    this.rootView = rootView;
    this.ivPrizeType = ivPrizeType;
    this.tvFreeBet = tvFreeBet;
    this.tvPos = tvPos;
    this.vGradient = vGradient;
    this.vLeftView = vLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentAnnouncementRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentAnnouncementRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view yet; the add, if requested, follows.
    View root = inflater.inflate(R.layout.item_tournament_announcement_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentAnnouncementRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order, and id is overwritten before each one, so the reported id is
      // always the first child not found.
      id = R.id.ivPrizeType;
      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeType == null) {
        break missingId;
      }

      id = R.id.tvFreeBet;
      TextView tvFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBet == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vLeftView;
      View vLeftView = ViewBindings.findChildViewById(rootView, id);
      if (vLeftView == null) {
        break missingId;
      }

      return new ItemTournamentAnnouncementRatingBinding((ConstraintLayout) rootView, ivPrizeType,
          tvFreeBet, tvPos, vGradient, vLeftView);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
