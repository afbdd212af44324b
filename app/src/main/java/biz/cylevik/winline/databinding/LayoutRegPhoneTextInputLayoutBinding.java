/*
 * Binds the phone-number registration input, a FrameLayout root holding a SelectableEditText and
 * an AppCompatTextView. inflate builds the tree and calls bind, which finds both children by ID
 * and throws an exception naming the first one that is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.SelectableEditText;

public final class LayoutRegPhoneTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectableEditText etRegMask;

  @NonNull
  public final AppCompatTextView tvReg;

  private LayoutRegPhoneTextInputLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SelectableEditText etRegMask, @NonNull AppCompatTextView tvReg) {
    this.rootView = rootView;
    this.etRegMask = etRegMask;
    this.tvReg = tvReg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegPhoneTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegPhoneTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The explicit addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reg_phone_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegPhoneTextInputLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the right ID.
    int id;
    missingId: {
      id = R.id.etRegMask;
      // Only a SelectableEditText, or a subclass, under this ID passes. Any other class throws
      // ClassCastException.
      SelectableEditText etRegMask = ViewBindings.findChildViewById(rootView, id);
      if (etRegMask == null) {
        break missingId;
      }

      id = R.id.tvReg;
      AppCompatTextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutRegPhoneTextInputLayoutBinding((FrameLayout) rootView, etRegMask, tvReg);
    }
    // For example, if etRegMask is found but tvReg is not, id holds R.id.tvReg and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
