/*
 * Wraps the inflated fragment_registration_step_two layout in an object whose final fields hold
 * its LinearLayout root, ten child views and a nested toolbar binding. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated tree to bind. Both
 * inflate paths end in bind, which looks up every required child by id and builds the instance
 * only if all of them are found. The fields are set once in the private constructor and never
 * reassigned, so one instance stays tied to one view tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentRegistrationStepTwoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while every child field is public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRequestCallState1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView5;

  /**
   * Holds the binding of the included toolbar rather than its View, so the toolbar's inner views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivCoin3;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ScrollView vgContent;

  @NonNull
  public final LinearLayout vgIdentSecondState;

  private FragmentRegistrationStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRequestCallState1, @NonNull Guideline guideline2,
      @NonNull ImageView imageView10, @NonNull ImageView imageView5,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivCoin3,
      @NonNull View statusBar, @NonNull TextView tvDescription1, @NonNull TextView tvTitle,
      @NonNull ScrollView vgContent, @NonNull LinearLayout vgIdentSecondState) {
    this.rootView = rootView;
    this.btnRequestCallState1 = btnRequestCallState1;
    this.guideline2 = guideline2;
    this.imageView10 = imageView10;
    this.imageView5 = imageView5;
    this.incToolbar = incToolbar;
    this.ivCoin3 = ivCoin3;
    this.statusBar = statusBar;
    this.tvDescription1 = tvDescription1;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgIdentSecondState = vgIdentSecondState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not built for any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent but leaves attaching to the next step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_registration_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationStepTwoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view. For example, if every view up to tvDescription1 is found but tvTitle is not, the code
    // after the block reports R.id.tvTitle and no later lookups run.
    missingId: {
      id = R.id.btnRequestCallState1;
      AppCompatButton btnRequestCallState1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCallState1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then wrapped by its own binding's bind,
      // which resolves its inner views within that subtree.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivCoin3;
      ImageView ivCoin3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin3 == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ScrollView vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgIdentSecondState;
      LinearLayout vgIdentSecondState = ViewBindings.findChildViewById(rootView, id);
      if (vgIdentSecondState == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new FragmentRegistrationStepTwoBinding((LinearLayout) rootView, btnRequestCallState1,
          guideline2, imageView10, imageView5, binding_incToolbar, ivCoin3, statusBar,
          tvDescription1, tvTitle, vgContent, vgIdentSecondState);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
