/*
 * Turns the item_match_day_extended layout into an object that holds typed references to its
 * views, so callers reach each view through a field instead of repeated id lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds every required child by
 * id, wraps the two included layouts in their own binding objects, and hands everything to the
 * private constructor. The root must be a SwipeLayout, and a missing child makes bind throw before
 * any object exists, so every field of a returned instance is set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineMatchDayView;

/**
 * All references are final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ItemMatchDayExtendedBinding implements ViewBinding {
  /**
   * This is the same object as swipeLayout, since bind casts the same root view for both; it is
   * kept private and exposed through getRoot.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Nested binding for an included layout, built from the view found under the include's id, so
   * its own children are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam;

  @NonNull
  public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivIconTeam1;

  @NonNull
  public final ImageView ivIconTeam2;

  @NonNull
  public final ImageView ivImagePrematchTeam1Background;

  @NonNull
  public final ImageView ivImagePrematchTeam2Background;

  @NonNull
  public final ImageView ivInFavorite;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final AppCompatImageView ivVideoChannel;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Refers to the root of this item itself rather than to a child found by id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvChannels;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMainTeamNames;

  @NonNull
  public final AppCompatTextView tvMatchDay;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTourTitlesText;

  @NonNull
  public final EmptyLineMatchDayView vEmptyLine;

  @NonNull
  public final CardView vgCardView;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final LinearLayout vgIcons;

  @NonNull
  public final LinearLayout vgIconsWithChannels;

  @NonNull
  public final FrameLayout vgInFavorite;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final LinearLayout vgLinesContainer;

  /**
   * Found by id among the root's descendants, so it is a different view from the SwipeLayout root
   * despite its name.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private so that only bind creates instances, after it has checked that every argument was
   * found; the constructor itself only stores the references.
   */
  private ItemMatchDayExtendedBinding(@NonNull SwipeLayout rootView,
      @NonNull LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam,
      @NonNull LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivIconTeam1,
      @NonNull ImageView ivIconTeam2, @NonNull ImageView ivImagePrematchTeam1Background,
      @NonNull ImageView ivImagePrematchTeam2Background, @NonNull ImageView ivInFavorite,
      @NonNull AppCompatImageView ivVideo, @NonNull AppCompatImageView ivVideoChannel,
      @NonNull LinearLayout llBottomInfo, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull AppCompatTextView tvChannels,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvMainTeamNames,
      @NonNull AppCompatTextView tvMatchDay, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTourTitlesText, @NonNull EmptyLineMatchDayView vEmptyLine,
      @NonNull CardView vgCardView, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayout vgIcons, @NonNull LinearLayout vgIconsWithChannels,
      @NonNull FrameLayout vgInFavorite, @NonNull FrameLayout vgLines,
      @NonNull LinearLayout vgLinesContainer, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.incAdditionalFavTeam = incAdditionalFavTeam;
    this.incContentNewsInEventDetail = incContentNewsInEventDetail;
    this.ivBackground = ivBackground;
    this.ivIconTeam1 = ivIconTeam1;
    this.ivIconTeam2 = ivIconTeam2;
    this.ivImagePrematchTeam1Background = ivImagePrematchTeam1Background;
    this.ivImagePrematchTeam2Background = ivImagePrematchTeam2Background;
    this.ivInFavorite = ivInFavorite;
    this.ivVideo = ivVideo;
    this.ivVideoChannel = ivVideoChannel;
    this.llBottomInfo = llBottomInfo;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvChannels = tvChannels;
    this.tvDate = tvDate;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvMatchDay = tvMatchDay;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
    this.vEmptyLine = vEmptyLine;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgIcons = vgIcons;
    this.vgIconsWithChannels = vgIconsWithChannels;
    this.vgInFavorite = vgInFavorite;
    this.vgLines = vgLines;
    this.vgLinesContainer = vgLinesContainer;
    this.vgRoot = vgRoot;
  }

  /**
   * Returns the SwipeLayout root, which callers add to a parent or hand to a list holder.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMatchDayExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly
   * below.
   */
  @NonNull
  public static ItemMatchDayExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. Passing the parent
    // still lets the inflater build layout params for the root from it. Letting the inflater
    // attach would make it return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_match_day_extended, parent, false);
    // Attaching by hand keeps root pointing at the item view itself; with a null parent this call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks a required id.
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout, such as one reused by a list. It fails with
   * a NullPointerException naming the first required id that cannot be found. If the root is not a
   * SwipeLayout, it fails with a ClassCastException instead.
   */
  @NonNull
  public static ItemMatchDayExtendedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is assigned before each search, so after a break
    // it names exactly the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, while the success
    // path returns from inside the block, so the throw is reached only on a missing view. Lookups
    // run in a fixed order and stop at the first absence: if both tvDate and vgRoot were absent,
    // only tvDate would be reported.
    missingId: {
      id = R.id.incAdditionalFavTeam;
      View incAdditionalFavTeam = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionalFavTeam == null) {
        break missingId;
      }
      // Only the include's root is checked here; the view found under this id is passed whole to
      // the nested binding's bind.
      LayoutIncludeAdditionalFavTeamBinding binding_incAdditionalFavTeam = LayoutIncludeAdditionalFavTeamBinding.bind(incAdditionalFavTeam);

      id = R.id.incContentNewsInEventDetail;
      View incContentNewsInEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (incContentNewsInEventDetail == null) {
        break missingId;
      }
      // Same pattern as the include above: the view found under this id becomes the root of a
      // second nested binding.
      LayoutIncludeRplFactsBinding binding_incContentNewsInEventDetail = LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetail);

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIconTeam1;
      ImageView ivIconTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam1 == null) {
        break missingId;
      }

      id = R.id.ivIconTeam2;
      ImageView ivIconTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam2 == null) {
        break missingId;
      }

      id = R.id.ivImagePrematchTeam1Background;
      ImageView ivImagePrematchTeam1Background = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePrematchTeam1Background == null) {
        break missingId;
      }

      id = R.id.ivImagePrematchTeam2Background;
      ImageView ivImagePrematchTeam2Background = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePrematchTeam2Background == null) {
        break missingId;
      }

      id = R.id.ivInFavorite;
      ImageView ivInFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivInFavorite == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoChannel;
      AppCompatImageView ivVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChannel == null) {
        break missingId;
      }

      id = R.id.llBottomInfo;
      LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // Taken from the root instead of searched by id. The cast throws a ClassCastException if the
      // layout's root is some other view type, and because it sits after the checks above, earlier
      // missing ids are reported first.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvChannels;
      AppCompatTextView tvChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvChannels == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMainTeamNames;
      AppCompatTextView tvMainTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTeamNames == null) {
        break missingId;
      }

      id = R.id.tvMatchDay;
      AppCompatTextView tvMatchDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      AppCompatTextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      id = R.id.vEmptyLine;
      EmptyLineMatchDayView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLine == null) {
        break missingId;
      }

      id = R.id.vgCardView;
      CardView vgCardView = ViewBindings.findChildViewById(rootView, id);
      if (vgCardView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgIcons;
      LinearLayout vgIcons = ViewBindings.findChildViewById(rootView, id);
      if (vgIcons == null) {
        break missingId;
      }

      id = R.id.vgIconsWithChannels;
      LinearLayout vgIconsWithChannels = ViewBindings.findChildViewById(rootView, id);
      if (vgIconsWithChannels == null) {
        break missingId;
      }

      id = R.id.vgInFavorite;
      FrameLayout vgInFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vgInFavorite == null) {
        break missingId;
      }

      id = R.id.vgLines;
      FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      id = R.id.vgLinesContainer;
      LinearLayout vgLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLinesContainer == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as swipeLayout.
      return new ItemMatchDayExtendedBinding((SwipeLayout) rootView, binding_incAdditionalFavTeam,
          binding_incContentNewsInEventDetail, ivBackground, ivIconTeam1, ivIconTeam2,
          ivImagePrematchTeam1Background, ivImagePrematchTeam2Background, ivInFavorite, ivVideo,
          ivVideoChannel, llBottomInfo, swipeBtnFav, swipeLayout, tvChannels, tvDate,
          tvMainTeamNames, tvMatchDay, tvTime, tvTourTitlesText, vEmptyLine, vgCardView, vgContent,
          vgIcons, vgIconsWithChannels, vgInFavorite, vgLines, vgLinesContainer, vgRoot);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry, so a missing tvDate yields a message ending in id/tvDate instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of both inflate overloads, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
