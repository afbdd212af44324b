/*
 * Binds the layout R.layout.input_snils_v3_fragment, whose root is a ConstraintLayout, to
 * twenty-seven public final fields. These are plain platform views, the custom SelectableEditText
 * and ButtonRegistrationView, and two nested bindings for included layouts. inflate builds the
 * tree and passes its root to bind. bind looks up each id in field order and creates the object
 * only when every one is present. The two included layouts are found as plain Views and handed to
 * their own binding classes, so their children are reached through incRegToolbar and
 * incSnilsExample.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.views.SelectableEditText;

public final class InputSnilsV3FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnAction;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast, whatever
   * its role on screen.
   */
  @NonNull
  public final TextView btnWhatIs;

  /**
   * Each SelectableEditText input comes paired with a plain EditText mask field. Both members of
   * each pair are required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final SelectableEditText etInn;

  @NonNull
  public final EditText etInnMask;

  @NonNull
  public final SelectableEditText etSnils;

  @NonNull
  public final EditText etSnilsMask;

  /**
   * Holds the nested binding built from the included view, not the view itself. The include's
   * inner views are reached through this object.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final LayoutSnilsExampleBinding incSnilsExample;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInnHint;

  @NonNull
  public final TextView tvInnMethod;

  @NonNull
  public final TextView tvSnilsHint;

  @NonNull
  public final TextView tvSnilsMethod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like statusBar, typed as View, so bind checks only that a view with this id exists.
   */
  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final FrameLayout vgBackgroundActive;

  @NonNull
  public final FrameLayout vgBackgroundActiveInn;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final FrameLayout vgInn;

  @NonNull
  public final LinearLayout vgInputInn;

  @NonNull
  public final LinearLayout vgInputSnils;

  @NonNull
  public final FrameLayout vgSnils;

  @NonNull
  public final LinearLayout vgTabs;

  /**
   * Takes twenty-eight arguments, many of the same type: eight are TextView, and several are
   * FrameLayout or LinearLayout. The order here must match the call in bind exactly, because
   * swapping two same-typed arguments still compiles and silently binds the wrong view to a field.
   */
  private InputSnilsV3FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegistrationView btnAction, @NonNull TextView btnWhatIs,
      @NonNull SelectableEditText etInn, @NonNull EditText etInnMask,
      @NonNull SelectableEditText etSnils, @NonNull EditText etSnilsMask,
      @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull LayoutSnilsExampleBinding incSnilsExample, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView tvDesc,
      @NonNull TextView tvError, @NonNull TextView tvInnHint, @NonNull TextView tvInnMethod,
      @NonNull TextView tvSnilsHint, @NonNull TextView tvSnilsMethod, @NonNull TextView tvTitle,
      @NonNull View vProgressOverlay, @NonNull FrameLayout vgBackgroundActive,
      @NonNull FrameLayout vgBackgroundActiveInn, @NonNull FrameLayout vgContent,
      @NonNull FrameLayout vgInn, @NonNull LinearLayout vgInputInn,
      @NonNull LinearLayout vgInputSnils, @NonNull FrameLayout vgSnils,
      @NonNull LinearLayout vgTabs) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnWhatIs = btnWhatIs;
    this.etInn = etInn;
    this.etInnMask = etInnMask;
    this.etSnils = etSnils;
    this.etSnilsMask = etSnilsMask;
    this.incRegToolbar = incRegToolbar;
    this.incSnilsExample = incSnilsExample;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvInnHint = tvInnHint;
    this.tvInnMethod = tvInnMethod;
    this.tvSnilsHint = tvSnilsHint;
    this.tvSnilsMethod = tvSnilsMethod;
    this.tvTitle = tvTitle;
    this.vProgressOverlay = vProgressOverlay;
    this.vgBackgroundActive = vgBackgroundActive;
    this.vgBackgroundActiveInn = vgBackgroundActiveInn;
    this.vgContent = vgContent;
    this.vgInn = vgInn;
    this.vgInputInn = vgInputInn;
    this.vgInputSnils = vgInputSnils;
    this.vgSnils = vgSnils;
    this.vgTabs = vgTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSnilsV3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSnilsV3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root that bind expects; inflating
    // with attach true would return the parent. The optional attach follows by addView, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.input_snils_v3_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSnilsV3FragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order; with several ids missing, the message reports only the first
      // reached, starting at btnAction.
      id = R.id.btnAction;
      ButtonRegistrationView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnWhatIs;
      TextView btnWhatIs = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIs == null) {
        break missingId;
      }

      id = R.id.etInn;
      SelectableEditText etInn = ViewBindings.findChildViewById(rootView, id);
      if (etInn == null) {
        break missingId;
      }

      id = R.id.etInnMask;
      EditText etInnMask = ViewBindings.findChildViewById(rootView, id);
      if (etInnMask == null) {
        break missingId;
      }

      id = R.id.etSnils;
      SelectableEditText etSnils = ViewBindings.findChildViewById(rootView, id);
      if (etSnils == null) {
        break missingId;
      }

      id = R.id.etSnilsMask;
      EditText etSnilsMask = ViewBindings.findChildViewById(rootView, id);
      if (etSnilsMask == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // The include is looked up as a plain View. Only a null result here goes to the missing-view
      // message below.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method. It is not
      // turned into this class's missing-view message, so a fault inside the toolbar layout
      // surfaces from that class instead.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.incSnilsExample;
      View incSnilsExample = ViewBindings.findChildViewById(rootView, id);
      if (incSnilsExample == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the nested binding, not the raw view, is what the constructor
      // receives for incSnilsExample.
      LayoutSnilsExampleBinding binding_incSnilsExample = LayoutSnilsExampleBinding.bind(incSnilsExample);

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
      // No type is required for this id, unlike the typed lookups around it, which also depend on
      // the view matching the declared class.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInnHint;
      TextView tvInnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInnHint == null) {
        break missingId;
      }

      id = R.id.tvInnMethod;
      TextView tvInnMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInnMethod == null) {
        break missingId;
      }

      id = R.id.tvSnilsHint;
      TextView tvSnilsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnilsHint == null) {
        break missingId;
      }

      id = R.id.tvSnilsMethod;
      TextView tvSnilsMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSnilsMethod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgBackgroundActive;
      FrameLayout vgBackgroundActive = ViewBindings.findChildViewById(rootView, id);
      if (vgBackgroundActive == null) {
        break missingId;
      }

      id = R.id.vgBackgroundActiveInn;
      FrameLayout vgBackgroundActiveInn = ViewBindings.findChildViewById(rootView, id);
      if (vgBackgroundActiveInn == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgInn;
      FrameLayout vgInn = ViewBindings.findChildViewById(rootView, id);
      if (vgInn == null) {
        break missingId;
      }

      id = R.id.vgInputInn;
      LinearLayout vgInputInn = ViewBindings.findChildViewById(rootView, id);
      if (vgInputInn == null) {
        break missingId;
      }

      id = R.id.vgInputSnils;
      LinearLayout vgInputSnils = ViewBindings.findChildViewById(rootView, id);
      if (vgInputSnils == null) {
        break missingId;
      }

      id = R.id.vgSnils;
      FrameLayout vgSnils = ViewBindings.findChildViewById(rootView, id);
      if (vgSnils == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      LinearLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only after all twenty-seven
      // lookups and both nested binds have succeeded, so a wrong root type fails last.
      return new InputSnilsV3FragmentBinding((ConstraintLayout) rootView, btnAction, btnWhatIs,
          etInn, etInnMask, etSnils, etSnilsMask, binding_incRegToolbar, binding_incSnilsExample,
          llContent, progressBar, statusBar, tvDesc, tvError, tvInnHint, tvInnMethod, tvSnilsHint,
          tvSnilsMethod, tvTitle, vProgressOverlay, vgBackgroundActive, vgBackgroundActiveInn,
          vgContent, vgInn, vgInputInn, vgInputSnils, vgSnils, vgTabs);
    }
    // id holds the value set just before the break that fired, so the message names the exact view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
