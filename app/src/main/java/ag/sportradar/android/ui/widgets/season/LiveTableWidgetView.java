package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.R;
import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * <p> Shows live standings. </p> <p> Unique properties: <ul> <li><b>matchId:</b>
 * Result will be dependant on Competition and/or Season the match belongs to</li> <li><b>tournamentId,seasonId:</b> Result will be dependent on
 * the season </ul> </p>
 */
public final class LiveTableWidgetView extends WidgetView {

  final private String PROP_SHOW_ONLY_SELECTED_GROUP = "showOnlySelectedGroup";
  final private String PROP_DISABLE_HEADER = "disableWidgetHeader";
  /**
   * Integer.MIN_VALUE marks an id as unset, so getWidgetPropertyMap leaves it out of the map. It
   * is never sent as a real id, which means MIN_VALUE itself cannot be passed.
   */
  private int matchId = Integer.MIN_VALUE;
  private int tournamentId = Integer.MIN_VALUE;
  private int seasonId = Integer.MIN_VALUE;
  private boolean showOnlySelectedGroup = false;
  private boolean disableWidgetHeader = false;

  /**
   * Takes the values from the builder and loads the widget data.
   *
   * @param builder the builder holding the widget values
   */
  private LiveTableWidgetView(Builder builder, Context context) {
    super(builder, context);
    this.matchId = builder.matchId;
    this.tournamentId = builder.tournamentId;
    this.seasonId = builder.seasonId;

    this.showOnlySelectedGroup = builder.showOnlySelectedGroup;
    this.disableWidgetHeader = builder.disableWidgetHeader;
    // Runs only after every builder value is copied, so the first load already sees the ids and
    // flags.
    loadData();
  }

  public LiveTableWidgetView(final Context context) {
    // The view constructors never call loadData and leave every id unset; a caller sets values
    // with the setters, which do not reload by themselves.
    super(context);
  }

  public LiveTableWidgetView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public LiveTableWidgetView(final Context context, final AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected Map<String, Object> getWidgetPropertyMap() {
    Map<String, Object> map = super.getWidgetPropertyMap();
    // Each id is put only when set; with none set, the map holds only the base properties and the
    // two flags.
    if (matchId != Integer.MIN_VALUE) {
      map.put("matchId", matchId);
    }

    if (tournamentId != Integer.MIN_VALUE) {
      map.put("tournamentId", tournamentId);
    }

    if (seasonId != Integer.MIN_VALUE) {
      map.put("seasonId", seasonId);
    }

    // Both flags are always sent, false included, unlike the ids.
    map.put(PROP_SHOW_ONLY_SELECTED_GROUP, showOnlySelectedGroup);
    map.put(PROP_DISABLE_HEADER, disableWidgetHeader);

    return map;
  }

  @Override
  protected int getWidgetScreenshotDrawable() {
    return R.drawable.web_widget_livetable;
  }

  public void setMatchId(int matchId) {
    this.matchId = matchId;
  }

  public void setTournamentId(int tournamentId) {
    this.tournamentId = tournamentId;
  }

  public void setSeasonId(int seasonId) {
    this.seasonId = seasonId;
  }

  public void setShowOnlySelectedGroup(boolean showOnlySelectedGroup) {
    this.showOnlySelectedGroup = showOnlySelectedGroup;
  }

  public void setDisableWidgetHeader(boolean disableWidgetHeader) {
    this.disableWidgetHeader = disableWidgetHeader;
  }

  @Override
  protected String getWidgetClassName() {
    // This name is the widget key passed to the base class. Changing it selects a different
    // widget.
    return "season.liveTable";
  }

  /**
   * Builder class for building instances of LiveTableWidgetView
   */
  public static class Builder extends WidgetView.Builder<LiveTableWidgetView, Builder> {

    /**
     * The builder uses the same unset marker as the view, so ids never set on it stay out of the
     * property map.
     */
    private int matchId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private boolean showOnlySelectedGroup;
    private boolean disableWidgetHeader;

    /**
     * <b>matchId</b> Result will be dependant on Competition and/or Season the match belongs to
     */
    public Builder setMatchId(int matchId) {
      this.matchId = matchId;
      return this;
    }

    /**
     * <b>tournamentId</b> Result will be dependant on the season
     */
    public Builder setTournamentId(int tournamentId) {
      this.tournamentId = tournamentId;
      return this;
    }

    /**
     * <b>seasonId</b> Result will be dependant on the season
     */
    public Builder setSeasonId(int seasonId) {
      this.seasonId = seasonId;
      return this;
    }

    public Builder setShowOnlySelectedGroup(boolean showOnlySelectedGroup) {
      this.showOnlySelectedGroup = showOnlySelectedGroup;
      return this;
    }

    /**
     * Named setDisableHeader here, while the view setter is setDisableWidgetHeader; both set the
     * same flag.
     */
    public Builder setDisableHeader(boolean disableHeader){
      this.disableWidgetHeader = disableHeader;
      return this;
    }

    @Override
    public LiveTableWidgetView build(Context context) {
      return new LiveTableWidgetView(this, context);
    }
  }
}
