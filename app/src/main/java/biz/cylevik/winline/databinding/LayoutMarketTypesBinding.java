/*
 * Wraps a FrameLayout-rooted layout with a CardView, four ImageViews, four TextViews and four
 * LinearLayouts, exposed as final fields, plus vgRoot, which is the root itself. The inflate
 * overloads create the tree, optionally attach it to a parent, and call bind. bind looks up
 * thirteen children by id, stopping at the first absent one with a NullPointerException that names
 * it. vgRoot needs no lookup, so it cannot cause that error. A successful bind yields a holder
 * with all fifteen references filled, including the private root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutMarketTypesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivHandicapSelected;

  @NonNull
  public final ImageView ivMainSelected;

  @NonNull
  public final ImageView ivResultSelected;

  @NonNull
  public final ImageView ivTotalSelected;

  @NonNull
  public final TextView tvMarketTypeHandicap;

  @NonNull
  public final TextView tvMarketTypeMain;

  @NonNull
  public final TextView tvMarketTypeResult;

  @NonNull
  public final TextView tvMarketTypeTotal;

  @NonNull
  public final LinearLayout vgHandicapType;

  @NonNull
  public final LinearLayout vgMainType;

  @NonNull
  public final LinearLayout vgResultType;

  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final LinearLayout vgTotalType;

  /**
   * Private: only bind creates instances, passing rootView twice, once as the root and once as
   * vgRoot.
   */
  private LayoutMarketTypesBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivHandicapSelected, @NonNull ImageView ivMainSelected,
      @NonNull ImageView ivResultSelected, @NonNull ImageView ivTotalSelected,
      @NonNull TextView tvMarketTypeHandicap, @NonNull TextView tvMarketTypeMain,
      @NonNull TextView tvMarketTypeResult, @NonNull TextView tvMarketTypeTotal,
      @NonNull LinearLayout vgHandicapType, @NonNull LinearLayout vgMainType,
      @NonNull LinearLayout vgResultType, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgTotalType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivHandicapSelected = ivHandicapSelected;
    this.ivMainSelected = ivMainSelected;
    this.ivResultSelected = ivResultSelected;
    this.ivTotalSelected = ivTotalSelected;
    this.tvMarketTypeHandicap = tvMarketTypeHandicap;
    this.tvMarketTypeMain = tvMarketTypeMain;
    this.tvMarketTypeResult = tvMarketTypeResult;
    this.tvMarketTypeTotal = tvMarketTypeTotal;
    this.vgHandicapType = vgHandicapType;
    this.vgMainType = vgMainType;
    this.vgResultType = vgResultType;
    this.vgRoot = vgRoot;
    this.vgTotalType = vgTotalType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and attachToParent false, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root FrameLayout rather than the
    // parent, which bind needs to cast.
    View root = inflater.inflate(R.layout.layout_market_types, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent; otherwise this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketTypesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup updates id before searching, so a break always leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.cardView;
      // The declared type sets the cast inside the generic lookup; a view with this id but another
      // class throws ClassCastException.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivHandicapSelected;
      ImageView ivHandicapSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivHandicapSelected == null) {
        break missingId;
      }

      id = R.id.ivMainSelected;
      ImageView ivMainSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMainSelected == null) {
        break missingId;
      }

      id = R.id.ivResultSelected;
      ImageView ivResultSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivResultSelected == null) {
        break missingId;
      }

      id = R.id.ivTotalSelected;
      ImageView ivTotalSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalSelected == null) {
        break missingId;
      }

      id = R.id.tvMarketTypeHandicap;
      TextView tvMarketTypeHandicap = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTypeHandicap == null) {
        break missingId;
      }

      id = R.id.tvMarketTypeMain;
      TextView tvMarketTypeMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTypeMain == null) {
        break missingId;
      }

      id = R.id.tvMarketTypeResult;
      TextView tvMarketTypeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTypeResult == null) {
        break missingId;
      }

      id = R.id.tvMarketTypeTotal;
      TextView tvMarketTypeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTypeTotal == null) {
        break missingId;
      }

      id = R.id.vgHandicapType;
      LinearLayout vgHandicapType = ViewBindings.findChildViewById(rootView, id);
      if (vgHandicapType == null) {
        break missingId;
      }

      id = R.id.vgMainType;
      LinearLayout vgMainType = ViewBindings.findChildViewById(rootView, id);
      if (vgMainType == null) {
        break missingId;
      }

      id = R.id.vgResultType;
      LinearLayout vgResultType = ViewBindings.findChildViewById(rootView, id);
      if (vgResultType == null) {
        break missingId;
      }

      // vgRoot is the root view itself, not a child, so getRoot() and vgRoot return the same
      // object. No lookup runs and id is left unchanged here. The cast runs before the vgTotalType
      // check, so a root that is not a FrameLayout throws ClassCastException even when vgTotalType
      // is missing.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // Example: if every earlier child exists but vgTotalType does not, id equals
      // R.id.vgTotalType at the break and the message names it.
      id = R.id.vgTotalType;
      LinearLayout vgTotalType = ViewBindings.findChildViewById(rootView, id);
      if (vgTotalType == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail here, because the same cast for vgRoot already
      // succeeded above.
      return new LayoutMarketTypesBinding((FrameLayout) rootView, cardView, ivHandicapSelected,
          ivMainSelected, ivResultSelected, ivTotalSelected, tvMarketTypeHandicap, tvMarketTypeMain,
          tvMarketTypeResult, tvMarketTypeTotal, vgHandicapType, vgMainType, vgResultType, vgRoot,
          vgTotalType);
    }
    // Only the first missing id in lookup order is reported; bind never returns a holder with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
