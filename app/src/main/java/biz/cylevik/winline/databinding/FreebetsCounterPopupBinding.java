/*
 * Binds a popup layout with a card, a list and a text child under a FrameLayout root. bind
 * resolves the three children by id, then takes vgRoot straight from the root, because a child
 * search cannot find the root's own id. vgRoot and the private rootView therefore hold the same
 * object, reachable both through getRoot() and through the public field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FreebetsCounterPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvHowMakeBet;

  /**
   * Always the same object as rootView. bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private FreebetsCounterPopupBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvBackground, @NonNull RecyclerView rvItems,
      @NonNull TextView tvHowMakeBet, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.rvItems = rvItems;
    this.tvHowMakeBet = tvHowMakeBet;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreebetsCounterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreebetsCounterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent here and attaches below through addView, so the binding is
    // built from the inflated root even when attached. When attaching is requested, parent must
    // not be null.
    View root = inflater.inflate(R.layout.freebets_counter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreebetsCounterPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cvBackground;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvHowMakeBet;
      TextView tvHowMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvHowMakeBet == null) {
        break missingId;
      }

      // No id assignment or null check comes before this cast, because the root is always present.
      // Once the three lookups above succeed, only a root that is not a FrameLayout can still
      // fail.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new FreebetsCounterPopupBinding((FrameLayout) rootView, cvBackground, rvItems,
          tvHowMakeBet, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
