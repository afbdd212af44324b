/*
 * Configures the momentum widget for the widget class "match.momentum". It adds a chart style
 * string and a chart flag on top of whatever MatchWidgetWithHeader puts in the property map.
 * Values come either from the Builder, whose constructor calls loadData, or from setters.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MomentumWidgetView extends MatchWidgetWithHeader {
    /**
     * The empty-string default is still sent. getWidgetPropertyMap adds chartStyle without
     * checking it, so a null set here is also sent as null.
     */
    private String chartStyle = "";
    private boolean disableChart = false;

    private MomentumWidgetView(Builder builder, Context context) {
        super(builder, context);

        chartStyle = builder.chartStyle;
        disableChart = builder.disableChart;

        // Called after both values are copied, once the parent constructor has taken the builder.
        loadData();
    }

    public MomentumWidgetView(Context context) {
        super(context);
    }

    public MomentumWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentumWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Both entries are written on every call and replace any key of the same name that the
        // parent map already holds.
        propertyMap.put("chartStyle", chartStyle);
        propertyMap.put("disableChart", disableChart);

        return propertyMap;
    }

    public void setDisableChart(boolean disable) {
        this.disableChart = disable;
    }

    public void setChartStyle(String chartStyle) {
        this.chartStyle = chartStyle;
    }

    /**
     * Extends the parent's builder without type parameters. Its own setters return this Builder,
     * and build is overridden to return a MomentumWidgetView.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {
        private String chartStyle = "";
        private boolean disableChart = false;

        public Builder setDisableChart(boolean disable) {
            this.disableChart = disable;
            return this;
        }

        public Builder setChartStyle(String chartStyle) {
            this.chartStyle = chartStyle;
            return this;
        }

        @Override
        public MomentumWidgetView build(Context context) {
            return new MomentumWidgetView(this, context);
        }
    }

    @Override
    protected String getWidgetClassName() {
        return "match.momentum";
    }
}
