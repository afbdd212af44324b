/*
 * Binds the fragment_vip_bonus_club2 layout, whose root is a CoordinatorLayout, to typed fields.
 * Three children are included layouts. Each of them is wrapped by calling its own binding class's
 * bind on the view that was found, so the result holds nested bindings rather than raw views. Two
 * ViewStubs are bound before they are inflated. Both inflate overloads end in bind, which checks
 * twelve ids in a fixed order and builds the binding only when all are found; otherwise it throws
 * and names the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.vip_bonus_club_2.bonus_history.VipBonusClubHistoryView;
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.CurrentVipBonusClubLevelView;
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.VipBonusClubPlayerProgressView;

public final class FragmentVipBonusClub2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CurrentVipBonusClubLevelView curLevelView;

  /**
   * A nested binding for an included layout. The views inside the include are reached through this
   * object's own fields, not through this class.
   */
  @NonNull
  public final VipBonusClubFaqButtonBinding incBtnFaq;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final VipClubLevelsBottomSheetBinding incVipBonusLevels;

  /**
   * Typed only as View, so just the generic View API is available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final VipBonusClubPlayerProgressView vPlayerProgress;

  @NonNull
  public final View vVipBonusLevelsOverlay;

  @NonNull
  public final VipBonusClubHistoryView vgBonusHistory;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final ScrollView vgScroll;

  /**
   * Stubs are held before they are inflated. Inflating one replaces the stub in its parent, so
   * this field then refers to a detached stub. A later bind on the same root finds this id only if
   * the inflated view carries it.
   */
  @NonNull
  public final ViewStub viewStubFaq;

  @NonNull
  public final ViewStub viewStubNotAuthState;

  private FragmentVipBonusClub2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CurrentVipBonusClubLevelView curLevelView,
      @NonNull VipBonusClubFaqButtonBinding incBtnFaq,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull VipClubLevelsBottomSheetBinding incVipBonusLevels, @NonNull View statusBar,
      @NonNull VipBonusClubPlayerProgressView vPlayerProgress,
      @NonNull View vVipBonusLevelsOverlay, @NonNull VipBonusClubHistoryView vgBonusHistory,
      @NonNull FrameLayout vgContent, @NonNull ScrollView vgScroll, @NonNull ViewStub viewStubFaq,
      @NonNull ViewStub viewStubNotAuthState) {
    this.rootView = rootView;
    this.curLevelView = curLevelView;
    this.incBtnFaq = incBtnFaq;
    this.incToolbar = incToolbar;
    this.incVipBonusLevels = incVipBonusLevels;
    this.statusBar = statusBar;
    this.vPlayerProgress = vPlayerProgress;
    this.vVipBonusLevelsOverlay = vVipBonusLevelsOverlay;
    this.vgBonusHistory = vgBonusHistory;
    this.vgContent = vgContent;
    this.vgScroll = vgScroll;
    this.viewStubFaq = viewStubFaq;
    this.viewStubNotAuthState = viewStubNotAuthState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned detached, with no parent to
   * resolve its layout params.
   */
  @NonNull
  public static FragmentVipBonusClub2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater; it is done by addView, so attachToParent true with a
   * null parent fails on that call.
   */
  @NonNull
  public static FragmentVipBonusClub2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_bonus_club2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBonusClub2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.curLevelView;
      CurrentVipBonusClubLevelView curLevelView = ViewBindings.findChildViewById(rootView, id);
      if (curLevelView == null) {
        break missingId;
      }

      id = R.id.incBtnFaq;
      View incBtnFaq = ViewBindings.findChildViewById(rootView, id);
      if (incBtnFaq == null) {
        break missingId;
      }
      // The nested bind runs only after the include's own view was found, so a missing include is
      // reported here as incBtnFaq.
      VipBonusClubFaqButtonBinding binding_incBtnFaq = VipBonusClubFaqButtonBinding.bind(incBtnFaq);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way, after its own null check.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.incVipBonusLevels;
      View incVipBonusLevels = ViewBindings.findChildViewById(rootView, id);
      if (incVipBonusLevels == null) {
        break missingId;
      }
      // The third include is bound the same way. From here on, the remaining ids are plain views
      // and stubs.
      VipClubLevelsBottomSheetBinding binding_incVipBonusLevels = VipClubLevelsBottomSheetBinding.bind(incVipBonusLevels);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vPlayerProgress;
      VipBonusClubPlayerProgressView vPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerProgress == null) {
        break missingId;
      }

      id = R.id.vVipBonusLevelsOverlay;
      View vVipBonusLevelsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vVipBonusLevelsOverlay == null) {
        break missingId;
      }

      id = R.id.vgBonusHistory;
      VipBonusClubHistoryView vgBonusHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusHistory == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgScroll;
      ScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      id = R.id.viewStubFaq;
      ViewStub viewStubFaq = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFaq == null) {
        break missingId;
      }

      id = R.id.viewStubNotAuthState;
      ViewStub viewStubNotAuthState = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNotAuthState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentVipBonusClub2Binding((CoordinatorLayout) rootView, curLevelView,
          binding_incBtnFaq, binding_incToolbar, binding_incVipBonusLevels, statusBar,
          vPlayerProgress, vVipBonusLevelsOverlay, vgBonusHistory, vgContent, vgScroll, viewStubFaq,
          viewStubNotAuthState);
    }
    // id holds the id of the lookup that broke out. For example, if only viewStubFaq is absent,
    // the first ten lookups and all three nested binds succeed, and the message names viewStubFaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
