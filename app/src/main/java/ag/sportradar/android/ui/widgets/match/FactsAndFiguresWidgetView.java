/*
 * Configures a match facts-and-figures widget with four options on top of MatchWidgetWithHeader: a
 * betting-stimulation flag, a collapsed-by-default flag, an autoplay flag and an autoplay
 * interval. The options reach the view in one of two ways. The nested Builder's build() passes the
 * builder to a private constructor, which copies the options and then calls loadData().
 * Alternatively, a public constructor starts from the field defaults and the setters change them
 * afterwards. In this class the options are read only in getWidgetPropertyMap(), which adds them
 * to the parent's map under fixed keys.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class FactsAndFiguresWidgetView extends MatchWidgetWithHeader {

    private boolean enableBettingStimulationMode = false;
    private boolean defaultCollapsed = false;
    private boolean enableAutoplay = false;
    /**
     * There is no range check, so zero or negative intervals go into the property map exactly as
     * given.
     */
    private int autoplayInterval = 30;

    /**
     * The public constructors leave every option at its field default and do not call loadData()
     * themselves.
     */
    public FactsAndFiguresWidgetView(Context context) {
        super(context);
    }

    public FactsAndFiguresWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FactsAndFiguresWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private FactsAndFiguresWidgetView(Builder builder, Context context) {
        super(builder, context);
        // All four options are copied before loadData(), so anything read during that call sees
        // the builder's values and not the defaults.
        enableAutoplay = builder.enableAutoplay;
        enableBettingStimulationMode = builder.enableBettingStimulationMode;
        defaultCollapsed = builder.defaultCollapsed;
        autoplayInterval = builder.autoplayInterval;
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // The parent's map is extended in place, so its keys stay and these four are added or
        // overwritten.
        final Map<String, Object> map = super.getWidgetPropertyMap();
        map.put("enableBettingStimulationMode", enableBettingStimulationMode);
        map.put("defaultCollapsed", defaultCollapsed);
        map.put("enableAutoplay", enableAutoplay);
        map.put("autoplayInterval", autoplayInterval);
        return map;
    }

    /**
     * The setters only store the value and do not reload, so a change shows up the next time the
     * property map is built.
     */
    public void setDefaultCollapsed(boolean defaultCollapsed) {
        this.defaultCollapsed = defaultCollapsed;
    }

    public void setAutoplayInterval(int autoplayInterval) {
        this.autoplayInterval = autoplayInterval;
    }

    public void setEnableBettingStimulationMode(boolean enableBettingStimulationMode) {
        this.enableBettingStimulationMode = enableBettingStimulationMode;
    }

    public void setEnableAutoplay(boolean enableAutoplay) {
        this.enableAutoplay = enableAutoplay;
    }

    @Override
    protected String getWidgetClassName() {
        // Fixed identifier that the parent asks for through this override; it never varies per
        // instance.
        return "match.factsandfigures";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private boolean enableBettingStimulationMode = false;
        private boolean defaultCollapsed = false;
        private boolean enableAutoplay = false;
        /**
         * These defaults match the view's, so a widget built with no setters called gets the same
         * values as one made through a public constructor.
         */
        private int autoplayInterval = 30;

        public Builder setEnableAutoplay(boolean enableAutoplay) {
            this.enableAutoplay = enableAutoplay;
            return this;
        }

        public Builder setEnableBettingStimulationMode(boolean enableBettingStimulationMode) {
            this.enableBettingStimulationMode = enableBettingStimulationMode;
            return this;
        }

        public Builder setAutoplayInterval(int autoplayInterval) {
            this.autoplayInterval = autoplayInterval;
            return this;
        }

        public Builder setDefaultCollapsed(boolean defaultCollapsed) {
            this.defaultCollapsed = defaultCollapsed;
            return this;
        }

        @Override
        public FactsAndFiguresWidgetView build(Context context) {
            return new FactsAndFiguresWidgetView(this, context);
        }
    }
}
