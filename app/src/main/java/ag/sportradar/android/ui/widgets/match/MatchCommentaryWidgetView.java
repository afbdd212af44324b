/*
 * Configures the match commentary widget. Option values live in fields that are filled either from
 * a Builder or from setters, and they are added to the parent's property map for the widget class
 * "match.commentary". The Builder constructor copies every option and then calls loadData. The
 * three plain constructors keep the field defaults and call nothing further. Setters only store
 * values, which show up the next time getWidgetPropertyMap builds the map.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchCommentaryWidgetView extends WidgetView {
    /**
     * Map keys for the four display flags. getWidgetPropertyMap writes every one of them on every
     * call, true or false.
     */
    private final String
        PROP_SHOW_FUNFACTS = "showFunfacts",
        PROP_SHOW_PHRASES = "showPhrases",
        PROP_SHOW_EXPAND_SWITCH = "showExpandSwitch",
        PROP_COMMENTS_EXPANDED = "commentsExpanded";

    /**
     * Integer.MIN_VALUE is the "no match chosen" marker that getWidgetPropertyMap tests. With it,
     * no matchId key is sent.
     */
    private int matchId = Integer.MIN_VALUE;
    private boolean showFunfacts = true;
    private boolean showPhrases = true;
    private boolean showExpandSwitch = true;
    private boolean commentsExpanded = true;

    private MatchCommentaryWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;
        showFunfacts = builder.showFunfacts;
        showPhrases = builder.showPhrases;
        showExpandSwitch = builder.showExpandSwitch;
        commentsExpanded = builder.commentsExpanded;

        // Runs last, after all five fields hold the builder's values instead of the defaults.
        loadData();
    }

    public MatchCommentaryWidgetView(Context context) {
        super(context);
    }

    public MatchCommentaryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchCommentaryWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: with the default Integer.MIN_VALUE the key is left out, and after setMatchId(7)
        // the map holds matchId=7. Passing Integer.MIN_VALUE explicitly also counts as unset.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);

        propertyMap.put(PROP_SHOW_FUNFACTS, showFunfacts);
        propertyMap.put(PROP_SHOW_PHRASES, showPhrases);
        propertyMap.put(PROP_SHOW_EXPAND_SWITCH, showExpandSwitch);
        propertyMap.put(PROP_COMMENTS_EXPANDED, commentsExpanded);

        return propertyMap;
    }

    /**
     * Only stores the id. Nothing in this class reloads, so the change is seen only when the
     * property map is next built.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setShowExpandSwitch(boolean show) {
        this.showExpandSwitch = show;
    }

    public void setShowPhrases(boolean show) {
        this.showPhrases = show;
    }

    public void setShowFunfacts(boolean show) {
        this.showFunfacts = show;
    }

    public void setCommentsExpanded(boolean expanded) {
        this.commentsExpanded = expanded;
    }

    /**
     * Defaults match the view's own field defaults, so an untouched Builder yields the same map as
     * a plain constructor.
     */
    public static class Builder extends WidgetView.Builder<MatchCommentaryWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private boolean showFunfacts = true;
        private boolean showPhrases = true;
        private boolean showExpandSwitch = true;
        private boolean commentsExpanded = true;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setShowFunfacts(boolean show) {
            this.showFunfacts = show;
            return this;
        }

        public Builder setShowPhrases(boolean show) {
            this.showPhrases = show;
            return this;
        }

        public Builder setShowExpandSwitch(boolean show) {
            this.showExpandSwitch = show;
            return this;
        }

        public Builder setCommentsExpanded(boolean expanded) {
            this.commentsExpanded = expanded;
            return this;
        }

        @Override
        public MatchCommentaryWidgetView build(Context context) {
            return new MatchCommentaryWidgetView(this, context);
        }
    }

    @Override
    protected String getWidgetClassName() {
        return "match.commentary";
    }
}
