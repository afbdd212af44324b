/*
 * Holds typed references to one ImageView and one TextView inside a ConstraintLayout root. The
 * inflate overloads build the tree and hand its root to bind, which looks up imageView7 and then
 * textView4 and builds the holder only when both are found. If any lookup fails, the missing id is
 * turned into a resource name and thrown as NullPointerException.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutExpressBonusBetAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView4;

  private LayoutExpressBonusBetAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressBonusBetAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller has to place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressBonusBetAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_express_bonus_bet_accepted, parent, false);
    // The root is attached by hand because the inflate call above always passes false; if it
    // passed true, it would return the parent, not the root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressBonusBetAcceptedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both views are missing, the error names
      // imageView7, since the block is left at the first failure.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a top element that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutExpressBonusBetAcceptedBinding((ConstraintLayout) rootView, imageView7,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
