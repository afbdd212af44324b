/*
 * Binds the open/close selection layout, whose root is a FrameLayout holding four X50EventView
 * rows and one X50EventKoefsView selector in the third position. An instance comes from inflate,
 * which builds the tree and passes it to bind, or from bind on an existing tree. Bind looks up
 * each child once, in a fixed order, and stops at the first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.x5.X50EventKoefsView;
import biz.cylevik.winline.presentation.views.x5.X50EventView;

public final class LayoutX50SelectOpenCloseBinding implements ViewBinding {
  /**
   * The same FrameLayout that is also exposed publicly as vgSelectOpenClose.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final X50EventView vEvent1Open;

  @NonNull
  public final X50EventView vEvent2Open;

  @NonNull
  public final X50EventKoefsView vEvent3SelectOpen;

  @NonNull
  public final X50EventView vEvent4Open;

  @NonNull
  public final X50EventView vEvent5Open;

  @NonNull
  public final FrameLayout vgSelectOpenClose;

  /**
   * Private; bind is the only caller, and it never passes a null view.
   */
  private LayoutX50SelectOpenCloseBinding(@NonNull FrameLayout rootView,
      @NonNull X50EventView vEvent1Open, @NonNull X50EventView vEvent2Open,
      @NonNull X50EventKoefsView vEvent3SelectOpen, @NonNull X50EventView vEvent4Open,
      @NonNull X50EventView vEvent5Open, @NonNull FrameLayout vgSelectOpenClose) {
    this.rootView = rootView;
    this.vEvent1Open = vEvent1Open;
    this.vEvent2Open = vEvent2Open;
    this.vEvent3SelectOpen = vEvent3SelectOpen;
    this.vEvent4Open = vEvent4Open;
    this.vEvent5Open = vEvent5Open;
    this.vgSelectOpenClose = vgSelectOpenClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutX50SelectOpenCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutX50SelectOpenCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout parameters at inflation; attaching is done manually
    // on the next line and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_x50_select_open_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutX50SelectOpenCloseBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the ID of the first view that could not
    // be found.
    int id;
    // A null from any lookup jumps to the end of this block, skipping the constructor; for
    // example, a missing vEvent3SelectOpen reports that ID even if vEvent5Open is also absent.
    missingId: {
      id = R.id.vEvent1Open;
      X50EventView vEvent1Open = ViewBindings.findChildViewById(rootView, id);
      if (vEvent1Open == null) {
        break missingId;
      }

      id = R.id.vEvent2Open;
      X50EventView vEvent2Open = ViewBindings.findChildViewById(rootView, id);
      if (vEvent2Open == null) {
        break missingId;
      }

      id = R.id.vEvent3SelectOpen;
      X50EventKoefsView vEvent3SelectOpen = ViewBindings.findChildViewById(rootView, id);
      if (vEvent3SelectOpen == null) {
        break missingId;
      }

      id = R.id.vEvent4Open;
      X50EventView vEvent4Open = ViewBindings.findChildViewById(rootView, id);
      if (vEvent4Open == null) {
        break missingId;
      }

      id = R.id.vEvent5Open;
      X50EventView vEvent5Open = ViewBindings.findChildViewById(rootView, id);
      if (vEvent5Open == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound root is not a FrameLayout.
      FrameLayout vgSelectOpenClose = (FrameLayout) rootView;

      return new LayoutX50SelectOpenCloseBinding((FrameLayout) rootView, vEvent1Open, vEvent2Open,
          vEvent3SelectOpen, vEvent4Open, vEvent5Open, vgSelectOpenClose);
    }
    // Resolves the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
