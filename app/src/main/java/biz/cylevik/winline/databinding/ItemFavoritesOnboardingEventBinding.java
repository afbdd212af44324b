/*
 * Binds the item_favorites_onboarding_event layout, a LinearLayout root with three views named
 * vKoef1 to vKoef3 and five named vLine1 to vLine5. bind finds those eight by id in declaration
 * order and throws with the first missing id. It exposes the root both through getRoot and as
 * vgRoot. Besides its own inflate path, this class is used by ItemFavoritesFirstOnboardingBinding,
 * which calls bind on each included event root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFavoritesOnboardingEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vKoef1;

  @NonNull
  public final View vKoef2;

  @NonNull
  public final View vKoef3;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  /**
   * The same object as rootView; the layout's root carries this id, so it is also exposed under
   * its own name.
   */
  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Private; bind calls it only after all eight lookups return non-null.
   */
  private ItemFavoritesOnboardingEventBinding(@NonNull LinearLayout rootView, @NonNull View vKoef1,
      @NonNull View vKoef2, @NonNull View vKoef3, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.vKoef1 = vKoef1;
    this.vKoef2 = vKoef2;
    this.vKoef3 = vKoef3;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesOnboardingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesOnboardingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's LinearLayout root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.item_favorites_onboarding_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesOnboardingEventBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves the failing id for the
    // message below; e.g. missing vLine4 and vLine5 report vLine4.
    missingId: {
      id = R.id.vKoef1;
      View vKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (vKoef1 == null) {
        break missingId;
      }

      id = R.id.vKoef2;
      View vKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (vKoef2 == null) {
        break missingId;
      }

      id = R.id.vKoef3;
      View vKoef3 = ViewBindings.findChildViewById(rootView, id);
      if (vKoef3 == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      // vgRoot is not looked up, because findChildViewById searches the root's children and the id
      // belongs to rootView itself, so it is taken by cast.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemFavoritesOnboardingEventBinding((LinearLayout) rootView, vKoef1, vKoef2,
          vKoef3, vLine1, vLine2, vLine3, vLine4, vLine5, vgRoot);
    }
    // Reached only through a break, so id names one of the eight child ids, never vgRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
