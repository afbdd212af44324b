/*
 * Gives typed access to sixteen child views of the activity_tournaments_popup layout, which has a
 * FrameLayout root. Inflating goes through the three-argument inflate, which creates the tree
 * detached, optionally adds it to a parent, and then calls bind. bind looks up each child by id in
 * a fixed order and stops at the first one absent, throwing a NullPointerException with that id's
 * resource name; only a full set of views reaches the private constructor. Since every field is
 * final and non-null, code holding this object can use any view without null checks.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Holds no state beyond the view references, so discarding it does not affect the views
 * themselves.
 */
public final class ActivityTournamentsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenTournament;

  @NonNull
  public final TextView btnOpenTournamentsMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFund;

  @NonNull
  public final ImageView ivStand;

  @NonNull
  public final TextView tvBonusFundTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvFundSum;

  @NonNull
  public final TextView tvPlaces;

  @NonNull
  public final TextView tvPlacesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgBonusFund;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final LinearLayout vgPlaces;

  /**
   * Private; bind is the single path that constructs it, and only after confirming all sixteen
   * views exist.
   */
  private ActivityTournamentsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnOpenTournament, @NonNull TextView btnOpenTournamentsMain,
      @NonNull ImageView ivClose, @NonNull ImageView ivFund, @NonNull ImageView ivStand,
      @NonNull TextView tvBonusFundTitle, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvFundSum, @NonNull TextView tvPlaces, @NonNull TextView tvPlacesTitle,
      @NonNull TextView tvTitle, @NonNull View vOverlay, @NonNull LinearLayout vgBonusFund,
      @NonNull LinearLayout vgButtons, @NonNull LinearLayout vgPlaces) {
    this.rootView = rootView;
    this.btnOpenTournament = btnOpenTournament;
    this.btnOpenTournamentsMain = btnOpenTournamentsMain;
    this.ivClose = ivClose;
    this.ivFund = ivFund;
    this.ivStand = ivStand;
    this.tvBonusFundTitle = tvBonusFundTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvFundSum = tvFundSum;
    this.tvPlaces = tvPlaces;
    this.tvPlacesTitle = tvPlacesTitle;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
    this.vgBonusFund = vgBonusFund;
    this.vgButtons = vgButtons;
    this.vgPlaces = vgPlaces;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTournamentsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTournamentsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is always this layout's root, never the
    // parent; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_tournaments_popup, parent, false);
    // When this branch runs, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so the lookups work the same way
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityTournamentsPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id first, so a break leaves id naming the view just searched for.
      id = R.id.btnOpenTournament;
      TextView btnOpenTournament = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTournament == null) {
        break missingId;
      }

      id = R.id.btnOpenTournamentsMain;
      TextView btnOpenTournamentsMain = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTournamentsMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFund;
      ImageView ivFund = ViewBindings.findChildViewById(rootView, id);
      if (ivFund == null) {
        break missingId;
      }

      id = R.id.ivStand;
      ImageView ivStand = ViewBindings.findChildViewById(rootView, id);
      if (ivStand == null) {
        break missingId;
      }

      id = R.id.tvBonusFundTitle;
      TextView tvBonusFundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusFundTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFundSum;
      TextView tvFundSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSum == null) {
        break missingId;
      }

      id = R.id.tvPlaces;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tvPlacesTitle;
      TextView tvPlacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacesTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgBonusFund;
      LinearLayout vgBonusFund = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusFund == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all sixteen views are present, and control falls
      // through to the return below.
      id = R.id.vgPlaces;
      LinearLayout vgPlaces = ViewBindings.findChildViewById(rootView, id);
      if (vgPlaces == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a FrameLayout, even though
      // every child was found.
      return new ActivityTournamentsPopupBinding((FrameLayout) rootView, btnOpenTournament,
          btnOpenTournamentsMain, ivClose, ivFund, ivStand, tvBonusFundTitle, tvDate, tvDateTitle,
          tvFundSum, tvPlaces, tvPlacesTitle, tvTitle, vOverlay, vgBonusFund, vgButtons, vgPlaces);
    }
    // getResourceName gives the full name of the missing id. For example, if every view up to
    // tvDate is found but tvDateTitle is not, the name ends in id/tvDateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order appears in the message, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
