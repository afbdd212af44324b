/*
 * Binds the content_live_event_detailed_bottom layout to typed fields: a ConstraintLayout root
 * plus a card, five image views, a RecyclerView and a plain view, all found by id. Either inflate
 * overload builds the view tree and hands it to bind, which looks up each child in a fixed order
 * and creates the binding only once all eight are found. The final fields are set once by the
 * private constructor, so a binding comes only from inflate or bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ContentLiveEventDetailedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPageIndicator;

  @NonNull
  public final ImageView ivFavStatus;

  @NonNull
  public final ImageView ivRoundedCornerLeft;

  @NonNull
  public final ImageView ivRoundedCornerRight;

  @NonNull
  public final ImageView ivStatIcon;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final RecyclerView rvPageIndicator;

  @NonNull
  public final View vBorderBottom;

  private ContentLiveEventDetailedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPageIndicator, @NonNull ImageView ivFavStatus,
      @NonNull ImageView ivRoundedCornerLeft, @NonNull ImageView ivRoundedCornerRight,
      @NonNull ImageView ivStatIcon, @NonNull ImageView ivSubscribe,
      @NonNull RecyclerView rvPageIndicator, @NonNull View vBorderBottom) {
    this.rootView = rootView;
    this.cvPageIndicator = cvPageIndicator;
    this.ivFavStatus = ivFavStatus;
    this.ivRoundedCornerLeft = ivRoundedCornerLeft;
    this.ivRoundedCornerRight = ivRoundedCornerRight;
    this.ivStatIcon = ivStatIcon;
    this.ivSubscribe = ivSubscribe;
    this.rvPageIndicator = rvPageIndicator;
    this.vBorderBottom = vBorderBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no layout params to give the root, and nothing attaches it.
   */
  @NonNull
  public static ContentLiveEventDetailedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLiveEventDetailedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params; attaching is left to the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_live_event_detailed_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLiveEventDetailedBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in field order and id holds the id last tried, so when several views are absent
    // the error names the first one; with ivFavStatus and ivStatIcon both missing, the check for
    // ivFavStatus breaks out first.
    missingId: {
      id = R.id.cvPageIndicator;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at the assignment.
      CardView cvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvPageIndicator == null) {
        break missingId;
      }

      id = R.id.ivFavStatus;
      ImageView ivFavStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFavStatus == null) {
        break missingId;
      }

      id = R.id.ivRoundedCornerLeft;
      ImageView ivRoundedCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivRoundedCornerRight;
      ImageView ivRoundedCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedCornerRight == null) {
        break missingId;
      }

      id = R.id.ivStatIcon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.rvPageIndicator;
      RecyclerView rvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvPageIndicator == null) {
        break missingId;
      }

      id = R.id.vBorderBottom;
      View vBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ContentLiveEventDetailedBottomBinding((ConstraintLayout) rootView, cvPageIndicator,
          ivFavStatus, ivRoundedCornerLeft, ivRoundedCornerRight, ivStatIcon, ivSubscribe,
          rvPageIndicator, vBorderBottom);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // rvPageIndicator is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
