/*
 * Holds typed references to the views of the item_match_day_extended_tennis layout, a tennis match
 * row whose root is a SwipeLayout. Either inflate builds the view tree and passes its root to
 * bind, or a caller passes an already inflated root to bind directly. bind looks up each child by
 * id, casts the root and calls the private constructor, so callers read fields instead of
 * searching the tree. A missing id makes bind throw, so a binding is never returned with some
 * views absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineMatchDayView;

/**
 * Implements ViewBinding so generic code can reach the row's root through getRoot; every field is
 * final and set once in the constructor.
 */
public final class ItemMatchDayExtendedTennisBinding implements ViewBinding {
  /**
   * Holds the same object as swipeLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final Guideline glLogo1Bottom;

  @NonNull
  public final Guideline glLogo1Top;

  @NonNull
  public final Guideline glLogo2Bottom;

  @NonNull
  public final Guideline glLogo2Top;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivImagePrematchTeam1Background;

  @NonNull
  public final ImageView ivImagePrematchTeam2Background;

  @NonNull
  public final ImageView ivInFavorite;

  @NonNull
  public final AppCompatImageView ivPlayerLogo1;

  @NonNull
  public final AppCompatImageView ivPlayerLogo2;

  @NonNull
  public final AppCompatImageView ivVideo;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvScores;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Unlike the other fields this view is not found by id: it is the root passed to bind, cast to
   * SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCurGameLabel;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final AppCompatTextView tvMatchDay;

  @NonNull
  public final TextView tvScoreInCurGameTeam1;

  @NonNull
  public final TextView tvScoreInCurGameTeam2;

  @NonNull
  public final TextView tvSecondTeam;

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

  /**
   * A child FrameLayout found by id below the SwipeLayout, not the binding's root; getRoot returns
   * the SwipeLayout.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemMatchDayExtendedTennisBinding(@NonNull SwipeLayout rootView,
      @NonNull Guideline glLogo1Bottom, @NonNull Guideline glLogo1Top,
      @NonNull Guideline glLogo2Bottom, @NonNull Guideline glLogo2Top,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivImagePrematchTeam1Background,
      @NonNull ImageView ivImagePrematchTeam2Background, @NonNull ImageView ivInFavorite,
      @NonNull AppCompatImageView ivPlayerLogo1, @NonNull AppCompatImageView ivPlayerLogo2,
      @NonNull AppCompatImageView ivVideo, @NonNull RecyclerView rvScores,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvCurGameLabel, @NonNull TextView tvFirstTeam,
      @NonNull AppCompatTextView tvMatchDay, @NonNull TextView tvScoreInCurGameTeam1,
      @NonNull TextView tvScoreInCurGameTeam2, @NonNull TextView tvSecondTeam,
      @NonNull AppCompatTextView tvTourTitlesText, @NonNull EmptyLineMatchDayView vEmptyLine,
      @NonNull CardView vgCardView, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayout vgIcons, @NonNull FrameLayout vgInFavorite,
      @NonNull FrameLayout vgLines, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.glLogo1Bottom = glLogo1Bottom;
    this.glLogo1Top = glLogo1Top;
    this.glLogo2Bottom = glLogo2Bottom;
    this.glLogo2Top = glLogo2Top;
    this.ivBackground = ivBackground;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivImagePrematchTeam1Background = ivImagePrematchTeam1Background;
    this.ivImagePrematchTeam2Background = ivImagePrematchTeam2Background;
    this.ivInFavorite = ivInFavorite;
    this.ivPlayerLogo1 = ivPlayerLogo1;
    this.ivPlayerLogo2 = ivPlayerLogo2;
    this.ivVideo = ivVideo;
    this.rvScores = rvScores;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvCurGameLabel = tvCurGameLabel;
    this.tvFirstTeam = tvFirstTeam;
    this.tvMatchDay = tvMatchDay;
    this.tvScoreInCurGameTeam1 = tvScoreInCurGameTeam1;
    this.tvScoreInCurGameTeam2 = tvScoreInCurGameTeam2;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTourTitlesText = tvTourTitlesText;
    this.vEmptyLine = vEmptyLine;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgIcons = vgIcons;
    this.vgInFavorite = vgInFavorite;
    this.vgLines = vgLines;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout type rather than plain View, so callers need no cast to use swipe
    // behaviour.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the layout_ attributes of the XML root, and the
   * row stays detached until a caller adds it.
   */
  @NonNull
  public static ItemMatchDayExtendedTennisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still supplies layout params during inflation even when attachToParent is
   * false. When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemMatchDayExtendedTennisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: with true, LayoutInflater returns the parent instead of the inflated row,
    // and bind would then cast the parent to SwipeLayout. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.item_match_day_extended_tennis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated row, a SwipeLayout, and must contain every id below; the first
   * failing id ends the lookups, so later views are never searched.
   */
  @NonNull
  public static ItemMatchDayExtendedTennisBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The return at the end of the block exits on success, so the lines after the block run only
    // after a break.
    missingId: {
      // id is reassigned before each lookup so that, when a break happens, it still holds the id
      // that was not found.
      id = R.id.glLogo1Bottom;
      // findChildViewById searches the views below rootView, not rootView itself, and casts to the
      // declared type; a view with this id but a different class would fail here with a
      // ClassCastException rather than the missing-view error.
      Guideline glLogo1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (glLogo1Bottom == null) {
        break missingId;
      }

      id = R.id.glLogo1Top;
      Guideline glLogo1Top = ViewBindings.findChildViewById(rootView, id);
      if (glLogo1Top == null) {
        break missingId;
      }

      id = R.id.glLogo2Bottom;
      Guideline glLogo2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (glLogo2Bottom == null) {
        break missingId;
      }

      id = R.id.glLogo2Top;
      Guideline glLogo2Top = ViewBindings.findChildViewById(rootView, id);
      if (glLogo2Top == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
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

      id = R.id.ivPlayerLogo1;
      AppCompatImageView ivPlayerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo1 == null) {
        break missingId;
      }

      id = R.id.ivPlayerLogo2;
      AppCompatImageView ivPlayerLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo2 == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rvScores;
      RecyclerView rvScores = ViewBindings.findChildViewById(rootView, id);
      if (rvScores == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // The root is never looked up by id; it is cast directly. This runs only after the fifteen
      // lookups above succeed, so a root of another class with all of those children throws
      // ClassCastException here, while one missing, for example, ivIcon1 throws the missing-view
      // error first.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvCurGameLabel;
      TextView tvCurGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurGameLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvMatchDay;
      AppCompatTextView tvMatchDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDay == null) {
        break missingId;
      }

      id = R.id.tvScoreInCurGameTeam1;
      TextView tvScoreInCurGameTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInCurGameTeam1 == null) {
        break missingId;
      }

      id = R.id.tvScoreInCurGameTeam2;
      TextView tvScoreInCurGameTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInCurGameTeam2 == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      AppCompatTextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      id = R.id.vEmptyLine;
      // The project's own view class; the lookup's generic type is inferred from this declaration,
      // so the layout must use this exact class, or a subclass, for the id.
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

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // swipeLayout is passed twice, once as the root behind getRoot and once as the public
      // swipeLayout field.
      return new ItemMatchDayExtendedTennisBinding(swipeLayout, glLogo1Bottom, glLogo1Top,
          glLogo2Bottom, glLogo2Top, ivBackground, ivIcon1, ivIcon2,
          ivImagePrematchTeam1Background, ivImagePrematchTeam2Background, ivInFavorite,
          ivPlayerLogo1, ivPlayerLogo2, ivVideo, rvScores, swipeBtnFav, swipeLayout,
          tvCurGameLabel, tvFirstTeam, tvMatchDay, tvScoreInCurGameTeam1, tvScoreInCurGameTeam2,
          tvSecondTeam, tvTourTitlesText, vEmptyLine, vgCardView, vgContent, vgIcons, vgInFavorite,
          vgLines, vgRoot);
    }
    // Converts the integer id into its resource name in the package:type/entry form. If the
    // vgLines lookup failed, for instance, the message ends in id/vgLines instead of showing an
    // opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled binding means callers never need null checks
    // on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
