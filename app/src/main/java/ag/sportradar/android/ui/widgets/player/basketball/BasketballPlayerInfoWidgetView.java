/*
 * Describes a basketball player info widget built directly on WidgetView. The Builder holds a
 * player id and a season id, and the private constructor copies both and then calls loadData.
 * getWidgetPropertyMap adds each id to the base map only when it is not the Integer.MIN_VALUE
 * sentinel.
 */
package ag.sportradar.android.ui.widgets.player.basketball;

import ag.sportradar.android.ui.widgets.WidgetView;
import ag.sportradar.android.ui.widgets.player.PlayerComparisonWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballPlayerInfoWidgetView extends WidgetView {

    public static class Builder extends WidgetView.Builder<BasketballPlayerInfoWidgetView, PlayerComparisonWidgetView.Builder> {
        /**
         * Both ids default to Integer.MIN_VALUE, so an id that is never set produces no key in the
         * property map.
         */
        private int playerId = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;

        public Builder setPlayerId(int identifier) {
            playerId = identifier;
            return this;
        }

        public Builder setSeasonId(int identifier) {
            seasonId = identifier;
            return this;
        }

        @Override
        public BasketballPlayerInfoWidgetView build(Context context) {
            return new BasketballPlayerInfoWidgetView(this, context);
        }
    }

    private int playerId = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;

    /**
     * Copies both ids before loadData so loading starts with the builder's values. The inflation
     * constructors below skip both steps.
     */
    private BasketballPlayerInfoWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.playerId = builder.playerId;
        this.seasonId = builder.seasonId;

        loadData();
    }

    public BasketballPlayerInfoWidgetView(Context context) {
        super(context);
    }

    public BasketballPlayerInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballPlayerInfoWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With playerId = 42 and seasonId unset, the result is the base properties plus "playerId" ->
     * 42, and no "seasonId" key is added.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> properties = super.getWidgetPropertyMap();

        if (playerId != Integer.MIN_VALUE) {
            properties.put("playerId", playerId);
        }
        if (seasonId != Integer.MIN_VALUE) {
            properties.put("seasonId", seasonId);
        }

        return properties;
    }

    /**
     * Plain field writes with no reload of the widget.
     */
    public void setPlayerId(int playerId) { this.playerId = playerId; }

    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    @Override
    protected String getWidgetClassName() {
        return "player.basketball.Info";
    }
}
