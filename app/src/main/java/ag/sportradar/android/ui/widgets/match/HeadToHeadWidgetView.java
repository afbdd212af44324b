/*
 * Configures a head-to-head match widget with a match id and six disable flags: widget header,
 * match header, team form, previous meetings, next matches and season stats. It extends WidgetView
 * directly, so it keeps its own matchId and uses Integer.MIN_VALUE to mean no id was given. The
 * Builder gathers the options, and its build() passes itself to a private constructor that copies
 * them and calls loadData(). getWidgetPropertyMap() turns the options into map entries. The
 * Builder and the view use different defaults for the two header flags, so how a view is created
 * changes what it puts in the map.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class HeadToHeadWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks an unset id; every other int, including zero and negatives, counts
     * as set.
     */
    private int matchId = Integer.MIN_VALUE;
    /**
     * This is false here but true in the Builder. A view made through a public constructor
     * therefore shows both headers unless told otherwise, while a built one hides them.
     */
    private boolean disableWidgetHeader = false;
    private boolean disableMatchHeader = false;
    private boolean disableTeamForm = false;
    private boolean disablePreviousMeetings = false;
    private boolean disableNextMatches = false;
    private boolean disableSeasonStats = false;

    /**
     * Every field is assigned before loadData(), so that call sees the builder's choices.
     */
    private HeadToHeadWidgetView(final Builder builder, final Context context) {
        super(builder, context);
        matchId = builder.matchId;
        disableMatchHeader = builder.disableMatchHeader;
        disableWidgetHeader = builder.disableWidgetHeader;
        disableTeamForm = builder.disableTeamForm;
        disablePreviousMeetings = builder.disablePreviousMeetings;
        disableNextMatches = builder.disableNextMatches;
        disableSeasonStats = builder.disableSeasonStats;
        loadData();
    }

    /**
     * The public constructors keep matchId unset and do not call loadData().
     */
    public HeadToHeadWidgetView(Context context) {
        super(context);
    }

    public HeadToHeadWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadToHeadWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();
        // When the id is unset, the key is left out entirely instead of sending the sentinel. For
        // example, a view built without setMatchId yields only the six flag keys plus whatever the
        // parent adds.
        if (matchId != Integer.MIN_VALUE) {
            map.put("matchId", matchId);
        }
        map.put("disableMatchHeader", disableMatchHeader);
        map.put("disableWidgetHeader", disableWidgetHeader);
        map.put("disableTeamForm", disableTeamForm);
        map.put("disablePreviousMeetings", disablePreviousMeetings);
        map.put("disableNextMatches", disableNextMatches);
        map.put("disableSeasonStats", disableSeasonStats);
        return map;
    }

    /**
     * Stores the id without reloading; passing Integer.MIN_VALUE makes the id count as unset
     * again.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setDisableMatchHeader(boolean disableMatchHeader) {
        this.disableMatchHeader = disableMatchHeader;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setDisableTeamForm(boolean disableTeamForm) {
        this.disableTeamForm = disableTeamForm;
    }

    public void setDisablePreviousMeetings(boolean disablePreviousMeetings) {
        this.disablePreviousMeetings = disablePreviousMeetings;
    }

    public void setDisableNextMatches(boolean disableNextMatches) {
        this.disableNextMatches = disableNextMatches;
    }

    public void setDisableSeasonStats(boolean disableSeasonStats) {
        this.disableSeasonStats = disableSeasonStats;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.headToHead";
    }

    public static class Builder extends WidgetView.Builder<HeadToHeadWidgetView, Builder> {

        private int matchId = Integer.MIN_VALUE;
        /**
         * Defaults to true, unlike the view field, so a built widget hides both headers unless
         * setDisableWidgetHeader(false) and setDisableMatchHeader(false) are called.
         */
        private boolean disableWidgetHeader = true;
        private boolean disableMatchHeader = true;
        private boolean disableTeamForm = false;
        private boolean disablePreviousMeetings = false;
        private boolean disableNextMatches = false;
        private boolean disableSeasonStats = false;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setDisableMatchHeader(boolean disableMatchHeader) {
            this.disableMatchHeader = disableMatchHeader;
            return this;
        }

        public Builder setDisableTeamForm(boolean disableTeamForm) {
            this.disableTeamForm = disableTeamForm;
            return this;
        }

        public Builder setDisablePreviousMeetings(boolean disablePreviousMeetings) {
            this.disablePreviousMeetings = disablePreviousMeetings;
            return this;
        }

        public Builder setDisableNextMatches(boolean disableNextMatches) {
            this.disableNextMatches = disableNextMatches;
            return this;
        }

        public Builder setDisableSeasonStats(boolean disableSeasonStats) {
            this.disableSeasonStats = disableSeasonStats;
            return this;
        }

        @Override
        public HeadToHeadWidgetView build(Context context) {
            // Each call creates a new view, and each view loads its own data as soon as it is
            // constructed.
            return new HeadToHeadWidgetView(this, context);
        }
    }
}
