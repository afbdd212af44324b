/*
 * Configures the "nfl.game.coachesBooth" widget, an NFLWidgetView, with one string, activeSide,
 * which defaults to "home" and is always written to the property map. The private constructor can
 * be reached only through Builder.build(context); it copies activeSide and then calls loadData().
 * Views inflated from XML keep "home" until setActiveSide is called.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.NFLWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class CoachesBoothWidgetView extends NFLWidgetView {

    private String activeSide = "home";

    private CoachesBoothWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Copied before loadData() so the first load already uses the requested side.
        this.activeSide = builder.activeSide;

        loadData();
    }

    public CoachesBoothWidgetView(Context context) {
        super(context);
    }

    public CoachesBoothWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoachesBoothWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // Added on every call, so the map always has activeSide, "home" unless it was changed. The
        // value is passed on without any check.
        map.put("activeSide", activeSide);

        return map;
    }

    public void setActiveSide(String activeSide) {
        this.activeSide = activeSide;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.coachesBooth";
    }

    public static class Builder extends NFLWidgetView.Builder {

        private String activeSide;

        public Builder() {
            super();

            // Repeats the view's field default so built views and inflated views start on the same
            // side.
            this.activeSide = "home";
        }

        public Builder setActiveSide(String activeSide) {
            this.activeSide = activeSide;
            return this;
        }

        @Override
        public CoachesBoothWidgetView build(Context context) {
            return new CoachesBoothWidgetView(this, context);
        }
    }
}
