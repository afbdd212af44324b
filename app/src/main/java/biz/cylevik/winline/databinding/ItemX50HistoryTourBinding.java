/*
 * Wraps the inflated item_x50_history_tour layout in one object whose final fields point at its
 * image, list, text, separator and group views, so callers reach them without repeated view
 * searches. Both inflate overloads end in bind. bind fetches each child by its R.id in a fixed
 * order, stops at the first one it cannot find and throws a NullPointerException naming that
 * resource. The root must be a FrameLayout; it is kept as rootView, returned by getRoot and also
 * exposed as vgX50HistoryRoot. Instances come only from bind, and their fields never change once
 * built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemX50HistoryTourBinding implements ViewBinding {
  /**
   * Top view of the layout. bind also passes this same object in as vgX50HistoryRoot, so the two
   * fields always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCube;

  /**
   * Only the RecyclerView reference is held here. This class sets no adapter or layout manager on
   * it, so the code using the binding has to attach them.
   */
  @NonNull
  public final RecyclerView rvExodus;

  @NonNull
  public final TextView tvBetDate;

  @NonNull
  public final TextView tvBetId;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvCompletedTourInfo1;

  @NonNull
  public final TextView tvCompletedTourInfo2;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo1Count;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo2Count;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo3Count;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo4Count;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTourDate;

  @NonNull
  public final TextView tvTourInfo1;

  @NonNull
  public final TextView tvTourInfo2;

  @NonNull
  public final TextView tvTourNumber;

  @NonNull
  public final TextView tvTourState;

  @NonNull
  public final TextView tvX5Payout;

  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  @NonNull
  public final View vSeparator3;

  @NonNull
  public final LinearLayout vgBestCoupon;

  @NonNull
  public final LinearLayout vgCompletedDescription;

  @NonNull
  public final LinearLayout vgDescription;

  @NonNull
  public final LinearLayout vgInfo1;

  @NonNull
  public final LinearLayout vgInfo2;

  @NonNull
  public final LinearLayout vgInfo3;

  @NonNull
  public final LinearLayout vgInfo4;

  /**
   * Not looked up by ID: bind assigns the cast root view itself, so this is an alias of rootView
   * for code that refers to the root by this name.
   */
  @NonNull
  public final FrameLayout vgX50HistoryRoot;

  /**
   * Private, so bind is the only way to build an instance, and bind passes an argument here only
   * after its null check has passed. Arguments are stored as given, with no checks of their own.
   */
  private ItemX50HistoryTourBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCube,
      @NonNull RecyclerView rvExodus, @NonNull TextView tvBetDate, @NonNull TextView tvBetId,
      @NonNull TextView tvBetSum, @NonNull TextView tvCompletedTourInfo1,
      @NonNull TextView tvCompletedTourInfo2, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo1Count, @NonNull TextView tvInfo2, @NonNull TextView tvInfo2Count,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo3Count, @NonNull TextView tvInfo4,
      @NonNull TextView tvInfo4Count, @NonNull TextView tvMessage, @NonNull TextView tvTourDate,
      @NonNull TextView tvTourInfo1, @NonNull TextView tvTourInfo2, @NonNull TextView tvTourNumber,
      @NonNull TextView tvTourState, @NonNull TextView tvX5Payout, @NonNull View vSeparator1,
      @NonNull View vSeparator2, @NonNull View vSeparator3, @NonNull LinearLayout vgBestCoupon,
      @NonNull LinearLayout vgCompletedDescription, @NonNull LinearLayout vgDescription,
      @NonNull LinearLayout vgInfo1, @NonNull LinearLayout vgInfo2, @NonNull LinearLayout vgInfo3,
      @NonNull LinearLayout vgInfo4, @NonNull FrameLayout vgX50HistoryRoot) {
    this.rootView = rootView;
    this.ivCube = ivCube;
    this.rvExodus = rvExodus;
    this.tvBetDate = tvBetDate;
    this.tvBetId = tvBetId;
    this.tvBetSum = tvBetSum;
    this.tvCompletedTourInfo1 = tvCompletedTourInfo1;
    this.tvCompletedTourInfo2 = tvCompletedTourInfo2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo1Count = tvInfo1Count;
    this.tvInfo2 = tvInfo2;
    this.tvInfo2Count = tvInfo2Count;
    this.tvInfo3 = tvInfo3;
    this.tvInfo3Count = tvInfo3Count;
    this.tvInfo4 = tvInfo4;
    this.tvInfo4Count = tvInfo4Count;
    this.tvMessage = tvMessage;
    this.tvTourDate = tvTourDate;
    this.tvTourInfo1 = tvTourInfo1;
    this.tvTourInfo2 = tvTourInfo2;
    this.tvTourNumber = tvTourNumber;
    this.tvTourState = tvTourState;
    this.tvX5Payout = tvX5Payout;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
    this.vSeparator3 = vSeparator3;
    this.vgBestCoupon = vgBestCoupon;
    this.vgCompletedDescription = vgCompletedDescription;
    this.vgDescription = vgDescription;
    this.vgInfo1 = vgInfo1;
    this.vgInfo2 = vgInfo2;
    this.vgInfo3 = vgInfo3;
    this.vgInfo4 = vgInfo4;
    this.vgX50HistoryRoot = vgX50HistoryRoot;
  }

  /**
   * Returns the stored root without inflating again, so repeated calls give the same FrameLayout
   * that was inflated or handed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no container, the root's layout_ attributes
   * from the XML are not turned into LayoutParams, so the caller sets params or adds the view
   * later.
   */
  @NonNull
  public static ItemX50HistoryTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root receives LayoutParams of that container's
   * kind, always with attachToRoot false. Attaching, if requested, happens afterwards through
   * addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemX50HistoryTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_x50_history_tour, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's own top view. Had
    // the inflater attached, it would return the parent, and bind would then receive the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an ID is missing, the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view from any source, not only from inflate, as long as every required ID sits
   * beneath it and the view itself is a FrameLayout.
   */
  @NonNull
  public static ItemX50HistoryTourBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error message after the block relies on that.
    int id;
    // The labeled block gives failures a single exit: each null result breaks out to the throw,
    // while full success returns from inside. The code after the block therefore runs only when a
    // view is missing.
    missingId: {
      id = R.id.ivCube;
      // findChildViewById looks among the views under rootView. Lookups run in the listed order,
      // so if several IDs are missing, only the first in this order is reported; here that would
      // be ivCube.
      ImageView ivCube = ViewBindings.findChildViewById(rootView, id);
      if (ivCube == null) {
        break missingId;
      }

      id = R.id.rvExodus;
      RecyclerView rvExodus = ViewBindings.findChildViewById(rootView, id);
      if (rvExodus == null) {
        break missingId;
      }

      id = R.id.tvBetDate;
      TextView tvBetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBetDate == null) {
        break missingId;
      }

      id = R.id.tvBetId;
      TextView tvBetId = ViewBindings.findChildViewById(rootView, id);
      if (tvBetId == null) {
        break missingId;
      }

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvCompletedTourInfo1;
      TextView tvCompletedTourInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTourInfo1 == null) {
        break missingId;
      }

      id = R.id.tvCompletedTourInfo2;
      TextView tvCompletedTourInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTourInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo1Count;
      TextView tvInfo1Count = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1Count == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo2Count;
      TextView tvInfo2Count = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2Count == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo3Count;
      TextView tvInfo3Count = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3Count == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvInfo4Count;
      TextView tvInfo4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4Count == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTourDate;
      TextView tvTourDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTourDate == null) {
        break missingId;
      }

      id = R.id.tvTourInfo1;
      TextView tvTourInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTourInfo1 == null) {
        break missingId;
      }

      id = R.id.tvTourInfo2;
      TextView tvTourInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTourInfo2 == null) {
        break missingId;
      }

      id = R.id.tvTourNumber;
      TextView tvTourNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTourNumber == null) {
        break missingId;
      }

      id = R.id.tvTourState;
      TextView tvTourState = ViewBindings.findChildViewById(rootView, id);
      if (tvTourState == null) {
        break missingId;
      }

      id = R.id.tvX5Payout;
      TextView tvX5Payout = ViewBindings.findChildViewById(rootView, id);
      if (tvX5Payout == null) {
        break missingId;
      }

      id = R.id.vSeparator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.vSeparator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      id = R.id.vSeparator3;
      View vSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator3 == null) {
        break missingId;
      }

      id = R.id.vgBestCoupon;
      LinearLayout vgBestCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vgBestCoupon == null) {
        break missingId;
      }

      id = R.id.vgCompletedDescription;
      LinearLayout vgCompletedDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgCompletedDescription == null) {
        break missingId;
      }

      id = R.id.vgDescription;
      LinearLayout vgDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgDescription == null) {
        break missingId;
      }

      id = R.id.vgInfo1;
      LinearLayout vgInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo1 == null) {
        break missingId;
      }

      id = R.id.vgInfo2;
      LinearLayout vgInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo2 == null) {
        break missingId;
      }

      id = R.id.vgInfo3;
      LinearLayout vgInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo3 == null) {
        break missingId;
      }

      id = R.id.vgInfo4;
      LinearLayout vgInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo4 == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type raises ClassCastException here,
      // and only after every child lookup has succeeded.
      FrameLayout vgX50HistoryRoot = (FrameLayout) rootView;

      // rootView is cast again for the first argument, so rootView and vgX50HistoryRoot end up as
      // the same instance.
      return new ItemX50HistoryTourBinding((FrameLayout) rootView, ivCube, rvExodus, tvBetDate,
          tvBetId, tvBetSum, tvCompletedTourInfo1, tvCompletedTourInfo2, tvInfo1, tvInfo1Count,
          tvInfo2, tvInfo2Count, tvInfo3, tvInfo3Count, tvInfo4, tvInfo4Count, tvMessage,
          tvTourDate, tvTourInfo1, tvTourInfo2, tvTourNumber, tvTourState, tvX5Payout, vSeparator1,
          vSeparator2, vSeparator3, vgBestCoupon, vgCompletedDescription, vgDescription, vgInfo1,
          vgInfo2, vgInfo3, vgInfo4, vgX50HistoryRoot);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message names the view instead of giving a bare number. An ID these resources do not
    // know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause. The
    // message is the fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
