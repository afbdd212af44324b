/*
 * Holds typed references to the views of layout_start_banner_cash_back: a chip image, a close
 * image, three number images, a dismiss text, two LinearLayouts and the ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each child by id in a fixed order
 * and stops at the first one not found. The object keeps no other state: the private constructor
 * sets every field once, and all fields are final, so a binding always refers to the views of the
 * one root it was built from.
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

public final class LayoutStartBannerCashBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivCloseStartBannerCB;

  @NonNull
  public final ImageView ivNum1;

  @NonNull
  public final ImageView ivNum2;

  @NonNull
  public final ImageView ivNum3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvStartBannerDismissCB;

  /**
   * Same object as rootView, because bind assigns the root itself here, so it names the outer
   * ConstraintLayout and not a child of it.
   */
  @NonNull
  public final ConstraintLayout vgStartBannerCashBack;

  private LayoutStartBannerCashBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChip, @NonNull ImageView ivCloseStartBannerCB, @NonNull ImageView ivNum1,
      @NonNull ImageView ivNum2, @NonNull ImageView ivNum3, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvStartBannerDismissCB,
      @NonNull ConstraintLayout vgStartBannerCashBack) {
    this.rootView = rootView;
    this.ivChip = ivChip;
    this.ivCloseStartBannerCB = ivCloseStartBannerCB;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tvStartBannerDismissCB = tvStartBannerDismissCB;
    this.vgStartBannerCashBack = vgStartBannerCashBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartBannerCashBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartBannerCashBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; attaching is done
    // separately below so that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.layout_start_banner_cash_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartBannerCashBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when break leaves the block, id still holds the view
    // that was not found. For example, if ivChip is found but ivCloseStartBannerCB is not, the
    // remaining six lookups never run and the exception names ivCloseStartBannerCB.
    missingId: {
      id = R.id.ivChip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.ivCloseStartBannerCB;
      ImageView ivCloseStartBannerCB = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStartBannerCB == null) {
        break missingId;
      }

      id = R.id.ivNum1;
      ImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.ivNum2;
      ImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.ivNum3;
      ImageView ivNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvStartBannerDismissCB;
      TextView tvStartBannerDismissCB = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBannerDismissCB == null) {
        break missingId;
      }

      // No search is done for this view because it is the root. The cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      ConstraintLayout vgStartBannerCashBack = (ConstraintLayout) rootView;

      return new LayoutStartBannerCashBackBinding((ConstraintLayout) rootView, ivChip,
          ivCloseStartBannerCB, ivNum1, ivNum2, ivNum3, linearLayout, linearLayout2,
          tvStartBannerDismissCB, vgStartBannerCashBack);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
