/*
 * Binds the passport photos bottom sheet layout, which requires one child, the continue button,
 * and also exposes the root container under a second field. Both inflate overloads end in bind,
 * which either returns a complete binding or throws an exception naming the missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class BottomSheetPassportPhotosGosServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final FrameLayout vgBottomSheetGosServices;

  private BottomSheetPassportPhotosGosServicesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnContinue, @NonNull FrameLayout vgBottomSheetGosServices) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.vgBottomSheetGosServices = vgBottomSheetGosServices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPassportPhotosGosServicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is created detached and has no parent to
    // resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPassportPhotosGosServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_passport_photos_gos_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPassportPhotosGosServicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root is cast here and again for rootView, so both fields hold the same FrameLayout; a
      // root of another type fails with a ClassCastException.
      FrameLayout vgBottomSheetGosServices = (FrameLayout) rootView;

      return new BottomSheetPassportPhotosGosServicesBinding((FrameLayout) rootView, btnContinue,
          vgBottomSheetGosServices);
    }
    // btnContinue is the only lookup that can break out, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
