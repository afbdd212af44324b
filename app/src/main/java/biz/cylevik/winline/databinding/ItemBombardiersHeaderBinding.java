/*
 * Gives typed access to the five TextViews of the item_bombardiers_header layout; unlike the
 * common row binding, it has no image views and no field that aliases the root. Both inflate
 * overloads lead into bind, which looks up each child by id in a fixed order and throws on the
 * first one it cannot find. A successful bind hands the views to the private constructor, whose
 * fields are final.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBombardiersHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDifferent;

  @NonNull
  public final TextView tvGoalCount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvXGParameter;

  private ItemBombardiersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDifferent, @NonNull TextView tvGoalCount, @NonNull TextView tvNumber,
      @NonNull TextView tvPlayer, @NonNull TextView tvXGParameter) {
    this.rootView = rootView;
    this.tvDifferent = tvDifferent;
    this.tvGoalCount = tvGoalCount;
    this.tvNumber = tvNumber;
    this.tvPlayer = tvPlayer;
    this.tvXGParameter = tvXGParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBombardiersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBombardiersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params. The manual add
    // below keeps the inflated root as the value returned here.
    View root = inflater.inflate(R.layout.item_bombardiers_header, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root with all five ids among its descendants; otherwise the cast
   * below throws ClassCastException.
   */
  @NonNull
  public static ItemBombardiersHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.tvDifferent;
      TextView tvDifferent = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferent == null) {
        break missingId;
      }

      id = R.id.tvGoalCount;
      TextView tvGoalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalCount == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvXGParameter;
      TextView tvXGParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvXGParameter == null) {
        break missingId;
      }

      // No field aliases the root here, so getRoot is the only way to reach it.
      return new ItemBombardiersHeaderBinding((ConstraintLayout) rootView, tvDifferent, tvGoalCount,
          tvNumber, tvPlayer, tvXGParameter);
    }
    // A missing tvNumber, for instance, yields a message ending in the full resource name
    // package:id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
