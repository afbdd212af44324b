/*
 * Configures the "nfl.game.gamers" widget, built on MatchWidgetWithHeader, with the same two
 * colour settings as the field-position widget: a useTeamColors flag and a teamColorsTheme string,
 * both always added to the property map. Builder gathers them, and build(context) hands it to the
 * private constructor, which copies the values and then calls loadData(). The public constructors
 * used for inflation leave the defaults (false and "") and do not load.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class GamersWidgetView extends MatchWidgetWithHeader {

    private boolean useTeamColors = false;

    private String teamColorsTheme = "";

    private GamersWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Set before loadData() so the first load reflects the chosen colours.
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    public GamersWidgetView(Context context) {
        super(context);
    }

    public GamersWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GamersWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Both entries are written on every call, whatever their values; with the defaults the map
        // gets useTeamColors=false and teamColorsTheme="".
        map.put("useTeamColors", useTeamColors);
        map.put("teamColorsTheme", teamColorsTheme);

        return map;
    }

    /**
     * Only assigns the field; the map picks it up the next time it is built.
     */
    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.gamers";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private boolean useTeamColors;

        private String teamColorsTheme;

        public Builder() {
            super();

            // Same defaults as the view fields, so leaving the builder untouched changes nothing.
            this.useTeamColors = false;
            this.teamColorsTheme = "";
        }

        public Builder setTeamColorsTheme(String teamColorsTheme) {
            this.teamColorsTheme = teamColorsTheme;
            return this;
        }

        public Builder setUseTeamColors(boolean useTeamColors) {
            this.useTeamColors = useTeamColors;
            return this;
        }

        @Override
        public GamersWidgetView build(Context context) {
            return new GamersWidgetView(this, context);
        }
    }
}
