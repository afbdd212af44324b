/*
 * Ties the views of the activity_share_popup layout to typed, final fields, so callers reach each
 * view without their own findViewById calls. Either inflate overload builds the view tree from
 * that layout and hands its root to bind. bind looks up every required child by ID under that root
 * and, only if all are found, passes them with the root to the private constructor. A missing
 * child stops the lookup at the first gap and raises a NullPointerException naming that ID, so a
 * returned binding never holds a null field. The root itself must be a FrameLayout, since bind
 * casts it before construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds strong references to the views of one inflated tree, so keeping an instance alive keeps
 * that whole tree alive; the fields are final and never change after construction.
 */
public final class ActivitySharePopupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group groupShareButton;

  @NonNull
  public final ImageView ivBall;

  /**
   * Typed as ShapeableImageView, unlike the other two chip images, so callers can use its shape
   * APIs without a cast.
   */
  @NonNull
  public final ShapeableImageView ivChip1;

  @NonNull
  public final ImageView ivChip2;

  @NonNull
  public final ImageView ivChip3;

  @NonNull
  public final ImageView ivDrawContainer;

  @NonNull
  public final ImageView ivFirstLogo;

  @NonNull
  public final ImageView ivFirstLogoBg;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final ImageView ivSecondLogo;

  @NonNull
  public final ImageView ivSecondLogoBg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWinHashTag;

  @NonNull
  public final ImageView ivWinlineHashTag;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvChamp;

  @NonNull
  public final TextView tvIsTennisScore;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvPrematchDate;

  @NonNull
  public final TextView tvPrematchTime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTeams;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWinSum;

  @NonNull
  public final TextView tvWinText;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final View vCouponBgPartGrey;

  @NonNull
  public final View vCouponBgPartWhite;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final LinearLayout vgCenter;

  @NonNull
  public final FrameLayout vgLeftCouponBgGrey;

  @NonNull
  public final FrameLayout vgLeftCouponBgWhite;

  @NonNull
  public final View vgOverlay;

  @NonNull
  public final FrameLayout vgRightCouponBgGrey;

  @NonNull
  public final FrameLayout vgRightCouponBgWhite;

  @NonNull
  public final ConstraintLayout vgShare;

  @NonNull
  public final LinearLayout vgVideo;

  /**
   * Private, so bind is the only way to make an instance; bind has already checked each argument
   * for null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivitySharePopupBinding(@NonNull FrameLayout rootView,
      @NonNull Group groupShareButton, @NonNull ImageView ivBall,
      @NonNull ShapeableImageView ivChip1, @NonNull ImageView ivChip2, @NonNull ImageView ivChip3,
      @NonNull ImageView ivDrawContainer, @NonNull ImageView ivFirstLogo,
      @NonNull ImageView ivFirstLogoBg, @NonNull ImageView ivLive, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPaid, @NonNull ImageView ivSecondLogo, @NonNull ImageView ivSecondLogoBg,
      @NonNull ImageView ivVideo, @NonNull ImageView ivWinHashTag,
      @NonNull ImageView ivWinlineHashTag, @NonNull RecyclerView rvEvents, @NonNull TextView tvBet,
      @NonNull TextView tvBetSum, @NonNull TextView tvChamp, @NonNull TextView tvIsTennisScore,
      @NonNull TextView tvKoef, @NonNull TextView tvOutcome,
      @NonNull TextView tvOutcomeDescription, @NonNull TextView tvPrematchDate,
      @NonNull TextView tvPrematchTime, @NonNull TextView tvScore, @NonNull TextView tvShare,
      @NonNull TextView tvTeams, @NonNull TextView tvVideo, @NonNull TextView tvWinSum,
      @NonNull TextView tvWinText, @NonNull View vBgBottom, @NonNull View vCouponBgPartGrey,
      @NonNull View vCouponBgPartWhite, @NonNull View vShareSpace, @NonNull View vTopBg,
      @NonNull LinearLayout vgCenter, @NonNull FrameLayout vgLeftCouponBgGrey,
      @NonNull FrameLayout vgLeftCouponBgWhite, @NonNull View vgOverlay,
      @NonNull FrameLayout vgRightCouponBgGrey, @NonNull FrameLayout vgRightCouponBgWhite,
      @NonNull ConstraintLayout vgShare, @NonNull LinearLayout vgVideo) {
    // Stores the references exactly as given; no view is created, copied or changed here.
    this.rootView = rootView;
    this.groupShareButton = groupShareButton;
    this.ivBall = ivBall;
    this.ivChip1 = ivChip1;
    this.ivChip2 = ivChip2;
    this.ivChip3 = ivChip3;
    this.ivDrawContainer = ivDrawContainer;
    this.ivFirstLogo = ivFirstLogo;
    this.ivFirstLogoBg = ivFirstLogoBg;
    this.ivLive = ivLive;
    this.ivLogo = ivLogo;
    this.ivPaid = ivPaid;
    this.ivSecondLogo = ivSecondLogo;
    this.ivSecondLogoBg = ivSecondLogoBg;
    this.ivVideo = ivVideo;
    this.ivWinHashTag = ivWinHashTag;
    this.ivWinlineHashTag = ivWinlineHashTag;
    this.rvEvents = rvEvents;
    this.tvBet = tvBet;
    this.tvBetSum = tvBetSum;
    this.tvChamp = tvChamp;
    this.tvIsTennisScore = tvIsTennisScore;
    this.tvKoef = tvKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvPrematchDate = tvPrematchDate;
    this.tvPrematchTime = tvPrematchTime;
    this.tvScore = tvScore;
    this.tvShare = tvShare;
    this.tvTeams = tvTeams;
    this.tvVideo = tvVideo;
    this.tvWinSum = tvWinSum;
    this.tvWinText = tvWinText;
    this.vBgBottom = vBgBottom;
    this.vCouponBgPartGrey = vCouponBgPartGrey;
    this.vCouponBgPartWhite = vCouponBgPartWhite;
    this.vShareSpace = vShareSpace;
    this.vTopBg = vTopBg;
    this.vgCenter = vgCenter;
    this.vgLeftCouponBgGrey = vgLeftCouponBgGrey;
    this.vgLeftCouponBgWhite = vgLeftCouponBgWhite;
    this.vgOverlay = vgOverlay;
    this.vgRightCouponBgGrey = vgRightCouponBgGrey;
    this.vgRightCouponBgWhite = vgRightCouponBgWhite;
    this.vgShare = vgShare;
    this.vgVideo = vgVideo;
  }

  /**
   * Returns the same FrameLayout on every call; it is the top of the inflated tree, and every
   * public field sits somewhere beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's LayoutParams from, so the root's
   * layout attributes are ignored and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here avoids the parent.addView call in the other overload, which would fail
    // with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build proper LayoutParams for the root even when
   * attachToParent is false; when attachToParent is true, parent must not be null, because addView
   * is then called on it.
   */
  @NonNull
  public static ActivitySharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the new root when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_share_popup, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's top view.
      parent.addView(root);
    }
    // A missing child ID fails here with a NullPointerException, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Returns a new binding on each call; calling it twice on the same tree yields two objects that
   * point at the same views, since views are only looked up, never created.
   */
  @NonNull
  public static ActivitySharePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break,
    // skipping the constructor; control can leave the block normally only through the return at
    // its end.
    missingId: {
      // Lookups run in field order, so when several IDs are absent only the first in this order is
      // reported; for example, if both ivBall and tvScore are missing, the message names ivBall.
      id = R.id.groupShareButton;
      // The view type is inferred from the local variable, so a view whose real class differs from
      // the declared type fails with a ClassCastException on this assignment rather than with the
      // missing-view error.
      Group groupShareButton = ViewBindings.findChildViewById(rootView, id);
      if (groupShareButton == null) {
        break missingId;
      }

      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.ivChip1;
      ShapeableImageView ivChip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChip1 == null) {
        break missingId;
      }

      id = R.id.ivChip2;
      ImageView ivChip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChip2 == null) {
        break missingId;
      }

      id = R.id.ivChip3;
      ImageView ivChip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChip3 == null) {
        break missingId;
      }

      id = R.id.ivDrawContainer;
      ImageView ivDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawContainer == null) {
        break missingId;
      }

      id = R.id.ivFirstLogo;
      ImageView ivFirstLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstLogo == null) {
        break missingId;
      }

      id = R.id.ivFirstLogoBg;
      ImageView ivFirstLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstLogoBg == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.ivSecondLogo;
      ImageView ivSecondLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLogo == null) {
        break missingId;
      }

      id = R.id.ivSecondLogoBg;
      ImageView ivSecondLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLogoBg == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivWinHashTag;
      ImageView ivWinHashTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWinHashTag == null) {
        break missingId;
      }

      id = R.id.ivWinlineHashTag;
      ImageView ivWinlineHashTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWinlineHashTag == null) {
        break missingId;
      }

      // Found the same way as the simple views; the binding does no setup on it, so attaching an
      // adapter and a layout manager is left to the caller.
      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tvBet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvChamp;
      TextView tvChamp = ViewBindings.findChildViewById(rootView, id);
      if (tvChamp == null) {
        break missingId;
      }

      id = R.id.tvIsTennisScore;
      TextView tvIsTennisScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTennisScore == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvOutcome;
      TextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tvOutcomeDescription;
      TextView tvOutcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcomeDescription == null) {
        break missingId;
      }

      id = R.id.tvPrematchDate;
      TextView tvPrematchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrematchDate == null) {
        break missingId;
      }

      id = R.id.tvPrematchTime;
      TextView tvPrematchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrematchTime == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTeams;
      TextView tvTeams = ViewBindings.findChildViewById(rootView, id);
      if (tvTeams == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvWinSum;
      TextView tvWinSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWinSum == null) {
        break missingId;
      }

      id = R.id.tvWinText;
      TextView tvWinText = ViewBindings.findChildViewById(rootView, id);
      if (tvWinText == null) {
        break missingId;
      }

      id = R.id.vBgBottom;
      View vBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBgBottom == null) {
        break missingId;
      }

      id = R.id.vCouponBgPartGrey;
      View vCouponBgPartGrey = ViewBindings.findChildViewById(rootView, id);
      if (vCouponBgPartGrey == null) {
        break missingId;
      }

      id = R.id.vCouponBgPartWhite;
      View vCouponBgPartWhite = ViewBindings.findChildViewById(rootView, id);
      if (vCouponBgPartWhite == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vgCenter;
      LinearLayout vgCenter = ViewBindings.findChildViewById(rootView, id);
      if (vgCenter == null) {
        break missingId;
      }

      id = R.id.vgLeftCouponBgGrey;
      FrameLayout vgLeftCouponBgGrey = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftCouponBgGrey == null) {
        break missingId;
      }

      id = R.id.vgLeftCouponBgWhite;
      FrameLayout vgLeftCouponBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftCouponBgWhite == null) {
        break missingId;
      }

      // Declared as a plain View, so only View methods are available on it without a cast.
      id = R.id.vgOverlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      id = R.id.vgRightCouponBgGrey;
      FrameLayout vgRightCouponBgGrey = ViewBindings.findChildViewById(rootView, id);
      if (vgRightCouponBgGrey == null) {
        break missingId;
      }

      id = R.id.vgRightCouponBgWhite;
      FrameLayout vgRightCouponBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (vgRightCouponBgWhite == null) {
        break missingId;
      }

      id = R.id.vgShare;
      ConstraintLayout vgShare = ViewBindings.findChildViewById(rootView, id);
      if (vgShare == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every local holds a non-null view.
      id = R.id.vgVideo;
      LinearLayout vgVideo = ViewBindings.findChildViewById(rootView, id);
      if (vgVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when every child
      // was found.
      return new ActivitySharePopupBinding((FrameLayout) rootView, groupShareButton, ivBall,
          ivChip1, ivChip2, ivChip3, ivDrawContainer, ivFirstLogo, ivFirstLogoBg, ivLive, ivLogo,
          ivPaid, ivSecondLogo, ivSecondLogoBg, ivVideo, ivWinHashTag, ivWinlineHashTag, rvEvents,
          tvBet, tvBetSum, tvChamp, tvIsTennisScore, tvKoef, tvOutcome, tvOutcomeDescription,
          tvPrematchDate, tvPrematchTime, tvScore, tvShare, tvTeams, tvVideo, tvWinSum, tvWinText,
          vBgBottom, vCouponBgPartGrey, vCouponBgPartWhite, vShareSpace, vTopBg, vgCenter,
          vgLeftCouponBgGrey, vgLeftCouponBgWhite, vgOverlay, vgRightCouponBgGrey,
          vgRightCouponBgWhite, vgShare, vgVideo);
    }
    // id still holds the ID of the lookup that broke out, so getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
