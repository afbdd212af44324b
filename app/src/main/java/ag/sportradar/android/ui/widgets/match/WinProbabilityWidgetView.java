/*
 * Wraps a win-probability widget as an Android view that adds an optional integer match id to the
 * properties inherited from WidgetView. The nested Builder collects the id, and the private
 * constructor copies it before calling loadData. The three public constructors, used from code or
 * layout inflation, keep the id unset and start no load here. getWidgetPropertyMap sends the id
 * only once it differs from Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class WinProbabilityWidgetView extends WidgetView {

    public static class Builder extends WidgetView.Builder<WinProbabilityWidgetView, WinProbabilityWidgetView.Builder> {

        /**
         * Starts at Integer.MIN_VALUE, so a builder whose setMatchId is never called passes the
         * unset marker on to the view. Calling setMatchId(Integer.MIN_VALUE) therefore also leaves
         * matchId out of the property map.
         */
        private int matchId = Integer.MIN_VALUE;

        public WinProbabilityWidgetView.Builder setMatchId(final int matchId) {
            this.matchId = matchId;

            return this;
        }

        @Override
        public WinProbabilityWidgetView build(Context context) {
            return new WinProbabilityWidgetView(this, context);
        }
    }

    private int matchId = Integer.MIN_VALUE;

    private WinProbabilityWidgetView(final WinProbabilityWidgetView.Builder builder, final Context context) {
        super(builder, context);

        this.matchId = builder.matchId;

        this.loadData();
    }

    public WinProbabilityWidgetView(final Context context) {
        super(context);
    }

    public WinProbabilityWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WinProbabilityWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();

        // Integer.MIN_VALUE marks a match id that was never set
        if (this.matchId != Integer.MIN_VALUE) {
            map.put("matchId", matchId);
        }

        return map;
    }

    /**
     * Only stores the id and triggers no reload, so the new value shows up on the next call to
     * getWidgetPropertyMap.
     */
    public void setMatchId(final int matchId) {
        this.matchId = matchId;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.winProbability";
    }
}
