package ag.sportradar.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Same header and match id handling as MatchWidgetWithHeader, with team color options added; it
 * extends WidgetView directly, so neither builder can stand in for the other.
 */
public abstract class NFLWidgetView extends WidgetView {

    private int matchId = WidgetConsts.INVALID_ID;
    private boolean disableWidgetHeader = false;
    private boolean disableMatchHeader = false;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * Views built from XML skip this constructor and keep the defaults: no match id, both headers
     * shown, no team colors and an empty theme.
     */
    protected NFLWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        disableWidgetHeader = builder.disableWidgetHeader;
        disableMatchHeader = builder.disableMatchHeader;
        useTeamColors = builder.useTeamColors;
        teamColorsTheme = builder.teamColorsTheme;
    }

    public NFLWidgetView(Context context) {
        super(context);
    }

    public NFLWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFLWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the match id, the four flags and the theme are always put in the map, so an empty
     * theme string is sent as it is and not left out.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        if (matchId != WidgetConsts.INVALID_ID) {
            propertyMap.put(WidgetConsts.PROP_MATCH_ID, matchId);
        }

        propertyMap.put(WidgetConsts.PROP_DISABLE_WIDGET_HEADER, disableWidgetHeader);
        propertyMap.put(WidgetConsts.PROP_DISABLE_MATCH_HEADER, disableMatchHeader);
        // These two keys are written as literals instead of WidgetConsts entries, so a rename in
        // WidgetConsts will not reach them.
        propertyMap.put("useTeamColors", useTeamColors);
        propertyMap.put("teamColorsTheme", teamColorsTheme);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * As with the other setters, this only changes the field; it has no effect on a widget that
     * has already been rendered.
     */
    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    public void setDisableMatchHeader(boolean disableMatchHeader) {
        this.disableMatchHeader = disableMatchHeader;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    /**
     * Builder class for NFL based widgets
     */
    public static abstract class Builder extends WidgetView.Builder<NFLWidgetView, Builder> {

        /**
         * The defaults match the view's own field defaults, so a builder with nothing set gives
         * the same properties as a view built from XML.
         */
        private int matchId = WidgetConsts.INVALID_ID;
        private boolean disableWidgetHeader = false;
        private boolean disableMatchHeader = false;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        /**
         * Set the match id
         *
         * @param matchId the match id
         * @return the builder
         */
        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        /**
         * Set whether to disable the match header, defaults to false
         *
         * @param disableMatchHeader true to disable the match header
         * @return the builder
         */
        public Builder setDisableMatchHeader(boolean disableMatchHeader) {
            this.disableMatchHeader = disableMatchHeader;
            return this;
        }

        /**
         * Set whether to disable the widget header, defaults to false
         *
         * @param disableWidgetHeader true to disable the widget header
         * @return the builder
         */
        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        /**
         * Set theme to be used when the WidgetView is instructed to use team colors.
         * See {@link NFLWidgetView.Builder#setUseTeamColors}.
         *
         * @param teamColorsTheme the team colors theme
         * @return the builder
         */
        public Builder setTeamColorsTheme(String teamColorsTheme) {
            this.teamColorsTheme = teamColorsTheme;
            return this;
        }

        /**
         * Set whether to use the team colors
         *
         * @param useTeamColors true to use the team colors
         * @return the builder
         */
        public Builder setUseTeamColors(boolean useTeamColors) {
            this.useTeamColors = useTeamColors;
            return this;
        }

        @Override
        public abstract NFLWidgetView build(Context context);
    }
}
