/*
 * Binds the fragment_settings layout: it inflates it or takes an existing root, then checks four
 * required children in a fixed order. It returns an instance exposing them, or throws a
 * NullPointerException that names the first absent id. The toolbar include becomes its own nested
 * binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull RecyclerView rvSettings, @NonNull View statusBar, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.rvSettings = rvSettings;
    this.statusBar = statusBar;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams; attaching is left to the check below, which calls
    // addView on a parent that must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Bound right after its include root is found, so a failure inside the included toolbar is
      // raised by the nested bind before rvSettings is looked up.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Built only after every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_incToolbarFake,
          rvSettings, statusBar, tvSettings);
    }
    // The label is left with id still set to the failed lookup, so the message names that view,
    // for example an entry ending in id/rvSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
