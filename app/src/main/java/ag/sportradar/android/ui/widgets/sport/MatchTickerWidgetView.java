/*
 * Configures an embedded match-ticker widget from four string settings and passes them to
 * WidgetView as named properties. Values arrive either through the chained Builder, whose path
 * copies them and then calls loadData(), or through the setters on a view made by one of the
 * public constructors. getWidgetPropertyMap adds the settings to the superclass map, and
 * getWidgetClassName names the widget "sport.matchTicker".
 */
package ag.sportradar.android.ui.widgets.sport;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchTickerWidgetView extends WidgetView {
    private String layout = "";
    private String sportIds = "";
    private String uniqueTournamentIds = "";
    private String targetURL = "";

    /**
     * Copies the builder values before calling loadData(), so they are already in place when it
     * runs; the public constructors below do neither, leaving every field at its empty-string
     * default.
     */
    private MatchTickerWidgetView(Builder builder, Context context){
        super(builder, context);
        layout = builder.layout;
        sportIds = builder.sportIds;
        uniqueTournamentIds = builder.uniqueTournamentIds;
        targetURL = builder.targetURL;

        loadData();
    }

    public MatchTickerWidgetView(Context context) {
        super(context);
    }

    public MatchTickerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchTickerWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> props = super.getWidgetPropertyMap();

        props.put("layout", layout);
        props.put("sportIds", sportIds);
        props.put("uniqueTournamentIds", uniqueTournamentIds);
        props.put("targetURL", targetURL);

        return props;
    }

    /**
     * Only stores the value; no setter here calls loadData().
     */
    public void setLayout(String layout) {

        this.layout = layout;
    }

    public void setSportIds(String sportIds) {
        this.sportIds = sportIds;
    }

    public void setUniqueTournamentIds(String uniqueTournamentIds) {
        this.uniqueTournamentIds = uniqueTournamentIds;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    @Override
    protected String getWidgetClassName() {

        return "sport.matchTicker";
    }

    /**
     * Holds the same four settings and defaults until build(context) hands this builder to the
     * private constructor; each setter returns the builder so calls can be chained.
     */
    public static class Builder extends WidgetView.Builder<MatchTickerWidgetView, Builder> {
        private String layout = "";
        private String sportIds = "";
        private String uniqueTournamentIds = "";
        private String targetURL = "";

        public Builder setLayout(String layout) {

            this.layout = layout;

            return this;
        }

        public Builder setSportIds(String sportIds) {

            this.sportIds = sportIds;

            return this;
        }
        public Builder setUniqueTournamentIds(String uniqueTournamentIds) {

            this.uniqueTournamentIds = uniqueTournamentIds;

            return this;
        }

        public Builder setTargetURL(String targetURL) {

            this.targetURL = targetURL;

            return this;
        }

        @Override
        public MatchTickerWidgetView build(Context context) {

            return new MatchTickerWidgetView(this, context);
        }
    }
}
