/*
 * Wraps the registration button layout so callers get typed references to its root and four named
 * views instead of looking each one up by id. Either inflate overload creates the view tree and
 * hands it to bind. bind resolves every child, stops at the first one that is absent, and only
 * then builds the holder. bind can also be called directly on a tree that was inflated elsewhere.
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

public final class RegistrationButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CardView ivBtnBackground;

  @NonNull
  public final ImageView ivTinkoffId;

  @NonNull
  public final TextView tvText;

  /**
   * Refers to the same FrameLayout object as rootView, published under the layout root's own id.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private RegistrationButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull CardView ivBtnBackground,
      @NonNull ImageView ivTinkoffId, @NonNull TextView tvText, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.background = background;
    this.ivBtnBackground = ivBtnBackground;
    this.ivTinkoffId = ivTinkoffId;
    this.tvText = tvText;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until someone adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container. Attaching is
    // always false here and is done by hand below, so bind receives the inflated root rather than
    // the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.registration_button_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationButtonViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found;
    // the return inside runs only when all four children exist.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivBtnBackground;
      CardView ivBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBackground == null) {
        break missingId;
      }

      id = R.id.ivTinkoffId;
      ImageView ivTinkoffId = ViewBindings.findChildViewById(rootView, id);
      if (ivTinkoffId == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken by cast instead; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new RegistrationButtonViewBinding((FrameLayout) rootView, background,
          ivBtnBackground, ivTinkoffId, tvText, vgRoot);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
