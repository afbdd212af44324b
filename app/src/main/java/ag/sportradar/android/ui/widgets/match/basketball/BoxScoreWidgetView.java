/*
 * Exposes a basketball box-score widget as an Android view. It adds a selected team string and a
 * team-picker flag to the properties of MatchWidgetWithHeader. Values set on the nested Builder
 * are copied into the view by the private constructor, which then calls loadData. The public
 * constructors keep the defaults and call no loadData here.
 */
package ag.sportradar.android.ui.widgets.match.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BoxScoreWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Defaults to "home", so a builder without setSelectedTeam still sends that value; the
         * setter stores any string unchecked.
         */
        private String selectedTeam = "home";
        private boolean disableTeamPicker = false;

        public BoxScoreWidgetView.Builder setSelectedTeam(final String selectedTeam) {
            this.selectedTeam = selectedTeam;

            return this;
        }

        public BoxScoreWidgetView.Builder setDisableTeamPicker(final boolean disableTeamPicker) {
            this.disableTeamPicker = disableTeamPicker;

            return this;
        }

        @Override
        public BoxScoreWidgetView build(Context context) {
            return new BoxScoreWidgetView(this, context);
        }
    }

    private String selectedTeam = "home";
    private boolean disableTeamPicker = false;

    private BoxScoreWidgetView(final BoxScoreWidgetView.Builder builder, final Context context) {
        super(builder, context);

        // Copied ahead of loadData so that the view already holds the builder's choices when
        // loading starts.
        this.selectedTeam = builder.selectedTeam;
        this.disableTeamPicker = builder.disableTeamPicker;

        this.loadData();
    }

    public BoxScoreWidgetView(final Context context) {
        super(context);
    }

    public BoxScoreWidgetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxScoreWidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        final Map<String, Object> map = super.getWidgetPropertyMap();

        // Both keys are written on every call, defaults included; a base property with the same
        // key would be replaced by the Map.put.
        map.put("selectedTeam", this.selectedTeam);
        map.put("disableTeamPicker", this.disableTeamPicker);

        return map;
    }

    /**
     * The view setters only update fields and do not reload.
     */
    public void setSelectedTeam(final String selectedTeam) {
        this.selectedTeam = selectedTeam;
    }

    public void setDisableTeamPicker(final boolean disableTeamPicker) {
        this.disableTeamPicker = disableTeamPicker;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.basketball.BoxScore";
    }
}
