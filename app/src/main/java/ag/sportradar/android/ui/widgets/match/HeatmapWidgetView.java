/*
 * Match heatmap widget that adds no options of its own to MatchWidgetWithHeader and only supplies
 * its widget class name.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

public class HeatmapWidgetView extends MatchWidgetWithHeader {

    public HeatmapWidgetView(Context context) {
        super(context);
    }

    public HeatmapWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeatmapWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the parent Builder type because there are no extra fields to copy, and loads data once
     * the parent constructor has run.
     */
    private HeatmapWidgetView(final MatchWidgetWithHeader.Builder builder, final Context context) {
        super(builder, context);
        loadData();
    }

    @Override
    protected String getWidgetClassName() {
        return "match.heatmap";
    }

    /**
     * Exists only so that build() returns a HeatmapWidgetView.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {

        @Override
        public HeatmapWidgetView build(Context context) {
            return new HeatmapWidgetView(this, context);
        }
    }
}
