/*
 * Binds layout_start_banner_cash_back_up to typed fields: three number images, four texts (title,
 * description and two action texts), and the ConstraintLayout root. The inflate overloads create
 * the view tree from that layout and hand it to bind. bind resolves each child by id in
 * declaration order and aborts on the first miss with a NullPointerException naming it. A binding
 * is immutable once built, and getRoot returns the same root it was bound to.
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

public final class LayoutStartBannerCashBackUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNum1;

  @NonNull
  public final ImageView ivNum2;

  @NonNull
  public final ImageView ivNum3;

  @NonNull
  public final TextView tvCashBackUpFromStartPopup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRegisterFromStartPopup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the root itself, not a child, because bind assigns the root to it without a search;
   * it is an alias of rootView.
   */
  @NonNull
  public final ConstraintLayout vgStartBannerCashBackUp;

  private LayoutStartBannerCashBackUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNum1, @NonNull ImageView ivNum2, @NonNull ImageView ivNum3,
      @NonNull TextView tvCashBackUpFromStartPopup, @NonNull TextView tvDescription,
      @NonNull TextView tvRegisterFromStartPopup, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgStartBannerCashBackUp) {
    this.rootView = rootView;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.tvCashBackUpFromStartPopup = tvCashBackUpFromStartPopup;
    this.tvDescription = tvDescription;
    this.tvRegisterFromStartPopup = tvRegisterFromStartPopup;
    this.tvTitle = tvTitle;
    this.vgStartBannerCashBackUp = vgStartBannerCashBackUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartBannerCashBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartBannerCashBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added to parent afterwards
    // only when the flag is true, after inflation and before binding.
    View root = inflater.inflate(R.layout.layout_start_banner_cash_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartBannerCashBackUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run ivNum1 to tvTitle in that order, and the first null one breaks out. For
    // example, if all three number images and tvCashBackUpFromStartPopup exist but tvDescription
    // is missing, id stays R.id.tvDescription and tvRegisterFromStartPopup and tvTitle are never
    // searched.
    missingId: {
      id = R.id.ivNum1;
      ImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.ivNum2;
      ImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.ivNum3;
      ImageView ivNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum3 == null) {
        break missingId;
      }

      id = R.id.tvCashBackUpFromStartPopup;
      TextView tvCashBackUpFromStartPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBackUpFromStartPopup == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRegisterFromStartPopup;
      TextView tvRegisterFromStartPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFromStartPopup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root needs no lookup; the cast fails with ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      ConstraintLayout vgStartBannerCashBackUp = (ConstraintLayout) rootView;

      return new LayoutStartBannerCashBackUpBinding((ConstraintLayout) rootView, ivNum1, ivNum2,
          ivNum3, tvCashBackUpFromStartPopup, tvDescription, tvRegisterFromStartPopup, tvTitle,
          vgStartBannerCashBackUp);
    }
    // Reached only through break, with id naming the first view that was not found. It is reported
    // as its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
