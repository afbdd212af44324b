/*
 * Holds the settings that LMTWidgetView builds on: the match id plus pitch appearance, logo, ads,
 * odds, deeplink and stats switches. A subclass view gets them either from setters after XML
 * inflation or from a subclass of the nested generic Builder, whose values the protected
 * constructor copies. getWidgetPropertyMap writes them into the WidgetView map only once a match
 * id is set, and subclasses append their own entries after calling it. Unlike the LMTPlus and
 * lineups views, no constructor here calls loadData, so the concrete builder has to call it after
 * construction.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

@SuppressWarnings("unused")
public abstract class LMTWidgetBaseView extends WidgetView {

    /**
     * Protected so subclasses can test the same Integer.MIN_VALUE sentinel. LMTWidgetView guards
     * its extra entries with it.
     */
    protected int matchId = Integer.MIN_VALUE;

    /**
     * All settings start at false, "" or an empty array. Those are the values sent for any setting
     * left untouched, once matchId is set.
     */
    protected boolean disablePitchNoise = false;
    protected boolean disablePitchStripes = false;
    protected boolean disablePitchOverlay = false;
    protected boolean disablePitchSpotlights = false;

    protected String pitchBgImage = "";
    protected String pitchCustomBgColor = "";
    protected boolean pitchBrandBgColor = false;
    protected boolean pitchLightStyle = false;

    protected String dataByLogoColor = "";

    /**
     * logo, oddsDeeplinkLabels and deeplinkParams are stored and put into the map as the very
     * array objects passed in, without copying.
     */
    protected String[] logo = new String[0];
    protected String logoLink = "";
    protected boolean flashLogoOnSlide = false;

    protected String adsFrequency = "";

    protected boolean showOdds = false;
    protected boolean disableDeeplink = false;

    protected boolean disableEventStats = false;
    protected boolean disableFooterStats = false;

    protected String[] oddsDeeplinkLabels = new String[0];
    protected String[] deeplinkParams = new String[0];


    /**
     * None of the three XML constructors calls loadData. Every setting stays at its default until
     * the matching setter is called.
     */
    public LMTWidgetBaseView(Context context) {
        super(context);
    }

    public LMTWidgetBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMTWidgetBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the twenty builder settings but does not call loadData. At this point the subclass
     * constructor has not yet run, and Java has not even applied the subclass's field
     * initializers. Loading here would read those fields as null or false.
     * LMTWidgetView.Builder.build calls loadData only after the whole constructor chain has
     * returned.
     */
    protected LMTWidgetBaseView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;
        disablePitchNoise = builder.disablePitchNoise;
        disablePitchStripes = builder.disablePitchStripes;
        disablePitchOverlay = builder.disablePitchOverlay;
        disablePitchSpotlights = builder.disablePitchSpotlights;
        pitchBgImage = builder.pitchBgImage;
        pitchCustomBgColor = builder.pitchCustomBgColor;
        pitchBrandBgColor = builder.pitchBrandBgColor;
        pitchLightStyle = builder.pitchLightStyle;
        dataByLogoColor = builder.dataByLogoColor;
        logo = builder.logo;
        logoLink = builder.logoLink;
        flashLogoOnSlide = builder.flashLogoOnSlide;
        adsFrequency = builder.adsFrequency;
        showOdds = builder.showOdds;
        disableDeeplink = builder.disableDeeplink;
        disableEventStats = builder.disableEventStats;
        disableFooterStats = builder.disableFooterStats;
        oddsDeeplinkLabels = builder.oddsDeeplinkLabels;
        deeplinkParams = builder.deeplinkParams;
    }

    /**
     * Adds the twenty base entries to the superclass map when matchId is set, and subclasses call
     * this first before appending their own. Example: matchId 99 with showOdds true yields
     * matchId=99, showOdds=true and the other eighteen entries at their defaults. With matchId
     * unset, this level adds nothing to what WidgetView returned.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> widgetPropertyMap = super.getWidgetPropertyMap();

        if (matchId != Integer.MIN_VALUE) {
            widgetPropertyMap.put("matchId", matchId);

            widgetPropertyMap.put("disablePitchNoise", disablePitchNoise);
            widgetPropertyMap.put("disablePitchStripes", disablePitchStripes);
            widgetPropertyMap.put("disablePitchOverlay", disablePitchOverlay);
            widgetPropertyMap.put("disablePitchSpotlights", disablePitchSpotlights);

            widgetPropertyMap.put("pitchBgImage", pitchBgImage);
            widgetPropertyMap.put("pitchCustomBgColor", pitchCustomBgColor);
            widgetPropertyMap.put("pitchBrandBgColor", pitchBrandBgColor);
            widgetPropertyMap.put("pitchLightStyle", pitchLightStyle);

            widgetPropertyMap.put("dataByLogoColor", dataByLogoColor);

            widgetPropertyMap.put("logo", logo);
            widgetPropertyMap.put("logoLink", logoLink);
            widgetPropertyMap.put("flashLogoOnSlide", flashLogoOnSlide);

            widgetPropertyMap.put("adsFrequency", adsFrequency);

            widgetPropertyMap.put("showOdds", showOdds);
            widgetPropertyMap.put("disableDeeplink", disableDeeplink);

            widgetPropertyMap.put("disableEventStats", disableEventStats);
            widgetPropertyMap.put("disableFooterStats", disableFooterStats);

            widgetPropertyMap.put("oddsDeeplinkLabels", oddsDeeplinkLabels);
            widgetPropertyMap.put("deeplinkParams", deeplinkParams);
        }
        return widgetPropertyMap;
    }

    /**
     * Setters only assign; they neither validate the value nor reload. A change becomes visible
     * only through the next getWidgetPropertyMap call.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setDisablePitchNoise(boolean disablePitchNoise) {
        this.disablePitchNoise = disablePitchNoise;
    }

    public void setDisablePitchStripes(boolean disablePitchStripes) {
        this.disablePitchStripes = disablePitchStripes;
    }

    public void setDisablePitchOverlay(boolean disablePitchOverlay) {
        this.disablePitchOverlay = disablePitchOverlay;
    }

    public void setDisablePitchSpotlights(boolean disablePitchSpotlights) {
        this.disablePitchSpotlights = disablePitchSpotlights;
    }

    public void setPitchBgImage(String pitchBgImage) {
        this.pitchBgImage = pitchBgImage;
    }

    public void setPitchCustomBgColor(String pitchCustomBgColor) {
        this.pitchCustomBgColor = pitchCustomBgColor;
    }

    public void setPitchBrandBgColor(boolean pitchBrandBgColor) {
        this.pitchBrandBgColor = pitchBrandBgColor;
    }

    public void setPitchLightStyle(boolean pitchLightStyle) {
        this.pitchLightStyle = pitchLightStyle;
    }

    public void setDataByLogoColor(String dataByLogoColor) {
        this.dataByLogoColor = dataByLogoColor;
    }

    public void setLogo(String[] logo) {
        this.logo = logo;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public void setFlashLogoOnSlide(boolean flashLogoOnSlide) {
        this.flashLogoOnSlide = flashLogoOnSlide;
    }

    public void setAdsFrequency(String adsFrequency) {
        this.adsFrequency = adsFrequency;
    }

    public void setShowOdds(boolean showOdds) {
        this.showOdds = showOdds;
    }

    public void setDisableDeeplink(boolean disableDeeplink) {
        this.disableDeeplink = disableDeeplink;
    }

    public void setDisableEventStats(boolean disableEventStats) {
        this.disableEventStats = disableEventStats;
    }

    public void setDisableFooterStats(boolean disableFooterStats) {
        this.disableFooterStats = disableFooterStats;
    }

    public void setOddsDeeplinkLabels(String[] oddsDeeplinkLabels) {
        this.oddsDeeplinkLabels = oddsDeeplinkLabels;
    }

    public void setDeeplinkParams(String[] deeplinkParams) {
        this.deeplinkParams = deeplinkParams;
    }

    /**
     * BUILDER stands for the concrete builder subclass, so the shared setters return that type.
     * This lets LMTWidgetView.Builder chain setMatchId(...).setGoalBannerImage(...) without a
     * cast. There is no build method here; each concrete subclass supplies it, as
     * LMTWidgetView.Builder does.
     */
    public static abstract class Builder<T extends LMTWidgetBaseView, BUILDER extends Builder> extends WidgetView.Builder {

        /**
         * Mirrors the view's fields and defaults one for one, and the view's protected constructor
         * reads them directly. A new setting needs a field here, a field and setter on the view, a
         * copy in that constructor and an entry in getWidgetPropertyMap.
         */
        protected int matchId = Integer.MIN_VALUE;

        protected boolean disablePitchNoise = false;
        protected boolean disablePitchStripes = false;
        protected boolean disablePitchOverlay = false;
        protected boolean disablePitchSpotlights = false;

        protected String pitchBgImage = "";
        protected String pitchCustomBgColor = "";
        protected boolean pitchBrandBgColor = false;
        protected boolean pitchLightStyle = false;

        protected String dataByLogoColor = "";

        protected String[] logo = new String[0];
        protected String logoLink = "";
        protected boolean flashLogoOnSlide = false;

        protected String adsFrequency = "";

        protected boolean showOdds = false;
        protected boolean disableDeeplink = false;

        protected boolean disableEventStats = false;
        protected boolean disableFooterStats = false;

        protected String[] oddsDeeplinkLabels = new String[0];
        protected String[] deeplinkParams = new String[0];

        /**
         * The unchecked cast holds only when a subclass passes itself as BUILDER, as
         * LMTWidgetView.Builder does. Otherwise a ClassCastException arises where the returned
         * value is used as the wrong type.
         */
        public BUILDER setMatchId(int matchId) {
            this.matchId = matchId;
            return (BUILDER) this;
        }

        public BUILDER setDisablePitchNoise(boolean disablePitchNoise) {
            this.disablePitchNoise = disablePitchNoise;
            return (BUILDER) this;
        }

        public BUILDER setDisablePitchStripes(boolean disablePitchStripes) {
            this.disablePitchStripes = disablePitchStripes;
            return (BUILDER) this;
        }

        public BUILDER setDisablePitchOverlay(boolean disablePitchOverlay) {
            this.disablePitchOverlay = disablePitchOverlay;
            return (BUILDER) this;
        }

        public BUILDER setDisablePitchSpotlights(boolean disablePitchSpotlights) {
            this.disablePitchSpotlights = disablePitchSpotlights;
            return (BUILDER) this;
        }

        public BUILDER setPitchBgImage(String pitchBgImage) {
            this.pitchBgImage = pitchBgImage;
            return (BUILDER) this;
        }

        public BUILDER setPitchCustomBgColor(String pitchCustomBgColor) {
            this.pitchCustomBgColor = pitchCustomBgColor;
            return (BUILDER) this;
        }

        public BUILDER setPitchBrandBgColor(boolean pitchBrandBgColor) {
            this.pitchBrandBgColor = pitchBrandBgColor;
            return (BUILDER) this;
        }

        public BUILDER setPitchLightStyle(boolean pitchLightStyle) {
            this.pitchLightStyle = pitchLightStyle;
            return (BUILDER) this;
        }

        public BUILDER setDataByLogoColor(String dataByLogoColor) {
            this.dataByLogoColor = dataByLogoColor;
            return (BUILDER) this;
        }

        public BUILDER setLogo(String[] logo) {
            this.logo = logo;
            return (BUILDER) this;
        }

        public BUILDER setLogoLink(String logoLink) {
            this.logoLink = logoLink;
            return (BUILDER) this;
        }

        public BUILDER setFlashLogoOnSlide(boolean flashLogoOnSlide) {
            this.flashLogoOnSlide = flashLogoOnSlide;
            return (BUILDER) this;
        }

        public BUILDER setAdsFrequency(String adsFrequency) {
            this.adsFrequency = adsFrequency;
            return (BUILDER) this;
        }

        public BUILDER setShowOdds(boolean showOdds) {
            this.showOdds = showOdds;
            return (BUILDER) this;
        }

        public BUILDER setDisableDeeplink(boolean disableDeeplink) {
            this.disableDeeplink = disableDeeplink;
            return (BUILDER) this;
        }

        public BUILDER setDisableEventStats(boolean disableEventStats) {
            this.disableEventStats = disableEventStats;
            return (BUILDER) this;
        }

        public BUILDER setDisableFooterStats(boolean disableFooterStats) {
            this.disableFooterStats = disableFooterStats;
            return (BUILDER) this;
        }

        public BUILDER setOddsDeeplinkLabels(String[] oddsDeeplinkLabels) {
            this.oddsDeeplinkLabels = oddsDeeplinkLabels;
            return (BUILDER) this;
        }

        public BUILDER setDeeplinkParams(String[] deeplinkParams) {
            this.deeplinkParams = deeplinkParams;
            return (BUILDER) this;
        }

    }
}
