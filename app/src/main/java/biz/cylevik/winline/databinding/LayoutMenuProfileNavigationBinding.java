/*
 * Binds a toolbar section made of a ConstraintLayout root holding a free-bet counter, a balance
 * icon and a balance text. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each child by ID, reuses the root as rightToolbarSectionRootView, and throws if
 * any required child is absent. getRoot and rightToolbarSectionRootView return the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView;

public final class LayoutMenuProfileNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FreebetCounterView freebetCounter;

  @NonNull
  public final ImageView ivToolbarBalanceIcon;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rightToolbarSectionRootView;

  @NonNull
  public final TextView tvToolbarBalance;

  private LayoutMenuProfileNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FreebetCounterView freebetCounter, @NonNull ImageView ivToolbarBalanceIcon,
      @NonNull ConstraintLayout rightToolbarSectionRootView, @NonNull TextView tvToolbarBalance) {
    this.rootView = rootView;
    this.freebetCounter = freebetCounter;
    this.ivToolbarBalanceIcon = ivToolbarBalanceIcon;
    this.rightToolbarSectionRootView = rightToolbarSectionRootView;
    this.tvToolbarBalance = tvToolbarBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuProfileNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuProfileNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind relies on. The parent only supplies layout parameters, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_menu_profile_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuProfileNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.freebetCounter;
      // A FreebetCounterView is required here. A view with this ID of another class throws
      // ClassCastException on assignment.
      FreebetCounterView freebetCounter = ViewBindings.findChildViewById(rootView, id);
      if (freebetCounter == null) {
        break missingId;
      }

      id = R.id.ivToolbarBalanceIcon;
      ImageView ivToolbarBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBalanceIcon == null) {
        break missingId;
      }

      // Needs no lookup, so id is not changed. If the root is not a ConstraintLayout, this throws
      // ClassCastException before tvToolbarBalance is checked.
      ConstraintLayout rightToolbarSectionRootView = (ConstraintLayout) rootView;

      id = R.id.tvToolbarBalance;
      TextView tvToolbarBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarBalance == null) {
        break missingId;
      }

      return new LayoutMenuProfileNavigationBinding((ConstraintLayout) rootView, freebetCounter,
          ivToolbarBalanceIcon, rightToolbarSectionRootView, tvToolbarBalance);
    }
    // Reached only through a break. id then holds the first missing ID, checked in the order
    // freebetCounter, ivToolbarBalanceIcon, tvToolbarBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
