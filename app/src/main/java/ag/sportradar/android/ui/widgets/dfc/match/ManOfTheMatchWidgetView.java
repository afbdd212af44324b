/*
 * Match widget view of type dfc.match.manOfTheMatch that adds no options of its own and relies
 * entirely on MatchWidgetWithHeader and its Builder.
 */
package ag.sportradar.android.ui.widgets.dfc.match;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

public class ManOfTheMatchWidgetView extends MatchWidgetWithHeader {

    public ManOfTheMatchWidgetView(Context context) {
        super(context);
    }

    public ManOfTheMatchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManOfTheMatchWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public and takes the plain MatchWidgetWithHeader.Builder; loadData runs once the base
     * constructor has applied that builder.
     */
    public ManOfTheMatchWidgetView(MatchWidgetWithHeader.Builder builder, Context context) {
        super(builder, context);

        loadData();
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.match.manOfTheMatch";
    }

}
