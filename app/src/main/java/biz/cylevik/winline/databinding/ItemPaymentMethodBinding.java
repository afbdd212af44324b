/*
 * Binds the item_payment_method layout to an image, a LinearLayout and an AppCompatTextView found
 * by id, plus its FrameLayout root. The root is held twice, in the private root field returned by
 * getRoot and in the public rootView field, and bind fills both from the same cast. bind throws
 * NullPointerException naming the first id it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  /**
   * This field is returned by getRoot. The public rootView field below holds the same object.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final LinearLayout llPaymentMethod;

  /**
   * The root view again, exposed as a public field. It is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvLimit;

  private ItemPaymentMethodBinding(@NonNull FrameLayout root, @NonNull ImageView ivPaymentMethod,
      @NonNull LinearLayout llPaymentMethod, @NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvLimit) {
    this.root = root;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llPaymentMethod = llPaymentMethod;
    this.rootView = rootView;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. The parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the block with id holding the id that was not found; tvLimit
    // is searched only after the root cast succeeds.
    missingId: {
      id = R.id.ivPaymentMethod;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.llPaymentMethod;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvLimit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((FrameLayout) rootView, ivPaymentMethod, llPaymentMethod,
          rootView_, tvLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
