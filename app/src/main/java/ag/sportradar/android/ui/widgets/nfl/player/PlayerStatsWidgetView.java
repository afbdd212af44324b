/*
 * Configures the NFL player statistics widget from a player id, a season id, a season type and a
 * flag for the widget header. The Builder gathers these, and build() passes it to the private
 * constructor, which copies them onto the view and calls loadData(). Views from the layout
 * constructors are set through the public setters and are not loaded by their constructor.
 * getWidgetPropertyMap() adds each value to the superclass map, skipping the ones still unset.
 */
package ag.sportradar.android.ui.widgets.nfl.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class PlayerStatsWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE for the two ids and null for seasonType act as "not set" markers, which
     * keep these fields out of the property map.
     */
    private int playerId = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private String seasonType = null;
    private boolean disableWidgetHeader = false;

    /**
     * The values are copied after super(...) because field initializers run only once it returns.
     * loadData() is called after the copy so it runs with the builder's settings in place.
     */
    private PlayerStatsWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);

        this.playerId = builder.playerId;
        this.seasonId = builder.seasonId;
        this.seasonType = builder.seasonType;
        this.disableWidgetHeader = builder.disableWidgetHeader;

        loadData();
    }

    public PlayerStatsWidgetView(@NonNull Context context) {
        super(context);
    }

    public PlayerStatsWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerStatsWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        if(playerId != Integer.MIN_VALUE) {
            propertyMap.put("playerId", playerId);
        }

        if(seasonId != Integer.MIN_VALUE) {
            propertyMap.put("seasonId", seasonId);
        }

        // Only a null seasonType is left out; an empty string set by a caller would still be sent.
        if(seasonType != null) {
            propertyMap.put("seasonType", seasonType);
        }

        // Always present, so the header flag goes out as false unless it was enabled.
        propertyMap.put("disableWidgetHeader", disableWidgetHeader);

        return propertyMap;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @NonNull
    @Override
    protected String getWidgetClassName() {
        return "nfl.player.statistics";
    }

    public static class Builder extends WidgetView.Builder<PlayerStatsWidgetView, Builder> {
        private int playerId = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private String seasonType = null;
        private boolean disableWidgetHeader = false;

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setSeasonType(String seasonType) {
            this.seasonType = seasonType;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public PlayerStatsWidgetView build(@NonNull Context context){
            return new PlayerStatsWidgetView(this, context);
        }
    }
}
