/*
 * Exposes a basketball point-differential widget as an Android view with no properties beyond
 * MatchWidgetWithHeader, identified only by its widget class name. The Builder builds through the
 * private constructor, which runs loadData; the public constructors for code and layout inflation
 * do not.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

public class PointDifferentialWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        @Override
        public PointDifferentialWidgetView build(Context context) {
            return new PointDifferentialWidgetView(this, context);
        }
    }

    private PointDifferentialWidgetView(final PointDifferentialWidgetView.Builder builder, final Context context) {
        super(builder, context);

        // Called once the base constructor has finished, so the base setup is complete before
        // loading starts.
        this.loadData();
    }

    public PointDifferentialWidgetView(final Context context) {
        super(context);
    }

    public PointDifferentialWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PointDifferentialWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.PointDifferential";
    }
}
