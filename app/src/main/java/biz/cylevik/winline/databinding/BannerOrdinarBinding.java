/*
 * Gives typed access to the title and subtitle views of the banner_ordinar layout, whose root must
 * be a ConstraintLayout. Both inflate overloads end in bind. bind resolves tvSubtitle and then
 * tvTitle, and throws a NullPointerException naming the first one that is absent.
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

public final class BannerOrdinarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private BannerOrdinarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerOrdinarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true and a null parent, this throws at addView. Otherwise the
   * parent only lends layout params until the root is added by hand.
   */
  @NonNull
  public static BannerOrdinarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_ordinar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerOrdinarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is a different
      // type.
      return new BannerOrdinarBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null. If
    // both views are missing, the message names tvSubtitle, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
