/*
 * Configures an NFL season special-teams widget view from a team id, a season id, a season type
 * and two display flags. The nested Builder collects these options, and build hands the builder to
 * the private constructor, which copies them into the view and then calls loadData. A view made by
 * one of the standard constructors instead gets its options through the setters.
 * getWidgetPropertyMap adds the options to the base class's map, leaving out unset ones, and
 * getWidgetClassName names the widget.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class SpecialTeamsWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE means "no season chosen", and getWidgetPropertyMap leaves the key out
     * while it holds that value, so that value can never be sent as a real season id.
     */
    private int seasonId = Integer.MIN_VALUE;
    private String seasonType = null;
    private String teamId = null;
    private boolean disableWidgetHeader = false;
    private boolean enableTeamSelect = false;

    /**
     * Mirrors the view's fields with the same defaults, so a builder with no setters called gives
     * the same option values as a directly constructed view; each setter returns this for
     * chaining.
     */
    public static class Builder extends WidgetView.Builder<SpecialTeamsWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private String seasonType = null;
        private String teamId = null;
        private boolean disableWidgetHeader = false;
        private boolean enableTeamSelect = false;

        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setSeasonType(String seasonType) {
            this.seasonType = seasonType;
            return this;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setEnableTeamSelect(boolean enableTeamSelect) {
            this.enableTeamSelect = enableTeamSelect;
            return this;
        }

        @Override
        public SpecialTeamsWidgetView build(Context context) {
            return new SpecialTeamsWidgetView(this, context);
        }
    }

    /**
     * Every option is copied before loadData runs, so anything loadData reads from this object
     * sees the builder's values and not the defaults.
     */
    private SpecialTeamsWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.seasonType = builder.seasonType;
        this.teamId = builder.teamId;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        this.enableTeamSelect = builder.enableTeamSelect;
        this.loadData();
    }

    /**
     * These constructors keep the default options and do not call loadData here, and the setters
     * below only store values without triggering anything.
     */
    public SpecialTeamsWidgetView(Context context) {
        super(context);
    }

    public SpecialTeamsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTeamsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Only set options are added, while both flags are always written. For example, if only
        // setSeasonId(7) was called, the map gains seasonId=7, disableWidgetHeader=false and
        // enableTeamSelect=false, with no teamId or seasonType keys.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.teamId != null) {
            map.put("teamId", this.teamId);
        }
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.seasonType != null) {
            map.put("seasonType", this.seasonType);
        }
        map.put("disableWidgetHeader", this.disableWidgetHeader);
        map.put("enableTeamSelect", this.enableTeamSelect);
        return map;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.season.specialTeams";
    }
}
