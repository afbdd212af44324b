/*
 * Exposes a basketball team-summary widget as an Android view that adds one team string to the
 * properties of MatchWidgetWithHeader. The Builder's value is copied by the private constructor
 * before loadData runs. The public constructors keep "home" and start no load here.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamSummaryWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Defaults to "home" and is sent under the key team, not selectedTeam as in the box-score
         * and roster views.
         */
        private String team = "home";

        public TeamSummaryWidgetView.Builder setTeam(final String team) {
            this.team = team;

            return this;
        }

        @Override
        public TeamSummaryWidgetView build(Context context) {
            return new TeamSummaryWidgetView(this, context);
        }
    }

    private String team = "home";

    private TeamSummaryWidgetView(final TeamSummaryWidgetView.Builder builder, final Context context) {
        super(builder, context);

        this.team = builder.team;

        this.loadData();
    }

    public TeamSummaryWidgetView(final Context context) {
        super(context);
    }

    public TeamSummaryWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSummaryWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();

        map.put("team", this.team);

        return map;
    }

    /**
     * Only updates the field and triggers no reload.
     */
    public void setTeam(final String team) {
        this.team = team;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.teamSummary";
    }
}
