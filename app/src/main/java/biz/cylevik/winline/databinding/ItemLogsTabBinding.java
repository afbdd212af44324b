/*
 * Binds the item_logs_tab layout, rooted in a ConstraintLayout, to final fields for a TextView,
 * two plain View children and the root under the name vgRoot. Inflating always ends in bind, which
 * looks up the three children in order and throws on the first that is absent.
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

public final class ItemLogsTabBinding implements ViewBinding {
  /**
   * Same object as vgRoot; both come from the root given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dash1;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vOrangeDivider;

  @NonNull
  public final ConstraintLayout vgRoot;

  private ItemLogsTabBinding(@NonNull ConstraintLayout rootView, @NonNull View dash1,
      @NonNull TextView tvText, @NonNull View vOrangeDivider, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.tvText = tvText;
    this.vOrangeDivider = vOrangeDivider;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is detached and has no container-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_logs_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // dash1 and vOrangeDivider are typed as View, so any view class with those ids passes. Only
      // absence breaks out, with id naming the missing one.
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

      id = R.id.vOrangeDivider;
      View vOrangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOrangeDivider == null) {
        break missingId;
      }

      // vgRoot is not searched for; it is the root cast to ConstraintLayout. A different root type
      // throws ClassCastException.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new ItemLogsTabBinding((ConstraintLayout) rootView, dash1, tvText, vOrangeDivider,
          vgRoot);
    }
    // Reached only by a break, and the absent view's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
