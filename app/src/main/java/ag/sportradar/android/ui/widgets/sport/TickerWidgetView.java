/*
 * Configures an embedded ticker widget from two id strings, two integer counters, a speed and two
 * link strings, and passes them to WidgetView as named properties. A view built through Builder
 * copies these values and then calls loadData(); a view from a public constructor starts from the
 * field defaults and is changed through its setters. getWidgetPropertyMap adds every setting to
 * the superclass map, and getWidgetClassName names the widget "sport.ticker".
 */
package ag.sportradar.android.ui.widgets.sport;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TickerWidgetView extends WidgetView {
    private String sportIds = "";
    private String uniqueTournamentIds = "";
    /**
     * startsIn and endedIn default to 0 and speed to 50; these defaults are sent as they are when
     * nothing is set, since the map gets every field without a check.
     */
    private int startsIn = 0;
    private int endedIn = 0;
    private int speed = 50;
    private String defaultUrl = "";
    private String linkTarget = "";

    /**
     * Builder path: all seven values are copied before loadData() so they are in place when it
     * runs.
     */
    private TickerWidgetView(Builder builder, Context context) {
        super(builder, context);
        sportIds = builder.sportIds;
        uniqueTournamentIds = builder.uniqueTournamentIds;
        startsIn = builder.startsIn;
        endedIn = builder.endedIn;
        speed = builder.speed;
        defaultUrl = builder.defaultUrl;
        linkTarget = builder.linkTarget;

        loadData();
    }

    public TickerWidgetView(Context context) {
        super(context);
    }

    public TickerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> props = super.getWidgetPropertyMap();

        props.put("sportIds", sportIds);
        props.put("uniqueTournamentIds", uniqueTournamentIds);
        props.put("startsIn", startsIn);
        props.put("endedIn", endedIn);
        props.put("speed", speed);
        props.put("defaultUrl", defaultUrl);
        props.put("linkTarget", linkTarget);

        return props;
    }

    public void setSportIds(String sportIds) {
        this.sportIds = sportIds;
    }

    public void setUniqueTournamentIds(String uniqueTournamentIds) {
        this.uniqueTournamentIds = uniqueTournamentIds;
    }

    public void setStartsIn(int startsIn) {
        this.startsIn = startsIn;
    }

    public void setEndedIn(int endedIn) {
        this.endedIn = endedIn;
    }

    /**
     * Stores any int with no range check; like the other setters it does not call loadData().
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    @Override
    protected String getWidgetClassName() {

        return "sport.ticker";
    }

    /**
     * Mirrors the view's defaults field by field, so a value not set on the builder ends up the
     * same as on a view built without one.
     */
    public static class Builder extends WidgetView.Builder<TickerWidgetView, Builder> {

        private String sportIds = "";
        private String uniqueTournamentIds = "";
        private int startsIn = 0;
        private int endedIn = 0;
        private int speed = 50;
        private String defaultUrl = "";
        private String linkTarget = "";

        public Builder setSportIds(String sportIds) {

            this.sportIds = sportIds;

            return this;
        }

        public Builder setUniqueTournamentIds(String uniqueTournamentIds) {

            this.uniqueTournamentIds = uniqueTournamentIds;

            return this;
        }

        public Builder setStartsIn(int startsIn) {
            this.startsIn = startsIn;
            return this;
        }

        public Builder setEndedIn(int endedIn) {
            this.endedIn = endedIn;
            return this;
        }

        public Builder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public Builder setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public Builder setLinkTarget(String linkTarget) {
            this.linkTarget = linkTarget;
            return this;
        }

        @Override
        public TickerWidgetView build(Context context) {

            return new TickerWidgetView(this, context);
        }
    }
}
