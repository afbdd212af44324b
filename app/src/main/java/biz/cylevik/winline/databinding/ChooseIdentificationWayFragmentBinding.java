/*
 * Binds the choose_identification_way_fragment layout, a ConstraintLayout root holding title
 * texts, a progress bar, three IdentificationWayView entries and the included toolbar, to final,
 * typed fields. inflate builds the tree and delegates to bind; bind also accepts an existing root.
 * bind resolves nine ids in order and constructs the object only when all are present, else it
 * throws a NullPointerException naming the first absent one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.identification.choose_identification.IdentificationWayView;

/**
 * Instances are built only by inflate or bind through the private constructor, and fields never
 * change afterwards.
 */
public final class ChooseIdentificationWayFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested toolbar binding, not a view, giving access to the included layout's children.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * vFirstWay, vSecondWay and vThirdWay share one class and differ only by layout id.
   */
  @NonNull
  public final IdentificationWayView vFirstWay;

  @NonNull
  public final IdentificationWayView vSecondWay;

  @NonNull
  public final IdentificationWayView vThirdWay;

  @NonNull
  public final FrameLayout vgContent;

  private ChooseIdentificationWayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarRegistrationBinding incRegToolbar, @NonNull ProgressBar progressBar,
      @NonNull View statusBar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull IdentificationWayView vFirstWay, @NonNull IdentificationWayView vSecondWay,
      @NonNull IdentificationWayView vThirdWay, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.incRegToolbar = incRegToolbar;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vFirstWay = vFirstWay;
    this.vSecondWay = vSecondWay;
    this.vThirdWay = vThirdWay;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseIdentificationWayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become layout params, and nothing
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseIdentificationWayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the addView below does
    // any attaching, and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.choose_identification_way_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseIdentificationWayFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The included root is found by the include id and passed to the toolbar binding to resolve
      // its own views.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vFirstWay;
      // The assignment casts the lookup result, so another view class under this id throws
      // ClassCastException.
      IdentificationWayView vFirstWay = ViewBindings.findChildViewById(rootView, id);
      if (vFirstWay == null) {
        break missingId;
      }

      id = R.id.vSecondWay;
      IdentificationWayView vSecondWay = ViewBindings.findChildViewById(rootView, id);
      if (vSecondWay == null) {
        break missingId;
      }

      id = R.id.vThirdWay;
      IdentificationWayView vThirdWay = ViewBindings.findChildViewById(rootView, id);
      if (vThirdWay == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all nine lookups succeed.
      return new ChooseIdentificationWayFragmentBinding((ConstraintLayout) rootView,
          binding_incRegToolbar, progressBar, statusBar, tvSubtitle, tvTitle, vFirstWay,
          vSecondWay, vThirdWay, vgContent);
    }
    // id keeps the first failed lookup: with the toolbar and progressBar present but statusBar
    // absent, id is R.id.statusBar and the message shows a name like package:id/statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
