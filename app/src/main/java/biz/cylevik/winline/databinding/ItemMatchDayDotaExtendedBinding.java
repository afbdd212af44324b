/*
 * Holds typed references to the views of the item_match_day_extended layout, whose root is a
 * SwipeLayout, so callers reach each view through a field instead of repeated lookups. A binding
 * comes either from inflate, which inflates the layout and hands its root to bind, or from bind
 * directly when a view is already inflated. bind resolves each id in a fixed order and turns the
 * two included sub-layouts into their own binding objects. It then either builds the object with
 * every reference set or throws on the first id it cannot find. After that the fields never
 * change.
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
 * Only bind creates instances, because the constructor is private, so any instance a caller holds
 * has every field non-null.
 */
public final class ItemMatchDayDotaExtendedBinding implements ViewBinding {
  /**
   * getRoot returns this field, which bind fills with the view passed to it, cast to SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * This field holds a binding object rather than a raw view. bind builds it by passing the found
   * include root to LayoutIncludeAdditionalFavTeamBinding.bind, so that layout's own required
   * views get checked as well.
   */
  @NonNull
  public final LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam;

  /**
   * Like incAdditionalFavTeam, this is built by LayoutIncludeRplFactsBinding.bind from the view
   * found under this id, which applies that layout's own checks.
   */
  @NonNull
  public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgCyberGradient;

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
  public final AppCompatImageView ivTurboVideo;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * an id lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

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
  public final FrameLayout vgInFavorite;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final LinearLayout vgLinesContainer;

  @NonNull
  public final FrameLayout vgRoot;

  /**
   * The constructor only stores its arguments, since all lookups and null checks happen in bind
   * before it runs. The argument order at the call in bind must match this parameter list, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private ItemMatchDayDotaExtendedBinding(@NonNull SwipeLayout rootView,
      @NonNull LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam,
      @NonNull LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgCyberGradient,
      @NonNull ImageView ivIconTeam1, @NonNull ImageView ivIconTeam2,
      @NonNull ImageView ivImagePrematchTeam1Background,
      @NonNull ImageView ivImagePrematchTeam2Background, @NonNull ImageView ivInFavorite,
      @NonNull AppCompatImageView ivTurboVideo, @NonNull AppCompatImageView ivVideo,
      @NonNull LinearLayout llBottomInfo, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMainTeamNames, @NonNull AppCompatTextView tvMatchDay,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTourTitlesText,
      @NonNull EmptyLineMatchDayView vEmptyLine, @NonNull CardView vgCardView,
      @NonNull ConstraintLayout vgContent, @NonNull LinearLayout vgIcons,
      @NonNull FrameLayout vgInFavorite, @NonNull FrameLayout vgLines,
      @NonNull LinearLayout vgLinesContainer, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.incAdditionalFavTeam = incAdditionalFavTeam;
    this.incContentNewsInEventDetail = incContentNewsInEventDetail;
    this.ivBackground = ivBackground;
    this.ivBgCyberGradient = ivBgCyberGradient;
    this.ivIconTeam1 = ivIconTeam1;
    this.ivIconTeam2 = ivIconTeam2;
    this.ivImagePrematchTeam1Background = ivImagePrematchTeam1Background;
    this.ivImagePrematchTeam2Background = ivImagePrematchTeam2Background;
    this.ivInFavorite = ivInFavorite;
    this.ivTurboVideo = ivTurboVideo;
    this.ivVideo = ivVideo;
    this.llBottomInfo = llBottomInfo;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvMatchDay = tvMatchDay;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
    this.vEmptyLine = vEmptyLine;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgIcons = vgIcons;
    this.vgInFavorite = vgInFavorite;
    this.vgLines = vgLines;
    this.vgLinesContainer = vgLinesContainer;
    this.vgRoot = vgRoot;
  }

  /**
   * The return type is narrowed from View to SwipeLayout, so callers need no cast to use swipe
   * features on the root.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into layout params.
   * The caller is expected to attach the returned root itself.
   */
  @NonNull
  public static ItemMatchDayDotaExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so the returned
   * view is this layout's root rather than the parent, while the parent still supplies layout
   * params. When attachToParent is true, parent must not be null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemMatchDayDotaExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_day_dota_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  /**
   * Ids are checked in the order listed, and the method stops at the first one not found, so a
   * layout missing several views reports only the earliest. For example, if tvDate and vgRoot are
   * both absent, id last holds R.id.tvDate and the message names that id.
   */
  @NonNull
  public static ItemMatchDayDotaExtendedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw that follows it, and the
    // only normal exit is the return inside. The String named missingId further down does not
    // clash with the label, because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.incAdditionalFavTeam;
      View incAdditionalFavTeam = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionalFavTeam == null) {
        break missingId;
      }
      // Converting the include at this point means a problem inside that sub-layout surfaces from
      // its own bind before any of the remaining ids here are checked.
      LayoutIncludeAdditionalFavTeamBinding binding_incAdditionalFavTeam = LayoutIncludeAdditionalFavTeamBinding.bind(incAdditionalFavTeam);

      id = R.id.incContentNewsInEventDetail;
      View incContentNewsInEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (incContentNewsInEventDetail == null) {
        break missingId;
      }
      LayoutIncludeRplFactsBinding binding_incContentNewsInEventDetail = LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetail);

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBgCyberGradient;
      ImageView ivBgCyberGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCyberGradient == null) {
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

      id = R.id.ivTurboVideo;
      AppCompatImageView ivTurboVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurboVideo == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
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

      // The root itself serves as swipeLayout, with no lookup and no null check. A root of any
      // other class fails here with ClassCastException instead of the missing-view error.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      // The root is cast again for the rootView argument, so rootView and swipeLayout end up as
      // the same instance.
      return new ItemMatchDayDotaExtendedBinding((SwipeLayout) rootView, binding_incAdditionalFavTeam,
          binding_incContentNewsInEventDetail, ivBackground, ivBgCyberGradient, ivIconTeam1,
          ivIconTeam2, ivImagePrematchTeam1Background, ivImagePrematchTeam2Background, ivInFavorite,
          ivTurboVideo, ivVideo, llBottomInfo, swipeBtnFav, swipeLayout, tvDate, tvMainTeamNames,
          tvMatchDay, tvTime, tvTourTitlesText, vEmptyLine, vgCardView, vgContent, vgIcons,
          vgInFavorite, vgLines, vgLinesContainer, vgRoot);
    }
    // This line is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout does not match this class, and it
    // keeps the non-null promise of every field from being broken silently.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
