/*
 * Exposes a basketball match-MVP widget as an Android view with no properties beyond those of
 * MatchWidgetWithHeader; only getWidgetClassName sets it apart. The Builder builds through the
 * private constructor, which calls loadData after the base setup.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

public class MVPOfTheGameWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        @Override
        public MVPOfTheGameWidgetView build(Context context) {
            return new MVPOfTheGameWidgetView(this, context);
        }
    }

    /**
     * Only this builder path calls loadData; views made with the Context constructors are not
     * loaded by this class.
     */
    private MVPOfTheGameWidgetView(final MVPOfTheGameWidgetView.Builder builder, final Context context) {
        super(builder, context);

        this.loadData();
    }

    public MVPOfTheGameWidgetView(final Context context) {
        super(context);
    }

    public MVPOfTheGameWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MVPOfTheGameWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.matchMVP";
    }
}
