/*
 * Maps the item_live_line_result layout onto three LineKoefView fields and a LinearLayout root.
 * Inflating always ends in bind, which searches for the three children in order and throws on the
 * first that is absent. Only complete instances reach callers.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.LineKoefView;

public final class ItemLiveLineResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineKoefView btnKoef1;

  @NonNull
  public final LineKoefView btnKoef2;

  @NonNull
  public final LineKoefView btnKoef3;

  private ItemLiveLineResultBinding(@NonNull LinearLayout rootView,
      @NonNull LineKoefView btnKoef1, @NonNull LineKoefView btnKoef2,
      @NonNull LineKoefView btnKoef3) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.btnKoef3 = btnKoef3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLineResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is returned detached and without container-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLineResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params while leaving
    // attachment to the addView below. parent must then be non-null.
    View root = inflater.inflate(R.layout.item_live_line_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLineResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The three children are searched in declaration order. If btnKoef1 is missing, id is
      // R.id.btnKoef1 and the other two are never looked up.
      id = R.id.btnKoef1;
      LineKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      LineKoefView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.btnKoef3;
      LineKoefView btnKoef3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef3 == null) {
        break missingId;
      }

      // The root is cast after the lookups. A non-LinearLayout root that has all three children
      // throws ClassCastException here.
      return new ItemLiveLineResultBinding((LinearLayout) rootView, btnKoef1, btnKoef2, btnKoef3);
    }
    // Only a break arrives here, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
