/*
 * Defines the NFL game summary widget as a MatchWidgetWithHeader that adds nothing but the widget
 * key from getWidgetClassName(). Builder.build() goes through the private constructor, which calls
 * loadData() after the superclass has received the builder. The public layout constructors skip
 * that call.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SummaryWidgetView extends MatchWidgetWithHeader {
    private SummaryWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);
        loadData();
    }

    public SummaryWidgetView(@NonNull Context context) {
        super(context);
    }

    public SummaryWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected String getWidgetClassName() {
        return "nfl.game.summary";
    }

    /**
     * Adds no settings of its own; it overrides build() only so that the shared match builder
     * yields a SummaryWidgetView.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {
        @Override
        public SummaryWidgetView build(@NonNull Context context){
            return new SummaryWidgetView(this, context);
        }
    }
}
