/*
 * Binds the fragment_security layout. It inflates the layout or accepts an existing root, finds
 * eight required children in order, and returns one object holding them in final fields. If any
 * child is absent, bind stops at that id and throws a NullPointerException naming it. The toolbar
 * include is exposed as its own nested binding. The two switch fields use CustomSwitcher, a class
 * outside the platform widgets.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final View statusBar;

  /**
   * Typed as CustomSwitcher. bind's generic lookup casts to this class, so a view with this id of
   * a different class makes bind fail with ClassCastException.
   */
  @NonNull
  public final CustomSwitcher swBiometry;

  @NonNull
  public final CustomSwitcher swPinCode;

  @NonNull
  public final TextView tvChangePinCode;

  /**
   * Kept as plain View; bind accepts any view class carrying this id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final LinearLayout vgBiometry;

  @NonNull
  public final LinearLayout vgPinCode;

  /**
   * Called only from bind, after all eight lookups returned non-null views.
   */
  private FragmentSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull View statusBar,
      @NonNull CustomSwitcher swBiometry, @NonNull CustomSwitcher swPinCode,
      @NonNull TextView tvChangePinCode, @NonNull View vDivider, @NonNull LinearLayout vgBiometry,
      @NonNull LinearLayout vgPinCode) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.statusBar = statusBar;
    this.swBiometry = swBiometry;
    this.swPinCode = swPinCode;
    this.tvChangePinCode = tvChangePinCode;
    this.vDivider = vDivider;
    this.vgBiometry = vgBiometry;
    this.vgPinCode = vgPinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but never attaches here. The optional addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned first so that, if the lookup fails, the code after the labeled block
      // reports this exact id.
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested bind runs at once, so missing views inside the include are reported before
      // statusBar or the switches are checked.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swBiometry;
      CustomSwitcher swBiometry = ViewBindings.findChildViewById(rootView, id);
      if (swBiometry == null) {
        break missingId;
      }

      id = R.id.swPinCode;
      CustomSwitcher swPinCode = ViewBindings.findChildViewById(rootView, id);
      if (swPinCode == null) {
        break missingId;
      }

      id = R.id.tvChangePinCode;
      TextView tvChangePinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePinCode == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vgBiometry;
      LinearLayout vgBiometry = ViewBindings.findChildViewById(rootView, id);
      if (vgBiometry == null) {
        break missingId;
      }

      id = R.id.vgPinCode;
      LinearLayout vgPinCode = ViewBindings.findChildViewById(rootView, id);
      if (vgPinCode == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException for another root class.
      return new FragmentSecurityBinding((ConstraintLayout) rootView, binding_incToolbarFake,
          statusBar, swBiometry, swPinCode, tvChangePinCode, vDivider, vgBiometry, vgPinCode);
    }
    // Looks up the name of the first missing id with the root's Resources; for example, a missing
    // switch gives a name ending in id/swPinCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
