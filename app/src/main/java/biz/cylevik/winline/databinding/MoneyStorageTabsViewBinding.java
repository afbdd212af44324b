/*
 * Holds a LinearLayout root and four required descendant views for the money storage tabs layout.
 * inflate creates the layout and passes it to bind, which resolves each child in a fixed order.
 * bind builds the binding only when all four children are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final and never change after
 * construction.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class MoneyStorageTabsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutStorage;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final LinearLayout vgAboutStorage;

  @NonNull
  public final LinearLayout vgHistory;

  private MoneyStorageTabsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAboutStorage, @NonNull TextView tvHistory,
      @NonNull LinearLayout vgAboutStorage, @NonNull LinearLayout vgHistory) {
    this.rootView = rootView;
    this.tvAboutStorage = tvAboutStorage;
    this.tvHistory = tvHistory;
    this.vgAboutStorage = vgAboutStorage;
    this.vgHistory = vgHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyStorageTabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyStorageTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, parent must be
    // non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.money_storage_tabs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyStorageTabsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, a layout lacking
    // vgAboutStorage breaks at the third lookup, and vgHistory is never searched.
    missingId: {
      id = R.id.tvAboutStorage;
      TextView tvAboutStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutStorage == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.vgAboutStorage;
      LinearLayout vgAboutStorage = ViewBindings.findChildViewById(rootView, id);
      if (vgAboutStorage == null) {
        break missingId;
      }

      id = R.id.vgHistory;
      LinearLayout vgHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgHistory == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new MoneyStorageTabsViewBinding((LinearLayout) rootView, tvAboutStorage, tvHistory,
          vgAboutStorage, vgHistory);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
