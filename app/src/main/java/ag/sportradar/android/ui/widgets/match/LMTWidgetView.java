/*
 * The concrete "match.lmt" widget view, adding a goal banner image, a goal banner colour and a
 * pitch team colour switch to the settings of LMTWidgetBaseView. Its Builder chains both the
 * inherited and the new setters. build runs the whole constructor chain before calling loadData,
 * so every setting is in place when loading starts. getWidgetPropertyMap appends the three extra
 * entries after the base ones, under the same matchId condition.
 */
package ag.sportradar.android.ui.widgets.match;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

@SuppressWarnings("unused")
public class LMTWidgetView extends LMTWidgetBaseView {

    protected String goalBannerImage = "";
    protected String goalBannerCustomBgColor = "";
    protected boolean disablePitchTeamColors = false;

    public LMTWidgetView(Context context) {
        super(context);
    }

    public LMTWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMTWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigns the three extra settings after super has copied the twenty shared ones. It does not
     * call loadData itself; build does.
     */
    protected LMTWidgetView(Builder builder, Context context) {
        super(builder, context);
        goalBannerImage = builder.goalBannerImage;
        goalBannerCustomBgColor = builder.goalBannerCustomBgColor;
        disablePitchTeamColors = builder.disablePitchTeamColors;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.lmt";
    }

    /**
     * The base call already adds nothing when matchId is Integer.MIN_VALUE, and this check applies
     * the same rule to the three extra keys. For example, an unset id yields no goal banner keys
     * even after setGoalBannerImage.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> widgetPropertyMap = super.getWidgetPropertyMap();

        if (matchId != Integer.MIN_VALUE) {
            widgetPropertyMap.put("goalBannerImage", goalBannerImage);
            widgetPropertyMap.put("goalBannerCustomBgColor", goalBannerCustomBgColor);
            widgetPropertyMap.put("disablePitchTeamColors", disablePitchTeamColors);
        }
        return widgetPropertyMap;
    }

    public void setGoalBannerImage(String goalBannerImage) {
        this.goalBannerImage = goalBannerImage;
    }

    public void setGoalBannerCustomBgColor(String goalBannerCustomBgColor) {
        this.goalBannerCustomBgColor = goalBannerCustomBgColor;
    }

    public void setDisablePitchTeamColors(boolean disablePitchTeamColors) {
        this.disablePitchTeamColors = disablePitchTeamColors;
    }

    public static class Builder extends LMTWidgetBaseView.Builder<LMTWidgetView, Builder> {

        protected String goalBannerImage = "";
        protected String goalBannerCustomBgColor = "";
        protected boolean disablePitchTeamColors = false;

        public Builder setGoalBannerImage(String goalBannerImage) {
            this.goalBannerImage = goalBannerImage;
            return this;
        }

        public Builder setGoalBannerCustomBgColor(String goalBannerCustomBgColor) {
            this.goalBannerCustomBgColor = goalBannerCustomBgColor;
            return this;
        }

        public Builder setDisablePitchTeamColors(boolean disablePitchTeamColors) {
            this.disablePitchTeamColors = disablePitchTeamColors;
            return this;
        }

        /**
         * Loading is done here, after the constructor returns. A view created through the
         * protected constructor some other way is not loaded until its caller calls loadData.
         */
        @Override
        public LMTWidgetView build(Context context) {
            LMTWidgetView widgetView = new LMTWidgetView(this, context);
            widgetView.loadData();
            return widgetView;
        }
    }
}
