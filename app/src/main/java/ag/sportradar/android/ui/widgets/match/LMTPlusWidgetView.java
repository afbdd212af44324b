/*
 * Configures the "match.lmtPlus" widget as an Android view. Its settings can come from setters
 * called on a view inflated from layout XML. They can also be collected on the nested Builder and
 * copied in by the private constructor. getWidgetPropertyMap adds every setting to the map from
 * WidgetView, under keys equal to the field names, but only once a match id has been set. A view
 * made through the Builder calls loadData right after the copy. A view from the XML constructors
 * does not, and the setters here only assign fields.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

@SuppressWarnings("unused")
public class LMTPlusWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks that no match id has been set, and getWidgetPropertyMap tests for
     * exactly this value. A real id equal to it would be treated as unset.
     */
    private int matchId = Integer.MIN_VALUE;
    /**
     * Each remaining field starts at false, an empty string or a zero-length array. These defaults
     * are what the map carries for any setting left untouched, provided matchId is set.
     */
    private boolean disableWidgetHeader = false;
    private boolean disablePitch = false;
    private String layout = "";
    private String momentum = "";
    private String scoreboard = "";
    private String collapseTo = "";
    private boolean expanded = false;
    private String tabsPosition = "";
    private String detailedScoreboard = "";
    private String activeSwitcher = "";
    /**
     * Arrays are kept as the same objects passed in, both here and in the map. Writes into an
     * array after it was passed show up in the view and in the map.
     */
    private String[] tabs = new String[0];
    private String[] oddsDeeplinkLabels = new String[0];
    private String[] deeplinkParams = new String[0];
    private boolean disableAds = false;

    /**
     * None of the XML constructors calls loadData, and all fields keep their defaults. setMatchId
     * must be called before any widget setting reaches the property map.
     */
    public LMTPlusWidgetView(Context context) {
        super(context);
    }

    public LMTPlusWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMTPlusWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies all fifteen settings from the builder before calling loadData. Anything loadData
     * reads through getWidgetPropertyMap therefore sees the builder's values; calling it first
     * would see only the defaults.
     */
    private LMTPlusWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        disableWidgetHeader = builder.disableWidgetHeader;
        disablePitch = builder.disablePitch;
        layout = builder.layout;
        momentum = builder.momentum;
        scoreboard = builder.scoreboard;
        collapseTo = builder.collapseTo;
        expanded = builder.expanded;
        tabsPosition = builder.tabsPosition;
        detailedScoreboard = builder.detailedScoreboard;
        activeSwitcher = builder.activeSwitcher;
        tabs = builder.tabs;
        oddsDeeplinkLabels = builder.oddsDeeplinkLabels;
        deeplinkParams = builder.deeplinkParams;
        disableAds = builder.disableAds;

        loadData();
    }

    /**
     * The identifier string this view hands to WidgetView through the override. The other views in
     * this package report "match.lmt" and "match.lineups".
     */
    @Override
    protected String getWidgetClassName() {
        return "match.lmtPlus";
    }

    /**
     * Starts from the superclass map and adds fifteen entries only when matchId is not the
     * sentinel. Example: after setMatchId(4711) alone, the map gains matchId=4711, false for the
     * four booleans, "" for the seven strings and empty arrays for the three arrays. With matchId
     * left at Integer.MIN_VALUE, none are added, even if other setters were called.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> widgetPropertyMap = super.getWidgetPropertyMap();

        if (matchId != Integer.MIN_VALUE) {
            widgetPropertyMap.put("matchId", matchId);
            widgetPropertyMap.put("disableWidgetHeader", disableWidgetHeader);
            widgetPropertyMap.put("disablePitch", disablePitch);
            widgetPropertyMap.put("layout", layout);
            widgetPropertyMap.put("momentum", momentum);
            widgetPropertyMap.put("scoreboard", scoreboard);
            widgetPropertyMap.put("collapseTo", collapseTo);
            widgetPropertyMap.put("expanded", expanded);
            widgetPropertyMap.put("tabsPosition", tabsPosition);
            widgetPropertyMap.put("detailedScoreboard", detailedScoreboard);
            widgetPropertyMap.put("activeSwitcher", activeSwitcher);
            widgetPropertyMap.put("tabs", tabs);
            widgetPropertyMap.put("oddsDeeplinkLabels", oddsDeeplinkLabels);
            widgetPropertyMap.put("deeplinkParams", deeplinkParams);
            widgetPropertyMap.put("disableAds", disableAds);
        }
        return widgetPropertyMap;
    }

    /**
     * Setters only assign and neither validate nor reload. A change made after loadData has run
     * appears only in the next getWidgetPropertyMap result.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setLayout(boolean disablePitch) {
        this.disablePitch = disablePitch;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setMomentum(String momentum) {
        this.momentum = momentum;
    }

    public void setScoreboard(String scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void setCollapseTo(String collapseTo) {
        this.collapseTo = collapseTo;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTabsPosition(String tabsPosition) {
        this.tabsPosition = tabsPosition;
    }

    public void setDetailedScoreboard(String detailedScoreboard) {
        this.detailedScoreboard = detailedScoreboard;
    }

    public void setActiveSwitcher(String activeSwitcher) {
        this.activeSwitcher = activeSwitcher;
    }

    public void setTabs(String[] tabs) {
        this.tabs = tabs;
    }

    public void setOddsDeeplinkLabels(String[] oddsDeeplinkLabels) {
        this.oddsDeeplinkLabels = oddsDeeplinkLabels;
    }

    public void setDeeplinkParams(String[] deeplinkParams) {
        this.deeplinkParams = deeplinkParams;
    }

    public void setDisableAds(boolean disableAds) {
        this.disableAds = disableAds;
    }

    /**
     * Holds the same fifteen settings, with the same defaults, as the view. Each setter returns
     * this so calls can chain. build passes the builder to the private constructor, which copies
     * the values and loads data.
     */
    public static class Builder extends WidgetView.Builder {

        /**
         * Same sentinel as the view: if setMatchId is never called, the built view adds none of
         * its settings to the property map.
         */
        private int matchId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;
        private boolean disablePitch = false;
        private String layout = "";
        private String momentum = "";
        private String scoreboard = "";
        private String collapseTo = "";
        private boolean expanded = false;
        private String tabsPosition = "";
        private String detailedScoreboard = "";
        private String activeSwitcher = "";
        private String[] tabs = new String[0];
        private String[] oddsDeeplinkLabels = new String[0];
        private String[] deeplinkParams = new String[0];
        private boolean disableAds = false;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setLayout(boolean disablePitch) {
            this.disablePitch = disablePitch;
            return this;
        }

        public Builder setLayout(String layout) {
            this.layout = layout;
            return this;
        }

        public Builder setMomentum(String momentum) {
            this.momentum = momentum;
            return this;
        }

        public Builder setScoreboard(String scoreboard) {
            this.scoreboard = scoreboard;
            return this;
        }

        public Builder setCollapseTo(String collapseTo) {
            this.collapseTo = collapseTo;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setTabsPosition(String tabsPosition) {
            this.tabsPosition = tabsPosition;
            return this;
        }

        public Builder setDetailedScoreboard(String detailedScoreboard) {
            this.detailedScoreboard = detailedScoreboard;
            return this;
        }

        public Builder setActiveSwitcher(String activeSwitcher) {
            this.activeSwitcher = activeSwitcher;
            return this;
        }

        public Builder setTabs(String[] tabs) {
            this.tabs = tabs;
            return this;
        }

        public Builder setOddsDeeplinkLabels(String[] oddsDeeplinkLabels) {
            this.oddsDeeplinkLabels = oddsDeeplinkLabels;
            return this;
        }

        public Builder setDeeplinkParams(String[] deeplinkParams) {
            this.deeplinkParams = deeplinkParams;
            return this;
        }

        public Builder setDisableAds(boolean disableAds) {
            this.disableAds = disableAds;
            return this;
        }

        /**
         * Every call creates a new view from the builder's current values. One builder can produce
         * several views, and those views share any arrays the builder holds.
         */
        @Override
        public LMTPlusWidgetView build(Context context) {
            return new LMTPlusWidgetView(this, context);
        }
    }
}
