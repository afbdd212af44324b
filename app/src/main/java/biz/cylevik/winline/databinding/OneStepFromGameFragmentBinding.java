/*
 * Gives typed access to the views of the one_step_from_game_fragment layout, including a nested
 * ToolbarRegistrationBinding for the included toolbar and two custom registration views. inflate
 * creates the tree with a LinearLayout root and passes it to bind. bind resolves the eight
 * children in a fixed order, binds the included layout along the way, and builds the instance only
 * when every lookup succeeds. The first absent id ends the lookups and is reported in a
 * NullPointerException, so callers never receive a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputDateView;

public final class OneStepFromGameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnContinue;

  /**
   * Holds the binding built from the view found under incRegToolbar, rather than that view itself.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputDateView inputDateView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvErrorDate;

  @NonNull
  public final FrameLayout vgContent;

  private OneStepFromGameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue,
      @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputDateView inputDateView, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView tvErrorDate,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.inputDateView = inputDateView;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvErrorDate = tvErrorDate;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneStepFromGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneStepFromGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root, which bind casts to
    // LinearLayout. parent, when given, only supplies layout params unless attachToParent requests
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.one_step_from_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneStepFromGameFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnContinue;
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // Looked up as a plain View so the nested binding on the next line can bind its children.
      // The null check comes first, so that binding is only ever handed a found view.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputDateView;
      InputDateView inputDateView = ViewBindings.findChildViewById(rootView, id);
      if (inputDateView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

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

      id = R.id.tvErrorDate;
      TextView tvErrorDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDate == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes all eight lookups
      // and then throws ClassCastException.
      return new OneStepFromGameFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, inputDateView, llContent, progressBar, statusBar, tvErrorDate,
          vgContent);
    }
    // id is set before each lookup, so it names whichever view failed first. getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
