/*
 * Match widget view of type dfc.match.teamPerformance that adds three on/off flags, for the team
 * header, the performance timeline and the pitch, to the options inherited from
 * MatchWidgetWithHeader. The flags are set either on the view through setters or on the nested
 * Builder, whose build passes itself to a private constructor that copies them and then calls
 * loadData. getWidgetPropertyMap adds the flags to the base class's map.
 */
package ag.sportradar.android.ui.widgets.dfc.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamPerformanceWidgetView extends MatchWidgetWithHeader {

    /**
     * All three flags default to false and are always sent, so skipping a setter sends false
     * instead of leaving the key out.
     */
    private boolean disableTeamHeader = false;
    private boolean disablePerformanceTimeline = false;
    private boolean disablePitch = false;

    public TeamPerformanceWidgetView(Context context) {
        super(context);
    }

    public TeamPerformanceWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamPerformanceWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TeamPerformanceWidgetView(TeamPerformanceWidgetView.Builder builder, Context context) {
        super(builder, context);

        disablePerformanceTimeline = builder.disablePerformanceTimeline;
        disablePitch = builder.disablePitch;
        disableTeamHeader = builder.disableTeamHeader;

        // Runs only after the three flags are copied, so loading works with the builder's values
        // rather than the defaults.
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // The base map comes first, and these three keys are added on top of whatever
        // MatchWidgetWithHeader contributes.
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();
        propertyMap.put("disablePerformanceTimeline", disablePerformanceTimeline);
        propertyMap.put("disableTeamHeader", disableTeamHeader);
        propertyMap.put("disablePitch", disablePitch);

        return propertyMap;
    }

    /**
     * These setters only store the flag; they do not reload the widget.
     */
    public void setDisablePerformanceTimeline(boolean disablePerformanceTimeline) {
        this.disablePerformanceTimeline = disablePerformanceTimeline;
    }

    public void setDisableTeamHeader(boolean disableTeamHeader) {
        this.disableTeamHeader = disableTeamHeader;
    }

    public void setDisablePitch(boolean disablePitch) {
        this.disablePitch = disablePitch;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.match.teamPerformance";
    }

    /**
     * Extends the base builder without type arguments and adds the three flags; each setter
     * returns this builder for chaining.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {
        private boolean disableTeamHeader = false;
        private boolean disablePerformanceTimeline = false;
        private boolean disablePitch = false;

        public TeamPerformanceWidgetView.Builder setDisableTeamHeader(boolean disableTeamHeader) {
            this.disableTeamHeader = disableTeamHeader;
            return this;
        }

        public TeamPerformanceWidgetView.Builder setDisablePerformanceTimeline(boolean disablePerformanceTimeline) {
            this.disablePerformanceTimeline = disablePerformanceTimeline;
            return this;
        }

        public TeamPerformanceWidgetView.Builder setDisablePitch(boolean disablePitch) {
            this.disablePitch = disablePitch;
            return this;
        }

        @Override
        public TeamPerformanceWidgetView build(Context context) {
            // Hands this builder to the private constructor, which reads the three flags from it.
            return new TeamPerformanceWidgetView(this, context);
        }
    }
}
