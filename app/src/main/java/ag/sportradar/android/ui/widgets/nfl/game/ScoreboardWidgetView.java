/*
 * Configures the "nfl.game.scoreboard" widget with two flags, collapseGameInformation and
 * enableTeamSelect. Unlike the penalties and probabilities views, it extends
 * MatchWidgetWithHeader, so its map starts from that parent's entries. Both flags default to false
 * and are always written. Builder.build(context) calls the private constructor, which copies the
 * flags and then calls loadData(). The public constructors used for inflation keep the defaults
 * and skip loadData() here.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class ScoreboardWidgetView extends MatchWidgetWithHeader {

    private boolean collapseGameInformation = false;

    private boolean enableTeamSelect = false;

    private ScoreboardWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Assigned before loadData() so the first load runs with the builder's choices.
        this.collapseGameInformation = builder.collapseGameInformation;
        this.enableTeamSelect = builder.enableTeamSelect;

        loadData();
    }

    public ScoreboardWidgetView(Context context) {
        super(context);
    }

    public ScoreboardWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreboardWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Both keys are added on every call, so the map carries explicit false values when the
        // flags are not set.
        map.put("collapseGameInformation", collapseGameInformation);
        map.put("enableTeamSelect", enableTeamSelect);

        return map;
    }

    /**
     * Stores only; nothing reloads here, and the value is used on the next getWidgetPropertyMap
     * call.
     */
    public void setCollapseGameInformation(boolean collapseGameInformation) {
        this.collapseGameInformation = collapseGameInformation;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.scoreboard";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private boolean collapseGameInformation;

        private boolean enableTeamSelect;

        public Builder() {
            super();

            // Mirrors the view's field defaults so built and inflated scoreboards start the same.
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
        public ScoreboardWidgetView build(Context context) {
            return new ScoreboardWidgetView(this, context);
        }
    }
}
