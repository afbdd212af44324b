/*
 * Binds the fragment_push_settings layout: it inflates it, or takes an existing root, then checks
 * its five required children in order and returns an instance holding them. It fails with a
 * NullPointerException naming the first absent id. Two of the children are included layouts, and
 * each is turned into its own binding, so their inner views are reached through those nested
 * objects.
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

public final class FragmentPushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both include fields hold bindings built by passing the included layout's root view to that
   * binding's bind method.
   */
  @NonNull
  public final ItemPushSettingsHowSubscribeOnMatchBinding incHowToSubscribeOnMatch;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final RecyclerView rvPushSettings;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSettings;

  private FragmentPushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPushSettingsHowSubscribeOnMatchBinding incHowToSubscribeOnMatch,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull RecyclerView rvPushSettings, @NonNull View statusBar, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.incHowToSubscribeOnMatch = incHowToSubscribeOnMatch;
    this.incToolbarFake = incToolbarFake;
    this.rvPushSettings = rvPushSettings;
    this.statusBar = statusBar;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching is done by hand below, so with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so leaving the labeled block keeps the id of the view
      // that was not found.
      id = R.id.incHowToSubscribeOnMatch;
      View incHowToSubscribeOnMatch = ViewBindings.findChildViewById(rootView, id);
      if (incHowToSubscribeOnMatch == null) {
        break missingId;
      }
      // Runs before the toolbar and list lookups. A view missing inside the included layout makes
      // this nested bind throw first, and later ids in this file are never checked.
      ItemPushSettingsHowSubscribeOnMatchBinding binding_incHowToSubscribeOnMatch = ItemPushSettingsHowSubscribeOnMatchBinding.bind(incHowToSubscribeOnMatch);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.rvPushSettings;
      RecyclerView rvPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPushSettings == null) {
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

      // The root is cast to ConstraintLayout; a root of another class causes ClassCastException
      // even when all children exist.
      return new FragmentPushSettingsBinding((ConstraintLayout) rootView,
          binding_incHowToSubscribeOnMatch, binding_incToolbarFake, rvPushSettings, statusBar,
          tvSettings);
    }
    // Converts the saved int id into its full resource name so the message shows, for example, an
    // entry ending in id/rvPushSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
