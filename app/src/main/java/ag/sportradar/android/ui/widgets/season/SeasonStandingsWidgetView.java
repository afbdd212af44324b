package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Shows the latest season standings in the given match or tournament.
 *
 * Unique properties: <ul> <li><b>matchId:</b> Home team and Away team Season Standings will be shown</li>
 * <li><b>tournamentId:</b> General season standings will be shown</li> </ul>
 */

public class SeasonStandingsWidgetView extends WidgetView {
  /**
   * Integer.MIN_VALUE means unset and keeps the id out of the property map, so it cannot be used
   * as a real id.
   */
  private int matchId = Integer.MIN_VALUE;
  private int tournamentId = Integer.MIN_VALUE;

  /**
   * Takes the values from the builder and loads the widget data.
   *
   * @param builder the builder holding the widget values
   */
  private SeasonStandingsWidgetView(SeasonStandingsWidgetView.Builder builder, Context context) {
    super(builder, context);
    this.matchId = builder.matchId;
    this.tournamentId = builder.tournamentId;
    // Loads only after both builder ids are copied, so the first request carries them.
    loadData();
  }

  public SeasonStandingsWidgetView(final Context context) {
    // No load happens here, and the setters only store values without reloading.
    super(context);
  }

  public SeasonStandingsWidgetView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SeasonStandingsWidgetView(final Context context, final AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected Map<String, Object> getWidgetPropertyMap() {
    Map<String, Object> map = super.getWidgetPropertyMap();
    // Each id is added only when set. If both are set, both go out, with no priority chosen here.
    if (matchId != Integer.MIN_VALUE) {
      map.put("matchId", matchId);
    }

    if (tournamentId != Integer.MIN_VALUE) {
      map.put("tournamentId", tournamentId);
    }

    return map;
  }

  public void setMatchId(int matchId) {
    this.matchId = matchId;
  }

  public void setTournamentId(int tournamentId) {
    this.tournamentId = tournamentId;
  }

  @Override
  protected String getWidgetClassName() {
    // The widget key passed to the base class; a different string selects a different widget.
    return "season.standings";
  }

  /**
   * Builder class for building instances of SeasonStandingsWidgetView
   */
  public static class Builder extends WidgetView.Builder<SeasonStandingsWidgetView, SeasonStandingsWidgetView.Builder> {

    /**
     * Same unset default as the view, so builder ids left alone are omitted.
     */
    private int matchId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;

    /**
     * <b>matchId</b> Home team and Away team Season Standings will be shown
     */
    public SeasonStandingsWidgetView.Builder setMatchId(int matchId) {
      this.matchId = matchId;
      return this;
    }

    /**
     * <b>tournamentId</b> General season standings will be shown
     */
    public SeasonStandingsWidgetView.Builder setTournamentId(int tournamentId) {
      this.tournamentId = tournamentId;
      return this;
    }

    @Override
    public SeasonStandingsWidgetView build(Context context) {
      return new SeasonStandingsWidgetView(this, context);
    }
  }
}
