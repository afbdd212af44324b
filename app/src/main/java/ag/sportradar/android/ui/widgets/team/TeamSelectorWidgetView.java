/*
 * Configures an embedded team-selector widget from one integer sport id and passes it to
 * WidgetView as a property, through either the Builder, which copies it and calls loadData(), or
 * the setter. getWidgetClassName names the widget "team.selector".
 */
package ag.sportradar.android.ui.widgets.team;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamSelectorWidgetView extends WidgetView {
    /**
     * Defaults to 0 and is always sent, so an unset id and an explicit 0 look the same.
     */
    private int sportId = 0;

    /**
     * Copies the sport id before loadData() so it is in place when it runs.
     */
    private TeamSelectorWidgetView(Builder builder, Context context){
        super(builder, context);
        sportId = builder.sportId;

        loadData();
    }

    public TeamSelectorWidgetView(Context context) {
        super(context);
    }

    public TeamSelectorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSelectorWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> props = super.getWidgetPropertyMap();

        props.put("sportId",sportId);

        return props;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    protected String getWidgetClassName() {

        return "team.selector";
    }

    public static class Builder extends WidgetView.Builder<TeamSelectorWidgetView, Builder> {
        private int sportId = 0;

        public Builder setSportId(int sportId) {
            this.sportId = sportId;
            return this;
        }

        @Override
        public TeamSelectorWidgetView build(Context context) {
            return new TeamSelectorWidgetView(this, context);
        }
    }

}
