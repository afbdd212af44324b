/*
 * Binds the content_express_of_day_bottom layout, an events-count group with its text and arrow, a
 * shuffle icon and a separator under a ConstraintLayout root, to final, typed fields. inflate
 * builds the tree and passes its root to bind, which also accepts an existing root. bind resolves
 * five ids in order and builds the object only when all are found, else it throws a
 * NullPointerException naming the first missing one.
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

public final class ContentExpressOfDayBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEventsCountArrow;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final TextView tvEventsCount;

  /**
   * A plain View, since only its presence and id are needed, not a widget type.
   */
  @NonNull
  public final View vSeparator;

  @NonNull
  public final LinearLayout vgEventsCount;

  private ContentExpressOfDayBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEventsCountArrow, @NonNull ImageView ivShuffle,
      @NonNull TextView tvEventsCount, @NonNull View vSeparator,
      @NonNull LinearLayout vgEventsCount) {
    this.rootView = rootView;
    this.ivEventsCountArrow = ivEventsCountArrow;
    this.ivShuffle = ivShuffle;
    this.tvEventsCount = tvEventsCount;
    this.vSeparator = vSeparator;
    this.vgEventsCount = vgEventsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExpressOfDayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied as layout params and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExpressOfDayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the addView below attaches, and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.content_express_of_day_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExpressOfDayBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivEventsCountArrow;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException.
      ImageView ivEventsCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEventsCountArrow == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.tvEventsCount;
      TextView tvEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsCount == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vgEventsCount;
      LinearLayout vgEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (vgEventsCount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws after all five lookups succeed.
      return new ContentExpressOfDayBottomBinding((ConstraintLayout) rootView, ivEventsCountArrow,
          ivShuffle, tvEventsCount, vSeparator, vgEventsCount);
    }
    // id keeps the first failure: with both images present but tvEventsCount absent, the message
    // names R.id.tvEventsCount, shaped like package:id/tvEventsCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
