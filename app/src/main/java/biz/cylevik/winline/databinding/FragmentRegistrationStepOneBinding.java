/*
 * Holds typed references to the views of the first registration step's layout, so screen code
 * reads fields instead of searching by id. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required view in a fixed order and binds the included scroll
 * content through its own binding class. It calls the private constructor only once all lookups
 * succeed, and otherwise throws instead of returning a partly filled object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRegistrationStepOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FragmentRegistrationStepOneScrollContentBinding incContent;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final NestedScrollView vgScroll;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private FragmentRegistrationStepOneBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FragmentRegistrationStepOneScrollContentBinding incContent,
      @NonNull View statusBar, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgContent, @NonNull NestedScrollView vgScroll) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.incContent = incContent;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgScroll = vgScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentRegistrationStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params and inflate
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_registration_step_one, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationStepOneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.incContent;
      View incContent = ViewBindings.findChildViewById(rootView, id);
      if (incContent == null) {
        break missingId;
      }
      // The included layout is bound at once, so a view missing inside it makes the nested bind
      // throw before statusBar and the later ids here are checked.
      FragmentRegistrationStepOneScrollContentBinding binding_incContent = FragmentRegistrationStepOneScrollContentBinding.bind(incContent);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgScroll;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new FragmentRegistrationStepOneBinding((FrameLayout) rootView, appBar,
          binding_incContent, statusBar, toolbar, tvTitle, vgContent, vgScroll);
    }
    // getResourceName gives the full package:id/name form, so a missing vgScroll yields a message
    // ending in id/vgScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
