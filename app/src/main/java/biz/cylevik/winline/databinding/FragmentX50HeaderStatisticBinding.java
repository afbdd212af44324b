/*
 * Holds typed references to the views of the fragment_x50_header_statistic layout so callers can
 * reach them without repeated lookups. The two inflate methods build the view tree from that
 * layout and hand its root to bind. bind resolves every required child by id, stops at the first
 * missing one with an exception, and otherwise passes all views to the private constructor, which
 * stores them in final fields. getRoot and the vgRoot field both expose the outer FrameLayout, and
 * an instance keeps nothing besides these view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. Every
 * field is final and assigned once, so an instance always points at the views of a single inflated
 * tree. Working with a different tree needs a new instance from bind.
 */
public final class FragmentX50HeaderStatisticBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object as vgRoot, because bind
   * casts one rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only ImageView here. bind assigns the lookup result to an ImageView variable, so a view of
   * another class under this id makes bind throw ClassCastException rather than the missing-id
   * NullPointerException.
   */
  @NonNull
  public final ImageView ivColumn4;

  /**
   * Like each TextView field below, this holds the view found in bind under the id of the same
   * name. Any TextView, or any subclass of it, satisfies the lookup.
   */
  @NonNull
  public final TextView tvColumn1Count;

  @NonNull
  public final TextView tvColumn1Text;

  @NonNull
  public final TextView tvColumn2Count;

  @NonNull
  public final TextView tvColumn2Text;

  @NonNull
  public final TextView tvColumn3Count;

  @NonNull
  public final TextView tvColumn3Text;

  @NonNull
  public final TextView tvColumn4Count;

  @NonNull
  public final TextView tvColumn4Text;

  @NonNull
  public final TextView tvCouponsCountInGame;

  @NonNull
  public final TextView tvDescriptionCompleted;

  @NonNull
  public final TextView tvPlayed;

  @NonNull
  public final TextView tvPlayedCount;

  @NonNull
  public final TextView tvPlayersCompleted;

  @NonNull
  public final TextView tvPlayersCountCompleted;

  @NonNull
  public final TextView tvPlayersCountInGame;

  @NonNull
  public final TextView tvPlayersCountOpen;

  @NonNull
  public final TextView tvPlayersInGame;

  @NonNull
  public final TextView tvPlayersOpen;

  @NonNull
  public final TextView tvStartAfterInGame;

  @NonNull
  public final TextView tvStartAfterOpen;

  @NonNull
  public final TextView tvTimerOpen;

  @NonNull
  public final TextView tvTitleInGame;

  @NonNull
  public final TextView tvTitleOpen;

  @NonNull
  public final TextView tvTourStateCompleted;

  @NonNull
  public final TextView tvTourStateInGame;

  @NonNull
  public final TextView tvTourStateOpen;

  @NonNull
  public final TextView tvVariantsCompleted;

  /**
   * These three fields need SizeAwareTextView specifically. If the layout puts a view of another
   * class under one of their ids, the implicit cast at the assignment in bind fails.
   */
  @NonNull
  public final SizeAwareTextView tvVariantsCountCompleted;

  @NonNull
  public final SizeAwareTextView tvVariantsCountInGame;

  @NonNull
  public final SizeAwareTextView tvVariantsCountOpen;

  @NonNull
  public final TextView tvVariantsInGame;

  @NonNull
  public final TextView tvVariantsOpen;

  @NonNull
  public final TextView tvWinner;

  @NonNull
  public final TextView tvWinnerCount;

  /**
   * Declared as plain View, so any view class under these ids passes bind. Callers then get only
   * the methods of View, such as visibility or background changes, without a cast.
   */
  @NonNull
  public final View vBlueCompleted;

  @NonNull
  public final View vBlueInGame;

  @NonNull
  public final View vBlueOpen;

  @NonNull
  public final View vBrownCompleted;

  @NonNull
  public final View vBrownInGame;

  @NonNull
  public final View vBrownOpen;

  @NonNull
  public final View vGreenCompleted;

  @NonNull
  public final View vGreenInGame;

  @NonNull
  public final View vSeparatorCompleted;

  @NonNull
  public final View vSeparatorInGame;

  @NonNull
  public final View vSeparatorOpen;

  @NonNull
  public final View vgBottomDividerCompleted;

  /**
   * The four column containers and their FrameLayout backgrounds come in pairs numbered 1 to 4,
   * each resolved separately in bind. Their declared classes are what bind demands, so changing a
   * container's class in the layout means changing the type here too.
   */
  @NonNull
  public final LinearLayout vgColumn1;

  @NonNull
  public final FrameLayout vgColumn1Background;

  @NonNull
  public final LinearLayout vgColumn2;

  @NonNull
  public final FrameLayout vgColumn2Background;

  @NonNull
  public final LinearLayout vgColumn3;

  @NonNull
  public final FrameLayout vgColumn3Background;

  @NonNull
  public final LinearLayout vgColumn4;

  @NonNull
  public final FrameLayout vgColumn4Background;

  /**
   * The three ConstraintLayout groups are typed as ConstraintLayout, so a view of another class
   * under these ids fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout vgCompletedTour;

  @NonNull
  public final ConstraintLayout vgInGameTour;

  @NonNull
  public final ConstraintLayout vgOpenTour;

  /**
   * Unlike every other field, this one is never looked up by id. bind fills it with the root view
   * itself, so vgRoot == getRoot() always holds.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private, so bind is the only way to create an instance. That guarantees every reference passed
   * here was already checked for null there.
   */
  private FragmentX50HeaderStatisticBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivColumn4, @NonNull TextView tvColumn1Count, @NonNull TextView tvColumn1Text,
      @NonNull TextView tvColumn2Count, @NonNull TextView tvColumn2Text,
      @NonNull TextView tvColumn3Count, @NonNull TextView tvColumn3Text,
      @NonNull TextView tvColumn4Count, @NonNull TextView tvColumn4Text,
      @NonNull TextView tvCouponsCountInGame, @NonNull TextView tvDescriptionCompleted,
      @NonNull TextView tvPlayed, @NonNull TextView tvPlayedCount,
      @NonNull TextView tvPlayersCompleted, @NonNull TextView tvPlayersCountCompleted,
      @NonNull TextView tvPlayersCountInGame, @NonNull TextView tvPlayersCountOpen,
      @NonNull TextView tvPlayersInGame, @NonNull TextView tvPlayersOpen,
      @NonNull TextView tvStartAfterInGame, @NonNull TextView tvStartAfterOpen,
      @NonNull TextView tvTimerOpen, @NonNull TextView tvTitleInGame, @NonNull TextView tvTitleOpen,
      @NonNull TextView tvTourStateCompleted, @NonNull TextView tvTourStateInGame,
      @NonNull TextView tvTourStateOpen, @NonNull TextView tvVariantsCompleted,
      @NonNull SizeAwareTextView tvVariantsCountCompleted,
      @NonNull SizeAwareTextView tvVariantsCountInGame,
      @NonNull SizeAwareTextView tvVariantsCountOpen, @NonNull TextView tvVariantsInGame,
      @NonNull TextView tvVariantsOpen, @NonNull TextView tvWinner,
      @NonNull TextView tvWinnerCount, @NonNull View vBlueCompleted, @NonNull View vBlueInGame,
      @NonNull View vBlueOpen, @NonNull View vBrownCompleted, @NonNull View vBrownInGame,
      @NonNull View vBrownOpen, @NonNull View vGreenCompleted, @NonNull View vGreenInGame,
      @NonNull View vSeparatorCompleted, @NonNull View vSeparatorInGame,
      @NonNull View vSeparatorOpen, @NonNull View vgBottomDividerCompleted,
      @NonNull LinearLayout vgColumn1, @NonNull FrameLayout vgColumn1Background,
      @NonNull LinearLayout vgColumn2, @NonNull FrameLayout vgColumn2Background,
      @NonNull LinearLayout vgColumn3, @NonNull FrameLayout vgColumn3Background,
      @NonNull LinearLayout vgColumn4, @NonNull FrameLayout vgColumn4Background,
      @NonNull ConstraintLayout vgCompletedTour, @NonNull ConstraintLayout vgInGameTour,
      @NonNull ConstraintLayout vgOpenTour, @NonNull FrameLayout vgRoot) {
    // Plain assignments with no checks, because bind has already verified every argument. Their
    // order has no effect, since the constructor reads none of the fields.
    this.rootView = rootView;
    this.ivColumn4 = ivColumn4;
    this.tvColumn1Count = tvColumn1Count;
    this.tvColumn1Text = tvColumn1Text;
    this.tvColumn2Count = tvColumn2Count;
    this.tvColumn2Text = tvColumn2Text;
    this.tvColumn3Count = tvColumn3Count;
    this.tvColumn3Text = tvColumn3Text;
    this.tvColumn4Count = tvColumn4Count;
    this.tvColumn4Text = tvColumn4Text;
    this.tvCouponsCountInGame = tvCouponsCountInGame;
    this.tvDescriptionCompleted = tvDescriptionCompleted;
    this.tvPlayed = tvPlayed;
    this.tvPlayedCount = tvPlayedCount;
    this.tvPlayersCompleted = tvPlayersCompleted;
    this.tvPlayersCountCompleted = tvPlayersCountCompleted;
    this.tvPlayersCountInGame = tvPlayersCountInGame;
    this.tvPlayersCountOpen = tvPlayersCountOpen;
    this.tvPlayersInGame = tvPlayersInGame;
    this.tvPlayersOpen = tvPlayersOpen;
    this.tvStartAfterInGame = tvStartAfterInGame;
    this.tvStartAfterOpen = tvStartAfterOpen;
    this.tvTimerOpen = tvTimerOpen;
    this.tvTitleInGame = tvTitleInGame;
    this.tvTitleOpen = tvTitleOpen;
    this.tvTourStateCompleted = tvTourStateCompleted;
    this.tvTourStateInGame = tvTourStateInGame;
    this.tvTourStateOpen = tvTourStateOpen;
    this.tvVariantsCompleted = tvVariantsCompleted;
    this.tvVariantsCountCompleted = tvVariantsCountCompleted;
    this.tvVariantsCountInGame = tvVariantsCountInGame;
    this.tvVariantsCountOpen = tvVariantsCountOpen;
    this.tvVariantsInGame = tvVariantsInGame;
    this.tvVariantsOpen = tvVariantsOpen;
    this.tvWinner = tvWinner;
    this.tvWinnerCount = tvWinnerCount;
    this.vBlueCompleted = vBlueCompleted;
    this.vBlueInGame = vBlueInGame;
    this.vBlueOpen = vBlueOpen;
    this.vBrownCompleted = vBrownCompleted;
    this.vBrownInGame = vBrownInGame;
    this.vBrownOpen = vBrownOpen;
    this.vGreenCompleted = vGreenCompleted;
    this.vGreenInGame = vGreenInGame;
    this.vSeparatorCompleted = vSeparatorCompleted;
    this.vSeparatorInGame = vSeparatorInGame;
    this.vSeparatorOpen = vSeparatorOpen;
    this.vgBottomDividerCompleted = vgBottomDividerCompleted;
    this.vgColumn1 = vgColumn1;
    this.vgColumn1Background = vgColumn1Background;
    this.vgColumn2 = vgColumn2;
    this.vgColumn2Background = vgColumn2Background;
    this.vgColumn3 = vgColumn3;
    this.vgColumn3Background = vgColumn3Background;
    this.vgColumn4 = vgColumn4;
    this.vgColumn4Background = vgColumn4Background;
    this.vgCompletedTour = vgCompletedTour;
    this.vgInGameTour = vgInGameTour;
    this.vgOpenTour = vgOpenTour;
    this.vgRoot = vgRoot;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers get the concrete container
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root passed into bind, returned unchanged on every call.
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes from the XML are not applied. Use the three-argument form when the view is
   * meant for a known parent.
   */
  @NonNull
  public static FragmentX50HeaderStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root. attachToParent decides whether the root is also
   * added to that parent after inflation.
   */
  @NonNull
  public static FragmentX50HeaderStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout root itself rather than
    // the parent. The attach then happens by hand below, giving the same tree while keeping a
    // reference to the root for bind.
    View root = inflater.inflate(R.layout.fragment_x50_header_statistic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. When
    // it is false, parent is used only for layout params and the caller adds the root later.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here, right after inflation, before any caller
    // code touches the views.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all the required ids, not only one made by inflate. The
   * root itself must be a FrameLayout, or the casts near the end throw.
   */
  @NonNull
  public static FragmentX50HeaderStatisticBinding bind(@NonNull View rootView) {
    // Set just before each lookup. When a lookup fails and control breaks out, id still names the
    // view that was not found, and the error message is built from it.
    int id;
    // A labeled block serves as a single exit to the error path: any break skips the constructor
    // call and lands on the exception. Lookups run in a fixed order, so only the first missing
    // view is reported. For example, if both tvPlayed and tvWinner are absent, the message names
    // tvPlayed.
    missingId: {
      id = R.id.ivColumn4;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the declared local type at this assignment, which is where a wrong view class would
      // surface.
      ImageView ivColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (ivColumn4 == null) {
        break missingId;
      }

      id = R.id.tvColumn1Count;
      TextView tvColumn1Count = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn1Count == null) {
        break missingId;
      }

      id = R.id.tvColumn1Text;
      TextView tvColumn1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn1Text == null) {
        break missingId;
      }

      id = R.id.tvColumn2Count;
      TextView tvColumn2Count = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn2Count == null) {
        break missingId;
      }

      id = R.id.tvColumn2Text;
      TextView tvColumn2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn2Text == null) {
        break missingId;
      }

      id = R.id.tvColumn3Count;
      TextView tvColumn3Count = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn3Count == null) {
        break missingId;
      }

      id = R.id.tvColumn3Text;
      TextView tvColumn3Text = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn3Text == null) {
        break missingId;
      }

      id = R.id.tvColumn4Count;
      TextView tvColumn4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn4Count == null) {
        break missingId;
      }

      id = R.id.tvColumn4Text;
      TextView tvColumn4Text = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn4Text == null) {
        break missingId;
      }

      // From here the pattern is unchanged: look up, test for null, break on a miss. A new
      // required view needs its own lookup block, a constructor parameter and a field, all added
      // together.
      id = R.id.tvCouponsCountInGame;
      TextView tvCouponsCountInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsCountInGame == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCompleted;
      TextView tvDescriptionCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCompleted == null) {
        break missingId;
      }

      id = R.id.tvPlayed;
      TextView tvPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayed == null) {
        break missingId;
      }

      id = R.id.tvPlayedCount;
      TextView tvPlayedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedCount == null) {
        break missingId;
      }

      id = R.id.tvPlayersCompleted;
      TextView tvPlayersCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersCompleted == null) {
        break missingId;
      }

      id = R.id.tvPlayersCountCompleted;
      TextView tvPlayersCountCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersCountCompleted == null) {
        break missingId;
      }

      id = R.id.tvPlayersCountInGame;
      TextView tvPlayersCountInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersCountInGame == null) {
        break missingId;
      }

      id = R.id.tvPlayersCountOpen;
      TextView tvPlayersCountOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersCountOpen == null) {
        break missingId;
      }

      id = R.id.tvPlayersInGame;
      TextView tvPlayersInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersInGame == null) {
        break missingId;
      }

      id = R.id.tvPlayersOpen;
      TextView tvPlayersOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersOpen == null) {
        break missingId;
      }

      id = R.id.tvStartAfterInGame;
      TextView tvStartAfterInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAfterInGame == null) {
        break missingId;
      }

      id = R.id.tvStartAfterOpen;
      TextView tvStartAfterOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAfterOpen == null) {
        break missingId;
      }

      id = R.id.tvTimerOpen;
      TextView tvTimerOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerOpen == null) {
        break missingId;
      }

      id = R.id.tvTitleInGame;
      TextView tvTitleInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInGame == null) {
        break missingId;
      }

      id = R.id.tvTitleOpen;
      TextView tvTitleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOpen == null) {
        break missingId;
      }

      id = R.id.tvTourStateCompleted;
      TextView tvTourStateCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTourStateCompleted == null) {
        break missingId;
      }

      id = R.id.tvTourStateInGame;
      TextView tvTourStateInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTourStateInGame == null) {
        break missingId;
      }

      id = R.id.tvTourStateOpen;
      TextView tvTourStateOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTourStateOpen == null) {
        break missingId;
      }

      id = R.id.tvVariantsCompleted;
      TextView tvVariantsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsCompleted == null) {
        break missingId;
      }

      // The three SizeAwareTextView lookups depend on the layout declaring that exact class, or a
      // subclass, for these ids.
      id = R.id.tvVariantsCountCompleted;
      SizeAwareTextView tvVariantsCountCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsCountCompleted == null) {
        break missingId;
      }

      id = R.id.tvVariantsCountInGame;
      SizeAwareTextView tvVariantsCountInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsCountInGame == null) {
        break missingId;
      }

      id = R.id.tvVariantsCountOpen;
      SizeAwareTextView tvVariantsCountOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsCountOpen == null) {
        break missingId;
      }

      id = R.id.tvVariantsInGame;
      TextView tvVariantsInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsInGame == null) {
        break missingId;
      }

      id = R.id.tvVariantsOpen;
      TextView tvVariantsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsOpen == null) {
        break missingId;
      }

      id = R.id.tvWinner;
      TextView tvWinner = ViewBindings.findChildViewById(rootView, id);
      if (tvWinner == null) {
        break missingId;
      }

      id = R.id.tvWinnerCount;
      TextView tvWinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerCount == null) {
        break missingId;
      }

      // The View-typed lookups accept any view class, so only a missing id can stop bind at these
      // steps.
      id = R.id.vBlueCompleted;
      View vBlueCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vBlueCompleted == null) {
        break missingId;
      }

      id = R.id.vBlueInGame;
      View vBlueInGame = ViewBindings.findChildViewById(rootView, id);
      if (vBlueInGame == null) {
        break missingId;
      }

      id = R.id.vBlueOpen;
      View vBlueOpen = ViewBindings.findChildViewById(rootView, id);
      if (vBlueOpen == null) {
        break missingId;
      }

      id = R.id.vBrownCompleted;
      View vBrownCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vBrownCompleted == null) {
        break missingId;
      }

      id = R.id.vBrownInGame;
      View vBrownInGame = ViewBindings.findChildViewById(rootView, id);
      if (vBrownInGame == null) {
        break missingId;
      }

      id = R.id.vBrownOpen;
      View vBrownOpen = ViewBindings.findChildViewById(rootView, id);
      if (vBrownOpen == null) {
        break missingId;
      }

      id = R.id.vGreenCompleted;
      View vGreenCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vGreenCompleted == null) {
        break missingId;
      }

      id = R.id.vGreenInGame;
      View vGreenInGame = ViewBindings.findChildViewById(rootView, id);
      if (vGreenInGame == null) {
        break missingId;
      }

      id = R.id.vSeparatorCompleted;
      View vSeparatorCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorCompleted == null) {
        break missingId;
      }

      id = R.id.vSeparatorInGame;
      View vSeparatorInGame = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorInGame == null) {
        break missingId;
      }

      id = R.id.vSeparatorOpen;
      View vSeparatorOpen = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorOpen == null) {
        break missingId;
      }

      id = R.id.vgBottomDividerCompleted;
      View vgBottomDividerCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomDividerCompleted == null) {
        break missingId;
      }

      // Each column container is looked up separately from its background FrameLayout. A layout
      // that keeps a column but drops its background still fails at the background step.
      id = R.id.vgColumn1;
      LinearLayout vgColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn1 == null) {
        break missingId;
      }

      id = R.id.vgColumn1Background;
      FrameLayout vgColumn1Background = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn1Background == null) {
        break missingId;
      }

      id = R.id.vgColumn2;
      LinearLayout vgColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn2 == null) {
        break missingId;
      }

      id = R.id.vgColumn2Background;
      FrameLayout vgColumn2Background = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn2Background == null) {
        break missingId;
      }

      id = R.id.vgColumn3;
      LinearLayout vgColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn3 == null) {
        break missingId;
      }

      id = R.id.vgColumn3Background;
      FrameLayout vgColumn3Background = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn3Background == null) {
        break missingId;
      }

      id = R.id.vgColumn4;
      LinearLayout vgColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn4 == null) {
        break missingId;
      }

      id = R.id.vgColumn4Background;
      FrameLayout vgColumn4Background = ViewBindings.findChildViewById(rootView, id);
      if (vgColumn4Background == null) {
        break missingId;
      }

      // The three ConstraintLayout groups come last among the id lookups, so they are checked only
      // after every smaller view has been found.
      id = R.id.vgCompletedTour;
      ConstraintLayout vgCompletedTour = ViewBindings.findChildViewById(rootView, id);
      if (vgCompletedTour == null) {
        break missingId;
      }

      id = R.id.vgInGameTour;
      ConstraintLayout vgInGameTour = ViewBindings.findChildViewById(rootView, id);
      if (vgInGameTour == null) {
        break missingId;
      }

      id = R.id.vgOpenTour;
      ConstraintLayout vgOpenTour = ViewBindings.findChildViewById(rootView, id);
      if (vgOpenTour == null) {
        break missingId;
      }

      // The cast runs only after all lookups have succeeded, so a missing id is reported before a
      // wrong root type. A root that is not a FrameLayout throws ClassCastException at this point.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // rootView is cast again for the private root field, so the binding stores the same object
      // twice: once for getRoot and once as vgRoot.
      return new FragmentX50HeaderStatisticBinding((FrameLayout) rootView, ivColumn4,
          tvColumn1Count, tvColumn1Text, tvColumn2Count, tvColumn2Text, tvColumn3Count,
          tvColumn3Text, tvColumn4Count, tvColumn4Text, tvCouponsCountInGame,
          tvDescriptionCompleted, tvPlayed, tvPlayedCount, tvPlayersCompleted,
          tvPlayersCountCompleted, tvPlayersCountInGame, tvPlayersCountOpen, tvPlayersInGame,
          tvPlayersOpen, tvStartAfterInGame, tvStartAfterOpen, tvTimerOpen, tvTitleInGame,
          tvTitleOpen, tvTourStateCompleted, tvTourStateInGame, tvTourStateOpen, tvVariantsCompleted,
          tvVariantsCountCompleted, tvVariantsCountInGame, tvVariantsCountOpen, tvVariantsInGame,
          tvVariantsOpen, tvWinner, tvWinnerCount, vBlueCompleted, vBlueInGame, vBlueOpen,
          vBrownCompleted, vBrownInGame, vBrownOpen, vGreenCompleted, vGreenInGame,
          vSeparatorCompleted, vSeparatorInGame, vSeparatorOpen, vgBottomDividerCompleted, vgColumn1,
          vgColumn1Background, vgColumn2, vgColumn2Background, vgColumn3, vgColumn3Background,
          vgColumn4, vgColumn4Background, vgCompletedTour, vgInGameTour, vgOpenTour, vgRoot);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name.
    // That makes the message readable without looking up ids by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with some
    // views unset. Every public field is therefore non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
