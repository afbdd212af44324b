/*
 * Configures the "nfl.game.fieldPosition" widget, a MatchWidgetWithHeader, with a team-colour
 * switch and a colour-theme string, and always adds both to the inherited property map. By default
 * team colours are off and the theme is empty. Builder collects both values, and build(context)
 * calls the private constructor, which copies them and then calls loadData(). Views inflated from
 * XML keep the defaults and do not call loadData() here.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class FieldPositionWidgetView extends MatchWidgetWithHeader {

    private boolean useTeamColors = false;

    private String teamColorsTheme = "";

    private FieldPositionWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Copied before loadData() so the first load sees the builder's colour settings.
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    public FieldPositionWidgetView(Context context) {
        super(context);
    }

    public FieldPositionWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldPositionWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Both keys are written every time, so the theme is sent even when useTeamColors is false.
        // A theme that was never set goes out as "".
        map.put("useTeamColors", useTeamColors);
        map.put("teamColorsTheme", teamColorsTheme);

        return map;
    }

    /**
     * Only stores the value; it is read on the next getWidgetPropertyMap call.
     */
    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.fieldPosition";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private boolean useTeamColors;

        private String teamColorsTheme;

        public Builder() {
            super();

            // Matches the view's field initializers so built and inflated views start alike.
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
        public FieldPositionWidgetView build(Context context) {
            return new FieldPositionWidgetView(this, context);
        }
    }
}
