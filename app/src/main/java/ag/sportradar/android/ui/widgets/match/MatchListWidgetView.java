/*
 * Configures the match list widget for the widget class "match.matchList". A match id, day offset,
 * sport id and two odds flags are kept in fields that are set by a Builder or by setters, and
 * getWidgetPropertyMap adds them to the parent's map. The Builder constructor and the one- and
 * two-argument constructors call loadData. The three-argument constructor does not.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchListWidgetView extends WidgetView {

    /**
     * Only the day offset has a named key constant. The other keys are written as literals in
     * getWidgetPropertyMap.
     */
    private final String
            PROP_DAY_OFFSET = "dayOffset";

    private int matchId = Integer.MIN_VALUE;
    private int dayOffset = 0;
    /**
     * Defaults to 1 here and in the Builder. Unlike matchId, it is always written to the map.
     */
    private int sportId = 1;
    private boolean showOdds = false;
    private boolean disableOdds = false;

    private MatchListWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        dayOffset = builder.dayOffset;
        sportId = builder.sportId;
        showOdds = builder.showOdds;
        disableOdds = builder.disableOdds;

        // Called after all five builder values are copied, so the load sees them and not the
        // defaults.
        loadData();
    }

    public MatchListWidgetView(Context context) {
        super(context);

        // Loads at once with the defaults: no matchId, dayOffset 0, sportId 1 and both odds flags
        // false.
        loadData();
    }

    public MatchListWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadData();
    }

    public MatchListWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // matchId is the only optional entry. Example: unset gives four keys, and setMatchId(3)
        // adds a fifth, matchId=3.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);
        propertyMap.put(PROP_DAY_OFFSET, dayOffset);
        propertyMap.put("sportId", sportId);
        propertyMap.put("showOdds", showOdds);
        propertyMap.put("disableOdds", disableOdds);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Stored as given with no range check. A negative offset is passed through unchanged.
     */
    public void setDayOffset(int offset) {
        this.dayOffset = offset;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setShowOdds(boolean showOdds) {
        this.showOdds = showOdds;
    }

    public void setDisableOdds(boolean disableOdds) {
        this.disableOdds = disableOdds;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.matchList";
    }

    /**
     * Mirrors the view's fields and defaults one for one. build hands the whole builder to the
     * private constructor.
     */
    public static class Builder extends WidgetView.Builder<MatchListWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private int dayOffset = 0;
        private int sportId = 1;
        private boolean showOdds = false;
        private boolean disableOdds = false;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setDayOffset(int offset) {
            this.dayOffset = offset;
            return this;
        }

        public Builder setSportId(int sportId) {
            this.sportId = sportId;
            return this;
        }

        public Builder setShowOdds(boolean showOdds) {
            this.showOdds = showOdds;
            return this;
        }

        public Builder setDisableOdds(boolean disableOdds) {
            this.disableOdds = disableOdds;
            return this;
        }

        @Override
        public MatchListWidgetView build(Context context) {
            return new MatchListWidgetView(this, context);
        }
    }
}
