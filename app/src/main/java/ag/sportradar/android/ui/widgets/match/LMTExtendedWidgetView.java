/*
 * Extends LMTWidgetBaseView with eight display options. Five are flags that hide the widget
 * header, scoreboard, momentum chart, tabs and pitch; the other three are a momentum chart style,
 * a scoreboard type and a list of tabs to show. The Builder collects them, and build() hands it to
 * a private constructor that copies them after the base constructor has run, then calls
 * loadData(). getWidgetPropertyMap() adds the options to the base map only when the inherited
 * matchId is set. Without a match id, the widget gets just the base properties.
 */
package ag.sportradar.android.ui.widgets.match;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/** with added option to hide widget header */
public class LMTExtendedWidgetView extends LMTWidgetBaseView {

    private boolean disableWidgetHeader = false;
    private boolean disableScoreboard = false;
    private boolean disableMomentum = false;
    private boolean disableTabs = false;
    private String momentumChartStyle = "";
    /**
     * Empty array by default. The setters store the caller's array itself, so later changes to
     * that array appear in the next property map.
     */
    private String[] showTabs = new String[0];
    private boolean disablePitch = false;
    private String scoreboardType = "";

    private LMTExtendedWidgetView(final Builder builder, final Context context) {
        // The order is: base constructor first, then these copies, then loadData(), so loading
        // sees every option.
        super(builder, context);

        disableWidgetHeader = builder.disableWidgetHeader;
        disableScoreboard = builder.disableScoreboard;
        disableMomentum = builder.disableMomentum;
        disableTabs = builder.disableTabs;
        momentumChartStyle = builder.momentumChartStyle;
        showTabs = builder.showTabs;
        disablePitch = builder.disablePitch;
        scoreboardType = builder.scoreboardType;

        loadData();
    }

    /**
     * The public constructors leave all options at their defaults and do not call loadData().
     */
    public LMTExtendedWidgetView(Context context) {
        super(context);
    }

    public LMTExtendedWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMTExtendedWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();
        // matchId is inherited from LMTWidgetBaseView. While it is still Integer.MIN_VALUE, none
        // of the eight keys below are added; for example, setDisablePitch(true) on a view without
        // a match id changes nothing in the map.
        if (matchId != Integer.MIN_VALUE) {
            map.put("disableWidgetHeader", disableWidgetHeader);
            map.put("disableScoreboard", disableScoreboard);
            map.put("disableMomentum", disableMomentum);
            map.put("disableTabs", disableTabs);
            map.put("momentumChartStyle", momentumChartStyle);
            // The array itself is put into the map, not a copy or a joined string.
            map.put("showTabs", showTabs);
            map.put("disablePitch", disablePitch);
            map.put("scoreboardType", scoreboardType);
        }
        return map;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setDisableScoreboard(boolean disableScoreboard) {
        this.disableScoreboard = disableScoreboard;
    }

    public void setDisableMomentum(boolean disableMomentum) {
        this.disableMomentum = disableMomentum;
    }

    public void setDisableTabs(boolean disableTabs) {
        this.disableTabs = disableTabs;
    }

    public void setMomentumChartStyle(String momentumChartStyle) {
        this.momentumChartStyle = momentumChartStyle;
    }

    /**
     * Stored by reference without reloading, so the new tabs apply only the next time the property
     * map is built.
     */
    public void setShowTabs(String[] showTabs) {
        this.showTabs = showTabs;
    }

    public void setDisablePitch(boolean disablePitch) {
        this.disablePitch = disablePitch;
    }

    public void setScoreboardType(String scoreboardType) {
        this.scoreboardType = scoreboardType;
    }

    @Override
    protected String getWidgetClassName() {
        // Identifier that the base view reads through this override.
        return "match.lmtCustom";
    }

    public static class Builder extends LMTWidgetBaseView.Builder<LMTExtendedWidgetView, Builder> {

        private boolean disableWidgetHeader = false;
        private boolean disableScoreboard = false;
        private boolean disableMomentum = false;
        private boolean disableTabs = false;
        private String momentumChartStyle = "";
        /**
         * Defaults match the view's fields, so options that are never set behave the same for
         * built views and for views made through a public constructor.
         */
        private String[] showTabs = new String[0];
        private boolean disablePitch = false;
        private String scoreboardType = "";

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setDisableScoreboard(boolean disableScoreboard) {
            this.disableScoreboard = disableScoreboard;
            return this;
        }

        public Builder setDisableMomentum(boolean disableMomentum) {
            this.disableMomentum = disableMomentum;
            return this;
        }

        public Builder setDisableTabs(boolean disableTabs) {
            this.disableTabs = disableTabs;
            return this;
        }

        public Builder setMomentumChartStyle(String momentumChartStyle) {
            this.momentumChartStyle = momentumChartStyle;
            return this;
        }

        public Builder setShowTabs(String[] showTabs) {
            this.showTabs = showTabs;
            return this;
        }

        /**
         * Unlike the setters above it, this returns nothing, so it must be called as its own
         * statement rather than inside a chain. The same holds for setScoreboardType.
         */
        public void setDisablePitch(boolean disablePitch) {
            this.disablePitch = disablePitch;
        }

        public void setScoreboardType(String scoreboardType) {
            this.scoreboardType = scoreboardType;
        }

        @Override
        public LMTExtendedWidgetView build(Context context) {
            // Each call creates a new view that loads its data straight away.
            return new LMTExtendedWidgetView(this, context);
        }
    }
}
