/*
 * Configures the "nfl.game.drivechart" widget with three integer selections: quarter, drive and
 * play. All three start at 0 and are always added on top of the map NFLWidgetView supplies.
 * Builder takes the selections in any order, and build(context) hands it to the private
 * constructor, which copies them before calling loadData(). Views created from XML do not call
 * loadData() here and start from the zero defaults.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.NFLWidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class DriveChartWidgetView extends NFLWidgetView {

    /**
     * There is no sentinel: 0 counts as a real selection and is always sent.
     */
    private int selectedQuarter = 0;

    private int selectedDrive = 0;

    private int selectedPlay = 0;

    private DriveChartWidgetView(Builder builder, Context context) {
        super(builder, context);

        // Copied before loadData() so the first load uses the requested selections rather than
        // zeros.
        this.selectedQuarter = builder.selectedQuarter;
        this.selectedDrive = builder.selectedDrive;
        this.selectedPlay = builder.selectedPlay;

        loadData();
    }

    public DriveChartWidgetView(Context context) {
        super(context);
    }

    public DriveChartWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveChartWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // All three keys are written every time. With the defaults the map gains
        // selectedQuarter=0, selectedDrive=0 and selectedPlay=0. No range or consistency between
        // the three values is checked.
        map.put("selectedQuarter", selectedQuarter);
        map.put("selectedDrive", selectedDrive);
        map.put("selectedPlay", selectedPlay);

        return map;
    }

    /**
     * Only stores the value; nothing reloads here, and the value is read when the map is next
     * built.
     */
    public void setSelectedQuarter(int selectedQuarter) {
        this.selectedQuarter = selectedQuarter;
    }

    public void setSelectedDrive(int selectedDrive) {
        this.selectedDrive = selectedDrive;
    }

    public void setSelectedPlay(int selectedPlay) {
        this.selectedPlay = selectedPlay;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.game.drivechart";
    }

    public static class Builder extends NFLWidgetView.Builder {

        private int selectedQuarter;

        private int selectedDrive;

        private int selectedPlay;

        public Builder() {
            super();

            // Mirrors the view's field defaults so an untouched builder and an inflated view
            // agree.
            this.selectedQuarter = 0;
            this.selectedDrive = 0;
            this.selectedPlay = 0;
        }

        public Builder setSelectedDrive(int selectedDrive) {
            this.selectedDrive = selectedDrive;
            return this;
        }

        public Builder setSelectedPlay(int selectedPlay) {
            this.selectedPlay = selectedPlay;
            return this;
        }

        public Builder setSelectedQuarter(int selectedQuarter) {
            this.selectedQuarter = selectedQuarter;
            return this;
        }

        @Override
        public DriveChartWidgetView build(Context context) {
            return new DriveChartWidgetView(this, context);
        }
    }
}
