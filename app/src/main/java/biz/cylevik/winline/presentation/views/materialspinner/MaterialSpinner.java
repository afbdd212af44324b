package biz.cylevik.winline.presentation.views.materialspinner;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text field that shows the selected item and, on a tap, a drop-down list of the adapter's items.
 * The drop-down is kept above the keyboard whose height was last reported.
 */
public class MaterialSpinner extends AppCompatTextView {

    /** Called when the user picks an item. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private MaterialSpinnerAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private final ListView listView;
    private final PopupWindow popupWindow;
    private int selectedIndex;
    private int keyboardHeight;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            collapse();
            if (listener != null && adapter != null) listener.onItemSelected(this, position, id, adapter.get(position));
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        setClickable(true);
        setOnClickListener(v -> {
            if (popupWindow.isShowing()) collapse(); else expand();
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public <T> void setAdapter(MaterialSpinnerAdapter<T> adapter) {
        this.adapter = adapter;
        collapse();
        setSelection(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Shows the item at the position; the listener is told only of picks made by the user. */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            selectedIndex = 0;
            setText("");
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(adapter.get(position)));
    }

    /** Height of the keyboard now open (0 when closed); the drop-down stays above it. */
    public void setCurKeiboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    /** Shows the drop-down list under the field. */
    public void expand() {
        if (adapter == null || adapter.getCount() == 0) return;
        listView.setAdapter(adapter);
        popupWindow.setWidth(getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int below = visible.bottom - keyboardHeight - (location[1] + getHeight());
        if (below > 0) popupWindow.setHeight(Math.min(below, measureListHeight(listView)));
        popupWindow.showAsDropDown(this);
    }

    private int measureListHeight(ListView listView) {
        int height = 0;
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        return height;
    }

    /** Hides the drop-down list. */
    public void collapse() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        collapse();
        super.onDetachedFromWindow();
    }
}
