/*
 * Exposes a basketball summary widget as an Android view that adds seven boolean disable flags to
 * the properties of MatchWidgetWithHeader. The nested Builder holds one copy of each flag, and the
 * private constructor copies all seven into matching view fields before calling loadData. The
 * public constructors leave every flag false and start no load here. getWidgetPropertyMap takes
 * the base map and writes each flag under its field name, so the builder and view fields feed
 * straight into the property map.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class SummaryWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Every flag starts false, so a plain builder sends seven false values; each setter
         * changes just its own flag and returns this for chaining.
         */
        private boolean disableScoreboardTable = false;
        private boolean disableFieldGoals = false;
        private boolean disableGeneralStats = false;
        private boolean disableShootingInfographic = false;
        private boolean disableTimeSpendLead = false;
        private boolean disableKeyPlayers = false;
        private boolean disableTeamLeaders = false;

        public SummaryWidgetView.Builder setDisableFieldGoals(final boolean disableFieldGoals) {
            this.disableFieldGoals = disableFieldGoals;

            return this;
        }

        public SummaryWidgetView.Builder setDisableGeneralStats(final boolean disableGeneralStats) {
            this.disableGeneralStats = disableGeneralStats;

            return this;
        }

        public SummaryWidgetView.Builder setDisableKeyPlayers(final boolean disableKeyPlayers) {
            this.disableKeyPlayers = disableKeyPlayers;

            return this;
        }

        public SummaryWidgetView.Builder setDisableScoreboardTable(final boolean disableScoreboardTable) {
            this.disableScoreboardTable = disableScoreboardTable;

            return this;
        }

        public SummaryWidgetView.Builder setDisableShootingInfographic(final boolean disableShootingInfographic) {
            this.disableShootingInfographic = disableShootingInfographic;

            return this;
        }

        public SummaryWidgetView.Builder setDisableTeamLeaders(final boolean disableTeamLeaders) {
            this.disableTeamLeaders = disableTeamLeaders;

            return this;
        }

        public SummaryWidgetView.Builder setDisableTimeSpendLead(final boolean disableTimeSpendLead) {
            this.disableTimeSpendLead = disableTimeSpendLead;

            return this;
        }

        @Override
        public SummaryWidgetView build(Context context) {
            return new SummaryWidgetView(this, context);
        }
    }

    /**
     * These mirror the builder flags with the same defaults. They are filled from the builder only
     * on the builder path; otherwise they stay false until a view setter is called.
     */
    private boolean disableScoreboardTable = false;
    private boolean disableFieldGoals = false;
    private boolean disableGeneralStats = false;
    private boolean disableShootingInfographic = false;
    private boolean disableTimeSpendLead = false;
    private boolean disableKeyPlayers = false;
    private boolean disableTeamLeaders = false;

    private SummaryWidgetView(final SummaryWidgetView.Builder builder, final Context context) {
        super(builder, context);

        // The flags are copied one by one. A new flag needs a builder field, a builder setter, a
        // copy here and a put in getWidgetPropertyMap, or its builder value would never reach the
        // map.
        this.disableScoreboardTable = builder.disableScoreboardTable;
        this.disableFieldGoals = builder.disableFieldGoals;
        this.disableGeneralStats = builder.disableGeneralStats;
        this.disableShootingInfographic = builder.disableShootingInfographic;
        this.disableTimeSpendLead = builder.disableTimeSpendLead;
        this.disableKeyPlayers = builder.disableKeyPlayers;
        this.disableTeamLeaders = builder.disableTeamLeaders;

        // Runs after all seven copies, so the view already holds the builder's flags when loading
        // starts.
        this.loadData();
    }

    public SummaryWidgetView(final Context context) {
        super(context);
    }

    public SummaryWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // The base map comes first, then all seven keys are written on every call. For example, a
        // builder with only setDisableFieldGoals(true) yields disableFieldGoals=true and false for
        // the other six.
        final Map<String, Object> map = super.getWidgetPropertyMap();

        map.put("disableScoreboardTable", this.disableScoreboardTable);
        map.put("disableFieldGoals", this.disableFieldGoals);
        map.put("disableGeneralStats", this.disableGeneralStats);
        map.put("disableShootingInfographic", this.disableShootingInfographic);
        map.put("disableTimeSpendLead", this.disableTimeSpendLead);
        map.put("disableKeyPlayers", this.disableKeyPlayers);
        map.put("disableTeamLeaders", this.disableTeamLeaders);

        return map;
    }

    /**
     * The view setters only update their field and trigger no reload; the change appears on the
     * next call to getWidgetPropertyMap.
     */
    public void setDisableFieldGoals(final boolean disableFieldGoals) {
        this.disableFieldGoals = disableFieldGoals;
    }

    public void setDisableTeamLeaders(final boolean disableTeamLeaders) {
        this.disableTeamLeaders = disableTeamLeaders;
    }

    public void setDisableTimeSpendLead(final boolean disableTimeSpendLead) {
        this.disableTimeSpendLead = disableTimeSpendLead;
    }

    public void setDisableShootingInfographic(final boolean disableShootingInfographic) {
        this.disableShootingInfographic = disableShootingInfographic;
    }

    public void setDisableGeneralStats(final boolean disableGeneralStats) {
        this.disableGeneralStats = disableGeneralStats;
    }

    public void setDisableKeyPlayers(final boolean disableKeyPlayers) {
        this.disableKeyPlayers = disableKeyPlayers;
    }

    public void setDisableScoreboardTable(final boolean disableScoreboardTable) {
        this.disableScoreboardTable = disableScoreboardTable;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.summary";
    }
}
