/*
 * Extends MatchWidgetWithHeader with four turnover-calculator options: whether game information is
 * collapsed, a selected quarter, a selected turnover and whether team selection is enabled. The
 * Builder collects them, and its build() calls the private constructor, which copies them onto the
 * view and then calls loadData(). Views from the layout constructors get these options only
 * through the public setters. getWidgetPropertyMap() adds all four to the superclass map
 * unconditionally, so the defaults of false and empty strings are always sent.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class TurnoverCalculatorWidgetView extends MatchWidgetWithHeader {
    private boolean collapseGameInformation = false;
    private String selectedQuarter = "";
    private String selectedTurnover = "";
    private boolean enableTeamSelect = false;

    private TurnoverCalculatorWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);

        // Assigned after super(...) because Java runs field initializers only once it returns;
        // loadData() follows so that it sees these values rather than the defaults.
        this.collapseGameInformation = builder.collapseGameInformation;
        this.selectedQuarter = builder.selectedQuarter;
        this.selectedTurnover = builder.selectedTurnover;
        this.enableTeamSelect = builder.enableTeamSelect;

        loadData();
    }

    /**
     * Does not call loadData(), so every option keeps its default until a setter changes it.
     */
    public TurnoverCalculatorWidgetView(@NonNull Context context) {
        super(context);
    }

    public TurnoverCalculatorWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TurnoverCalculatorWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        propertyMap.put("collapseGameInformation", collapseGameInformation);
        propertyMap.put("selectedQuarter", selectedQuarter);
        propertyMap.put("selectedTurnover", selectedTurnover);
        propertyMap.put("enableTeamSelect", enableTeamSelect);

        return propertyMap;
    }

    /**
     * Setters only store the value and none calls loadData(). A change reaches the widget only
     * through the next getWidgetPropertyMap() call.
     */
    public void setCollapseGameInformation(boolean collapseGameInformation) {
        this.collapseGameInformation = collapseGameInformation;
    }

    public void setSelectedQuarter(String selectedQuarter) {
        this.selectedQuarter = selectedQuarter;
    }

    public void setSelectedTurnover(String selectedTurnover) {
        this.selectedTurnover = selectedTurnover;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    @NonNull
    @Override
    protected String getWidgetClassName() {
        return "nfl.game.turnoverCalculator";
    }

    /**
     * Holds the four options with the same defaults as the view; build() hands this builder to the
     * private constructor.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {
        private boolean collapseGameInformation = false;
        private String selectedQuarter = "";
        private String selectedTurnover = "";
        private boolean enableTeamSelect = false;

        public Builder setCollapseGameInformation(boolean collapseGameInformation) {
            this.collapseGameInformation = collapseGameInformation;
            return this;
        }

        public Builder setSelectedQuarter(String selectedQuarter) {
            this.selectedQuarter = selectedQuarter;
            return this;
        }

        public Builder setSelectedTurnover(String selectedTurnover) {
            this.selectedTurnover = selectedTurnover;
            return this;
        }

        public Builder setEnableTeamSelect(boolean enableTeamSelect) {
            this.enableTeamSelect = enableTeamSelect;
            return this;
        }

        @Override
        public TurnoverCalculatorWidgetView build(@NonNull Context context){
            return new TurnoverCalculatorWidgetView(this, context);
        }
    }
}
