/*
 * Supplies the parameter map for a basketball top-players widget: a tournament id, header, layout
 * and dropdown flags, and a list of stat categories, added to the map built by WidgetView.
 * Categories are held as ShowCategory enum constants and turned into their constant names by
 * convertCategories each time the map is built. The Builder's values are copied in the private
 * constructor before loadData is called, while the view's setters just replace fields.
 */
package ag.sportradar.android.ui.widgets.season.basketball;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TopPlayersWidgetView extends WidgetView {

    /**
     * Unlike the other widgets' ids this one has a concrete default and is always sent; there is
     * no unset sentinel that would leave it out.
     */
    private int uniqueTournamentId = 132;
    private boolean disableWidgetHeader = false;
    private boolean compactLayout = false;
    private boolean disableDropdown = true;
    /**
     * Empty by default, which converts to an empty String array rather than leaving the key out of
     * the map.
     */
    private ShowCategory[] showCategories = new ShowCategory[0];

    private TopPlayersWidgetView(Builder builder, Context context) {
        super(builder, context);
        uniqueTournamentId = builder.uniqueTournamentId;
        disableWidgetHeader = builder.disableWidgetHeader;
        compactLayout = builder.compactLayout;
        disableDropdown = builder.disableDropdown;
        showCategories = builder.showCategories;
        loadData();
    }

    public TopPlayersWidgetView(Context context) {
        super(context);
    }

    public TopPlayersWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPlayersWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        map.put("uniqueTournamentId", uniqueTournamentId);
        map.put("disableWidgetHeader", disableWidgetHeader);
        map.put("compactLayout", compactLayout);
        map.put("disableDropdown", disableDropdown);
        // Every key here is put on each call, so the map always holds all five of these entries.
        map.put("showCategories", convertCategories(showCategories));
        return map;
    }

    /**
     * The input must not be null, since its length is read directly. Example: {points_per_game,
     * blocks_per_game} becomes {"points_per_game", "blocks_per_game"}, in the same order.
     */
    private String[] convertCategories(ShowCategory[] showCategories) {
        String[] categories = new String[showCategories.length];
        for (int i = 0; i < showCategories.length; i++) {
            categories[i] = showCategories[i].name();
        }
        return categories;
    }

    /**
     * Constant names are sent exactly as spelled, so renaming a constant changes the string the
     * widget receives.
     */
    public enum ShowCategory {
        points_per_game,
        rebounds_per_game,
        assists_per_game,
        steals_per_game,
        field_goals_per_game,
        blocks_per_game
    }

    public void setUniqueTournamentId(int uniqueTournamentId) {
        this.uniqueTournamentId = uniqueTournamentId;
    }

    public void setDisableDropdown(boolean disableDropdown) {
        this.disableDropdown = disableDropdown;
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    /**
     * The array is stored as given, not copied, so later changes to it by the caller show up the
     * next time the map is built.
     */
    public void setShowCategories(ShowCategory[] showCategories) {
        this.showCategories = showCategories;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "season.basketball.topPlayers";
    }

    public static class Builder extends WidgetView.Builder<TopPlayersWidgetView, TopPlayersWidgetView.Builder> {

        private int uniqueTournamentId = 132;
        private boolean disableWidgetHeader = false;
        private boolean compactLayout = false;
        private boolean disableDropdown = true;
        private ShowCategory[] showCategories = new ShowCategory[0];

        public Builder setUniqueTournamentId(int uniqueTournamentId) {
            this.uniqueTournamentId = uniqueTournamentId;
            return this;
        }

        public Builder setCompactLayout(boolean compactLayout) {
            this.compactLayout = compactLayout;
            return this;
        }

        public Builder setDisableDropdown(boolean disableDropdown) {
            this.disableDropdown = disableDropdown;
            return this;
        }

        /**
         * Likewise the builder keeps the caller's array, and the constructor hands that same
         * reference to the view.
         */
        public Builder setShowCategories(ShowCategory[] showCategories) {
            this.showCategories = showCategories;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public TopPlayersWidgetView build(Context context) {
            return new TopPlayersWidgetView(this, context);
        }

    }

}
