/*
 * Exposes the national-team choice layout as typed, non-null fields covering the header, team
 * list, titles, info icons and containers. inflate inflates the layout and defers to bind. bind
 * resolves twelve children by id in a fixed order and wraps the fake-toolbar include in its own
 * binding. A missing child stops the process with a NullPointerException naming its id. The
 * LinearLayout root stays private and is returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentChoiceNationalTeamBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout; any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the incToolbarFake view, not the raw included view.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivElevatedKoefInfo;

  @NonNull
  public final ImageView ivMultiplierInfo;

  @NonNull
  public final ShapeableImageView ivUpHeaderBg;

  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgElevatedKoef;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgTeamGift;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Called only by bind once all twelve lookups have found their views.
   */
  private FragmentChoiceNationalTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivElevatedKoefInfo, @NonNull ImageView ivMultiplierInfo,
      @NonNull ShapeableImageView ivUpHeaderBg, @NonNull RecyclerView rvTeams,
      @NonNull View statusBar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgElevatedKoef, @NonNull ConstraintLayout vgHeader,
      @NonNull FrameLayout vgTeamGift, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivElevatedKoefInfo = ivElevatedKoefInfo;
    this.ivMultiplierInfo = ivMultiplierInfo;
    this.ivUpHeaderBg = ivUpHeaderBg;
    this.rvTeams = rvTeams;
    this.statusBar = statusBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vgElevatedKoef = vgElevatedKoef;
    this.vgHeader = vgHeader;
    this.vgTeamGift = vgTeamGift;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceNationalTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceNationalTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the layout root itself; attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_choice_national_team, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceNationalTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups stop at the first missing view, so with two absent ids only the earlier one in this
    // order is reported.
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The include's own binding resolves its inner views; this happens before the remaining
      // lookups.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivElevatedKoefInfo;
      ImageView ivElevatedKoefInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoefInfo == null) {
        break missingId;
      }

      id = R.id.ivMultiplierInfo;
      ImageView ivMultiplierInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplierInfo == null) {
        break missingId;
      }

      id = R.id.ivUpHeaderBg;
      ShapeableImageView ivUpHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpHeaderBg == null) {
        break missingId;
      }

      id = R.id.rvTeams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgElevatedKoef;
      FrameLayout vgElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (vgElevatedKoef == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgTeamGift;
      FrameLayout vgTeamGift = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamGift == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; the root cast is the last point where bind can
      // fail.
      return new FragmentChoiceNationalTeamBinding((LinearLayout) rootView, binding_incToolbarFake,
          ivElevatedKoefInfo, ivMultiplierInfo, ivUpHeaderBg, rvTeams, statusBar, tvSubtitle,
          tvTitle, vgElevatedKoef, vgHeader, vgTeamGift, vgToolbar);
    }
    // Example: with only tvSubtitle missing, id is R.id.tvSubtitle when the block exits, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
