/*
 * Holds typed references to every view of the passport-input registration layout, so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the view
 * tree and hands its root to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up each required id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so every public field of a returned object is non-null. Included sub-layouts are
 * wrapped in their own binding objects rather than exposed as plain views.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances never change: every field is final and set once by the constructor, and the object
 * keeps no state beyond these references.
 */
public final class FragmentRegistrationInputPassportBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final View divPassportIssueDate;

  @NonNull
  public final TextInputEditText etBirthPlace;

  @NonNull
  public final TextInputEditText etDivisionCode;

  @NonNull
  public final TextInputEditText etPassportId;

  @NonNull
  public final TextInputEditText etPassportIssuedBy;

  @NonNull
  public final TextInputEditText etResidencePlace;

  @NonNull
  public final TextInputEditText etSnils;

  /**
   * The included toolbar layout, held as its own binding object, so its inner views are reached
   * through this field rather than through a lookup on the root.
   */
  @NonNull
  public final ToolbarRoundedWithLogoBinding incToolbar;

  /**
   * Each of these five clear controls is an included layout bound by
   * InputPassportViewClearTextBinding, so one nested binding class serves all five fields.
   */
  @NonNull
  public final InputPassportViewClearTextBinding ivClearBirthPlace;

  @NonNull
  public final InputPassportViewClearTextBinding ivClearDivisionCode;

  @NonNull
  public final InputPassportViewClearTextBinding ivClearPassportId;

  @NonNull
  public final InputPassportViewClearTextBinding ivClearPassportIssuedBy;

  @NonNull
  public final InputPassportViewClearTextBinding ivClearResidencePlace;

  /**
   * Unlike the five clear controls above, this one is a plain ImageView found directly, with no
   * nested binding.
   */
  @NonNull
  public final ImageView ivClearSnils;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextInputLayout tilBirthPlace;

  @NonNull
  public final TextInputLayout tilDivisionCode;

  @NonNull
  public final TextInputLayout tilPassportId;

  @NonNull
  public final TextInputLayout tilPassportIssuedBy;

  @NonNull
  public final TextInputLayout tilResidencePlace;

  @NonNull
  public final TextInputLayout tilSnils;

  @NonNull
  public final TextView tvPassportIssuedDate;

  @NonNull
  public final TextView tvPassportIssuedDateHint;

  @NonNull
  public final TextView tvSnilsHint;

  @NonNull
  public final FrameLayout vgBirthPlace;

  @NonNull
  public final FrameLayout vgDivisionCode;

  /**
   * The only ScrollView among the fields. It cannot be the root, because bind casts the root to
   * LinearLayout.
   */
  @NonNull
  public final ScrollView vgMainContainer;

  @NonNull
  public final LinearLayout vgPassport;

  @NonNull
  public final FrameLayout vgPassportId;

  @NonNull
  public final FrameLayout vgPassportIssuedBy;

  @NonNull
  public final FrameLayout vgPassportIssuedDate;

  @NonNull
  public final LinearLayout vgPassportIssuedDateFilled;

  @NonNull
  public final FrameLayout vgResidencePlace;

  @NonNull
  public final FrameLayout vgSnils;

  /**
   * Private, so only bind creates instances, after it has checked every reference. The parameter
   * order must match the call in bind: many adjacent parameters share a type, such as the six
   * TextInputEditText or the FrameLayout groups, so a swapped pair would still compile and
   * silently bind the wrong views.
   */
  private FragmentRegistrationInputPassportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull View divPassportIssueDate,
      @NonNull TextInputEditText etBirthPlace, @NonNull TextInputEditText etDivisionCode,
      @NonNull TextInputEditText etPassportId, @NonNull TextInputEditText etPassportIssuedBy,
      @NonNull TextInputEditText etResidencePlace, @NonNull TextInputEditText etSnils,
      @NonNull ToolbarRoundedWithLogoBinding incToolbar,
      @NonNull InputPassportViewClearTextBinding ivClearBirthPlace,
      @NonNull InputPassportViewClearTextBinding ivClearDivisionCode,
      @NonNull InputPassportViewClearTextBinding ivClearPassportId,
      @NonNull InputPassportViewClearTextBinding ivClearPassportIssuedBy,
      @NonNull InputPassportViewClearTextBinding ivClearResidencePlace,
      @NonNull ImageView ivClearSnils, @NonNull View statusBar,
      @NonNull TextInputLayout tilBirthPlace, @NonNull TextInputLayout tilDivisionCode,
      @NonNull TextInputLayout tilPassportId, @NonNull TextInputLayout tilPassportIssuedBy,
      @NonNull TextInputLayout tilResidencePlace, @NonNull TextInputLayout tilSnils,
      @NonNull TextView tvPassportIssuedDate, @NonNull TextView tvPassportIssuedDateHint,
      @NonNull TextView tvSnilsHint, @NonNull FrameLayout vgBirthPlace,
      @NonNull FrameLayout vgDivisionCode, @NonNull ScrollView vgMainContainer,
      @NonNull LinearLayout vgPassport, @NonNull FrameLayout vgPassportId,
      @NonNull FrameLayout vgPassportIssuedBy, @NonNull FrameLayout vgPassportIssuedDate,
      @NonNull LinearLayout vgPassportIssuedDateFilled, @NonNull FrameLayout vgResidencePlace,
      @NonNull FrameLayout vgSnils) {
    // Plain field copies; no view is read or changed, so construction has no effect on the tree.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.divPassportIssueDate = divPassportIssueDate;
    this.etBirthPlace = etBirthPlace;
    this.etDivisionCode = etDivisionCode;
    this.etPassportId = etPassportId;
    this.etPassportIssuedBy = etPassportIssuedBy;
    this.etResidencePlace = etResidencePlace;
    this.etSnils = etSnils;
    // Stores the nested binding built in bind, not the raw included view.
    this.incToolbar = incToolbar;
    this.ivClearBirthPlace = ivClearBirthPlace;
    this.ivClearDivisionCode = ivClearDivisionCode;
    this.ivClearPassportId = ivClearPassportId;
    this.ivClearPassportIssuedBy = ivClearPassportIssuedBy;
    this.ivClearResidencePlace = ivClearResidencePlace;
    this.ivClearSnils = ivClearSnils;
    this.statusBar = statusBar;
    this.tilBirthPlace = tilBirthPlace;
    this.tilDivisionCode = tilDivisionCode;
    this.tilPassportId = tilPassportId;
    this.tilPassportIssuedBy = tilPassportIssuedBy;
    this.tilResidencePlace = tilResidencePlace;
    this.tilSnils = tilSnils;
    this.tvPassportIssuedDate = tvPassportIssuedDate;
    this.tvPassportIssuedDateHint = tvPassportIssuedDateHint;
    this.tvSnilsHint = tvSnilsHint;
    this.vgBirthPlace = vgBirthPlace;
    this.vgDivisionCode = vgDivisionCode;
    this.vgMainContainer = vgMainContainer;
    this.vgPassport = vgPassport;
    this.vgPassportId = vgPassportId;
    this.vgPassportIssuedBy = vgPassportIssuedBy;
    this.vgPassportIssuedDate = vgPassportIssuedDate;
    this.vgPassportIssuedDateFilled = vgPassportIssuedDateFilled;
    this.vgResidencePlace = vgResidencePlace;
    this.vgSnils = vgSnils;
  }

  /**
   * Returns the same LinearLayout that bind received and cast; this is the view to attach to a
   * container or return as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. With no parent, the root gets no parent-derived layout params, and the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentRegistrationInputPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentRegistrationInputPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the call returns the
    // layout's own root rather than parent. A non-null parent still supplies the layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_registration_input_passport, parent, false);
    // Attaching by hand keeps root as the value passed to bind. With attachToRoot true, inflate
    // would have returned parent, and bind would then search the wrong tree and cast parent to
    // LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the tree must contain every id below as a descendant of rootView, and
   * rootView itself must be a LinearLayout.
   */
  @NonNull
  public static FragmentRegistrationInputPassportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed. For
      // example, if btnNext and divPassportIssueDate are found but etBirthPlace is not, id holds
      // R.id.etBirthPlace when control leaves the block.
      id = R.id.btnNext;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // Its result is assigned to the declared type, so a view with the right id but an
      // incompatible class fails here with a ClassCastException rather than a null.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divPassportIssueDate;
      View divPassportIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (divPassportIssueDate == null) {
        break missingId;
      }

      id = R.id.etBirthPlace;
      TextInputEditText etBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (etBirthPlace == null) {
        break missingId;
      }

      id = R.id.etDivisionCode;
      TextInputEditText etDivisionCode = ViewBindings.findChildViewById(rootView, id);
      if (etDivisionCode == null) {
        break missingId;
      }

      id = R.id.etPassportId;
      TextInputEditText etPassportId = ViewBindings.findChildViewById(rootView, id);
      if (etPassportId == null) {
        break missingId;
      }

      id = R.id.etPassportIssuedBy;
      TextInputEditText etPassportIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (etPassportIssuedBy == null) {
        break missingId;
      }

      id = R.id.etResidencePlace;
      TextInputEditText etResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (etResidencePlace == null) {
        break missingId;
      }

      id = R.id.etSnils;
      TextInputEditText etSnils = ViewBindings.findChildViewById(rootView, id);
      if (etSnils == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the next lookup, so anything it
      // throws surfaces before any later id is checked.
      ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

      id = R.id.ivClearBirthPlace;
      View ivClearBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivClearBirthPlace == null) {
        break missingId;
      }
      // The same nested binding class is applied to each clear control in turn. Each call gets the
      // root found under a different id, so the five resulting objects refer to five distinct
      // views.
      InputPassportViewClearTextBinding binding_ivClearBirthPlace = InputPassportViewClearTextBinding.bind(ivClearBirthPlace);

      id = R.id.ivClearDivisionCode;
      View ivClearDivisionCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDivisionCode == null) {
        break missingId;
      }
      InputPassportViewClearTextBinding binding_ivClearDivisionCode = InputPassportViewClearTextBinding.bind(ivClearDivisionCode);

      id = R.id.ivClearPassportId;
      View ivClearPassportId = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassportId == null) {
        break missingId;
      }
      InputPassportViewClearTextBinding binding_ivClearPassportId = InputPassportViewClearTextBinding.bind(ivClearPassportId);

      id = R.id.ivClearPassportIssuedBy;
      View ivClearPassportIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassportIssuedBy == null) {
        break missingId;
      }
      InputPassportViewClearTextBinding binding_ivClearPassportIssuedBy = InputPassportViewClearTextBinding.bind(ivClearPassportIssuedBy);

      id = R.id.ivClearResidencePlace;
      View ivClearResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (ivClearResidencePlace == null) {
        break missingId;
      }
      InputPassportViewClearTextBinding binding_ivClearResidencePlace = InputPassportViewClearTextBinding.bind(ivClearResidencePlace);

      // Checked like the plain views, with no nested bind, which is why its field is an ImageView.
      id = R.id.ivClearSnils;
      ImageView ivClearSnils = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSnils == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tilBirthPlace;
      TextInputLayout tilBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthPlace == null) {
        break missingId;
      }

      id = R.id.tilDivisionCode;
      TextInputLayout tilDivisionCode = ViewBindings.findChildViewById(rootView, id);
      if (tilDivisionCode == null) {
        break missingId;
      }

      id = R.id.tilPassportId;
      TextInputLayout tilPassportId = ViewBindings.findChildViewById(rootView, id);
      if (tilPassportId == null) {
        break missingId;
      }

      id = R.id.tilPassportIssuedBy;
      TextInputLayout tilPassportIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (tilPassportIssuedBy == null) {
        break missingId;
      }

      id = R.id.tilResidencePlace;
      TextInputLayout tilResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (tilResidencePlace == null) {
        break missingId;
      }

      id = R.id.tilSnils;
      TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
      if (tilSnils == null) {
        break missingId;
      }

      id = R.id.tvPassportIssuedDate;
      TextView tvPassportIssuedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportIssuedDate == null) {
        break missingId;
      }

      id = R.id.tvPassportIssuedDateHint;
      TextView tvPassportIssuedDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportIssuedDateHint == null) {
        break missingId;
      }

      id = R.id.tvSnilsHint;
      TextView tvSnilsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnilsHint == null) {
        break missingId;
      }

      id = R.id.vgBirthPlace;
      FrameLayout vgBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthPlace == null) {
        break missingId;
      }

      id = R.id.vgDivisionCode;
      FrameLayout vgDivisionCode = ViewBindings.findChildViewById(rootView, id);
      if (vgDivisionCode == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      ScrollView vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      id = R.id.vgPassport;
      LinearLayout vgPassport = ViewBindings.findChildViewById(rootView, id);
      if (vgPassport == null) {
        break missingId;
      }

      id = R.id.vgPassportId;
      FrameLayout vgPassportId = ViewBindings.findChildViewById(rootView, id);
      if (vgPassportId == null) {
        break missingId;
      }

      id = R.id.vgPassportIssuedBy;
      FrameLayout vgPassportIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (vgPassportIssuedBy == null) {
        break missingId;
      }

      id = R.id.vgPassportIssuedDate;
      FrameLayout vgPassportIssuedDate = ViewBindings.findChildViewById(rootView, id);
      if (vgPassportIssuedDate == null) {
        break missingId;
      }

      id = R.id.vgPassportIssuedDateFilled;
      LinearLayout vgPassportIssuedDateFilled = ViewBindings.findChildViewById(rootView, id);
      if (vgPassportIssuedDateFilled == null) {
        break missingId;
      }

      id = R.id.vgResidencePlace;
      FrameLayout vgResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (vgResidencePlace == null) {
        break missingId;
      }

      id = R.id.vgSnils;
      FrameLayout vgSnils = ViewBindings.findChildViewById(rootView, id);
      if (vgSnils == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView to LinearLayout is the last
      // check and throws a ClassCastException for any other root type.
      return new FragmentRegistrationInputPassportBinding((LinearLayout) rootView, btnNext,
          divPassportIssueDate, etBirthPlace, etDivisionCode, etPassportId, etPassportIssuedBy,
          etResidencePlace, etSnils, binding_incToolbar, binding_ivClearBirthPlace,
          binding_ivClearDivisionCode, binding_ivClearPassportId, binding_ivClearPassportIssuedBy,
          binding_ivClearResidencePlace, ivClearSnils, statusBar, tilBirthPlace, tilDivisionCode,
          tilPassportId, tilPassportIssuedBy, tilResidencePlace, tilSnils, tvPassportIssuedDate,
          tvPassportIssuedDateHint, tvSnilsHint, vgBirthPlace, vgDivisionCode, vgMainContainer,
          vgPassport, vgPassportId, vgPassportIssuedBy, vgPassportIssuedDate,
          vgPassportIssuedDateFilled, vgResidencePlace, vgSnils);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entryName, for
    // example ending in id/etBirthPlace, so the message names the view rather than a number. This
    // resource lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if several views are absent, the rest
    // go unnamed until the first is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
