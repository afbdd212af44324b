/*
 * Widget view of type dfc.player.passingAccuracy that extends WidgetView and adds an optional
 * season id and a header flag. Values come from the view's setters or from the nested Builder,
 * whose build calls a private constructor that copies them and then calls loadData.
 * getWidgetPropertyMap adds the season id only when set, while the flag is always added.
 */
package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PassingAccuracyWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE means no season is set, and the seasonId key is then omitted.
     */
    private int seasonId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;

    public PassingAccuracyWidgetView(Context context) {
        super(context);
    }

    public PassingAccuracyWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassingAccuracyWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PassingAccuracyWidgetView(PassingAccuracyWidgetView.Builder builder, Context context) {
        super(builder, context);

        seasonId = builder.seasonId;
        disableWidgetHeader = builder.disableWidgetHeader;

        // Called after both fields are copied, so loading uses the builder's values.
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: seasonId=12 yields seasonId=12 plus disableWidgetHeader, while the default
        // yields only disableWidgetHeader.
        if (seasonId != Integer.MIN_VALUE) {
            propertyMap.put("seasonId", seasonId);
        }
        propertyMap.put("disableWidgetHeader", disableWidgetHeader);

        return propertyMap;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Stores the flag only; it does not trigger a reload.
     */
    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.player.passingAccuracy";
    }

    /**
     * Same defaults as the view; setters return this builder so calls can be chained.
     */
    public static class Builder extends WidgetView.Builder<PassingAccuracyWidgetView, PassingAccuracyWidgetView.Builder> {

        private int seasonId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;

        public PassingAccuracyWidgetView.Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public PassingAccuracyWidgetView.Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public PassingAccuracyWidgetView build(Context context) {
            // Passes this builder to the private constructor, which reads both fields before
            // loading.
            return new PassingAccuracyWidgetView(this, context);
        }

    }

}
