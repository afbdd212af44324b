/*
 * Exposes a basketball matchups widget as an Android view that adds one boolean, showStats, to the
 * properties of MatchWidgetWithHeader. The Builder's value is copied by the private constructor
 * before loadData runs. The public constructors keep the false default and start no load here.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchupsWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Defaults to false, and because getWidgetPropertyMap writes the key unconditionally, a
         * widget built without setShowStats still sends showStats=false.
         */
        private boolean showStats = false;

        public MatchupsWidgetView.Builder setShowStats(final boolean showStats) {
            this.showStats = showStats;

            return this;
        }

        @Override
        public MatchupsWidgetView build(Context context) {
            return new MatchupsWidgetView(this, context);
        }
    }

    private boolean showStats = false;

    private MatchupsWidgetView(final MatchupsWidgetView.Builder builder, final Context context) {
        super(builder, context);

        this.showStats = builder.showStats;

        this.loadData();
    }

    public MatchupsWidgetView(final Context context) {
        super(context);
    }

    public MatchupsWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchupsWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();

        map.put("showStats", this.showStats);

        return map;
    }

    /**
     * Changes only the field; nothing here reloads, so the new value reaches the property map on
     * its next call.
     */
    public void setShowStats(final boolean showStats) {
        this.showStats = showStats;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.matchups";
    }
}
