package biz.cylevik.base.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with list edits that notify the RecyclerView of
 * exactly what changed. {@link #setItems} and {@link #internalUpdateItems} swap the list without
 * any notification, for callers that dispatch a DiffUtil result themselves; they install a new
 * list, so a diff still running over the previous list is not disturbed.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items = new ArrayList<>();

    /** The live list shown by the adapter. */
    public List<T> getItems() {
        return items;
    }

    /** Shows a copy of the given items; nothing is notified. */
    public void setItems(List<? extends T> items) {
        this.items = new ArrayList<>(items);
    }

    /** Same as {@link #setItems}, for subclasses that notify with a DiffUtil result. */
    protected void internalUpdateItems(List<? extends T> newItems) {
        setItems(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The item at the position, or null when the position is outside the list. */
    @Nullable
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void add(T item, int position) {
        int index = Math.max(0, Math.min(position, items.size()));
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void addAll(List<? extends T> newItems) {
        if (newItems.isEmpty()) return;
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void addAll(List<? extends T> newItems, int position) {
        if (newItems.isEmpty()) return;
        int index = Math.max(0, Math.min(position, items.size()));
        items.addAll(index, newItems);
        notifyItemRangeInserted(index, newItems.size());
    }

    /** Puts the item in place of the one at the position. */
    public void replace(T item, int position) {
        if (position < 0 || position >= items.size()) return;
        items.set(position, item);
        notifyItemChanged(position);
    }

    /** Puts the item in place of the one at the position, notifying the change with the payload. */
    public void replace(T item, int position, @Nullable Object payload) {
        if (position < 0 || position >= items.size()) return;
        items.set(position, item);
        notifyItemChanged(position, payload);
    }

    /** Shows the given items instead of the current ones. */
    public void replaceAll(List<? extends T> newItems) {
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    /** Removes the given items, which stand as the count rows from startIndex on. */
    public void removeAll(List<? extends T> toRemove, int startIndex, int count) {
        if (toRemove.isEmpty()) return;
        items.removeAll(toRemove);
        notifyItemRangeRemoved(startIndex, count);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
