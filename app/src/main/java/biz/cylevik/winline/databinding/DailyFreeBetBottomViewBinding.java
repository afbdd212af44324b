/*
 * Binds the daily_free_bet_bottom_view layout: a FrameLayout root with a Lottie animation view,
 * three FlippableCardView cards, a ButtonWithAnimationView, two text views and a ConstraintLayout
 * named vgRoot. inflate creates the layout and passes its root to bind. bind looks up each child
 * by id in declaration order, then either builds the binding or throws NullPointerException naming
 * the first id not found. The views in the layout must have the classes these fields declare.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.ButtonWithAnimationView;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.daily_free_bet.view.fliappble_card.FlippableCardView;

import com.airbnb.lottie.LottieAnimationView;

public final class DailyFreeBetBottomViewBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot(); it is distinct from vgRoot, which bind finds as a
   * descendant and which therefore cannot be this root view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; this class only stores it, and playing the
   * animation is left to the code holding the binding.
   */
  @NonNull
  public final LottieAnimationView animConfetti;

  /**
   * The three cards are separate fields of the app's FlippableCardView class; bind checks them in
   * the order first, second, third, so the earliest missing card is the one reported.
   */
  @NonNull
  public final FlippableCardView firstCard;

  @NonNull
  public final FlippableCardView secondCard;

  @NonNull
  public final FlippableCardView thirdCard;

  /**
   * Typed as the app's ButtonWithAnimationView, not TextView, so the layout view with this id must
   * be of that class for bind's assignment to succeed.
   */
  @NonNull
  public final ButtonWithAnimationView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToTheGame;

  @NonNull
  public final ConstraintLayout vgRoot;

  private DailyFreeBetBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animConfetti, @NonNull FlippableCardView firstCard,
      @NonNull FlippableCardView secondCard, @NonNull FlippableCardView thirdCard,
      @NonNull ButtonWithAnimationView tvConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvToTheGame, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.animConfetti = animConfetti;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvToTheGame = tvToTheGame;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFreeBetBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFreeBetBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_free_bet_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFreeBetBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.animConfetti;
      LottieAnimationView animConfetti = ViewBindings.findChildViewById(rootView, id);
      if (animConfetti == null) {
        break missingId;
      }

      id = R.id.firstCard;
      FlippableCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.secondCard;
      FlippableCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      FlippableCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ButtonWithAnimationView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToTheGame;
      TextView tvToTheGame = ViewBindings.findChildViewById(rootView, id);
      if (tvToTheGame == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all eight lookups, so missing children are reported
      // before a wrong root type.
      return new DailyFreeBetBottomViewBinding((FrameLayout) rootView, animConfetti, firstCard,
          secondCard, thirdCard, tvConfirm, tvTitle, tvToTheGame, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
