/*
 * Wraps the inflated fragment_reload_identification_state layout: a FrameLayout root with one
 * required FrameLayout child, vgMainContainer. inflate leads to bind, which throws if that child
 * cannot be found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentReloadIdentificationStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgMainContainer;

  private FragmentReloadIdentificationStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vgMainContainer) {
    this.rootView = rootView;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReloadIdentificationStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReloadIdentificationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but the view is added to it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reload_identification_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReloadIdentificationStateBinding bind(@NonNull View rootView) {
    // With a single required view the check is inline and needs no labeled block. The id is still
    // kept in a local so the message can name it.
    int id = R.id.vgMainContainer;
    FrameLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
    if (vgMainContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root to FrameLayout fails with ClassCastException if the layout root is of
    // another type.
    return new FragmentReloadIdentificationStateBinding((FrameLayout) rootView, vgMainContainer);
  }
}
