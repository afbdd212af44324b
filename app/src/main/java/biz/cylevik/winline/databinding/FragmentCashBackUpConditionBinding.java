/*
 * Binds the fragment_cash_back_up_condition layout: a CoordinatorLayout root with an AppBarLayout,
 * an ImageView inside a RelativeLayout, and the RecyclerView rvConditions. bind checks four ids in
 * order. It either returns a binding holding all four references or throws NullPointerException
 * naming the first id that has no view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCashBackUpConditionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * R.id.ivBg10 is the same id the history binding uses, but it is searched only under this
   * binding's own root, so each binding holds its own view.
   */
  @NonNull
  public final ImageView ivBg10;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final AppBarLayout vgAppBar;

  @NonNull
  public final RelativeLayout vgBg10;

  private FragmentCashBackUpConditionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBg10, @NonNull RecyclerView rvConditions,
      @NonNull AppBarLayout vgAppBar, @NonNull RelativeLayout vgBg10) {
    this.rootView = rootView;
    this.ivBg10 = ivBg10;
    this.rvConditions = rvConditions;
    this.vgAppBar = vgAppBar;
    this.vgBg10 = vgBg10;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBackUpConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is returned detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackUpConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, because an attaching
    // inflate would return the parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_cash_back_up_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackUpConditionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivBg10;
      ImageView ivBg10 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg10 == null) {
        break missingId;
      }

      // A missing rvConditions leaves id at R.id.rvConditions, so vgAppBar and vgBg10 are never
      // checked on that path.
      id = R.id.rvConditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.vgAppBar;
      AppBarLayout vgAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vgAppBar == null) {
        break missingId;
      }

      id = R.id.vgBg10;
      RelativeLayout vgBg10 = ViewBindings.findChildViewById(rootView, id);
      if (vgBg10 == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the last check; a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCashBackUpConditionBinding((CoordinatorLayout) rootView, ivBg10,
          rvConditions, vgAppBar, vgBg10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
