/*
 * Binds the item_event_detailed_tab layout, whose root must be a LinearLayout, giving typed access
 * to two child views and to the root under the name vgRoot. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, and hand it to bind. bind resolves the two
 * children in order and throws with the first missing id.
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

public final class ItemEventDetailedTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dash1;

  @NonNull
  public final TextView tvText;

  /**
   * Always the same object as the root; bind fills it from the root view, not from a lookup.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ItemEventDetailedTabBinding(@NonNull LinearLayout rootView, @NonNull View dash1,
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
  public static ItemEventDetailedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only provides the root's layout params.
    View root = inflater.inflate(R.layout.item_event_detailed_tab, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailedTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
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

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type would fail with ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemEventDetailedTabBinding((LinearLayout) rootView, dash1, tvText, vgRoot);
    }
    // id still holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
