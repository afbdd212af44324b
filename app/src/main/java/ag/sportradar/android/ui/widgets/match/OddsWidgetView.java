/*
 * Configures the odds widget for the widget class "match.odds". A match id, a list of odds type
 * ids and a type string are kept in fields, filled by the Builder, whose constructor calls
 * loadData, or by setters. getWidgetPropertyMap adds the list and type on every call and adds
 * matchId only when it is set.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Map;

public class OddsWidgetView extends WidgetView {
    /**
     * Key names shared by getWidgetPropertyMap. Unlike the sibling widgets, matchId has a constant
     * here.
     */
    private final String
        PROP_MATCH_ID = "matchId",
        PROP_ODDS_TYPE_IDS = "oddsTypeIds",
        PROP_TYPE = "type";

    private int matchId = Integer.MIN_VALUE;
    /**
     * A raw list with no initial value. It stays null until set, and the reference passed in is
     * stored with no copy, so later changes to that list show in the next map.
     */
    private ArrayList oddsTypeIds;
    private String type = "";

    private OddsWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;
        // The builder's list reference is shared with the view.
        oddsTypeIds = builder.oddsTypeIds;
        type = builder.type;

        loadData();
    }

    public OddsWidgetView(Context context) {
        super(context);
    }

    public OddsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OddsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Integer.MIN_VALUE is the unset marker. Example: the default leaves the key out, and
        // setMatchId(12) sends 12.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put(PROP_MATCH_ID, matchId);

        // Always written, so an unset list is sent as a null value and not left out.
        propertyMap.put(PROP_ODDS_TYPE_IDS, oddsTypeIds);
        propertyMap.put(PROP_TYPE, type);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Stores the reference only. Nothing is reloaded here.
     */
    public void setOddsTypeIds(ArrayList oddsTypeIds) {
        this.oddsTypeIds = oddsTypeIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class Builder extends WidgetView.Builder<OddsWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private ArrayList oddsTypeIds;
        private String type = "";

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setOddsTypeIds(ArrayList oddsTypeIds) {
            this.oddsTypeIds = oddsTypeIds;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public OddsWidgetView build(Context context) {
            return new OddsWidgetView(this, context);
        }
    }

    @Override
    protected String getWidgetClassName() {
        return "match.odds";
    }
}
