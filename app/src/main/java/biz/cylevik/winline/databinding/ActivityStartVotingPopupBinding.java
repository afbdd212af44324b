/*
 * Gives typed access to the twelve child views of the activity_start_voting_popup layout, so
 * callers do not look each one up themselves. Either inflate overload builds the view tree and
 * passes it to bind. bind can also be called on a tree inflated elsewhere. It looks up each child
 * by id in a fixed order and constructs the holder only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. All fields are final, so a holder keeps pointing at the
 * same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStartVotingPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final ImageView ivHeaderTeamLogo;

  @NonNull
  public final ShapeableImageView ivLowBg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRuble;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueTitle;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final FrameLayout vgVulueFund;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found in the tree.
   */
  private ActivityStartVotingPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivHeaderBg,
      @NonNull ImageView ivHeaderTeamLogo, @NonNull ShapeableImageView ivLowBg,
      @NonNull TextView tvDescription, @NonNull TextView tvRuble, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull TextView tvValueTitle, @NonNull View vOverlay,
      @NonNull FrameLayout vgVulueFund) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHeaderTeamLogo = ivHeaderTeamLogo;
    this.ivLowBg = ivLowBg;
    this.tvDescription = tvDescription;
    this.tvRuble = tvRuble;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueTitle = tvValueTitle;
    this.vOverlay = vOverlay;
    this.vgVulueFund = vgVulueFund;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVotingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartVotingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller asked to attach, so inflate returns this
    // layout's own root rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_start_voting_popup, parent, false);
    // Attaching here instead of in inflate keeps bind working on the layout root; parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVotingPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id naming the view that just
      // failed.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHeaderTeamLogo;
      ImageView ivHeaderTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTeamLogo == null) {
        break missingId;
      }

      id = R.id.ivLowBg;
      ShapeableImageView ivLowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLowBg == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRuble;
      TextView tvRuble = ViewBindings.findChildViewById(rootView, id);
      if (tvRuble == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueTitle;
      TextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgVulueFund;
      FrameLayout vgVulueFund = ViewBindings.findChildViewById(rootView, id);
      if (vgVulueFund == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast also requires the layout
      // root to be a FrameLayout, or it throws a ClassCastException.
      return new ActivityStartVotingPopupBinding((FrameLayout) rootView, btnAction, ivClose,
          ivHeaderBg, ivHeaderTeamLogo, ivLowBg, tvDescription, tvRuble, tvTitle, tvValue,
          tvValueTitle, vOverlay, vgVulueFund);
    }
    // Turns the numeric id into its full resource name. For example, if btnAction is found but
    // ivClose is not, the name ends in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are also absent,
    // so fixing one layout may surface the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
