package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Will show top lists for players and teams.
 *
 * Unique properties: <ul> <li><b>matchId:</b> Top list will be loaded dependant of the Tournament and Season of the given match</li> <li><b>tournamentId:</b> Loads top list
 * dependant on the given tournament id</li> <li><b>seasonId:</b> Loads top list dependant on the given season id</li> </ul>
 */

public class TopListWidgetView extends WidgetView {
  /**
   * Integer.MIN_VALUE means unset; the id is then left out of the property map, so that value can
   * never be sent as an id.
   */
  private int matchId = Integer.MIN_VALUE;
  private int seasonId = Integer.MIN_VALUE;
  private int tournamentId = Integer.MIN_VALUE;

  /**
   * Takes the values from the builder and loads the widget data.
   *
   * @param builder the builder holding the widget values
   */
  private TopListWidgetView(TopListWidgetView.Builder builder, Context context) {
    super(builder, context);
    this.matchId = builder.matchId;
    this.seasonId = builder.seasonId;
    this.tournamentId = builder.tournamentId;
    // Runs after all three ids are copied, so the first load uses the builder values.
    loadData();
  }

  public TopListWidgetView(final Context context) {
    // These constructors skip loadData. Values given through the setters only take effect on a
    // load started elsewhere.
    super(context);
  }

  public TopListWidgetView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public TopListWidgetView(final Context context, final AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected Map<String, Object> getWidgetPropertyMap() {
    Map<String, Object> map = super.getWidgetPropertyMap();
    // Each of the three ids is added on its own, so any mix can be sent. No id is derived from
    // another here.
    if (matchId != Integer.MIN_VALUE) {
      map.put("matchId", matchId);
    }

    if (seasonId != Integer.MIN_VALUE) {
      map.put("seasonId", seasonId);
    }

    if (tournamentId != Integer.MIN_VALUE) {
      map.put("tournamentId", tournamentId);
    }

    return map;
  }

  public void setMatchId(int matchId) {
    this.matchId = matchId;
  }

  public void setSeasonId(int seasonId) {
    this.seasonId = seasonId;
  }

  public void setTournamentId(int tournamentId) {
    this.tournamentId = tournamentId;
  }

  @Override
  protected String getWidgetClassName() {
    // The widget key passed to the base class; changing it changes which widget loads.
    return "season.toplists";
  }

  /**
   * Builder class for building instances of TopListWidgetView
   */
  public static class Builder extends WidgetView.Builder<TopListWidgetView, TopListWidgetView.Builder> {

    /**
     * Same unset default as the view, so ids never set on the builder stay out of the map.
     */
    private int matchId = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;

    /**
     * <b>matchId</b> Top list will be loaded dependant of the Tournament and Season of the given match
     */
    public TopListWidgetView.Builder setMatchId(int matchId) {
      this.matchId = matchId;
      return this;
    }

    /**
     * <b>seasonId</b> Loads top list dependant on the given season id
     */
    public TopListWidgetView.Builder setSeasonId(int seasonId) {
      this.seasonId = seasonId;
      return this;
    }

    /**
     * <b>tournamentId</b> Loads top list dependant on the given tournament id
     */
    public TopListWidgetView.Builder setTournamentId(int tournamentId) {
      this.tournamentId = tournamentId;
      return this;
    }

    @Override
    public TopListWidgetView build(Context context) {
      return new TopListWidgetView(this, context);
    }
  }
}
