/*
 * Configures a player selector widget by adding a sport id and an optional minimum search length
 * to the property map that WidgetView supplies. Values come from the Builder, whose build path
 * copies them and then calls loadData, or from setters after a public constructor.
 */
package ag.sportradar.android.ui.widgets.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PlayerSelectorWidgetView extends WidgetView {

    /**
     * Defaults to 0 and, unlike the other fields here, is always sent, so an unset sport goes out
     * as sportId=0.
     */
    private int sportId = 0;
    /**
     * The value -1 means no minimum, so the key is left out.
     */
    private int minSearchLength = -1;

    /**
     * Both builder values are copied before loadData runs.
     */
    private PlayerSelectorWidgetView(Builder builder, Context context) {
        super(builder, context);
        sportId = builder.sportId;
        minSearchLength = builder.minSearchLength;
        loadData();
    }

    public PlayerSelectorWidgetView(Context context) {
        super(context);
    }

    public PlayerSelectorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSelectorWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        map.put("sportId", sportId);
        // Only values above -1 are sent. Example: 0 and 3 are both put, while -1 or -5 leave
        // minSearchLength out entirely.
        if (minSearchLength > -1) {
            map.put("minSearchLength", minSearchLength);
        }
        return map;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Stores the value only; any negative number has the same effect as leaving it unset.
     */
    public void setMinSearchLength(int minSearchLength) {
        this.minSearchLength = minSearchLength;
    }

    @Override
    protected String getWidgetClassName() {
        return "player.selector";
    }

    public static class Builder
            extends WidgetView.Builder<PlayerSelectorWidgetView, Builder> {

        private int sportId = 0;
        private int minSearchLength = -1;

        public Builder setSportId(int sportId) {
            this.sportId = sportId;
            return this;
        }

        public Builder setMinSearchLength(int minSearchLength) {
            this.minSearchLength = minSearchLength;
            return this;
        }

        public PlayerSelectorWidgetView build(Context context) {
            return new PlayerSelectorWidgetView(this, context);
        }
    }
}
