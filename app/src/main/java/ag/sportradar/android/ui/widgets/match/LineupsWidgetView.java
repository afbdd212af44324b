/*
 * A lineups widget view whose only setting is the match id, given by setMatchId after XML
 * inflation or through the nested typed Builder. The Builder path copies the id and calls loadData
 * inside the private constructor. The property map gains matchId only when it is not
 * Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LineupsWidgetView extends WidgetView {

    // Integer.MIN_VALUE means unset, and in that case the map is left exactly as WidgetView built
    // it.
    private int matchId = Integer.MIN_VALUE;

    public LineupsWidgetView(Context context) {
        super(context);
    }

    public LineupsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineupsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LineupsWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;

        loadData();
    }

    @Override
    protected String getWidgetClassName() {
        return "match.lineups";
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> widgetPropertyMap = super.getWidgetPropertyMap();

        if (matchId != Integer.MIN_VALUE) {
            widgetPropertyMap.put("matchId", matchId);
        }
        return widgetPropertyMap;
    }

    // Assigning alone does not reload. The new id appears in the next getWidgetPropertyMap result.
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public static class Builder extends WidgetView.Builder<LineupsWidgetView, Builder> {

        private int matchId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        /**
         * Each call builds and loads a new view from the builder's current match id.
         */
        @Override
        public LineupsWidgetView build(Context context) {
            return new LineupsWidgetView(this, context);
        }
    }
}
