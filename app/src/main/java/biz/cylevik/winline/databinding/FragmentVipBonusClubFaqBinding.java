/*
 * Binds the fragment_vip_bonus_club_faq layout, whose root is a ConstraintLayout, to typed fields:
 * an included toolbar, a status bar view, two FrameLayout containers and a scroll view. Both
 * inflate overloads inflate the layout without attaching it, add it to a parent only on request,
 * and pass the root to bind. bind looks up five ids in order, turns the toolbar include into its
 * own nested binding, and builds the binding only when every lookup succeeds; otherwise it throws
 * with the resource name of the first missing id.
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

public final class FragmentVipBonusClubFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; the toolbar's own views are reached through its fields.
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

  private FragmentVipBonusClubFaqBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Delegates with no parent and no attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentVipBonusClubFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only shapes layout params. attachToParent true requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentVipBonusClubFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_bonus_club_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBonusClubFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included toolbar's root is handed to its binding class only after the null check, so a
      // missing include is reported as incToolbar.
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

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // root type.
      return new FragmentVipBonusClubFaqBinding((ConstraintLayout) rootView,
          binding_incToolbar, statusBar, vgContent, vgFaqContainer, vgScroll);
    }
    // id is the lookup that failed. For example, if only vgFaqContainer is missing, the message
    // names it after incToolbar, statusBar and vgContent were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
