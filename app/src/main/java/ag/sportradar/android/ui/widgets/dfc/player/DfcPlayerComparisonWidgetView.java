/*
 * Match widget view of type dfc.player.comparison that adds two player ids and an events-timeline
 * flag to the options from MatchWidgetWithHeader. Values come from the view's setters or from the
 * nested Builder, whose build calls a private constructor that copies them before calling
 * loadData. getWidgetPropertyMap adds each player id only when it is set, while the flag is always
 * added.
 */
package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class DfcPlayerComparisonWidgetView extends MatchWidgetWithHeader {

    /**
     * Integer.MIN_VALUE marks a player id as unset, and getWidgetPropertyMap checks each id on its
     * own.
     */
    private int playerId1 = Integer.MIN_VALUE;
    private int playerId2 = Integer.MIN_VALUE;
    private boolean disableEventsTimeline = false;

    public DfcPlayerComparisonWidgetView(Context context) {
        super(context);
    }

    public DfcPlayerComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DfcPlayerComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private DfcPlayerComparisonWidgetView(DfcPlayerComparisonWidgetView.Builder builder, Context context) {
        super(builder, context);

        playerId1 = builder.playerId1;
        playerId2 = builder.playerId2;
        disableEventsTimeline = builder.disableEventsTimeline;

        // Called after all three values are copied, so loading sees the builder's ids.
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: with playerId1=7 and playerId2 left at Integer.MIN_VALUE the map gets only
        // playerId1=7, and disableEventsTimeline is added either way.
        if (playerId1 != Integer.MIN_VALUE) {
            propertyMap.put("playerId1", playerId1);
        }
        if (playerId2 != Integer.MIN_VALUE) {
            propertyMap.put("playerId2", playerId2);
        }
        propertyMap.put("disableEventsTimeline", disableEventsTimeline);

        return propertyMap;
    }

    /**
     * Stores the id only; passing Integer.MIN_VALUE here removes the key from later maps.
     */
    public void setPlayerId1(int playerId1) {
        this.playerId1 = playerId1;
    }

    public void setPlayerId2(int playerId2) {
        this.playerId2 = playerId2;
    }

    public void setDisableEventsTimeline(boolean disableEventsTimeline) {
        this.disableEventsTimeline = disableEventsTimeline;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.player.comparison";
    }

    /**
     * Mirrors the view's fields and defaults; each setter returns this builder so calls can be
     * chained.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {

        private int playerId1 = Integer.MIN_VALUE;
        private int playerId2 = Integer.MIN_VALUE;
        private boolean disableEventsTimeline = false;

        public DfcPlayerComparisonWidgetView.Builder setPlayerId1(int playerId1) {
            this.playerId1 = playerId1;
            return this;
        }

        public DfcPlayerComparisonWidgetView.Builder setPlayerId2(int playerId2) {
            this.playerId2 = playerId2;
            return this;
        }

        public DfcPlayerComparisonWidgetView.Builder setDisableEventsTimeline(boolean disableEventsTimeline) {
            this.disableEventsTimeline = disableEventsTimeline;
            return this;
        }

        @Override
        public DfcPlayerComparisonWidgetView build(Context context) {
            return new DfcPlayerComparisonWidgetView(this, context);
        }

    }

}
