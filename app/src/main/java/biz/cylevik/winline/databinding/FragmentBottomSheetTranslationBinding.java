/*
 * Binds the fragment_bottom_sheet_translation layout. Its root FrameLayout is also exposed as
 * flBkgBottomSheet, and it has three children that bind looks up by id. inflate creates the tree,
 * attaches it to the parent only on request, and delegates to bind. bind stops at the first
 * missing child and throws a NullPointerException with that child's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBottomSheetTranslationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root view to both fields.
   */
  @NonNull
  public final FrameLayout flBkgBottomSheet;

  @NonNull
  public final FrameLayout flBottomSheet;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final View vLine;

  private FragmentBottomSheetTranslationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBkgBottomSheet, @NonNull FrameLayout flBottomSheet,
      @NonNull FrameLayout flTop, @NonNull View vLine) {
    this.rootView = rootView;
    this.flBkgBottomSheet = flBkgBottomSheet;
    this.flBottomSheet = flBottomSheet;
    this.flTop = flTop;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_translation, parent, false);
    // The inflater never attaches the view, so the explicit addView here is the only attach. A
    // null parent combined with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The background sheet is the root itself, so it needs no lookup and no id is set for it. A
      // root that is not a FrameLayout throws ClassCastException on this cast, not the
      // missing-view error.
      FrameLayout flBkgBottomSheet = (FrameLayout) rootView;

      // Setting id before each search lets a break report exactly the view that was not found.
      id = R.id.flBottomSheet;
      FrameLayout flBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSheet == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FragmentBottomSheetTranslationBinding((FrameLayout) rootView, flBkgBottomSheet,
          flBottomSheet, flTop, vLine);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
