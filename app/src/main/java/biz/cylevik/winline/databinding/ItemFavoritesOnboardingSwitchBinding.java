/*
 * Binds the item_favorites_onboarding_switch layout, a FrameLayout root with one child, vThumb.
 * bind looks up vThumb, throws a NullPointerException with its resource name if it is absent, and
 * otherwise builds the binding. It exposes the root through getRoot and again as vgRoot. Both
 * inflate overloads go through the same bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFavoritesOnboardingSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vThumb;

  /**
   * The same object as rootView, because the layout's root carries the vgRoot id.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemFavoritesOnboardingSwitchBinding(@NonNull FrameLayout rootView, @NonNull View vThumb,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.vThumb = vThumb;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesOnboardingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesOnboardingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the switch's own root; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_favorites_onboarding_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesOnboardingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means vThumb was not found.
    missingId: {
      id = R.id.vThumb;
      View vThumb = ViewBindings.findChildViewById(rootView, id);
      if (vThumb == null) {
        break missingId;
      }

      // Taken by cast, because findChildViewById searches only the root's children and would not
      // find the root's own id.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemFavoritesOnboardingSwitchBinding((FrameLayout) rootView, vThumb, vgRoot);
    }
    // Produces a message ending in id/vThumb, the only id that can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
