/*
 * Configures a basketball team leaderboard widget and turns its settings into a keyed property map
 * under the widget class name "team.basketball.leaderboard". Settings come from the Builder, which
 * copies its values into the view before loadData runs. They can also come from the view's own
 * setters, after the view is created through the three standard view constructors. The three id
 * fields use Integer.MIN_VALUE to mean unset and are left out of the map, while the tab, limit and
 * flag values are always sent.
 */
package ag.sportradar.android.ui.widgets.team.basketball;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballLeaderboardWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks each of these three ids as unset; getWidgetPropertyMap checks for
     * it, so an id of exactly that value is never passed through.
     */
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    /**
     * These defaults match the Builder's, so a view made from a layout and one built with no
     * setter calls send the same values, for example limitPlayers 5.
     */
    private int tabSelected = 1;
    private int subTabSelected = 1;
    private int limitPlayers = 5;
    private boolean disableWidgetHeader = false;
    private boolean disableDropdown = false;

    public BasketballLeaderboardWidgetView(Context context) {
        super(context);
    }

    public BasketballLeaderboardWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballLeaderboardWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reached only through Builder.build. It copies all eight settings before calling loadData, so
     * loading starts with the caller's values and not the field defaults that the initializers set
     * just after super returns.
     */
    private BasketballLeaderboardWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.teamUid = builder.teamUid;
        this.seasonId = builder.seasonId;
        this.tournamentId = builder.tournamentId;
        this.tabSelected = builder.tabSelected;
        this.subTabSelected = builder.subTabSelected;
        this.limitPlayers = builder.limitPlayers;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        this.disableDropdown = builder.disableDropdown;

        loadData();
    }

    @Override
    protected String getWidgetClassName() {
        return "team.basketball.leaderboard";
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Starts from the parent's map and adds this widget's keys. With only setTeamUid(42), the
        // result gains teamUid 42, tabSelected 1, subTabSelected 1, limitPlayers 5 and both flags
        // false, but no seasonId or tournamentId key.
        Map<String, Object> map = super.getWidgetPropertyMap();

        if (teamUid != Integer.MIN_VALUE)
            map.put("teamUid", teamUid);

        if (seasonId != Integer.MIN_VALUE)
            map.put("seasonId", seasonId);

        if (tournamentId != Integer.MIN_VALUE)
            map.put("tournamentId", tournamentId);

        map.put("tabSelected", tabSelected);
        map.put("subTabSelected", subTabSelected);
        map.put("limitPlayers", limitPlayers);
        map.put("disableWidgetHeader", disableWidgetHeader);
        map.put("disableDropdown", disableDropdown);

        return map;
    }

    /**
     * Each setter here only stores its value and starts no reload on its own; the new value shows
     * up in the next property map that is built.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamUid(int teamUid) {
        this.teamUid = teamUid;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTabSelected(int tabSelected) {
        this.tabSelected = tabSelected;
    }

    public void setSubTabSelected(int subTabSelected) {
        this.subTabSelected = subTabSelected;
    }

    public void setLimitPlayers(int limitPlayers) {
        this.limitPlayers = limitPlayers;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setDisableDropdown(boolean disableDropdown) {
        this.disableDropdown = disableDropdown;
    }

    /**
     * Holds the same eight settings with the same defaults; each setter returns this builder so
     * calls can be chained before build.
     */
    public static class Builder extends WidgetView.Builder<BasketballLeaderboardWidgetView, Builder> {

        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;
        private int tabSelected = 1;
        private int subTabSelected = 1;
        private int limitPlayers = 5;
        private boolean disableWidgetHeader = false;
        private boolean disableDropdown = false;

        /**
         * Passes this builder to the private constructor, which reads its fields; each build call
         * yields a new view that starts loading at once.
         */
        @Override
        public BasketballLeaderboardWidgetView build(Context context) {
            return new BasketballLeaderboardWidgetView(this, context);
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTeamUid(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public Builder setTournamentId(int tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setTabSelected(int tabSelected) {
            this.tabSelected = tabSelected;
            return this;
        }

        public Builder setSubTabSelected(int subTabSelected) {
            this.subTabSelected = subTabSelected;
            return this;
        }

        public Builder setLimitPlayers(int limitPlayers) {
            this.limitPlayers = limitPlayers;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setDisableDropdown(boolean disableDropdown) {
            this.disableDropdown = disableDropdown;
            return this;
        }
    }
}
