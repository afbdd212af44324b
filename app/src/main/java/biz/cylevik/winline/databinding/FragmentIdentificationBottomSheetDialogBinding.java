/*
 * Gives typed access to the views of the fragment_identification_bottom_sheet_dialog layout under
 * a ConstraintLayout root. These include two ButtonRegistrationView instances, a header image,
 * step and title texts and a divider View. The inflate overloads funnel into bind, which resolves
 * each ID in turn and throws a NullPointerException naming the first missing one; otherwise it
 * passes every view to the private constructor. The root is exposed twice, through getRoot and as
 * the vgRootView field, and both are the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

/**
 * A view binding for {@link ViewGroup} classes for the layout {@code fragment_identification_bottom_sheet_dialog.xml}.
 * <p>Direct references to the views that have an ID are available via its public final fields.</p>
 */
@SuppressWarnings("all")
public final class FragmentIdentificationBottomSheetDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same view for vgRootView, so the two always refer to
   * one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom view type from the registration package. bind casts to it, so the view with this ID in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final ButtonRegistrationView btn1;

  @NonNull
  public final ButtonRegistrationView btn2;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llDescriptions;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvFirstIdentificationStep;

  @NonNull
  public final TextView tvFirstStep;

  @NonNull
  public final TextView tvSecondIdentificationStep;

  @NonNull
  public final TextView tvSecondStep;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvThirdIdentificationStep;

  @NonNull
  public final TextView tvThirdStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so its lookup cannot fail on class; only its absence raises an error.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Not looked up by ID: it is the root itself, because the child search in bind does not match
   * the root's own ID.
   */
  @NonNull
  public final ConstraintLayout vgRootView;

  /**
   * Private. Only bind calls it, after every argument has been found, and it only stores them.
   */
  private FragmentIdentificationBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegistrationView btn1, @NonNull ButtonRegistrationView btn2,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llDescriptions,
      @NonNull LinearLayout llTitle, @NonNull TextView tvFirstIdentificationStep,
      @NonNull TextView tvFirstStep, @NonNull TextView tvSecondIdentificationStep,
      @NonNull TextView tvSecondStep, @NonNull TextView tvSubTitle,
      @NonNull TextView tvThirdIdentificationStep, @NonNull TextView tvThirdStep,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull LinearLayout vgContent,
      @NonNull ConstraintLayout vgRootView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ivHeader = ivHeader;
    this.llDescriptions = llDescriptions;
    this.llTitle = llTitle;
    this.tvFirstIdentificationStep = tvFirstIdentificationStep;
    this.tvFirstStep = tvFirstStep;
    this.tvSecondIdentificationStep = tvSecondIdentificationStep;
    this.tvSecondStep = tvSecondStep;
    this.tvSubTitle = tvSubTitle;
    this.tvThirdIdentificationStep = tvThirdIdentificationStep;
    this.tvThirdStep = tvThirdStep;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgContent = vgContent;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the result is the layout's root. The parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_identification_bottom_sheet_dialog, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out with id still set to the ID just tried, which the code after
    // the block turns into the error. The return inside is reached only when all fifteen lookups
    // succeed.
    missingId: {
      id = R.id.btn1;
      // The generic result is cast to ButtonRegistrationView. A view of another class here throws
      // ClassCastException instead of the missing-ID error.
      ButtonRegistrationView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ButtonRegistrationView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llDescriptions;
      LinearLayout llDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptions == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstIdentificationStep;
      TextView tvFirstIdentificationStep = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIdentificationStep == null) {
        break missingId;
      }

      id = R.id.tvFirstStep;
      TextView tvFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstStep == null) {
        break missingId;
      }

      id = R.id.tvSecondIdentificationStep;
      TextView tvSecondIdentificationStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIdentificationStep == null) {
        break missingId;
      }

      id = R.id.tvSecondStep;
      TextView tvSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStep == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvThirdIdentificationStep;
      TextView tvThirdIdentificationStep = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdIdentificationStep == null) {
        break missingId;
      }

      id = R.id.tvThirdStep;
      TextView tvThirdStep = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Taken from the cast root rather than from a lookup, so it can never be the missing view. A
      // root that is not a ConstraintLayout throws ClassCastException here, after all ID checks
      // have passed.
      ConstraintLayout vgRootView = (ConstraintLayout) rootView;

      return new FragmentIdentificationBottomSheetDialogBinding((ConstraintLayout) rootView, btn1,
          btn2, ivHeader, llDescriptions, llTitle, tvFirstIdentificationStep, tvFirstStep,
          tvSecondIdentificationStep, tvSecondStep, tvSubTitle, tvThirdIdentificationStep,
          tvThirdStep, tvTitle, vLine, vgContent, vgRootView);
    }
    // For example, if tvSubTitle is the first view not found, id is R.id.tvSubTitle and the
    // message ends with biz.cylevik.winline:id/tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
