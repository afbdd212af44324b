/*
 * Maps the item_cell_brackets layout, a LinearLayout root with twelve required children, onto
 * public final fields. The children are two ShapeableImageViews, seven TextViews, one
 * ConstraintLayout and two FrameLayouts. Both inflate overloads create the tree and pass it to
 * bind. bind finds every child by id in field order and throws on the first missing one. Several
 * ids use underscores, such as team_one_name, while the fields holding them are camelCase. bind is
 * where that mapping between resource ids and fields is spelled out.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCellBracketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivTeamLogo1;

  @NonNull
  public final ShapeableImageView ivTeamLogo2;

  /**
   * Filled from R.id.team_one_name; the field and resource names differ in case style.
   */
  @NonNull
  public final TextView teamOneName;

  @NonNull
  public final TextView teamOneScore;

  @NonNull
  public final TextView teamTwoName;

  @NonNull
  public final TextView teamTwoScore;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgPlayer1;

  @NonNull
  public final FrameLayout vgPlayer2;

  /**
   * Private; bind supplies all thirteen views, the root plus twelve children, after checking each
   * one.
   */
  private ItemCellBracketsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivTeamLogo1, @NonNull ShapeableImageView ivTeamLogo2,
      @NonNull TextView teamOneName, @NonNull TextView teamOneScore, @NonNull TextView teamTwoName,
      @NonNull TextView teamTwoScore, @NonNull TextView tvChannel, @NonNull TextView tvDate,
      @NonNull TextView tvPlace, @NonNull ConstraintLayout vgHeader,
      @NonNull FrameLayout vgPlayer1, @NonNull FrameLayout vgPlayer2) {
    this.rootView = rootView;
    this.ivTeamLogo1 = ivTeamLogo1;
    this.ivTeamLogo2 = ivTeamLogo2;
    this.teamOneName = teamOneName;
    this.teamOneScore = teamOneScore;
    this.teamTwoName = teamTwoName;
    this.teamTwoScore = teamTwoScore;
    this.tvChannel = tvChannel;
    this.tvDate = tvDate;
    this.tvPlace = tvPlace;
    this.vgHeader = vgHeader;
    this.vgPlayer1 = vgPlayer1;
    this.vgPlayer2 = vgPlayer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and leaves it unattached; the caller places getRoot() itself.
   */
  @NonNull
  public static ItemCellBracketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBracketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root, since
    // attachToRoot is false. The root is attached by addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_brackets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBracketsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The twelve lookups follow field order. If tvPlace is missing, the first eight succeed, and
    // id is R.id.tvPlace at the break. vgHeader, vgPlayer1 and vgPlayer2 are never searched, so a
    // second missing view further on would go unreported.
    missingId: {
      id = R.id.ivTeamLogo1;
      ShapeableImageView ivTeamLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo1 == null) {
        break missingId;
      }

      id = R.id.ivTeamLogo2;
      ShapeableImageView ivTeamLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo2 == null) {
        break missingId;
      }

      // The four team lookups use underscore ids; renaming one in the layout means changing the
      // R.id reference here.
      id = R.id.team_one_name;
      TextView teamOneName = ViewBindings.findChildViewById(rootView, id);
      if (teamOneName == null) {
        break missingId;
      }

      id = R.id.team_one_score;
      TextView teamOneScore = ViewBindings.findChildViewById(rootView, id);
      if (teamOneScore == null) {
        break missingId;
      }

      id = R.id.team_two_name;
      TextView teamTwoName = ViewBindings.findChildViewById(rootView, id);
      if (teamTwoName == null) {
        break missingId;
      }

      id = R.id.team_two_score;
      TextView teamTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (teamTwoScore == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      // Looked up as a ConstraintLayout, matching the vgHeader field's type.
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgPlayer1;
      // vgPlayer1 and vgPlayer2 are both FrameLayouts, found by separate ids.
      FrameLayout vgPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayer1 == null) {
        break missingId;
      }

      id = R.id.vgPlayer2;
      FrameLayout vgPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayer2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCellBracketsBinding((LinearLayout) rootView, ivTeamLogo1, ivTeamLogo2,
          teamOneName, teamOneScore, teamTwoName, teamTwoScore, tvChannel, tvDate, tvPlace, vgHeader,
          vgPlayer1, vgPlayer2);
    }
    // Turns the failing id into its package:type/name form, such as the team_one_score entry, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
