/*
 * Configures the per-period scoring probability widget for the widget class
 * "match.scoringProbabilityPerPeriod". Its only option is a match id. The Builder copies it and
 * calls loadData, while the plain constructors leave the id unset until setMatchId is called.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class ScoringProbabilityPerPeriodWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE is the unset marker that getWidgetPropertyMap checks.
     */
    private int matchId = Integer.MIN_VALUE;

    private ScoringProbabilityPerPeriodWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;

        // Called once the id has been copied from the builder.
        loadData();
    }

    public ScoringProbabilityPerPeriodWidgetView(Context context) {
        super(context);
    }

    public ScoringProbabilityPerPeriodWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoringProbabilityPerPeriodWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // The only entry this class adds. Example: unset leaves the parent's map as it was, and
        // setMatchId(5) adds matchId=5.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * build passes the whole builder to the private constructor, which reads matchId from it.
     */
    public static class Builder extends WidgetView.Builder<ScoringProbabilityPerPeriodWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        @Override
        public ScoringProbabilityPerPeriodWidgetView build(Context context) {
            return new ScoringProbabilityPerPeriodWidgetView(this, context);
        }
    }

    @Override
    protected String getWidgetClassName() {
        return "match.scoringProbabilityPerPeriod";
    }
}
