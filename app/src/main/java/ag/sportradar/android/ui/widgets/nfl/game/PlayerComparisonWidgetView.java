/*
 * Configures the "nfl.game.playerComparison" widget, an NFLWidgetView, with five settings: a
 * player position and a time frame, both strings, and three booleans for collapsing game
 * information, team selection and player selection. Every setting is always written into the
 * property map on top of the parent's entries. The strings default to "" and the booleans to
 * false. Builder collects the settings in any order, and build(context) passes it to the private
 * constructor, which copies all five and then calls loadData(). Views inflated from XML keep the
 * defaults, do not load here, and get changes only through the setters.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.NFLWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PlayerComparisonWidgetView extends NFLWidgetView {

    /**
     * Starts as "" and is sent as-is when never set; no position values are checked here.
     */
    private String playerPosition = "";

    /**
     * Same empty-string default as playerPosition; it is passed through unchecked.
     */
    private String timeFrame = "";

    private boolean collapseGameInformation = false;

    private boolean enableTeamSelect = false;

    private boolean enablePlayerSelect = false;

    private PlayerComparisonWidgetView(Builder builder, Context context) {
        super(builder, context);

        // All five are copied before loadData(), so the first load already uses the builder's
        // position, time frame and flags.
        this.playerPosition = builder.playerPosition;
        this.timeFrame = builder.timeFrame;
        this.collapseGameInformation = builder.collapseGameInformation;
        this.enableTeamSelect = builder.enableTeamSelect;
        this.enablePlayerSelect = builder.enablePlayerSelect;

        loadData();
    }

    public PlayerComparisonWidgetView(Context context) {
        super(context);
    }

    public PlayerComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerComparisonWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Every key is written unconditionally. With the defaults the map gains playerPosition="",
        // timeFrame="", and false for all three flags.
        map.put("playerPosition", playerPosition);
        map.put("timeFrame", timeFrame);
        map.put("collapseGameInformation", collapseGameInformation);
        map.put("enableTeamSelect", enableTeamSelect);
        map.put("enablePlayerSelect", enablePlayerSelect);

        return map;
    }

    /**
     * Each setter below only stores its value; none triggers a reload, so changes apply on the
     * next map build.
     */
    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public void setCollapseGameInformation(boolean collapseGameInformation) {
        this.collapseGameInformation = collapseGameInformation;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setEnablePlayerSelect(boolean enablePlayerSelect) {
        this.enablePlayerSelect = enablePlayerSelect;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.playerComparison";
    }

    public static class Builder extends NFLWidgetView.Builder {

        private String playerPosition;

        private String timeFrame;

        private boolean collapseGameInformation;

        private boolean enableTeamSelect;

        private boolean enablePlayerSelect;

        public Builder() {
            super();

            // Matches the view's field initializers so built and inflated views start with
            // identical settings.
            this.playerPosition = "";
            this.timeFrame = "";
            this.collapseGameInformation = false;
            this.enableTeamSelect = false;
            this.enablePlayerSelect = false;
        }

        /**
         * Returns this so the calls can be chained, for example new
         * Builder().setPlayerPosition(p).setTimeFrame(t).build(context).
         */
        public Builder setPlayerPosition(String playerPosition) {
            this.playerPosition = playerPosition;
            return this;
        }

        public Builder setCollapseGameInformation(boolean collapseGameInformation) {
            this.collapseGameInformation = collapseGameInformation;
            return this;
        }

        public Builder setEnableTeamSelect(boolean enableTeamSelect) {
            this.enableTeamSelect = enableTeamSelect;
            return this;
        }

        public Builder setTimeFrame(String timeFrame) {
            this.timeFrame = timeFrame;
            return this;
        }

        public Builder setEnablePlayerSelect(boolean enablePlayerSelect) {
            this.enablePlayerSelect = enablePlayerSelect;
            return this;
        }

        @Override
        public PlayerComparisonWidgetView build(Context context) {
            return new PlayerComparisonWidgetView(this, context);
        }
    }
}
