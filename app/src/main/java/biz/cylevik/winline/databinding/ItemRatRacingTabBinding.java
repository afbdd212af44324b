/*
 * Binds the item_rat_racing_tab layout, a LinearLayout root with a View dash1 and a TextView
 * tvText. vgRoot is exposed as a field but is the root itself. Both inflate overloads end in bind,
 * which throws on the first missing child; otherwise it returns an instance with all three fields
 * set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemRatRacingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dash1;

  @NonNull
  public final TextView tvText;

  /**
   * The same object as rootView and getRoot(): bind assigns it by casting the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ItemRatRacingTabBinding(@NonNull LinearLayout rootView, @NonNull View dash1,
      @NonNull TextView tvText, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.tvText = tvText;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatRacingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatRacingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_rat_racing_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatRacingTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // dash1 is searched first, then tvText. A missing dash1 is reported even when tvText is also
    // absent.
    missingId: {
      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is not searched for as a child; it is cast directly, so a non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemRatRacingTabBinding((LinearLayout) rootView, dash1, tvText, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
