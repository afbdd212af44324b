/*
 * Configures a widget view of type cards.stream, built on WidgetView, from one stream id, a keep
 * count, two optional strings and a set of boolean display flags. Options reach the view either
 * through its own setters or through the nested Builder, whose build passes itself to a private
 * constructor that copies every option and then calls loadData. getWidgetPropertyMap takes the
 * base class's map and adds these options under keys matching the field names. The stream id is
 * left out of the map while unset; every other option is always written.
 */
package ag.sportradar.android.ui.widgets.cards.stream;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class CardsWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks streamId as unset, and getWidgetPropertyMap then leaves the key out,
     * so passing Integer.MIN_VALUE explicitly gives the same result as never setting it.
     */
    private int streamId = Integer.MIN_VALUE;
    /**
     * Unlike streamId, keep has no unset marker: its default 0 is always sent under the key keep.
     */
    private int keep = 0;
    /**
     * Both strings default to null and are put into the property map even while still null, so
     * their keys are present with a null value.
     */
    private String scrollParent = null;
    private String themeScoreboard = null;
    /**
     * Every flag defaults to false and is always written to the map, so false is sent explicitly
     * rather than being omitted.
     */
    private boolean clockFormat12 = false;
    private boolean disableHeader = false;
    private boolean disableHeaderLeague = false;
    private boolean disableHeaderTime = false;
    private boolean disableHeaderBanner = false;
    private boolean disableStartTime = false;
    private boolean disableFooter = false;
    private boolean disableFooterShare = false;
    private boolean disableFooterBanner = false;
    private boolean disableWinProbability = false;
    private boolean shareRedirectUrl = false;

    /**
     * These three constructors serve code and layout inflation; this class adds no loadData call
     * to them, and every option keeps its field default until a setter changes it.
     */
    public CardsWidgetView(Context context) {
        super(context);
    }

    public CardsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Private, so Builder.build is the only way to reach it; super(builder, context) runs first,
     * then each option is copied from the builder.
     */
    private CardsWidgetView(CardsWidgetView.Builder builder, Context context) {
        super(builder, context);

        streamId = builder.streamId;
        keep = builder.keep;
        scrollParent = builder.scrollParent;
        themeScoreboard = builder.themeScoreboard;
        clockFormat12 = builder.clockFormat12;
        disableHeader = builder.disableHeader;
        disableHeaderLeague = builder.disableHeaderLeague;
        disableHeaderTime = builder.disableHeaderTime;
        disableHeaderBanner = builder.disableHeaderBanner;
        disableStartTime = builder.disableStartTime;
        disableFooter = builder.disableFooter;
        disableFooterShare = builder.disableFooterShare;
        disableFooterBanner = builder.disableFooterBanner;
        disableWinProbability = builder.disableWinProbability;
        shareRedirectUrl = builder.shareRedirectUrl;

        // Called last, after every field is copied, so if loading reads getWidgetPropertyMap it
        // sees the builder's values and not the field defaults.
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Starts from the base class's map and adds this widget's keys to it; a key here with the
        // same name as a base key would overwrite the base value.
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: after setStreamId(42) the map gains streamId=42, while with the default
        // Integer.MIN_VALUE no streamId key is added at all.
        if (streamId != Integer.MIN_VALUE) {
            propertyMap.put("streamId", streamId);
        }
        propertyMap.put("keep", keep);
        propertyMap.put("scrollParent", scrollParent);
        propertyMap.put("themeScoreboard", themeScoreboard);
        propertyMap.put("clockFormat12", clockFormat12);
        propertyMap.put("disableHeader", disableHeader);
        propertyMap.put("disableHeaderLeague", disableHeaderLeague);
        propertyMap.put("disableHeaderTime", disableHeaderTime);
        propertyMap.put("disableStartTime", disableStartTime);
        propertyMap.put("disableHeaderBanner", disableHeaderBanner);
        propertyMap.put("disableFooter", disableFooter);
        propertyMap.put("disableFooterShare", disableFooterShare);
        propertyMap.put("disableFooterBanner", disableFooterBanner);
        propertyMap.put("disableWinProbability", disableWinProbability);
        propertyMap.put("shareRedirectUrl", shareRedirectUrl);

        return propertyMap;
    }

    /**
     * The view's setters only store the value and trigger no reload themselves; the new value
     * appears the next time getWidgetPropertyMap is called.
     */
    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public void setScrollParent(String scrollParent) {
        this.scrollParent = scrollParent;
    }

    public void setThemeScoreboard(String themeScoreboard) {
        this.themeScoreboard = themeScoreboard;
    }

    public void setClockFormat12(boolean clockFormat12) {
        this.clockFormat12 = clockFormat12;
    }

    public void setDisableHeader(boolean disableHeader) {
        this.disableHeader = disableHeader;
    }

    public void setDisableHeaderLeague(boolean disableHeaderLeague) {
        this.disableHeaderLeague = disableHeaderLeague;
    }

    public void setDisableHeaderTime(boolean disableHeaderTime) {
        this.disableHeaderTime = disableHeaderTime;
    }

    public void setDisableHeaderBanner(boolean disableHeaderBanner) {
        this.disableHeaderBanner = disableHeaderBanner;
    }

    public void setDisableStartTime(boolean disableStartTime) { this.disableStartTime = disableStartTime; }

    public void setDisableFooter(boolean disableFooter) {
        this.disableFooter = disableFooter;
    }

    public void setDisableFooterShare(boolean disableFooterShare) {
        this.disableFooterShare = disableFooterShare;
    }

    public void setDisableFooterBanner(boolean disableFooterBanner) {
        this.disableFooterBanner = disableFooterBanner;
    }

    public void setDisableWinProbability(boolean disableWinProbability) {this.disableWinProbability = disableWinProbability;}

    public void setShareRedirectUrl(boolean shareRedirectUrl) { this.shareRedirectUrl = shareRedirectUrl; }

    @Override
    protected String getWidgetClassName() {
        // Fixed type name reported to the base class; every instance of this view returns the same
        // value.
        return "cards.stream";
    }

    /**
     * Holds options with the same defaults as the view's fields; each setter returns this builder
     * so calls can be chained.
     */
    public static class Builder extends WidgetView.Builder<CardsWidgetView, CardsWidgetView.Builder> {

        /**
         * Same Integer.MIN_VALUE sentinel as the view: if setStreamId is never called, the built
         * view sends no streamId.
         */
        private int streamId = Integer.MIN_VALUE;
        private int keep = 0;
        private String scrollParent = null;
        private String themeScoreboard = null;
        private boolean clockFormat12 = false;
        private boolean disableHeader = false;
        private boolean disableHeaderLeague = false;
        private boolean disableHeaderTime = false;
        private boolean disableHeaderBanner = false;
        private boolean disableStartTime = false;
        private boolean disableFooter = false;
        private boolean disableFooterShare = false;
        private boolean disableFooterBanner = false;
        private boolean disableWinProbability = false;
        private boolean shareRedirectUrl = false;

        public CardsWidgetView.Builder setStreamId(int streamId) {
            this.streamId = streamId;
            return this;
        }

        public CardsWidgetView.Builder setKeep(int keep) {
            this.keep = keep;
            return this;
        }

        public CardsWidgetView.Builder setScrollParent(String scrollParent) {
            this.scrollParent = scrollParent;
            return this;
        }

        public CardsWidgetView.Builder setThemeScoreboard(String themeScoreboard) {
            this.themeScoreboard = themeScoreboard;
            return this;
        }

        public CardsWidgetView.Builder setClockFormat12(boolean clockFormat12) {
            this.clockFormat12 = clockFormat12;
            return this;
        }

        public CardsWidgetView.Builder setDisableHeader(boolean disableHeader) {
            this.disableHeader = disableHeader;
            return this;
        }

        public CardsWidgetView.Builder setDisableHeaderLeague(boolean disableHeaderLeague) {
            this.disableHeaderLeague = disableHeaderLeague;
            return this;
        }

        public CardsWidgetView.Builder setDisableHeaderTime(boolean disableHeaderTime) {
            this.disableHeaderTime = disableHeaderTime;
            return this;
        }

        public CardsWidgetView.Builder setDisableStartTime(boolean disableStartTime) {
            this.disableStartTime = disableStartTime;
            return this;
        }

        public CardsWidgetView.Builder setDisableHeaderBanner(boolean disableHeaderBanner) {
            this.disableHeaderBanner = disableHeaderBanner;
            return this;
        }

        public CardsWidgetView.Builder setDisableFooter(boolean disableFooter) {
            this.disableFooter = disableFooter;
            return this;
        }

        public CardsWidgetView.Builder setDisableFooterShare(boolean disableFooterShare) {
            this.disableFooterShare = disableFooterShare;
            return this;
        }

        public CardsWidgetView.Builder setDisableFooterBanner(boolean disableFooterBanner) {
            this.disableFooterBanner = disableFooterBanner;
            return this;
        }

        public CardsWidgetView.Builder setDisableWinProbability(boolean disableWinProbability) {
            this.disableWinProbability = disableWinProbability;
            return this;
        }

        public CardsWidgetView.Builder setShareRedirectUrl(boolean shareRedirectUrl) {
            this.shareRedirectUrl = shareRedirectUrl;
            return this;
        }

        @Override
        public CardsWidgetView build(Context context) {
            // Builds a new view on each call and only reads the builder, so one configured builder
            // can produce several views with identical options.
            return new CardsWidgetView(this, context);
        }

    }

}
