/*
 * Wraps the promo code panel layout in typed, final references to its children, among them a
 * ConstraintLayout Group, a progress bar, the confirm text, the clear icon and a
 * RegTextInputLayout field. inflate builds the tree and hands its root to bind; bind resolves
 * eight children by id in a fixed order and constructs the instance only when all are present. The
 * FrameLayout root is exposed both through getRoot and as vgPromoCodePanel, which point to one
 * object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

/**
 * Each public field is set once by the private constructor, which bind reaches only after every
 * lookup returned a view.
 */
public final class PromoCodePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Group is itself a View in the layout, so bind finds it by id like any other child; it holds
   * no child views of its own.
   */
  @NonNull
  public final Group groupStart;

  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView ivClearPromoCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvConfirmPromoCode;

  @NonNull
  public final View vStrip;

  @NonNull
  public final LinearLayout vgPromoCode;

  /**
   * Typed as RegTextInputLayout, so the view found under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegTextInputLayout vgPromoCodeField;

  /**
   * Same object as rootView; bind sets both from the one root.
   */
  @NonNull
  public final FrameLayout vgPromoCodePanel;

  private PromoCodePanelBinding(@NonNull FrameLayout rootView, @NonNull Group groupStart,
      @NonNull ImageView icPromo, @NonNull ImageView ivClearPromoCode,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvConfirmPromoCode,
      @NonNull View vStrip, @NonNull LinearLayout vgPromoCode,
      @NonNull RegTextInputLayout vgPromoCodeField, @NonNull FrameLayout vgPromoCodePanel) {
    this.rootView = rootView;
    this.groupStart = groupStart;
    this.icPromo = icPromo;
    this.ivClearPromoCode = ivClearPromoCode;
    this.progressBar = progressBar;
    this.tvConfirmPromoCode = tvConfirmPromoCode;
    this.vStrip = vStrip;
    this.vgPromoCode = vgPromoCode;
    this.vgPromoCodeField = vgPromoCodeField;
    this.vgPromoCodePanel = vgPromoCodePanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs because it casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.promo_code_panel, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodePanelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // groupStart is the first of eight checks, so it is the one named whenever the whole set is
      // absent.
      id = R.id.groupStart;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      id = R.id.icPromo;
      ImageView icPromo = ViewBindings.findChildViewById(rootView, id);
      if (icPromo == null) {
        break missingId;
      }

      id = R.id.ivClearPromoCode;
      ImageView ivClearPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromoCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvConfirmPromoCode;
      AppCompatTextView tvConfirmPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPromoCode == null) {
        break missingId;
      }

      id = R.id.vStrip;
      View vStrip = ViewBindings.findChildViewById(rootView, id);
      if (vStrip == null) {
        break missingId;
      }

      id = R.id.vgPromoCode;
      LinearLayout vgPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCode == null) {
        break missingId;
      }

      // The last child checked; if only this one is absent, the seven views found before it are
      // dropped and the exception names vgPromoCodeField.
      id = R.id.vgPromoCodeField;
      RegTextInputLayout vgPromoCodeField = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCodeField == null) {
        break missingId;
      }

      // This cast and the one in the constructor call both fail with ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout vgPromoCodePanel = (FrameLayout) rootView;

      return new PromoCodePanelBinding((FrameLayout) rootView, groupStart, icPromo,
          ivClearPromoCode, progressBar, tvConfirmPromoCode, vStrip, vgPromoCode, vgPromoCodeField,
          vgPromoCodePanel);
    }
    // The message holds the full resource name of the first absent id, for example the package
    // prefix followed by id/vStrip when only vStrip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
