/*
 * Binds a banner layout under a FrameLayout root. It holds a background frame, two
 * ButtonRegistrationView buttons, a card, an image and two texts. bind searches for the seven
 * children in declaration order, stops at the first absent id, and reuses the root itself as
 * vgRoot. The constructor only stores references, so all view state stays in the hierarchy and the
 * binding is a fixed set of handles to it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

public final class IdentificationBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  /**
   * Typed as ButtonRegistrationView, so the layout must declare that class under button_1.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ButtonRegistrationView button1;

  @NonNull
  public final ButtonRegistrationView button2;

  @NonNull
  public final CardView ivBtnBackground;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same reference as rootView, assigned from the root cast rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private IdentificationBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull ButtonRegistrationView button1,
      @NonNull ButtonRegistrationView button2, @NonNull CardView ivBtnBackground,
      @NonNull ImageView ivImage, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.background = background;
    this.button1 = button1;
    this.button2 = button2;
    this.ivBtnBackground = ivBtnBackground;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.identification_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The resource ids keep their underscores (button_1, button_2) while the fields drop them. A
      // missing-view message therefore reports the resource name of button_1 or button_2, not the
      // field name.
      id = R.id.button_1;
      ButtonRegistrationView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      ButtonRegistrationView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ivBtnBackground;
      CardView ivBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBackground == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      FrameLayout vgRoot = (FrameLayout) rootView;

      // The two buttons, the two texts and the two FrameLayouts each share a type. Reordering
      // arguments here would compile yet bind the wrong views. rootView and vgRoot are one object.
      return new IdentificationBannerViewBinding((FrameLayout) rootView, background, button1,
          button2, ivBtnBackground, ivImage, tvDescription, tvTitle, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
