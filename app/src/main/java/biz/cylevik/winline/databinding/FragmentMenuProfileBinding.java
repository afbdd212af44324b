/*
 * Holds typed references to the views of the fragment_menu_profile layout, whose root is a
 * CoordinatorLayout. Each inflate overload creates the layout and passes the resulting root to
 * bind. bind can also be called directly on a view that was inflated elsewhere. It looks up each
 * required child by id, wraps each included header layout in its own binding object, and hands
 * everything to the private constructor. The finished object never changes, and getRoot and the
 * public rootView field return the same root view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.profile.identification_banner.IdentificationBannerView;

/**
 * Every field is final and set once from bind, so an instance always describes the exact view tree
 * it was bound to.
 */
public final class FragmentMenuProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ControllerRightMenuHeaderAuthBinding incAuth;

  @NonNull
  public final ControllerRightMenuHeaderDidntAuthBinding incDidntAuth;

  @NonNull
  public final ControllerRightMenuHeaderFillFioBinding incFillFio;

  @NonNull
  public final ControllerRightMenuHeaderFreebetForDepositBinding incFreebetForDepositBanner;

  @NonNull
  public final ControllerRightMenuHeaderNeedIdentityBinding incNeedIdentify;

  @NonNull
  public final PromoCodePanelBinding incPromocodePanel;

  @NonNull
  public final ControllerRightMenuHeaderRequestDocsBinding incRequestDocs;

  @NonNull
  public final ControllerRightMenuHeaderDocsSelfieBinding incSelfieNew;

  @NonNull
  public final ToolbarWithLogoDarkBinding incToolbar;

  @NonNull
  public final IdentificationBannerView registrationBanner;

  /**
   * This is the same CoordinatorLayout that getRoot returns. It is exposed as a field as well as
   * through the getter.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final ScrollView vgMainContainer;

  /**
   * Despite the vg prefix, this field holds a nested binding object, not a view group. It is built
   * by ControllerRightMenuHeaderOrderCallBinding.bind from the view found under vgOrderCall.
   */
  @NonNull
  public final ControllerRightMenuHeaderOrderCallBinding vgOrderCall;

  private FragmentMenuProfileBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ControllerRightMenuHeaderAuthBinding incAuth,
      @NonNull ControllerRightMenuHeaderDidntAuthBinding incDidntAuth,
      @NonNull ControllerRightMenuHeaderFillFioBinding incFillFio,
      @NonNull ControllerRightMenuHeaderFreebetForDepositBinding incFreebetForDepositBanner,
      @NonNull ControllerRightMenuHeaderNeedIdentityBinding incNeedIdentify,
      @NonNull PromoCodePanelBinding incPromocodePanel,
      @NonNull ControllerRightMenuHeaderRequestDocsBinding incRequestDocs,
      @NonNull ControllerRightMenuHeaderDocsSelfieBinding incSelfieNew,
      @NonNull ToolbarWithLogoDarkBinding incToolbar,
      @NonNull IdentificationBannerView registrationBanner,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull View statusBar, @NonNull View vOverlay, @NonNull FrameLayout vgHeader,
      @NonNull ScrollView vgMainContainer,
      @NonNull ControllerRightMenuHeaderOrderCallBinding vgOrderCall) {
    // The constructor only assigns fields and does no checks. bind rejects every null lookup
    // before it gets here.
    this.rootView_ = rootView_;
    this.incAuth = incAuth;
    this.incDidntAuth = incDidntAuth;
    this.incFillFio = incFillFio;
    this.incFreebetForDepositBanner = incFreebetForDepositBanner;
    this.incNeedIdentify = incNeedIdentify;
    this.incPromocodePanel = incPromocodePanel;
    this.incRequestDocs = incRequestDocs;
    this.incSelfieNew = incSelfieNew;
    this.incToolbar = incToolbar;
    this.registrationBanner = registrationBanner;
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.vOverlay = vOverlay;
    this.vgHeader = vgHeader;
    this.vgMainContainer = vgMainContainer;
    this.vgOrderCall = vgOrderCall;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout cast in bind, with the narrow type so callers need no cast of
    // their own.
    return rootView_;
  }

  @NonNull
  public static FragmentMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that suit it. Attachment
    // is done separately below so that inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_menu_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing view is already attached to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMenuProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block. Any failed lookup breaks out to the code after it, with id still holding the
    // failed lookup's id. Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.incAuth;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches.
      View incAuth = ViewBindings.findChildViewById(rootView, id);
      if (incAuth == null) {
        break missingId;
      }
      // The nested bind resolves the header's own children and throws its own missing-view error
      // if one of them is absent. That happens before any later lookup here runs.
      ControllerRightMenuHeaderAuthBinding binding_incAuth = ControllerRightMenuHeaderAuthBinding.bind(incAuth);

      id = R.id.incDidntAuth;
      View incDidntAuth = ViewBindings.findChildViewById(rootView, id);
      if (incDidntAuth == null) {
        break missingId;
      }
      ControllerRightMenuHeaderDidntAuthBinding binding_incDidntAuth = ControllerRightMenuHeaderDidntAuthBinding.bind(incDidntAuth);

      id = R.id.incFillFio;
      View incFillFio = ViewBindings.findChildViewById(rootView, id);
      if (incFillFio == null) {
        break missingId;
      }
      ControllerRightMenuHeaderFillFioBinding binding_incFillFio = ControllerRightMenuHeaderFillFioBinding.bind(incFillFio);

      id = R.id.incFreebetForDepositBanner;
      View incFreebetForDepositBanner = ViewBindings.findChildViewById(rootView, id);
      if (incFreebetForDepositBanner == null) {
        break missingId;
      }
      ControllerRightMenuHeaderFreebetForDepositBinding binding_incFreebetForDepositBanner = ControllerRightMenuHeaderFreebetForDepositBinding.bind(incFreebetForDepositBanner);

      id = R.id.incNeedIdentify;
      View incNeedIdentify = ViewBindings.findChildViewById(rootView, id);
      if (incNeedIdentify == null) {
        break missingId;
      }
      ControllerRightMenuHeaderNeedIdentityBinding binding_incNeedIdentify = ControllerRightMenuHeaderNeedIdentityBinding.bind(incNeedIdentify);

      id = R.id.incPromocodePanel;
      View incPromocodePanel = ViewBindings.findChildViewById(rootView, id);
      if (incPromocodePanel == null) {
        break missingId;
      }
      PromoCodePanelBinding binding_incPromocodePanel = PromoCodePanelBinding.bind(incPromocodePanel);

      id = R.id.incRequestDocs;
      View incRequestDocs = ViewBindings.findChildViewById(rootView, id);
      if (incRequestDocs == null) {
        break missingId;
      }
      ControllerRightMenuHeaderRequestDocsBinding binding_incRequestDocs = ControllerRightMenuHeaderRequestDocsBinding.bind(incRequestDocs);

      id = R.id.incSelfieNew;
      View incSelfieNew = ViewBindings.findChildViewById(rootView, id);
      if (incSelfieNew == null) {
        break missingId;
      }
      ControllerRightMenuHeaderDocsSelfieBinding binding_incSelfieNew = ControllerRightMenuHeaderDocsSelfieBinding.bind(incSelfieNew);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoDarkBinding binding_incToolbar = ToolbarWithLogoDarkBinding.bind(incToolbar);

      id = R.id.registrationBanner;
      // The result type is inferred from the variable. If a view of another class sits under this
      // id, the assignment throws ClassCastException instead of the missing-view error.
      IdentificationBannerView registrationBanner = ViewBindings.findChildViewById(rootView, id);
      if (registrationBanner == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown here, after the header lookups succeed and before rvItems is
      // checked.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      ScrollView vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      id = R.id.vgOrderCall;
      View vgOrderCall = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderCall == null) {
        break missingId;
      }
      ControllerRightMenuHeaderOrderCallBinding binding_vgOrderCall = ControllerRightMenuHeaderOrderCallBinding.bind(vgOrderCall);

      // The first argument and rootView_ are the same object; they fill the private root and the
      // public rootView field.
      return new FragmentMenuProfileBinding((CoordinatorLayout) rootView, binding_incAuth,
          binding_incDidntAuth, binding_incFillFio, binding_incFreebetForDepositBanner,
          binding_incNeedIdentify, binding_incPromocodePanel, binding_incRequestDocs,
          binding_incSelfieNew, binding_incToolbar, registrationBanner, rootView_, rvItems,
          statusBar, vOverlay, vgHeader, vgMainContainer, binding_vgOrderCall);
    }
    // Reached only through a break. getResourceName turns the recorded id into a
    // package:type/entry name, so a missing rvItems gives a message ending in ":id/rvItems".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so only the first missing view is named. If both incToolbar
    // and rvItems are absent, the message names incToolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
