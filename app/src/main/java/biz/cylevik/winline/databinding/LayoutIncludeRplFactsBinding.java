/*
 * Builds a holder for one inflated layout whose root is a ConstraintLayout, keeping four of its
 * child views in final fields so callers skip repeated id lookups. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It builds the holder only when all four
 * are present, and otherwise throws naming the first absent id.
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

public final class LayoutIncludeRplFactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final View topViewDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgDetails;

  /**
   * Private, so bind is the only way to get an instance, and each field is set once to a view that
   * was actually found.
   */
  private LayoutIncludeRplFactsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull View topViewDivider, @NonNull TextView tvTitle, @NonNull LinearLayout vgDetails) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.topViewDivider = topViewDivider;
    this.tvTitle = tvTitle;
    this.vgDetails = vgDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeRplFactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeRplFactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout parameters, and the returned view is the layout's own top view rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_include_rpl_facts, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument overload passes false, so
      // it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeRplFactsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block with id still naming the missing view;
    // the block's last statement returns, so falling through is impossible.
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.topViewDivider;
      View topViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (topViewDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgDetails;
      LinearLayout vgDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new LayoutIncludeRplFactsBinding((ConstraintLayout) rootView, ivInfo, topViewDivider,
          tvTitle, vgDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
