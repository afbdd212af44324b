/*
 * Binds a registration text input: a FrameLayout root holding an AppCompatEditText and an
 * AppCompatTextView label. inflate creates the tree from the layout resource and delegates to
 * bind. bind finds both children by ID and throws an exception naming the first one that cannot be
 * found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutRegTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etReg;

  @NonNull
  public final AppCompatTextView tvReg;

  private LayoutRegTextInputLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etReg, @NonNull AppCompatTextView tvReg) {
    this.rootView = rootView;
    this.etReg = etReg;
    this.tvReg = tvReg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_reg_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegTextInputLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it names the failing view when control leaves the labeled
    // block.
    int id;
    missingId: {
      id = R.id.etReg;
      AppCompatEditText etReg = ViewBindings.findChildViewById(rootView, id);
      if (etReg == null) {
        break missingId;
      }

      id = R.id.tvReg;
      AppCompatTextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root has another
      // type.
      return new LayoutRegTextInputLayoutBinding((FrameLayout) rootView, etReg, tvReg);
    }
    // Example: a missing etReg leaves id at R.id.etReg, and tvReg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
