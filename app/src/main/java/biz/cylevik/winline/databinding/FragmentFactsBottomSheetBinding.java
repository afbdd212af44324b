/*
 * Binds the fragment_facts_bottom_sheet layout by inflating it, or by taking a view that is
 * already inflated, and then finding three required child views by ID. It keeps those views and
 * the FrameLayout root in final fields. Both inflate overloads end in bind, so every instance
 * comes out of bind with all its views non-null. A lookup that fails ends in an exception, never
 * in a partly filled object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentFactsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFacts;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayoutCompat vgContent;

  private FragmentFactsBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFacts, @NonNull View vLine,
      @NonNull LinearLayoutCompat vgContent) {
    this.rootView = rootView;
    this.rvFacts = rvFacts;
    this.vLine = vLine;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFactsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFactsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when the caller asks to attach, so the
    // parent only supplies layout parameters. The attach happens on the next line, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFactsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so after a break, id names the first view not
    // found in declaration order. For example, if rvFacts and vLine are present but vgContent is
    // missing, id is left at R.id.vgContent and the message reports that name.
    missingId: {
      id = R.id.rvFacts;
      RecyclerView rvFacts = ViewBindings.findChildViewById(rootView, id);
      if (rvFacts == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayoutCompat vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type fails
      // here with ClassCastException instead of the missing-view exception.
      return new FragmentFactsBottomSheetBinding((FrameLayout) rootView, rvFacts, vLine, vgContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
