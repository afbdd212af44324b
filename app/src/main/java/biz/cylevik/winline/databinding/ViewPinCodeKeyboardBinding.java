/*
 * Binds the view_pin_code_keyboard layout to one object that holds eleven text views, two image
 * views, a frame layout and the ConstraintLayout root as final fields. Both inflate overloads
 * produce the view and pass it to bind. bind looks up every child by id and then calls the private
 * constructor. If a child is absent, bind throws a NullPointerException naming that id, so a
 * returned binding always has every field set. The root is stored twice, as rootView and as
 * vgMain.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewPinCodeKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackspace;

  @NonNull
  public final ImageView ivBiometry;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvForgotPin;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final FrameLayout vgBtn;

  /**
   * bind does not look this up by id: it assigns the root view itself here, so changes made
   * through vgMain apply to the whole keyboard layout.
   */
  @NonNull
  public final ConstraintLayout vgMain;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; it only stores
   * the references.
   */
  private ViewPinCodeKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackspace, @NonNull ImageView ivBiometry, @NonNull TextView tvEight,
      @NonNull TextView tvFive, @NonNull TextView tvForgotPin, @NonNull TextView tvFour,
      @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvSeven,
      @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvZero, @NonNull FrameLayout vgBtn, @NonNull ConstraintLayout vgMain) {
    this.rootView = rootView;
    this.ivBackspace = ivBackspace;
    this.ivBiometry = ivBiometry;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvForgotPin = tvForgotPin;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.vgBtn = vgBtn;
    this.vgMain = vgMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets the parent supply layout params while this method decides
   * whether to attach. If attachToParent is true the parent must be non-null, or parent.addView
   * throws. The view is bound either way before it is returned.
   */
  @NonNull
  public static ViewPinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pin_code_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so after an early exit id names the first
   * missing view in listed order. For example, if both tvFive and tvZero are absent, only tvFive
   * is reported. A root that is not a ConstraintLayout throws ClassCastException at the casts
   * further down.
   */
  @NonNull
  public static ViewPinCodeKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivBackspace;
      // The typed local variable forces a cast of the lookup result, so a view with this id but of
      // an unrelated class throws ClassCastException here instead of yielding null.
      ImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.ivBiometry;
      ImageView ivBiometry = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometry == null) {
        break missingId;
      }

      id = R.id.tvEight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvForgotPin;
      TextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvNine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.vgBtn;
      FrameLayout vgBtn = ViewBindings.findChildViewById(rootView, id);
      if (vgBtn == null) {
        break missingId;
      }

      // The root needs no lookup; it is reused as vgMain, and the same cast is repeated for the
      // rootView argument.
      ConstraintLayout vgMain = (ConstraintLayout) rootView;

      return new ViewPinCodeKeyboardBinding((ConstraintLayout) rootView, ivBackspace, ivBiometry,
          tvEight, tvFive, tvForgotPin, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo,
          tvZero, vgBtn, vgMain);
    }
    // Only a break reaches this line. getResourceName turns the numeric id left by the failed
    // lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
