/*
 * Gives typed access to fragment_verification, a LinearLayout-rooted screen with a status bar
 * view, a rounded toolbar include, a FrameLayout content holder, a NestedScrollView and an
 * included scroll-content layout. bind wraps each include in its own binding, which checks that
 * layout's ids in turn, so one call validates this layout and both included ones. The first absent
 * id anywhere ends it with a NullPointerException. The scroll content's button and texts are
 * reached through incFragmentVerificationScrollContent, not through fields of this class.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the FragmentVerificationScrollContentBinding, whose eleven views are all checked while
   * this binding is built.
   */
  @NonNull
  public final FragmentVerificationScrollContentBinding incFragmentVerificationScrollContent;

  @NonNull
  public final ToolbarRoundedWithLogoBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final NestedScrollView vgScroll;

  private FragmentVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentVerificationScrollContentBinding incFragmentVerificationScrollContent,
      @NonNull ToolbarRoundedWithLogoBinding incToolbar, @NonNull View statusBar,
      @NonNull FrameLayout vgContent, @NonNull NestedScrollView vgScroll) {
    this.rootView = rootView;
    this.incFragmentVerificationScrollContent = incFragmentVerificationScrollContent;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.vgContent = vgContent;
    this.vgScroll = vgScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root; attaching it still needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incFragmentVerificationScrollContent;
      View incFragmentVerificationScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentVerificationScrollContent == null) {
        break missingId;
      }
      // Binding the scroll content first means its eleven lookups run before incToolbar is
      // searched. A missing view there is reported with that inner id, not one of this layout's.
      FragmentVerificationScrollContentBinding binding_incFragmentVerificationScrollContent = FragmentVerificationScrollContentBinding.bind(incFragmentVerificationScrollContent);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Same pattern for the toolbar include, whose own bind checks its ids before statusBar is
      // looked up.
      ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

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

      id = R.id.vgScroll;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      // The root cast happens last, after every lookup, including those of the two included
      // layouts.
      return new FragmentVerificationBinding((LinearLayout) rootView,
          binding_incFragmentVerificationScrollContent, binding_incToolbar, statusBar, vgContent,
          vgScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
