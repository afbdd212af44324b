/*
 * Maps the choose_identification_fragment layout to final, typed view fields, with a club pair and
 * a contact pair of button, icon, title and text, plus header texts and the included toolbar. The
 * inflate overloads create the view tree and pass its root to bind, which can also be given a root
 * inflated elsewhere. bind resolves fourteen ids in declaration order, and the object exists only
 * once every id resolves; otherwise the first missing id is reported through a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

/**
 * Only the static factories can reach the private constructor, so a caller never holds a binding
 * with unset fields.
 */
public final class ChooseIdentificationFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this with the LinearLayout type, which is also the class bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClub and btnContact share one view class but are told apart only by their separate ids in
   * the layout.
   */
  @NonNull
  public final ButtonRegistrationView btnClub;

  @NonNull
  public final ButtonRegistrationView btnContact;

  /**
   * Holds a binding for the included toolbar rather than a view; its own fields reach the
   * toolbar's inner views.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final ImageView ivClub;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvClubText;

  @NonNull
  public final TextView tvClubTitle;

  @NonNull
  public final TextView tvContactText;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgHeader;

  /**
   * Pure assignment with no validation; every argument has passed a null check in bind before it
   * gets here.
   */
  private ChooseIdentificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnClub, @NonNull ButtonRegistrationView btnContact,
      @NonNull ToolbarRegistrationBinding incRegToolbar, @NonNull ImageView ivClub,
      @NonNull ImageView ivContact, @NonNull View statusBar, @NonNull TextView tvClubText,
      @NonNull TextView tvClubTitle, @NonNull TextView tvContactText, @NonNull TextView tvContactTitle,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderText, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgHeader) {
    this.rootView = rootView;
    this.btnClub = btnClub;
    this.btnContact = btnContact;
    this.incRegToolbar = incRegToolbar;
    this.ivClub = ivClub;
    this.ivContact = ivContact;
    this.statusBar = statusBar;
    this.tvClubText = tvClubText;
    this.tvClubTitle = tvClubTitle;
    this.tvContactText = tvContactText;
    this.tvContactTitle = tvContactTitle;
    this.tvHeader = tvHeader;
    this.tvHeaderText = tvHeaderText;
    this.vgContent = vgContent;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseIdentificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so root layout_ attributes have no parent to
    // become layout params and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseIdentificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the root's layout
    // params, and the addView below attaches it when asked; a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.choose_identification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be attached when bind throws for a missing id.
    return bind(root);
  }

  @NonNull
  public static ChooseIdentificationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnClub;
      // The lookup covers views below rootView, and assigning the generic result casts it, so a
      // view of another class under this id throws ClassCastException.
      ButtonRegistrationView btnClub = ViewBindings.findChildViewById(rootView, id);
      if (btnClub == null) {
        break missingId;
      }

      id = R.id.btnContact;
      ButtonRegistrationView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The include's root view, found under the include id, is handed to the toolbar binding,
      // which finds the toolbar's own children.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.ivClub;
      ImageView ivClub = ViewBindings.findChildViewById(rootView, id);
      if (ivClub == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvClubText;
      TextView tvClubText = ViewBindings.findChildViewById(rootView, id);
      if (tvClubText == null) {
        break missingId;
      }

      id = R.id.tvClubTitle;
      TextView tvClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubTitle == null) {
        break missingId;
      }

      id = R.id.tvContactText;
      TextView tvContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactText == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      LinearLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root class passes every lookup and then throws
      // ClassCastException at this cast.
      return new ChooseIdentificationFragmentBinding((LinearLayout) rootView, btnClub, btnContact,
          binding_incRegToolbar, ivClub, ivContact, statusBar, tvClubText, tvClubTitle,
          tvContactText, tvContactTitle, tvHeader, tvHeaderText, vgContent, vgHeader);
    }
    // Only a break leads here, so id names the first failure: if btnClub and btnContact exist but
    // incRegToolbar does not, id is R.id.incRegToolbar and the message carries a name shaped like
    // package:id/incRegToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
