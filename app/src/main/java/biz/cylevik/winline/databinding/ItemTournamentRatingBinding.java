/*
 * Holds typed references to the eleven views of the item_tournament_rating layout: a
 * ConstraintLayout root, one ShapeableImageView, one ImageView, two LinearLayouts, four TextViews
 * and two plain Views. Callers either call an inflate overload, which builds the layout and
 * forwards it to bind, or call bind directly on a view inflated elsewhere. bind fills every field
 * or throws, so a constructed binding never has a null field.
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

public final class ItemTournamentRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivPrizeType;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final View vLeftView;

  @NonNull
  public final View vOutline;

  /**
   * Private so that instances come only from bind, which has checked each argument for null first.
   */
  private ItemTournamentRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivPrizeType,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull TextView tvBetAmount, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPosition,
      @NonNull TextView tvPrize, @NonNull View vLeftView, @NonNull View vOutline) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPrizeType = ivPrizeType;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.tvBetAmount = tvBetAmount;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPosition = tvPosition;
    this.tvPrize = tvPrize;
    this.vLeftView = vLeftView;
    this.vOutline = vOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater. This
    // keeps root as the new ConstraintLayout for bind, and it means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tournament_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentRatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup assigns id and leaves the labelled block on failure, so only the first missing
    // view is reported. For example, if tvBetAmount is absent, the four earlier lookups succeed,
    // id becomes R.id.tvBetAmount and the five later lookups never run.
    missingId: {
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }

      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, R.id.ivPrizeType);
      if (ivPrizeType == null) {
        id = R.id.ivPrizeType;
        break missingId;
      }

      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
      if (linearLayout5 == null) {
        id = R.id.linearLayout5;
        break missingId;
      }

      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
      if (linearLayout6 == null) {
        id = R.id.linearLayout6;
        break missingId;
      }

      TextView tvBetAmount = ViewBindings.findChildViewById(rootView, R.id.tvBetAmount);
      if (tvBetAmount == null) {
        id = R.id.tvBetAmount;
        break missingId;
      }

      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.tvPhoneNumber);
      if (tvPhoneNumber == null) {
        id = R.id.tvPhoneNumber;
        break missingId;
      }

      TextView tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition);
      if (tvPosition == null) {
        id = R.id.tvPosition;
        break missingId;
      }

      TextView tvPrize = ViewBindings.findChildViewById(rootView, R.id.tvPrize);
      if (tvPrize == null) {
        id = R.id.tvPrize;
        break missingId;
      }

      View vLeftView = ViewBindings.findChildViewById(rootView, R.id.vLeftView);
      if (vLeftView == null) {
        id = R.id.vLeftView;
        break missingId;
      }

      View vOutline = ViewBindings.findChildViewById(rootView, R.id.vOutline);
      if (vOutline == null) {
        id = R.id.vOutline;
        break missingId;
      }

      return new ItemTournamentRatingBinding((ConstraintLayout) rootView, ivAvatar, ivPrizeType,
          linearLayout5, linearLayout6, tvBetAmount, tvPhoneNumber, tvPosition, tvPrize, vLeftView,
          vOutline);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and the
    // failure surfaces as a NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
