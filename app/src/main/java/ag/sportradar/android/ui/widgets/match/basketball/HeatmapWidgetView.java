/*
 * Exposes a basketball heatmap widget as an Android view that adds no properties of its own to
 * MatchWidgetWithHeader and differs from it only by its widget class name. Its Builder creates the
 * view through the private constructor, which calls loadData; the public constructors used from
 * code or layout inflation do not.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

public class HeatmapWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        @Override
        public HeatmapWidgetView build(Context context) {
            return new HeatmapWidgetView(this, context);
        }
    }

    /**
     * Takes the base builder type, since this widget reads no extra builder fields.
     */
    private HeatmapWidgetView(final MatchWidgetWithHeader.Builder builder, final Context context) {
        super(builder, context);

        this.loadData();
    }

    public HeatmapWidgetView(final Context context) {
        super(context);
    }

    public HeatmapWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HeatmapWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.heatmap";
    }
}
