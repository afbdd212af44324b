/*
 * Binds the layout R.layout.input_sms_code_view, whose root is a ConstraintLayout, to ten required
 * child views: five EditText fields numbered 1 to 5, one LinearLayout and four TextViews. inflate
 * builds the tree and passes its root to bind. bind can also be called on an already inflated
 * root. Either way, the object is created only after every lookup succeeds, so each public field
 * is final and non-null for as long as the binding lives.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class InputSmsCodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five numbered code fields are independent views. This class links them only by name and
   * sets no focus order or input rules between them.
   */
  @NonNull
  public final EditText etCodeNumber1;

  @NonNull
  public final EditText etCodeNumber2;

  @NonNull
  public final EditText etCodeNumber3;

  @NonNull
  public final EditText etCodeNumber4;

  @NonNull
  public final EditText etCodeNumber5;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrongCode;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument. The constructor stores each reference exactly as given.
   */
  private InputSmsCodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeNumber1, @NonNull EditText etCodeNumber2,
      @NonNull EditText etCodeNumber3, @NonNull EditText etCodeNumber4,
      @NonNull EditText etCodeNumber5, @NonNull LinearLayout linearLayout4,
      @NonNull TextView tvDescription, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvWrongCode) {
    this.rootView = rootView;
    this.etCodeNumber1 = etCodeNumber1;
    this.etCodeNumber2 = etCodeNumber2;
    this.etCodeNumber3 = etCodeNumber3;
    this.etCodeNumber4 = etCodeNumber4;
    this.etCodeNumber5 = etCodeNumber5;
    this.linearLayout4 = linearLayout4;
    this.tvDescription = tvDescription;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.tvWrongCode = tvWrongCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSmsCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place the returned root into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSmsCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because inflating with attach true would return the parent instead
    // of the layout root. The optional attach is done afterwards with addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.input_sms_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSmsCodeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order. When several ids are absent, the thrown message names the
      // earliest one, beginning with etCodeNumber1.
      id = R.id.etCodeNumber1;
      EditText etCodeNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNumber1 == null) {
        break missingId;
      }

      id = R.id.etCodeNumber2;
      EditText etCodeNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNumber2 == null) {
        break missingId;
      }

      id = R.id.etCodeNumber3;
      EditText etCodeNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNumber3 == null) {
        break missingId;
      }

      id = R.id.etCodeNumber4;
      EditText etCodeNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNumber4 == null) {
        break missingId;
      }

      id = R.id.etCodeNumber5;
      EditText etCodeNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNumber5 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongCode;
      TextView tvWrongCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Another root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new InputSmsCodeViewBinding((ConstraintLayout) rootView, etCodeNumber1, etCodeNumber2,
          etCodeNumber3, etCodeNumber4, etCodeNumber5, linearLayout4, tvDescription, tvPhoneNumber,
          tvTitle, tvWrongCode);
    }
    // id still holds the value assigned just before the failing break, so the message names the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
