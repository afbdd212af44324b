/*
 * Holds typed references to the views of a select-list layout whose root is a MotionLayout: seven
 * X50EventView rows plus three X50EventKoefsView selectors paired with rows 2, 3 and 4. Callers
 * get an instance either from inflate, which builds the view tree and passes it straight to bind,
 * or by calling bind on a tree that already exists. Bind resolves every child once, up front, so
 * later code can use the public fields without lookups or null checks.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.x5.X50EventKoefsView;
import biz.cylevik.winline.presentation.views.x5.X50EventView;

public final class LayoutX50SelectListBinding implements ViewBinding {
  /**
   * Points at the same object as vgSelectList, since bind passes the root view for both.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final X50EventView vEvent0;

  @NonNull
  public final X50EventView vEvent1;

  @NonNull
  public final X50EventView vEvent2;

  @NonNull
  public final X50EventKoefsView vEvent2Select;

  @NonNull
  public final X50EventView vEvent3;

  @NonNull
  public final X50EventKoefsView vEvent3Select;

  @NonNull
  public final X50EventView vEvent4;

  @NonNull
  public final X50EventKoefsView vEvent4Select;

  @NonNull
  public final X50EventView vEvent5;

  @NonNull
  public final X50EventView vEvent6;

  @NonNull
  public final MotionLayout vgSelectList;

  /**
   * Private, so the only way to get an instance is through bind, which passes in only views it has
   * already found.
   */
  private LayoutX50SelectListBinding(@NonNull MotionLayout rootView, @NonNull X50EventView vEvent0,
      @NonNull X50EventView vEvent1, @NonNull X50EventView vEvent2,
      @NonNull X50EventKoefsView vEvent2Select, @NonNull X50EventView vEvent3,
      @NonNull X50EventKoefsView vEvent3Select, @NonNull X50EventView vEvent4,
      @NonNull X50EventKoefsView vEvent4Select, @NonNull X50EventView vEvent5,
      @NonNull X50EventView vEvent6, @NonNull MotionLayout vgSelectList) {
    this.rootView = rootView;
    this.vEvent0 = vEvent0;
    this.vEvent1 = vEvent1;
    this.vEvent2 = vEvent2;
    this.vEvent2Select = vEvent2Select;
    this.vEvent3 = vEvent3;
    this.vEvent3Select = vEvent3Select;
    this.vEvent4 = vEvent4;
    this.vEvent4Select = vEvent4Select;
    this.vEvent5 = vEvent5;
    this.vEvent6 = vEvent6;
    this.vgSelectList = vgSelectList;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutX50SelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutX50SelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, and the
    // attach then happens on the next line; when attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_x50_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutX50SelectListBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Any null lookup breaks out of this labelled block, skips construction and reaches the throw
    // below; lookups run top to bottom, so if vEvent1 and vEvent4 are both absent, the error
    // reports vEvent1.
    missingId: {
      id = R.id.vEvent0;
      X50EventView vEvent0 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent0 == null) {
        break missingId;
      }

      id = R.id.vEvent1;
      X50EventView vEvent1 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent1 == null) {
        break missingId;
      }

      id = R.id.vEvent2;
      X50EventView vEvent2 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent2 == null) {
        break missingId;
      }

      id = R.id.vEvent2Select;
      X50EventKoefsView vEvent2Select = ViewBindings.findChildViewById(rootView, id);
      if (vEvent2Select == null) {
        break missingId;
      }

      id = R.id.vEvent3;
      X50EventView vEvent3 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent3 == null) {
        break missingId;
      }

      id = R.id.vEvent3Select;
      X50EventKoefsView vEvent3Select = ViewBindings.findChildViewById(rootView, id);
      if (vEvent3Select == null) {
        break missingId;
      }

      id = R.id.vEvent4;
      X50EventView vEvent4 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent4 == null) {
        break missingId;
      }

      id = R.id.vEvent4Select;
      X50EventKoefsView vEvent4Select = ViewBindings.findChildViewById(rootView, id);
      if (vEvent4Select == null) {
        break missingId;
      }

      id = R.id.vEvent5;
      X50EventView vEvent5 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent5 == null) {
        break missingId;
      }

      id = R.id.vEvent6;
      X50EventView vEvent6 = ViewBindings.findChildViewById(rootView, id);
      if (vEvent6 == null) {
        break missingId;
      }

      // The root doubles as vgSelectList; this cast throws ClassCastException if the given view is
      // not a MotionLayout.
      MotionLayout vgSelectList = (MotionLayout) rootView;

      return new LayoutX50SelectListBinding((MotionLayout) rootView, vEvent0, vEvent1, vEvent2,
          vEvent2Select, vEvent3, vEvent3Select, vEvent4, vEvent4Select, vEvent5, vEvent6,
          vgSelectList);
    }
    // Converts the numeric ID into its full resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
