/*
 * Binds the views of the promo accept terms item layout to typed fields for callers. The inflate
 * overloads create the view tree and delegate to bind, which looks up seven child views in a fixed
 * order and builds the binding only when all are present. If any lookup returns null, bind throws
 * a NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPromoAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPromoAccept;

  /**
   * Declared as a Button, so the layout must hold a Button or a subclass at this id, or bind fails
   * on the cast.
   */
  @NonNull
  public final Button tvPromoReject;

  @NonNull
  public final TextView tvStepPlace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgPromoReceiptDescription;

  private ItemPromoAcceptTermsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDescription, @NonNull TextView tvPromoAccept,
      @NonNull Button tvPromoReject, @NonNull TextView tvStepPlace, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgPromoReceiptDescription) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvPromoAccept = tvPromoAccept;
    this.tvPromoReject = tvPromoReject;
    this.tvStepPlace = tvStepPlace;
    this.tvTitle = tvTitle;
    this.vgPromoReceiptDescription = vgPromoReceiptDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced when
   * attaching.
   */
  @NonNull
  public static ItemPromoAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root; the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_promo_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent the message names the earliest,
   * such as ivArrow before tvTitle.
   */
  @NonNull
  public static ItemPromoAcceptTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPromoAccept;
      TextView tvPromoAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoAccept == null) {
        break missingId;
      }

      id = R.id.tvPromoReject;
      Button tvPromoReject = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoReject == null) {
        break missingId;
      }

      id = R.id.tvStepPlace;
      TextView tvStepPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPlace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgPromoReceiptDescription;
      LinearLayout vgPromoReceiptDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoReceiptDescription == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, after all lookups have
      // passed.
      return new ItemPromoAcceptTermsBinding((FrameLayout) rootView, ivArrow, tvDescription,
          tvPromoAccept, tvPromoReject, tvStepPlace, tvTitle, vgPromoReceiptDescription);
    }
    // id still holds the value set before the failed lookup, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
