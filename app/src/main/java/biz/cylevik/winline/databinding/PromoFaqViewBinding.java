/*
 * Binds a FAQ layout made of eight included items, each wrapped in its own
 * PromoFaqViewItemBinding, under a LinearLayoutCompat root. inflate builds the tree and passes its
 * root to bind, which finds each include's root by id and then calls PromoFaqViewItemBinding.bind
 * on it to resolve that item's children. The item fields therefore share one child layout, but
 * each refers to views inside a different include, so setting tvAnswer on incItem3 leaves the
 * other items unchanged.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Holds one item binding per include, each fixed at construction; getRoot returns the
 * LinearLayoutCompat that contains them.
 */
public final class PromoFaqViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Item bindings are numbered in the same order bind resolves them, from incItem1 to incItem8.
   */
  @NonNull
  public final PromoFaqViewItemBinding incItem1;

  @NonNull
  public final PromoFaqViewItemBinding incItem2;

  @NonNull
  public final PromoFaqViewItemBinding incItem3;

  @NonNull
  public final PromoFaqViewItemBinding incItem4;

  @NonNull
  public final PromoFaqViewItemBinding incItem5;

  @NonNull
  public final PromoFaqViewItemBinding incItem6;

  @NonNull
  public final PromoFaqViewItemBinding incItem7;

  @NonNull
  public final PromoFaqViewItemBinding incItem8;

  private PromoFaqViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PromoFaqViewItemBinding incItem1, @NonNull PromoFaqViewItemBinding incItem2,
      @NonNull PromoFaqViewItemBinding incItem3, @NonNull PromoFaqViewItemBinding incItem4,
      @NonNull PromoFaqViewItemBinding incItem5, @NonNull PromoFaqViewItemBinding incItem6,
      @NonNull PromoFaqViewItemBinding incItem7, @NonNull PromoFaqViewItemBinding incItem8) {
    this.rootView = rootView;
    this.incItem1 = incItem1;
    this.incItem2 = incItem2;
    this.incItem3 = incItem3;
    this.incItem4 = incItem4;
    this.incItem5 = incItem5;
    this.incItem6 = incItem6;
    this.incItem7 = incItem7;
    this.incItem8 = incItem8;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoFaqViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoFaqViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own LinearLayoutCompat root
    // rather than parent.
    View root = inflater.inflate(R.layout.promo_faq_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoFaqViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.incItem1;
      // Each include is fetched as a plain View because its item binding, not this class, checks
      // its root type and children.
      View incItem1 = ViewBindings.findChildViewById(rootView, id);
      if (incItem1 == null) {
        break missingId;
      }
      // The item binding's own bind can throw too: if this include exists but lacks, say,
      // tvAnswer, the exception names tvAnswer, not incItem1, and this method never reaches the
      // next include.
      PromoFaqViewItemBinding binding_incItem1 = PromoFaqViewItemBinding.bind(incItem1);

      id = R.id.incItem2;
      View incItem2 = ViewBindings.findChildViewById(rootView, id);
      if (incItem2 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem2 = PromoFaqViewItemBinding.bind(incItem2);

      id = R.id.incItem3;
      View incItem3 = ViewBindings.findChildViewById(rootView, id);
      if (incItem3 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem3 = PromoFaqViewItemBinding.bind(incItem3);

      id = R.id.incItem4;
      View incItem4 = ViewBindings.findChildViewById(rootView, id);
      if (incItem4 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem4 = PromoFaqViewItemBinding.bind(incItem4);

      id = R.id.incItem5;
      View incItem5 = ViewBindings.findChildViewById(rootView, id);
      if (incItem5 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem5 = PromoFaqViewItemBinding.bind(incItem5);

      id = R.id.incItem6;
      View incItem6 = ViewBindings.findChildViewById(rootView, id);
      if (incItem6 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem6 = PromoFaqViewItemBinding.bind(incItem6);

      id = R.id.incItem7;
      View incItem7 = ViewBindings.findChildViewById(rootView, id);
      if (incItem7 == null) {
        break missingId;
      }
      PromoFaqViewItemBinding binding_incItem7 = PromoFaqViewItemBinding.bind(incItem7);

      id = R.id.incItem8;
      View incItem8 = ViewBindings.findChildViewById(rootView, id);
      if (incItem8 == null) {
        break missingId;
      }
      // Reached only when all eight includes and every child inside them have been found, since
      // each nested bind throws rather than returning null.
      PromoFaqViewItemBinding binding_incItem8 = PromoFaqViewItemBinding.bind(incItem8);

      // The root must be a LinearLayoutCompat; any other root fails this cast with
      // ClassCastException after all eight items were bound.
      return new PromoFaqViewBinding((LinearLayoutCompat) rootView, binding_incItem1,
          binding_incItem2, binding_incItem3, binding_incItem4, binding_incItem5, binding_incItem6,
          binding_incItem7, binding_incItem8);
    }
    // Covers only absent include roots; absent views inside an include surface through the nested
    // bind's own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
