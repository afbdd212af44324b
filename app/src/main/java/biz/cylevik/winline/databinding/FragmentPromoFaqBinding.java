/*
 * Gives typed access to the views of the fragment_promo_faq layout, rooted in a ConstraintLayout.
 * Both inflate methods go through bind, which finds the toolbar include, the status bar view, two
 * FrameLayouts and a ScrollView by id. It binds the include with its own binding class and builds
 * this object only if none of them is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentPromoFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included toolbar's root, created inside bind before the other views
   * are looked up.
   */
  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final FrameLayout vgFaqContainer;

  @NonNull
  public final ScrollView vgScroll;

  private FragmentPromoFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar, @NonNull View statusBar,
      @NonNull FrameLayout vgContent, @NonNull FrameLayout vgFaqContainer,
      @NonNull ScrollView vgScroll) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.vgContent = vgContent;
    this.vgFaqContainer = vgFaqContainer;
    this.vgScroll = vgScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_promo_faq with attachToRoot false and adds the root with addView only when
   * asked, which keeps bind's argument the inflated root. A null parent combined with
   * attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static FragmentPromoFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promo_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first null result decides which id
   * the error names. The final cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentPromoFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so a child missing inside the
      // toolbar layout is reported before any missing view later in this list.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgFaqContainer;
      FrameLayout vgFaqContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgFaqContainer == null) {
        break missingId;
      }

      id = R.id.vgScroll;
      ScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      return new FragmentPromoFaqBinding((ConstraintLayout) rootView, binding_incToolbar, statusBar,
          vgContent, vgFaqContainer, vgScroll);
    }
    // Example: if incToolbar, statusBar and vgContent are found but vgFaqContainer is absent, id
    // still holds R.id.vgFaqContainer. The exception message then ends with its name in the
    // package:id/vgFaqContainer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
