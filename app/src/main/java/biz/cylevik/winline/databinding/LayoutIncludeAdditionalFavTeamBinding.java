/*
 * Holds typed references to an icon, a divider view and an amount TextView inside a
 * ConstraintLayout root. The inflate overloads produce the root and call bind, which finds
 * ivDoubleAmount, topViewDivider and tvDoubleAmount in that order. bind builds the holder only
 * when all three are present; the first one missing ends the search and becomes the
 * NullPointerException message.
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

public final class LayoutIncludeAdditionalFavTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoubleAmount;

  @NonNull
  public final View topViewDivider;

  @NonNull
  public final TextView tvDoubleAmount;

  private LayoutIncludeAdditionalFavTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDoubleAmount, @NonNull View topViewDivider,
      @NonNull TextView tvDoubleAmount) {
    this.rootView = rootView;
    this.ivDoubleAmount = ivDoubleAmount;
    this.topViewDivider = topViewDivider;
    this.tvDoubleAmount = tvDoubleAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeAdditionalFavTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeAdditionalFavTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so the returned view is the layout root; the manual attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_include_additional_fav_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeAdditionalFavTeamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      // Each lookup sets id first so the throw after the block reports the view that failed; with
      // every view missing, ivDoubleAmount is reported.
      id = R.id.ivDoubleAmount;
      ImageView ivDoubleAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleAmount == null) {
        break missingId;
      }

      id = R.id.topViewDivider;
      // The divider is bound as a plain View, so only View methods are available on it without a
      // cast.
      View topViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (topViewDivider == null) {
        break missingId;
      }

      id = R.id.tvDoubleAmount;
      TextView tvDoubleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleAmount == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LayoutIncludeAdditionalFavTeamBinding((ConstraintLayout) rootView, ivDoubleAmount,
          topViewDivider, tvDoubleAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
