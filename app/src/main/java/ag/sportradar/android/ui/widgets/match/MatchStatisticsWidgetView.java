/*
 * Configures the match statistics widget for the widget class "match.statistics". It holds a match
 * id and two header flags, set either through the Builder, which then calls loadData, or through
 * setters on a view made by a plain constructor. getWidgetPropertyMap adds both flags on every
 * call and adds matchId only when one has been set.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchStatisticsWidgetView extends WidgetView {

    private int matchId = Integer.MIN_VALUE;
    /**
     * These fields default to false, but the Builder defaults both flags to true. A view built
     * with an untouched Builder therefore sends true, and a plain-constructed one sends false.
     */
    private boolean disableWidgetHeader = false;
    private boolean disableMatchHeader = false;

    private MatchStatisticsWidgetView(Builder builder, Context context){
        super(builder, context);
        matchId = builder.matchId;
        disableMatchHeader = builder.disableMatchHeader;
        disableWidgetHeader = builder.disableWidgetHeader;

        // Called only after the id and both flags are copied from the builder.
        loadData();
    }

    public MatchStatisticsWidgetView(Context context) {
        super(context);
    }

    public MatchStatisticsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchStatisticsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Integer.MIN_VALUE means no match was chosen, so the key is omitted. Any other value,
        // including 0 or a negative number, is sent.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);
        propertyMap.put("disableMatchHeader", disableMatchHeader);
        propertyMap.put("disableWidgetHeader", disableWidgetHeader);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setDisableMatchHeader(boolean disable) {
        this.disableMatchHeader = disable;
    }

    public void setDisableWidgetHeader(boolean disable) {
        this.disableWidgetHeader = disable;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.statistics";
    }

    public static class Builder extends WidgetView.Builder<MatchStatisticsWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        /**
         * Note these true defaults when comparing builder-made and layout-made views.
         */
        private boolean disableWidgetHeader = true;
        private boolean disableMatchHeader = true;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disable) {
            this.disableWidgetHeader = disable;
            return this;
        }

        public Builder setDisableMatchHeader(boolean disable) {
            this.disableMatchHeader = disable;
            return this;
        }

        @Override
        public MatchStatisticsWidgetView build(Context context) {
            return new MatchStatisticsWidgetView(this, context);
        }
    }
}
