/*
 * Gives typed access to a name-entry identification screen. Its LinearLayout root holds an
 * included toolbar, a status bar view, a content frame, a scroll view with an inner container, and
 * a continue control. It also holds three groups, one each for first name, last name and
 * patronymic, each made of a LinearLayout, a RegTextInputLayout and a clear ImageView. inflate
 * builds the tree and calls bind, which resolves all fifteen child ids in order, wraps the toolbar
 * in its own binding, and throws on the first absent id. Fields are final and set only in the
 * private constructor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

public final class FragmentIdentifyFioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView btnContinue;

  /**
   * Nested binding of the included toolbar; its children are reached through this object.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivClearFirstName;

  @NonNull
  public final ImageView ivClearLastName;

  @NonNull
  public final ImageView ivClearPatronymic;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final LinearLayout vgFirstName;

  @NonNull
  public final RegTextInputLayout vgFirstNameField;

  @NonNull
  public final LinearLayout vgInnerScrollContainer;

  @NonNull
  public final LinearLayout vgLastName;

  @NonNull
  public final RegTextInputLayout vgLastNameField;

  @NonNull
  public final LinearLayout vgPatronymic;

  @NonNull
  public final RegTextInputLayout vgPatronymicField;

  @NonNull
  public final NestedScrollView vgScroll;

  /**
   * Called only from bind after all fifteen lookups have succeeded, so every field ends up
   * non-null.
   */
  private FragmentIdentifyFioBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivClearFirstName,
      @NonNull ImageView ivClearLastName, @NonNull ImageView ivClearPatronymic,
      @NonNull View statusBar, @NonNull FrameLayout vgContent, @NonNull LinearLayout vgFirstName,
      @NonNull RegTextInputLayout vgFirstNameField,
      @NonNull LinearLayout vgInnerScrollContainer, @NonNull LinearLayout vgLastName,
      @NonNull RegTextInputLayout vgLastNameField, @NonNull LinearLayout vgPatronymic,
      @NonNull RegTextInputLayout vgPatronymicField, @NonNull NestedScrollView vgScroll) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incToolbar = incToolbar;
    this.ivClearFirstName = ivClearFirstName;
    this.ivClearLastName = ivClearLastName;
    this.ivClearPatronymic = ivClearPatronymic;
    this.statusBar = statusBar;
    this.vgContent = vgContent;
    this.vgFirstName = vgFirstName;
    this.vgFirstNameField = vgFirstNameField;
    this.vgInnerScrollContainer = vgInnerScrollContainer;
    this.vgLastName = vgLastName;
    this.vgLastNameField = vgLastNameField;
    this.vgPatronymic = vgPatronymic;
    this.vgPatronymicField = vgPatronymicField;
    this.vgScroll = vgScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyFioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached and its XML layout
    // params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyFioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself, and the parent only supplies
    // layout params. Attaching below throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_identify_fio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyFioBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    // Each lookup sets id before searching, so after a break id names the first absent view. For
    // example, if vgLastNameField and vgScroll are both absent, the message names vgLastNameField.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Built before the remaining ids are checked, so any exception from the toolbar binding
      // comes ahead of a later missing view.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivClearFirstName;
      ImageView ivClearFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFirstName == null) {
        break missingId;
      }

      id = R.id.ivClearLastName;
      ImageView ivClearLastName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLastName == null) {
        break missingId;
      }

      id = R.id.ivClearPatronymic;
      ImageView ivClearPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPatronymic == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgFirstName;
      LinearLayout vgFirstName = ViewBindings.findChildViewById(rootView, id);
      if (vgFirstName == null) {
        break missingId;
      }

      id = R.id.vgFirstNameField;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException here.
      RegTextInputLayout vgFirstNameField = ViewBindings.findChildViewById(rootView, id);
      if (vgFirstNameField == null) {
        break missingId;
      }

      id = R.id.vgInnerScrollContainer;
      LinearLayout vgInnerScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgInnerScrollContainer == null) {
        break missingId;
      }

      id = R.id.vgLastName;
      LinearLayout vgLastName = ViewBindings.findChildViewById(rootView, id);
      if (vgLastName == null) {
        break missingId;
      }

      id = R.id.vgLastNameField;
      RegTextInputLayout vgLastNameField = ViewBindings.findChildViewById(rootView, id);
      if (vgLastNameField == null) {
        break missingId;
      }

      id = R.id.vgPatronymic;
      LinearLayout vgPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (vgPatronymic == null) {
        break missingId;
      }

      id = R.id.vgPatronymicField;
      RegTextInputLayout vgPatronymicField = ViewBindings.findChildViewById(rootView, id);
      if (vgPatronymicField == null) {
        break missingId;
      }

      id = R.id.vgScroll;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentIdentifyFioBinding((LinearLayout) rootView, btnContinue,
          binding_incToolbar, ivClearFirstName, ivClearLastName, ivClearPatronymic, statusBar,
          vgContent, vgFirstName, vgFirstNameField, vgInnerScrollContainer, vgLastName,
          vgLastNameField, vgPatronymic, vgPatronymicField, vgScroll);
    }
    // getResourceName converts the stored id to "package:id/name" text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
