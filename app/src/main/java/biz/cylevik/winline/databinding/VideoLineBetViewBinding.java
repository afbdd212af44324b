/*
 * Binds the video_line_bet_view layout, a FrameLayout root holding eighteen named child views,
 * among them a ButtonWithAnimationView, five tvSumBtn labels, an overlay and two containers.
 * inflate creates the tree and passes its root to bind, and bind can also be used alone on an
 * existing tree. bind finds each child by ID in declaration order and builds the binding only when
 * all eighteen are present; otherwise it throws, naming the first missing ID. Callers then reach
 * every view through public final fields, which cannot be reassigned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.ButtonWithAnimationView;
import biz.cylevik.winline.R;

public final class VideoLineBetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnBack is bound as a FrameLayout, so the layout must place a FrameLayout or a subclass under
   * that ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnBack;

  /**
   * Typed as ButtonWithAnimationView, so its own methods can be called directly; bind fails the
   * same way if another view type carries this ID.
   */
  @NonNull
  public final ButtonWithAnimationView btnMakeBet;

  @NonNull
  public final ImageView ivBlock;

  /**
   * Declared as AppCompatTextView rather than TextView, so AppCompat text methods can be reached
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView tvConfirmChanges;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvPayout;

  @NonNull
  public final TextView tvPossibleWinning;

  @NonNull
  public final TextView tvSum;

  /**
   * tvSumBtn1 to tvSumBtn5 are five separate fields rather than an array, so code that handles all
   * of them must name each one.
   */
  @NonNull
  public final TextView tvSumBtn1;

  @NonNull
  public final TextView tvSumBtn2;

  @NonNull
  public final TextView tvSumBtn3;

  @NonNull
  public final TextView tvSumBtn4;

  @NonNull
  public final TextView tvSumBtn5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgPossibleWin;

  @NonNull
  public final FrameLayout vgSuccessState;

  /**
   * Only bind calls this, after all eighteen lookups succeeded, so no field is ever null; it only
   * stores references.
   */
  private VideoLineBetViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ButtonWithAnimationView btnMakeBet, @NonNull ImageView ivBlock,
      @NonNull AppCompatTextView tvConfirmChanges, @NonNull TextView tvKoef,
      @NonNull TextView tvPayout, @NonNull TextView tvPossibleWinning, @NonNull TextView tvSum,
      @NonNull TextView tvSumBtn1, @NonNull TextView tvSumBtn2, @NonNull TextView tvSumBtn3,
      @NonNull TextView tvSumBtn4, @NonNull TextView tvSumBtn5, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleMarket, @NonNull View vOverlay,
      @NonNull LinearLayout vgPossibleWin, @NonNull FrameLayout vgSuccessState) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMakeBet = btnMakeBet;
    this.ivBlock = ivBlock;
    this.tvConfirmChanges = tvConfirmChanges;
    this.tvKoef = tvKoef;
    this.tvPayout = tvPayout;
    this.tvPossibleWinning = tvPossibleWinning;
    this.tvSum = tvSum;
    this.tvSumBtn1 = tvSumBtn1;
    this.tvSumBtn2 = tvSumBtn2;
    this.tvSumBtn3 = tvSumBtn3;
    this.tvSumBtn4 = tvSumBtn4;
    this.tvSumBtn5 = tvSumBtn5;
    this.tvTitle = tvTitle;
    this.tvTitleMarket = tvTitleMarket;
    this.vOverlay = vOverlay;
    this.vgPossibleWin = vgPossibleWin;
    this.vgSuccessState = vgSuccessState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLineBetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLineBetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout's FrameLayout and not parent;
    // attaching is a separate addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_line_bet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLineBetViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a null result breaks out of the block, id names
    // the missing view; views after it are not searched.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMakeBet;
      // The generic lookup is cast to the declared type at this assignment, so a wrong view type
      // here throws ClassCastException instead of the NullPointerException below.
      ButtonWithAnimationView btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.tvConfirmChanges;
      AppCompatTextView tvConfirmChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChanges == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPossibleWinning;
      TextView tvPossibleWinning = ViewBindings.findChildViewById(rootView, id);
      if (tvPossibleWinning == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumBtn1;
      TextView tvSumBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBtn1 == null) {
        break missingId;
      }

      id = R.id.tvSumBtn2;
      TextView tvSumBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBtn2 == null) {
        break missingId;
      }

      id = R.id.tvSumBtn3;
      TextView tvSumBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBtn3 == null) {
        break missingId;
      }

      id = R.id.tvSumBtn4;
      TextView tvSumBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBtn4 == null) {
        break missingId;
      }

      id = R.id.tvSumBtn5;
      TextView tvSumBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBtn5 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleMarket;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgPossibleWin;
      LinearLayout vgPossibleWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPossibleWin == null) {
        break missingId;
      }

      id = R.id.vgSuccessState;
      FrameLayout vgSuccessState = ViewBindings.findChildViewById(rootView, id);
      if (vgSuccessState == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a FrameLayout.
      return new VideoLineBetViewBinding((FrameLayout) rootView, btnBack, btnMakeBet, ivBlock,
          tvConfirmChanges, tvKoef, tvPayout, tvPossibleWinning, tvSum, tvSumBtn1, tvSumBtn2,
          tvSumBtn3, tvSumBtn4, tvSumBtn5, tvTitle, tvTitleMarket, vOverlay, vgPossibleWin,
          vgSuccessState);
    }
    // getResourceName gives the package:type/entry form, so a missing vgSuccessState yields a
    // message ending in id/vgSuccessState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
