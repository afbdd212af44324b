package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Shows the latest season outcomes for teams un the given match or season.
 *
 * Unique properties: <br></br> <ul> <li><b>matchId:</b> Home team and Away team Season Outcome will be shown</li> <li><b>tournamentId:</b> General season outcome will be shown
 * </ul>
 */

public class SeasonOutcomeWidgetView extends WidgetView {
  /**
   * Integer.MIN_VALUE means unset; such an id is left out of the property map, so MIN_VALUE cannot
   * be sent as a real id.
   */
  private int matchId = Integer.MIN_VALUE;
  private int tournamentId = Integer.MIN_VALUE;

  /**
   * Takes the values from the builder and loads the widget data.
   *
   * @param builder the builder holding the widget values
   */
  private SeasonOutcomeWidgetView(SeasonOutcomeWidgetView.Builder builder, Context context) {
    super(builder, context);
    this.matchId = builder.matchId;
    this.tournamentId = builder.tournamentId;
    // Called after both ids are copied from the builder, so the first load includes them.
    loadData();
  }

  public SeasonOutcomeWidgetView(final Context context) {
    // These constructors do not load data, and the setters below do not reload either.
    super(context);
  }

  public SeasonOutcomeWidgetView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SeasonOutcomeWidgetView(final Context context, final AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected Map<String, Object> getWidgetPropertyMap() {
    Map<String, Object> map = super.getWidgetPropertyMap();
    // With neither id set, only the base properties are sent. With both set, both are sent and
    // neither wins here.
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
    // The widget key passed to the base class; changing it selects a different widget.
    return "season.outcome";
  }

  /**
   * Builder class for building instances of SeasonOutcomeWidgetView
   */
  public static class Builder extends WidgetView.Builder<SeasonOutcomeWidgetView, SeasonOutcomeWidgetView.Builder> {

    /**
     * Defaults match the view's unset marker, so ids never set on the builder are not sent.
     */
    private int matchId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;

    /**
     * <b>matchId</b> Home team and Away team Season Outcome will be shown
     */
    public SeasonOutcomeWidgetView.Builder setMatchId(int matchId) {
      this.matchId = matchId;
      return this;
    }

    /**
     * <b>tournamentId</b> General season outcome will be shown
     */
    public SeasonOutcomeWidgetView.Builder setTournamentId(int tournamentId) {
      this.tournamentId = tournamentId;
      return this;
    }

    @Override
    public SeasonOutcomeWidgetView build(Context context) {
      return new SeasonOutcomeWidgetView(this, context);
    }
  }
}
