/*
 * Binds the fragment_lending layout. inflate builds the tree, and bind finds five required
 * children by ID and wraps the included fake toolbar in its own binding class. It then returns a
 * holder whose fields point into that tree. If any lookup fails, bind throws a
 * NullPointerException with the resource name of the first missing ID, so no partly filled holder
 * is ever returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentLendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final CardView btnBackground;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final View statusBar;

  /**
   * The same object that getRoot returns; it comes from the root itself rather than from a lookup
   * among its children.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private FragmentLendingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull CardView btnBackground, @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull AppCompatImageView ivImage, @NonNull View statusBar, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBackground = btnBackground;
    this.incToolbarFake = incToolbarFake;
    this.ivImage = ivImage;
    this.statusBar = statusBar;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned root is always the
    // inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLendingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBackground;
      CardView btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The include is wrapped in its own binding class; any exception from it propagates before
      // ivImage and statusBar are checked.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // No lookup is done here because findChildViewById searches only below the root; this step
      // can fail only by the cast, when the root is not a FrameLayout.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // The root is passed twice, once as the private root and once as vgRoot, so both refer to
      // the same FrameLayout.
      return new FragmentLendingBinding((FrameLayout) rootView, btnAction, btnBackground,
          binding_incToolbarFake, ivImage, statusBar, vgRoot);
    }
    // Example: if btnAction and btnBackground are found but incToolbarFake is not, id here is
    // R.id.incToolbarFake and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
