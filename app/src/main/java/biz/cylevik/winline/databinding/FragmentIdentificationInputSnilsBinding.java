/*
 * Gives typed access to the views of an identification screen built around a single text field
 * with clear, send and example controls, a success popup and an overlay. Callers get an instance
 * from inflate or bind. bind checks twenty required views in a fixed order and stops at the first
 * missing one, so an incomplete layout produces no instance at all. The CoordinatorLayout root is
 * stored as both rootView and vgMainContainer. Every view field is public, final and set once in
 * the private constructor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentIdentificationInputSnilsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView btnSnilsExample;

  @NonNull
  public final TextInputEditText etSnils;

  /**
   * Holds a nested binding for the included toolbar, so toolbar children are reached through this
   * field rather than by their own ids here.
   */
  @NonNull
  public final ToolbarRoundedWithLogoBinding incToolbar;

  @NonNull
  public final ImageView ivClearSnils;

  @NonNull
  public final ImageView ivCloseSuccessPopup;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivFreeBet;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ScrollView svScrollContainer;

  @NonNull
  public final TextInputLayout tilSnils;

  @NonNull
  public final TextView tvCheckTimeInfo;

  @NonNull
  public final TextView tvCloseSuccessPopup;

  @NonNull
  public final TextView tvFillSnilsInfo;

  /**
   * Refers to the same object as rootView. It is taken from the root by a cast, not found among
   * the children.
   */
  @NonNull
  public final CoordinatorLayout vgMainContainer;

  @NonNull
  public final View vgOverlay;

  /**
   * Despite its name, this is found by id among the root's descendants, so it is a different view
   * from the CoordinatorLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout vgRootView;

  @NonNull
  public final FrameLayout vgSnils;

  @NonNull
  public final FrameLayout vgSuccessPopup;

  @NonNull
  public final FrameLayout vgSuccessResult;

  /**
   * Private, so instances come only through bind, where each argument has already been checked for
   * null.
   */
  private FragmentIdentificationInputSnilsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSend, @NonNull TextView btnSnilsExample, @NonNull TextInputEditText etSnils,
      @NonNull ToolbarRoundedWithLogoBinding incToolbar, @NonNull ImageView ivClearSnils,
      @NonNull ImageView ivCloseSuccessPopup, @NonNull ImageView ivDocument,
      @NonNull ImageView ivFreeBet, @NonNull View statusBar, @NonNull ScrollView svScrollContainer,
      @NonNull TextInputLayout tilSnils, @NonNull TextView tvCheckTimeInfo,
      @NonNull TextView tvCloseSuccessPopup, @NonNull TextView tvFillSnilsInfo,
      @NonNull CoordinatorLayout vgMainContainer, @NonNull View vgOverlay,
      @NonNull ConstraintLayout vgRootView, @NonNull FrameLayout vgSnils,
      @NonNull FrameLayout vgSuccessPopup, @NonNull FrameLayout vgSuccessResult) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSnilsExample = btnSnilsExample;
    this.etSnils = etSnils;
    this.incToolbar = incToolbar;
    this.ivClearSnils = ivClearSnils;
    this.ivCloseSuccessPopup = ivCloseSuccessPopup;
    this.ivDocument = ivDocument;
    this.ivFreeBet = ivFreeBet;
    this.statusBar = statusBar;
    this.svScrollContainer = svScrollContainer;
    this.tilSnils = tilSnils;
    this.tvCheckTimeInfo = tvCheckTimeInfo;
    this.tvCloseSuccessPopup = tvCloseSuccessPopup;
    this.tvFillSnilsInfo = tvFillSnilsInfo;
    this.vgMainContainer = vgMainContainer;
    this.vgOverlay = vgOverlay;
    this.vgRootView = vgRootView;
    this.vgSnils = vgSnils;
    this.vgSuccessPopup = vgSuccessPopup;
    this.vgSuccessResult = vgSuccessResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationInputSnilsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationInputSnilsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind can run on the root before any attach.
    View root = inflater.inflate(R.layout.fragment_identification_input_snils, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationInputSnilsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left early on the first failed lookup. Control then falls through to
    // the error path with id still holding the missing id.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSnilsExample;
      TextView btnSnilsExample = ViewBindings.findChildViewById(rootView, id);
      if (btnSnilsExample == null) {
        break missingId;
      }

      id = R.id.etSnils;
      TextInputEditText etSnils = ViewBindings.findChildViewById(rootView, id);
      if (etSnils == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The included layout is first found as a plain View under its include id, then handed to
      // the toolbar binding, which can throw its own missing-view error.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

      id = R.id.ivClearSnils;
      ImageView ivClearSnils = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSnils == null) {
        break missingId;
      }

      id = R.id.ivCloseSuccessPopup;
      ImageView ivCloseSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSuccessPopup == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivFreeBet;
      ImageView ivFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBet == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.svScrollContainer;
      ScrollView svScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContainer == null) {
        break missingId;
      }

      id = R.id.tilSnils;
      TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
      if (tilSnils == null) {
        break missingId;
      }

      id = R.id.tvCheckTimeInfo;
      TextView tvCheckTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTimeInfo == null) {
        break missingId;
      }

      id = R.id.tvCloseSuccessPopup;
      TextView tvCloseSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSuccessPopup == null) {
        break missingId;
      }

      id = R.id.tvFillSnilsInfo;
      TextView tvFillSnilsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFillSnilsInfo == null) {
        break missingId;
      }

      // Sits between lookups but assigns no id, so a later failure still reports the id of the
      // view that was actually missing. A non-CoordinatorLayout root throws ClassCastException
      // here.
      CoordinatorLayout vgMainContainer = (CoordinatorLayout) rootView;

      id = R.id.vgOverlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      id = R.id.vgRootView;
      ConstraintLayout vgRootView = ViewBindings.findChildViewById(rootView, id);
      if (vgRootView == null) {
        break missingId;
      }

      id = R.id.vgSnils;
      FrameLayout vgSnils = ViewBindings.findChildViewById(rootView, id);
      if (vgSnils == null) {
        break missingId;
      }

      id = R.id.vgSuccessPopup;
      FrameLayout vgSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (vgSuccessPopup == null) {
        break missingId;
      }

      id = R.id.vgSuccessResult;
      FrameLayout vgSuccessResult = ViewBindings.findChildViewById(rootView, id);
      if (vgSuccessResult == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type (three ImageView-adjacent TextViews, four FrameLayout-like containers), so a swap
      // would still compile but wire the wrong views.
      return new FragmentIdentificationInputSnilsBinding((CoordinatorLayout) rootView, btnSend,
          btnSnilsExample, etSnils, binding_incToolbar, ivClearSnils, ivCloseSuccessPopup,
          ivDocument, ivFreeBet, statusBar, svScrollContainer, tilSnils, tvCheckTimeInfo,
          tvCloseSuccessPopup, tvFillSnilsInfo, vgMainContainer, vgOverlay, vgRootView, vgSnils,
          vgSuccessPopup, vgSuccessResult);
    }
    // Runs only after a break. For example, if tilSnils is absent, every earlier lookup succeeded
    // and id equals R.id.tilSnils, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
