/*
 * Binds the views of the item_main_live_outright_item layout to typed fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through inflate, which hands
 * the new view to bind, or pass an already inflated view to bind directly. bind looks up each
 * required child by resource ID in a fixed order and stops at the first one that is absent,
 * throwing with that ID's resource name. Only a fully resolved set of views reaches the private
 * constructor, so every public field is non-null once an instance exists. The nested bottom-info
 * section is exposed as its own binding object rather than as a raw view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

/**
 * One instance corresponds to one inflated item view, and its public fields stay fixed for the
 * binding's lifetime because they are final.
 */
public final class ItemMainLiveOutrightItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Nested binding built from the child with ID incBottomInfo, so callers reach the views inside
   * that section through this object.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgDotaGradient;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final TextView tvTeam1Title;

  @NonNull
  public final TextView tvTeam2Title;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final EmptyLineView vEmptyLine;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final RelativeLayout vgFirstTeamTitle;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  /**
   * A child found by ID below the root, so it is a different view from rootView even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final RelativeLayout vgSecondTeamTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ItemMainLiveOutrightItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgDotaGradient,
      @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivTeam1, @NonNull ImageView ivTeam2,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull RelativeLayout vgFirstTeamTitle,
      @NonNull FrameLayout vgLines, @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull RelativeLayout vgSecondTeamTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgFirstTeamTitle = vgFirstTeamTitle;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgRoot = vgRoot;
    this.vgSecondTeamTitle = vgSecondTeamTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveOutrightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveOutrightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so the inflater returns the layout's own root rather
    // than the parent; the parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.item_main_live_outright_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveOutrightItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that a break leaves it pointing at the missing view's
      // ID.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // Runs only after the included view has been found, so the nested binding is never given a
      // null root.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBgDotaGradient;
      ImageView ivBgDotaGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaGradient == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTeam1;
      ImageView ivTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1 == null) {
        break missingId;
      }

      id = R.id.ivTeam2;
      ImageView ivTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2 == null) {
        break missingId;
      }

      id = R.id.tvTeam1Title;
      TextView tvTeam1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam1Title == null) {
        break missingId;
      }

      id = R.id.tvTeam2Title;
      TextView tvTeam2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam2Title == null) {
        break missingId;
      }

      id = R.id.tvTitleMarket;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      id = R.id.vEmptyLine;
      EmptyLineView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLine == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgFirstTeamTitle;
      RelativeLayout vgFirstTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgFirstTeamTitle == null) {
        break missingId;
      }

      id = R.id.vgLines;
      FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      id = R.id.vgLinesGroup;
      FrameLayout vgLinesGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgLinesGroup == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vgSecondTeamTitle;
      RelativeLayout vgSecondTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgSecondTeamTitle == null) {
        break missingId;
      }

      // Reaching this point means all eighteen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ItemMainLiveOutrightItemBinding((FrameLayout) rootView, cardView,
          binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo, ivTeam1, ivTeam2,
          tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine, vgBottom, vgContent,
          vgFirstTeamTitle, vgLines, vgLinesGroup, vgRoot, vgSecondTeamTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing ivLogo yields
    // a message ending in id/ivLogo, prefixed by the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
