/*
 * Gives typed access to the ImageView of a FrameLayout popup and to the popup root itself, exposed
 * as vgFreebetPopup. Both inflate overloads pass the new root to bind, which needs only one
 * lookup. If ivFreeBetPopup is absent, bind throws a NullPointerException that names it; otherwise
 * the returned holder has every field set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutFreebetPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFreeBetPopup;

  @NonNull
  public final FrameLayout vgFreebetPopup;

  private LayoutFreebetPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFreeBetPopup, @NonNull FrameLayout vgFreebetPopup) {
    this.rootView = rootView;
    this.ivFreeBetPopup = ivFreeBetPopup;
    this.vgFreebetPopup = vgFreebetPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreebetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the result has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreebetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching happens below only on request,
    // with a non-null parent.
    View root = inflater.inflate(R.layout.layout_freebet_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreebetPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      id = R.id.ivFreeBetPopup;
      // The image view must be found by id under the root; a null result exits the labeled block
      // to the throw.
      ImageView ivFreeBetPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetPopup == null) {
        break missingId;
      }

      // The root doubles as vgFreebetPopup, so this field and getRoot() return the same object.
      FrameLayout vgFreebetPopup = (FrameLayout) rootView;

      return new LayoutFreebetPopupBinding((FrameLayout) rootView, ivFreeBetPopup, vgFreebetPopup);
    }
    // The resource name of the missing id, such as package:id/ivFreeBetPopup, makes the failure
    // easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
