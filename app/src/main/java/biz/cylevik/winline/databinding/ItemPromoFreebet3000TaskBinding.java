/*
 * Binds the task item layout of the Freebet3000 promo, a LinearLayout with a top row and a content
 * group holding a number image, arrow, title, description and button text. The inflate overloads
 * build the tree and pass its root to bind, which finds the seven children in order and returns a
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first id it could not find, so callers never receive a binding with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPromoFreebet3000TaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNumber;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Inner LinearLayout, distinct from the root, which getRoot returns instead.
   */
  @NonNull
  public final LinearLayout vgContent;

  /**
   * A second inner LinearLayout, reached only through this field, not through getRoot.
   */
  @NonNull
  public final LinearLayout vgTop;

  private ItemPromoFreebet3000TaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNumber, @NonNull TextView tvBtn,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgTop) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNumber = ivNumber;
    this.tvBtn = tvBtn;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgTop = vgTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoFreebet3000TaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoFreebet3000TaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.item_promo_freebet_3000_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: if tvBtn and vgTop are both absent, the message names tvBtn
   * because it is checked first.
   */
  @NonNull
  public static ItemPromoFreebet3000TaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNumber;
      ImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgTop;
      LinearLayout vgTop = ViewBindings.findChildViewById(rootView, id);
      if (vgTop == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException on this cast.
      return new ItemPromoFreebet3000TaskBinding((LinearLayout) rootView, ivArrow, ivNumber, tvBtn,
          tvDescription, tvTitle, vgContent, vgTop);
    }
    // id holds the failed lookup's value, which getResourceName maps to a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
