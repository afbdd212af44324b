/*
 * Binds the bet race win toast layout to an image, a title, a description and its ConstraintLayout
 * root. Both inflate overloads end in bind. bind finds three children, reuses the root as
 * vgMainView, and throws with the first missing id's name if a lookup fails.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastBetRaceWinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneImage;

  /**
   * Typed as AppCompatTextView rather than plain TextView, so the view in the layout must be of
   * that type or a subclass for the field to hold it.
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastBetRaceWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOneImage, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastBetRaceWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastBetRaceWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It takes the view only when attachToParent is
    // true, which makes a null parent fail at addView.
    View root = inflater.inflate(R.layout.item_toast_bet_race_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastBetRaceWinBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each lookup records its id first, so a break reports the first view that was not found.
    missingId: {
      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The main view is the root itself, cast rather than searched for. A non-ConstraintLayout
      // root throws ClassCastException before the binding is built.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ItemToastBetRaceWinBinding((ConstraintLayout) rootView, ivOneImage, tvDescription,
          tvTitle, vgMainView);
    }
    // The message ends in the entry name, for example id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
