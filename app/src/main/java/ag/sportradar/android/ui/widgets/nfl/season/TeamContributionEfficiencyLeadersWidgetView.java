/*
 * Configures an NFL season team contribution-efficiency leaders widget view from a season id, a
 * team id and team-colour options. The nested Builder collects the options and hands them through
 * build to the private constructor, which copies them and then calls loadData. Views from the
 * standard constructors keep the defaults until the setters assign new values, which triggers
 * nothing further here. getWidgetPropertyMap merges the options into the base class's map, and
 * getWidgetClassName supplies the identifier.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamContributionEfficiencyLeadersWidgetView extends WidgetView {
    /**
     * The Integer.MIN_VALUE sentinel means no season was chosen and keeps the seasonId key out of
     * the map.
     */
    private int seasonId = Integer.MIN_VALUE;
    private String teamId = null;
    private boolean useTeamColors = false;
    /**
     * Defaults to an empty string, not null, and is always written, so the map carries
     * teamColorsTheme="" when no theme is set.
     */
    private String teamColorsTheme = "";

    public static class Builder extends WidgetView.Builder<TeamContributionEfficiencyLeadersWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private String teamId = null;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setUseTeamColors(boolean useTeamColors) {
            this.useTeamColors = useTeamColors;
            return this;
        }

        public Builder setTeamColorsTheme(String teamColorsTheme) {
            this.teamColorsTheme = teamColorsTheme;
            return this;
        }

        @Override
        public TeamContributionEfficiencyLeadersWidgetView build(Context context) {
            return new TeamContributionEfficiencyLeadersWidgetView(this, context);
        }
    }

    /**
     * Options are copied before loadData so loading works with the builder's values rather than
     * the defaults.
     */
    private TeamContributionEfficiencyLeadersWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.teamId = builder.teamId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        this.loadData();
    }

    public TeamContributionEfficiencyLeadersWidgetView(Context context) {
        super(context);
    }

    public TeamContributionEfficiencyLeadersWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamContributionEfficiencyLeadersWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // seasonId and teamId are conditional, while useTeamColors and teamColorsTheme are
        // unconditional. For example, setSeasonId(3) plus setUseTeamColors(true) adds seasonId=3,
        // useTeamColors=true and teamColorsTheme="", with no teamId key.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.teamId != null) {
            map.put("teamId", this.teamId);
        }
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.season.teamcontributionefficiencyleaders";
    }
}
