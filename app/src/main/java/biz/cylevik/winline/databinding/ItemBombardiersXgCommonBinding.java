/*
 * Holds typed references to the views of the item_bombardiers_xg_common layout. It has the same
 * player, placement and background views as the common row, plus two LinearLayout containers and
 * the TextViews tvXA, tvXADif, tvXG and tvXGDif. Inflating goes through bind, which resolves
 * fifteen child ids in field order, stops at the first absent one, and reports its resource name
 * in a NullPointerException. On success the private constructor stores every view in a final
 * field, and getRoot and vgRoot both return the root ConstraintLayout.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBombardiersXgCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ShapeableImageView ivPlayer;

  @NonNull
  public final ImageView ivTournamentFirstPlace;

  @NonNull
  public final ImageView ivTournamentLastPlace;

  /**
   * Typed as LinearLayout, as is ivXGContainer. The assignment in bind casts the found view, so a
   * different widget type under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivXADifContainer;

  @NonNull
  public final LinearLayout ivXGContainer;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvTeamTitle;

  @NonNull
  public final TextView tvXA;

  @NonNull
  public final TextView tvXADif;

  @NonNull
  public final TextView tvXG;

  @NonNull
  public final TextView tvXGDif;

  @NonNull
  public final View vBackground;

  @NonNull
  public final LinearLayout vgPlayerContainer;

  /**
   * Set from the root view in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Called only from bind, after all fifteen lookups have returned non-null views.
   */
  private ItemBombardiersXgCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ShapeableImageView ivPlayer,
      @NonNull ImageView ivTournamentFirstPlace, @NonNull ImageView ivTournamentLastPlace,
      @NonNull LinearLayout ivXADifContainer, @NonNull LinearLayout ivXGContainer,
      @NonNull TextView tvNumber, @NonNull TextView tvPlayer, @NonNull TextView tvTeamTitle,
      @NonNull TextView tvXA, @NonNull TextView tvXADif, @NonNull TextView tvXG,
      @NonNull TextView tvXGDif, @NonNull View vBackground, @NonNull LinearLayout vgPlayerContainer,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivPlayer = ivPlayer;
    this.ivTournamentFirstPlace = ivTournamentFirstPlace;
    this.ivTournamentLastPlace = ivTournamentLastPlace;
    this.ivXADifContainer = ivXADifContainer;
    this.ivXGContainer = ivXGContainer;
    this.tvNumber = tvNumber;
    this.tvPlayer = tvPlayer;
    this.tvTeamTitle = tvTeamTitle;
    this.tvXA = tvXA;
    this.tvXADif = tvXADif;
    this.tvXG = tvXG;
    this.tvXGDif = tvXGDif;
    this.vBackground = vBackground;
    this.vgPlayerContainer = vgPlayerContainer;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBombardiersXgCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere, and its root layout attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBombardiersXgCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Passing parent still lets the inflater derive layout params
    // from it, and the explicit add below keeps the returned view as the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_bombardiers_xg_common, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBombardiersXgCommonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    // Assigning id ahead of each lookup keeps the last attempted id in scope after a break. The
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivPlayer;
      ShapeableImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ivTournamentFirstPlace;
      ImageView ivTournamentFirstPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentFirstPlace == null) {
        break missingId;
      }

      id = R.id.ivTournamentLastPlace;
      ImageView ivTournamentLastPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentLastPlace == null) {
        break missingId;
      }

      id = R.id.ivXADifContainer;
      LinearLayout ivXADifContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivXADifContainer == null) {
        break missingId;
      }

      id = R.id.ivXGContainer;
      LinearLayout ivXGContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivXGContainer == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvTeamTitle;
      TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      id = R.id.tvXA;
      TextView tvXA = ViewBindings.findChildViewById(rootView, id);
      if (tvXA == null) {
        break missingId;
      }

      id = R.id.tvXADif;
      TextView tvXADif = ViewBindings.findChildViewById(rootView, id);
      if (tvXADif == null) {
        break missingId;
      }

      id = R.id.tvXG;
      TextView tvXG = ViewBindings.findChildViewById(rootView, id);
      if (tvXG == null) {
        break missingId;
      }

      id = R.id.tvXGDif;
      TextView tvXGDif = ViewBindings.findChildViewById(rootView, id);
      if (tvXGDif == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vgPlayerContainer;
      LinearLayout vgPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerContainer == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new ItemBombardiersXgCommonBinding((ConstraintLayout) rootView, imageView2, ivPlayer,
          ivTournamentFirstPlace, ivTournamentLastPlace, ivXADifContainer, ivXGContainer, tvNumber,
          tvPlayer, tvTeamTitle, tvXA, tvXADif, tvXG, tvXGDif, vBackground, vgPlayerContainer,
          vgRoot);
    }
    // For example, if ivXGContainer was absent, this produces a name of the form
    // package:id/ivXGContainer, and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
