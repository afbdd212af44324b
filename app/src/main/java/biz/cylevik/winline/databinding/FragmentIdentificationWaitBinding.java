/*
 * Gives typed access to an identification waiting screen. Its LinearLayout root holds two title
 * texts, an on-boarding view, a button container, three buttons, a status bar view and an included
 * toolbar. inflate creates the tree and delegates to bind. bind resolves each id under the root in
 * a fixed order, wraps the toolbar in its own binding, and throws on the first absent view. Fields
 * are assigned once in the private constructor, so a returned instance always holds all nine child
 * references.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingView;

public final class FragmentIdentificationWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseTeam;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnToMain;

  /**
   * Nested binding for the included toolbar; its children are reached as incToolbar fields rather
   * than by id lookups.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OnBoardingView vOnBoarding;

  private FragmentIdentificationWaitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChooseTeam, @NonNull Button btnSkip, @NonNull Button btnToMain,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull LinearLayout llButtons,
      @NonNull View statusBar, @NonNull TextView tvSecondTitle, @NonNull TextView tvTitle,
      @NonNull OnBoardingView vOnBoarding) {
    this.rootView = rootView;
    this.btnChooseTeam = btnChooseTeam;
    this.btnSkip = btnSkip;
    this.btnToMain = btnToMain;
    this.incToolbar = incToolbar;
    this.llButtons = llButtons;
    this.statusBar = statusBar;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.vOnBoarding = vOnBoarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so its XML layout params are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, and the parent
    // only supplies layout params. Attachment happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_identification_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationWaitBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    // The first absent id in this order is the one reported. For example, if btnSkip and tvTitle
    // are both absent, the message names btnSkip.
    missingId: {
      id = R.id.btnChooseTeam;
      Button btnChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseTeam == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnToMain;
      Button btnToMain = ViewBindings.findChildViewById(rootView, id);
      if (btnToMain == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar binding is raised before the later ids are checked.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOnBoarding;
      OnBoardingView vOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vOnBoarding == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentIdentificationWaitBinding((LinearLayout) rootView, btnChooseTeam, btnSkip,
          btnToMain, binding_incToolbar, llButtons, statusBar, tvSecondTitle, tvTitle,
          vOnBoarding);
    }
    // id still holds the absent view's resource id here, and getResourceName turns it into
    // "package:id/name" text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
