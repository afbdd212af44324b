/*
 * Exposes a basketball team-roster widget as an Android view that adds a selected team string, a
 * team-picker flag and a defaultSorting flag to the properties of MatchWidgetWithHeader. The
 * nested Builder gathers the three values. The private constructor copies them into matching view
 * fields and then calls loadData. The public constructors keep the defaults and call no loadData
 * here. getWidgetPropertyMap writes all three keys on top of the base map on every call.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamRosterWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Defaults to "home", false and false, so a builder with no setter calls sends
         * selectedTeam=home, disableTeamPicker=false and defaultSorting=false.
         */
        private String selectedTeam = "home";
        private boolean disableTeamPicker = false;
        private boolean defaultSorting = false;

        /**
         * Stores any string unchecked and returns this for chaining.
         */
        public TeamRosterWidgetView.Builder setSelectedTeam(final String selectedTeam) {
            this.selectedTeam = selectedTeam;

            return this;
        }

        public TeamRosterWidgetView.Builder setDisableTeamPicker(final boolean disableTeamPicker) {
            this.disableTeamPicker = disableTeamPicker;

            return this;
        }

        public TeamRosterWidgetView.Builder setDefaultSorting(final boolean defaultSorting) {
            this.defaultSorting = defaultSorting;

            return this;
        }

        @Override
        public TeamRosterWidgetView build(Context context) {
            return new TeamRosterWidgetView(this, context);
        }
    }

    private String selectedTeam = "home";
    private boolean disableTeamPicker = false;
    private boolean defaultSorting = false;

    private TeamRosterWidgetView(final TeamRosterWidgetView.Builder builder, final Context context) {
        super(builder, context);

        // All three values are copied before loadData, so loading starts with the builder's
        // choices rather than the field defaults.
        this.selectedTeam = builder.selectedTeam;
        this.disableTeamPicker = builder.disableTeamPicker;
        this.defaultSorting = builder.defaultSorting;

        this.loadData();
    }

    public TeamRosterWidgetView(final Context context) {
        super(context);
    }

    public TeamRosterWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamRosterWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();

        // The keys are written unconditionally and override any base entries with the same names.
        map.put("selectedTeam", this.selectedTeam);
        map.put("disableTeamPicker", this.disableTeamPicker);
        map.put("defaultSorting", this.defaultSorting);

        return map;
    }

    /**
     * The view setters only update fields and do not reload, so changes take effect on the next
     * property-map call.
     */
    public void setDefaultSorting(final boolean defaultSorting) {
        this.defaultSorting = defaultSorting;
    }

    public void setDisableTeamPicker(final boolean disableTeamPicker) {
        this.disableTeamPicker = disableTeamPicker;
    }

    public void setSelectedTeam(final String selectedTeam) {
        this.selectedTeam = selectedTeam;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.teamRoster";
    }
}
