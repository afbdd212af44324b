/*
 * Holds typed references to the views of a bottom-sheet layout: a RecyclerView, a spacer view and
 * the RelativeLayout root. Both inflate overloads send the new root to bind, which finds the two
 * child views in a fixed order and builds the holder only when both exist. The root is stored
 * twice, as the private rootView returned by getRoot and as the public vgBottomSheetCustomRRFaq,
 * and both refer to the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutCustomRrFaqBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvX50Faq;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final RelativeLayout vgBottomSheetCustomRRFaq;

  private LayoutCustomRrFaqBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvX50Faq, @NonNull View vTopSpace,
      @NonNull RelativeLayout vgBottomSheetCustomRRFaq) {
    this.rootView = rootView;
    this.rvX50Faq = rvX50Faq;
    this.vTopSpace = vTopSpace;
    this.vgBottomSheetCustomRRFaq = vgBottomSheetCustomRRFaq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomRrFaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomRrFaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent; attaching is done by hand below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_custom_rr_faq_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomRrFaqBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so the error names
    // the first missing view in lookup order: rvX50Faq before vTopSpace.
    missingId: {
      id = R.id.rvX50Faq;
      RecyclerView rvX50Faq = ViewBindings.findChildViewById(rootView, id);
      if (rvX50Faq == null) {
        break missingId;
      }

      id = R.id.vTopSpace;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      // No lookup is needed here, because this view is the root itself; the cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout vgBottomSheetCustomRRFaq = (RelativeLayout) rootView;

      return new LayoutCustomRrFaqBottomSheetBinding((RelativeLayout) rootView, rvX50Faq, vTopSpace,
          vgBottomSheetCustomRRFaq);
    }
    // getResourceName turns the int id into a name such as package:id/vTopSpace, which the error
    // message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
