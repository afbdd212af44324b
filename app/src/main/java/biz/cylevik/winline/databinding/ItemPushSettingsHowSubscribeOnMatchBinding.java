/*
 * Binds an inflated item_push_settings_how_subscribe_on_match layout, a CardView root with one
 * arrow image view. inflate builds the tree and hands it to bind, which finds the arrow by id and
 * constructs the object, or throws a NullPointerException naming the id if it is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPushSettingsHowSubscribeOnMatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view found under this id is assigned as ImageView in bind, so a view of another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final ImageView btnFaqArrow;

  private ItemPushSettingsHowSubscribeOnMatchBinding(@NonNull CardView rootView,
      @NonNull ImageView btnFaqArrow) {
    this.rootView = rootView;
    this.btnFaqArrow = btnFaqArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushSettingsHowSubscribeOnMatchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushSettingsHowSubscribeOnMatchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_push_settings_how_subscribe_on_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushSettingsHowSubscribeOnMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFaqArrow;
      ImageView btnFaqArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnFaqArrow == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemPushSettingsHowSubscribeOnMatchBinding((CardView) rootView, btnFaqArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
