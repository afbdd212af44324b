/*
 * Adds four general-statistics options to a MatchWidgetWithHeader: three disable flags for
 * periods, charts and groups, and a chart-type string. The nested Builder collects them. Its
 * build() hands itself to a private constructor that copies the options and then calls loadData().
 * Views made by the public constructors start from the field defaults and are changed through the
 * setters. getWidgetPropertyMap() is the only place the options are read, and it adds them to the
 * parent's map.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class GeneralStatisticsWidgetView extends
        MatchWidgetWithHeader {

    private boolean disablePeriods = false;
    private boolean disableCharts = false;
    private boolean disableGroups = false;
    /**
     * The chart type is never checked, so any string, including this empty default, goes into the
     * map unchanged.
     */
    private String chartType = "";

    private GeneralStatisticsWidgetView(final Builder builder, final Context context) {
        super(builder, context);
        disablePeriods = builder.disablePeriods;
        disableCharts = builder.disableCharts;
        disableGroups = builder.disableGroups;
        chartType = builder.chartType;
        // Called only after every option is copied, so loading sees the builder's settings and not
        // the field defaults.
        loadData();
    }

    /**
     * The public constructors keep the defaults and do not call loadData().
     */
    public GeneralStatisticsWidgetView(Context context) {
        super(context);
    }

    public GeneralStatisticsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralStatisticsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // The parent's map is extended, not replaced, so the keys it already holds are kept.
        final Map<String, Object> map = super.getWidgetPropertyMap();
        map.put("disablePeriods", disablePeriods);
        map.put("disableCharts", disableCharts);
        map.put("disableGroups", disableGroups);
        map.put("chartType", chartType);
        return map;
    }

    public void setDisablePeriods(boolean disablePeriods) {
        this.disablePeriods = disablePeriods;
    }

    public void setDisableCharts(boolean disableCharts) {
        this.disableCharts = disableCharts;
    }

    public void setDisableGroups(boolean disableGroups) {
        this.disableGroups = disableGroups;
    }

    /**
     * Nothing is validated or reloaded here; the value takes effect the next time
     * getWidgetPropertyMap() runs.
     */
    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    @Override
    protected String getWidgetClassName() {
        // Identifier that the parent reads through this override.
        return "match.generalStatistics";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private boolean disablePeriods = false;
        private boolean disableCharts = false;
        private boolean disableGroups = false;
        /**
         * Same defaults as the view fields, so building without calling any setter matches a view
         * made through a public constructor.
         */
        private String chartType = "";

        public Builder setDisablePeriods(boolean disablePeriods) {
            this.disablePeriods = disablePeriods;
            return this;
        }

        public Builder setDisableCharts(boolean disableCharts) {
            this.disableCharts = disableCharts;
            return this;
        }

        public Builder setDisableGroups(boolean disableGroups) {
            this.disableGroups = disableGroups;
            return this;
        }

        public Builder setChartType(String chartType) {
            this.chartType = chartType;
            return this;
        }

        @Override
        public GeneralStatisticsWidgetView build(Context context) {
            return new GeneralStatisticsWidgetView(this, context);
        }
    }
}
