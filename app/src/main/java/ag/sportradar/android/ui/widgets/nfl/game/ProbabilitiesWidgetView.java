/*
 * Configures the "nfl.game.probabilities" widget, an NFLWidgetView, with two flags:
 * collapseGameInformation and enableTeamSelect. Both default to false and are always added to the
 * property map. Builder.build(context) is the only route to the private constructor, which copies
 * the flags and then calls loadData(). Views created by the three public constructors, as layout
 * inflation does, keep both flags false and do not call loadData() in this class.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.NFLWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class ProbabilitiesWidgetView extends NFLWidgetView {

    private boolean collapseGameInformation = false;

    private boolean enableTeamSelect = false;

    private ProbabilitiesWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Copied ahead of loadData() so the first load sees the requested flags rather than the
        // false defaults.
        this.collapseGameInformation = builder.collapseGameInformation;
        this.enableTeamSelect = builder.enableTeamSelect;

        loadData();
    }

    public ProbabilitiesWidgetView(Context context) {
        super(context);
    }

    public ProbabilitiesWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProbabilitiesWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Written every time, so false is sent explicitly; nothing is omitted.
        map.put("collapseGameInformation", collapseGameInformation);
        map.put("enableTeamSelect", enableTeamSelect);

        return map;
    }

    /**
     * Only stores the flag; the new value is read the next time the property map is built.
     */
    public void setCollapseGameInformation(boolean collapseGameInformation) {
        this.collapseGameInformation = collapseGameInformation;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.probabilities";
    }

    public static class Builder extends NFLWidgetView.Builder {

        private boolean collapseGameInformation;

        private boolean enableTeamSelect;

        public Builder() {
            super();

            // Same defaults as the view fields, so a builder with no setters called yields the
            // defaults.
            this.collapseGameInformation = false;
            this.enableTeamSelect = false;
        }

        public Builder setCollapseGameInformation(boolean collapseGameInformation) {
            this.collapseGameInformation = collapseGameInformation;
            return this;
        }

        public Builder setEnableTeamSelect(boolean enableTeamSelect) {
            this.enableTeamSelect = enableTeamSelect;
            return this;
        }

        @Override
        public ProbabilitiesWidgetView build(Context context) {
            return new ProbabilitiesWidgetView(this, context);
        }
    }
}
