package ag.sportradar.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Base for match widgets that can hide the widget header and the match header; subclasses supply
 * the widget itself through their builder.
 */
public abstract class MatchWidgetWithHeader extends WidgetView {

    private int matchId = WidgetConsts.INVALID_ID;
    private boolean disableWidgetHeader = false;
    private boolean disableMatchHeader = false;

    /**
     * Copies the builder's values; the XML constructors below keep the field defaults until the
     * setters are called.
     */
    protected MatchWidgetWithHeader(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        disableWidgetHeader = builder.disableWidgetHeader;
        disableMatchHeader = builder.disableMatchHeader;
    }

    public MatchWidgetWithHeader(Context context) {
        super(context);
    }

    public MatchWidgetWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchWidgetWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The match id goes out only when one was set, but both header flags are always sent, false by
     * default.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // INVALID_ID is Integer.MIN_VALUE and means no id was set, so that single value can never
        // be sent as a real match id.
        if (matchId != WidgetConsts.INVALID_ID) {
            propertyMap.put(WidgetConsts.PROP_MATCH_ID, matchId);
        }

        propertyMap.put(WidgetConsts.PROP_DISABLE_WIDGET_HEADER, disableWidgetHeader);
        propertyMap.put(WidgetConsts.PROP_DISABLE_MATCH_HEADER, disableMatchHeader);

        return propertyMap;
    }

    /**
     * Changes only the field; it takes effect the next time the property map is built.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setDisableMatchHeader(boolean disableMatchHeader) {
        this.disableMatchHeader = disableMatchHeader;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    /**
     * Builder class for match based widgets
     */
    public static abstract class Builder extends WidgetView.Builder<MatchWidgetWithHeader, Builder> {

        private int matchId = WidgetConsts.INVALID_ID;
        private boolean disableWidgetHeader = false;
        private boolean disableMatchHeader = false;

        /**
         * Set the match id
         * @param matchId the match id
         * @return the builder
         */
        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        /**
         * Set whether to disable the match header, defaults to false
         * @param disableMatchHeader true to disable the match header
         * @return the builder
         */
        public Builder setDisableMatchHeader(boolean disableMatchHeader) {
            this.disableMatchHeader = disableMatchHeader;
            return this;
        }

        /**
         * Set whether to disable the widget header, defaults to false
         * @param disableWidgetHeader true to disable the widget header
         * @return the builder
         */
        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public abstract MatchWidgetWithHeader build(Context context);
    }
}
