/*
 * Gives typed access to the eleven id-bearing views of fragment_verification_scroll_content, a
 * ConstraintLayout-rooted block holding a continue button, three images, six texts and a
 * background view. It can be built standalone through inflate, and
 * FragmentVerificationBinding.bind builds it from an included view. bind looks up the ids in a
 * fixed order and throws a NullPointerException naming the first absent one, so a returned
 * instance has every field set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentVerificationScrollContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivNumOne;

  @NonNull
  public final ImageView ivNumTwo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTextBottom;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitCall;

  @NonNull
  public final View vBackground;

  /**
   * Private, so each instance comes from bind with every field already checked for null.
   */
  private FragmentVerificationScrollContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivAlert, @NonNull ImageView ivNumOne,
      @NonNull ImageView ivNumTwo, @NonNull TextView tvSubTitle, @NonNull TextView tvTextBottom,
      @NonNull TextView tvTextOne, @NonNull TextView tvTextTwo, @NonNull TextView tvTitle,
      @NonNull TextView tvWaitCall, @NonNull View vBackground) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivAlert = ivAlert;
    this.ivNumOne = ivNumOne;
    this.ivNumTwo = ivNumTwo;
    this.tvSubTitle = tvSubTitle;
    this.tvTextBottom = tvTextBottom;
    this.tvTextOne = tvTextOne;
    this.tvTextTwo = tvTextTwo;
    this.tvTitle = tvTitle;
    this.tvWaitCall = tvWaitCall;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationScrollContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are dropped, so when the caller adds
    // the root it gets its new parent's default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verification_scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from FragmentVerificationBinding, rootView is the included view found there, and a
   * failure here propagates out of that outer bind. For example, if tvWaitCall were absent, the
   * ten earlier lookups would succeed, id would hold R.id.tvWaitCall, and vBackground would never
   * be searched.
   */
  @NonNull
  public static FragmentVerificationScrollContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // The lookup searches only below rootView, and the typed local assumes the view with this id
      // really is a Button.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivNumOne;
      ImageView ivNumOne = ViewBindings.findChildViewById(rootView, id);
      if (ivNumOne == null) {
        break missingId;
      }

      id = R.id.ivNumTwo;
      ImageView ivNumTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivNumTwo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTextBottom;
      TextView tvTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBottom == null) {
        break missingId;
      }

      id = R.id.tvTextOne;
      TextView tvTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.tvTextTwo;
      TextView tvTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWaitCall;
      TextView tvWaitCall = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCall == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast comes only after all eleven lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentVerificationScrollContentBinding((ConstraintLayout) rootView, btnContinue,
          ivAlert, ivNumOne, ivNumTwo, tvSubTitle, tvTextBottom, tvTextOne, tvTextTwo, tvTitle,
          tvWaitCall, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure path only: getResourceName turns the failing id into its full resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
