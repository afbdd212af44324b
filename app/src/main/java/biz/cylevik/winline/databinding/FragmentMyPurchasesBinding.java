/*
 * Binds the fragment_my_purchases layout, under a LinearLayout root, giving typed access to six
 * children: a fake toolbar include, the purchases RecyclerView, a status bar view, a make-bet
 * text, the main frame and the no-shop-item group. inflate creates the tree without attaching it,
 * adds it to the parent when asked and calls bind. bind checks the six ids in order and throws,
 * naming the first missing one, so every view it looks up has been found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentMyPurchasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included fake toolbar; its inner views are reached through this object.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final RecyclerView rvMyPurchases;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvMakeBet;

  @NonNull
  public final FrameLayout vgMainView;

  @NonNull
  public final LinearLayout vgNotShopItem;

  private FragmentMyPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull RecyclerView rvMyPurchases, @NonNull View statusBar, @NonNull TextView tvMakeBet,
      @NonNull FrameLayout vgMainView, @NonNull LinearLayout vgNotShopItem) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.rvMyPurchases = rvMyPurchases;
    this.statusBar = statusBar;
    this.tvMakeBet = tvMakeBet;
    this.vgMainView = vgMainView;
    this.vgNotShopItem = vgNotShopItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so that the inflater returns the LinearLayout root rather than the
    // parent. The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPurchasesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a missing view inside the toolbar include throws
      // before rvMyPurchases is even looked up.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.rvMyPurchases;
      RecyclerView rvMyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPurchases == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvMakeBet;
      TextView tvMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBet == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      FrameLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      id = R.id.vgNotShopItem;
      // Final lookup. Once it succeeds, all six children exist.
      LinearLayout vgNotShopItem = ViewBindings.findChildViewById(rootView, id);
      if (vgNotShopItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view error, if the layout's top
      // view is not a LinearLayout.
      return new FragmentMyPurchasesBinding((LinearLayout) rootView, binding_incToolbarFake,
          rvMyPurchases, statusBar, tvMakeBet, vgMainView, vgNotShopItem);
    }
    // Reached only by a break. If tvMakeBet alone were absent, the message would end with
    // ":id/tvMakeBet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
