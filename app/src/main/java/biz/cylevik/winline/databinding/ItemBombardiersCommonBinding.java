/*
 * Holds typed references to the views of the item_bombardiers_common layout so callers can set
 * them without repeated lookups. There are two ways in: inflate the layout, or pass an
 * already-inflated root to bind. Both end in bind, which resolves every child id, fails on the
 * first missing one, and hands the views to the private constructor. Every reference is final and
 * set once. getRoot returns the same ConstraintLayout object that vgRoot points to.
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

public final class ItemBombardiersCommonBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which getRoot exposes; bind only succeeds when it is a
   * ConstraintLayout.
   */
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

  @NonNull
  public final TextView tvDifferent;

  @NonNull
  public final TextView tvGoalCount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvTeamTitle;

  @NonNull
  public final TextView tvXGParameter;

  @NonNull
  public final View vBackground;

  @NonNull
  public final LinearLayout vgPlayerContainer;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null as
   * the annotations state.
   */
  private ItemBombardiersCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ShapeableImageView ivPlayer,
      @NonNull ImageView ivTournamentFirstPlace, @NonNull ImageView ivTournamentLastPlace,
      @NonNull TextView tvDifferent, @NonNull TextView tvGoalCount, @NonNull TextView tvNumber,
      @NonNull TextView tvPlayer, @NonNull TextView tvTeamTitle, @NonNull TextView tvXGParameter,
      @NonNull View vBackground, @NonNull LinearLayout vgPlayerContainer,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivPlayer = ivPlayer;
    this.ivTournamentFirstPlace = ivTournamentFirstPlace;
    this.ivTournamentLastPlace = ivTournamentLastPlace;
    this.tvDifferent = tvDifferent;
    this.tvGoalCount = tvGoalCount;
    this.tvNumber = tvNumber;
    this.tvPlayer = tvPlayer;
    this.tvTeamTitle = tvTeamTitle;
    this.tvXGParameter = tvXGParameter;
    this.vBackground = vBackground;
    this.vgPlayerContainer = vgPlayerContainer;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the layout's root element have no container
   * to resolve against.
   */
  @NonNull
  public static ItemBombardiersCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBombardiersCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false while still passing parent, so the inflater can
    // build layout params for the root from that parent. Attaching is done by hand below so that
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_bombardiers_common, parent, false);
    // A true flag requires a non-null parent, since the add below calls into it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere, as long as its root is a ConstraintLayout
   * that holds all twelve child ids among its descendants.
   */
  @NonNull
  public static ItemBombardiersCommonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    // id is written before each lookup so that, after a break, it still names the view that
    // failed. The lookup order therefore decides which id is reported when several are absent.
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

      id = R.id.tvDifferent;
      TextView tvDifferent = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferent == null) {
        break missingId;
      }

      id = R.id.tvGoalCount;
      TextView tvGoalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalCount == null) {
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

      id = R.id.tvXGParameter;
      TextView tvXGParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvXGParameter == null) {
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

      // The root is bound as-is rather than searched for, so this cast, like the one in the
      // constructor call, throws ClassCastException if the layout's root is some other view type.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new ItemBombardiersCommonBinding((ConstraintLayout) rootView, imageView2, ivPlayer,
          ivTournamentFirstPlace, ivTournamentLastPlace, tvDifferent, tvGoalCount, tvNumber,
          tvPlayer, tvTeamTitle, tvXGParameter, vBackground, vgPlayerContainer, vgRoot);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view. For example, it ends in id/tvPlayer when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
