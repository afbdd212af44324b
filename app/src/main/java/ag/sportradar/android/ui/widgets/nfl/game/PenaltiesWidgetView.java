/*
 * Configures the "nfl.game.penalties" widget, an NFLWidgetView, with two boolean options:
 * collapsing the game information and enabling team selection. Both are false by default and
 * always appear in the property map. The private constructor is used only by
 * Builder.build(context); it copies both flags and then calls loadData(). Views inflated from
 * layout XML take the other constructors, keep both flags false and skip loadData() in this class.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.NFLWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PenaltiesWidgetView extends NFLWidgetView {

    private boolean collapseGameInformation = false;

    private boolean enableTeamSelect = false;

    private PenaltiesWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Assigned before loadData() so the first load runs with the builder's flags.
        this.collapseGameInformation = builder.collapseGameInformation;
        this.enableTeamSelect = builder.enableTeamSelect;

        loadData();
    }

    public PenaltiesWidgetView(Context context) {
        super(context);
    }

    public PenaltiesWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PenaltiesWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Both flags are put on every call, so false values are sent explicitly rather than left
        // out.
        map.put("collapseGameInformation", collapseGameInformation);
        map.put("enableTeamSelect", enableTeamSelect);

        return map;
    }

    /**
     * Only updates the field, without reloading; it takes effect when getWidgetPropertyMap next
     * runs.
     */
    public void setCollapseGameInformation(boolean collapseGameInformation) {
        this.collapseGameInformation = collapseGameInformation;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.penalties";
    }

    public static class Builder extends NFLWidgetView.Builder {

        private boolean collapseGameInformation;

        private boolean enableTeamSelect;

        public Builder() {
            super();

            // Repeats the field defaults so a view built without setters matches an inflated one.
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
        public PenaltiesWidgetView build(Context context) {
            return new PenaltiesWidgetView(this, context);
        }
    }
}
