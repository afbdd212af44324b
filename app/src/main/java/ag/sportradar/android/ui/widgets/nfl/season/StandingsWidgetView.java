/*
 * Configures an NFL season standings widget view from a season id and a flag for hiding the widget
 * header. The nested Builder passes both to the private constructor, which copies them and then
 * calls loadData, while views made by the standard constructors receive them through the setters.
 * getWidgetPropertyMap adds them to the base class's map, and getWidgetClassName names the widget.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class StandingsWidgetView extends WidgetView {
    private boolean disableWidgetHeader = false;
    /**
     * Integer.MIN_VALUE is the "unset" marker, so the season key appears in the map only after a
     * different value is set.
     */
    private int seasonId = Integer.MIN_VALUE;

    public static class Builder extends WidgetView.Builder<StandingsWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public StandingsWidgetView build(Context context) {
            return new StandingsWidgetView(this, context);
        }
    }

    /**
     * Both options are assigned before loadData, so loading sees the builder's values.
     */
    private StandingsWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        this.loadData();
    }

    public StandingsWidgetView(Context context) {
        super(context);
    }

    public StandingsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandingsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // seasonId is conditional and disableWidgetHeader is always written; a default view
        // therefore adds only disableWidgetHeader=false.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        map.put("disableWidgetHeader", this.disableWidgetHeader);
        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.season.standings";
    }
}
