package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Widget view for showing player strengths and weaknesses
 */
public class StrengthsWeaknessesWidgetView extends WidgetView {

	/**
	 * An ID left at Integer.MIN_VALUE counts as unset and is omitted from the property map.
	 */
	private int playerId = Integer.MIN_VALUE;
	private int seasonId = Integer.MIN_VALUE;
	private int uniqueTournamentId = Integer.MIN_VALUE;
	private int teamUid = Integer.MIN_VALUE;

	private boolean disableWidgetHeader = false;

	/**
	 * All four IDs and the flag are copied before loadData so the first load uses them.
	 */
	private StrengthsWeaknessesWidgetView(Builder builder, Context context) {
		super(builder, context);
		this.playerId = builder.playerId;
		this.seasonId = builder.seasonId;
		this.uniqueTournamentId = builder.uniqueTournamentId;
		this.teamUid = builder.teamUid;
		this.disableWidgetHeader = builder.disableWidgetHeader;
		// Only views built by the Builder load at construction.
		loadData();
	}

	/**
	 * These constructors keep all IDs unset and start no load.
	 */
	public StrengthsWeaknessesWidgetView(Context context) {
		super(context);
	}

	public StrengthsWeaknessesWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrengthsWeaknessesWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Method for getting widget property map
	 *
	 * @return parameters map for widget
	 */
	@Override
	protected Map<String, Object> getWidgetPropertyMap() {
		// Entries put below replace any superclass entry with the same key.
		Map<String, Object> propertiesMap = super.getWidgetPropertyMap();

		// Only set IDs are sent; with only setPlayerId(9) and setSeasonId(2), the map gains
		// playerId=9 and seasonId=2 only.
		if (playerId != Integer.MIN_VALUE) {
			propertiesMap.put("playerId", playerId);
		}
		if (teamUid != Integer.MIN_VALUE) {
			propertiesMap.put("teamUid", teamUid);
		}
		if (seasonId != Integer.MIN_VALUE) {
			propertiesMap.put("seasonId", seasonId);
		}
		if (uniqueTournamentId != Integer.MIN_VALUE) {
			propertiesMap.put("uniqueTournamentId", uniqueTournamentId);
		}

		// The header flag is always sent, including false.
		propertiesMap.put("disableWidgetHeader", disableWidgetHeader);

		return propertiesMap;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}

	public void setUniqueTournamentId(int uniqueTournamentId) {
		this.uniqueTournamentId = uniqueTournamentId;
	}

	public void setTeamUid(int teamUid) {
		this.teamUid = teamUid;
	}

	public void setDisableWidgetHeader(boolean disableWidgetHeader) {
		this.disableWidgetHeader = disableWidgetHeader;
	}

	/**
	 * @return name of UI widget
	 */
	@Override
	protected String getWidgetClassName() {
		// This name selects the widget, so changing it selects a different one.
		return "dfc.player.strengthsWeaknesses";
	}

	/**
	 * As in the shot distribution builder, setTeamId fills the teamUid property.
	 */
	public static class Builder extends WidgetView.Builder<StrengthsWeaknessesWidgetView, Builder> {

		private int playerId = Integer.MIN_VALUE;
		private int seasonId = Integer.MIN_VALUE;
		private int uniqueTournamentId = Integer.MIN_VALUE;
		private int teamUid = Integer.MIN_VALUE;
		private boolean disableWidgetHeader = false;

		/**
		 * Method for setting player ID
		 *
		 * @param playerId player ID
		 * @return this builder
		 */
		public Builder setPlayerId(int playerId) {
			this.playerId = playerId;
			return this;
		}


		/**
		 * Method for setting season ID
		 *
		 * @param seasonId season ID
		 * @return this builder
		 */
		public Builder setSeasonId(int seasonId) {
			this.seasonId = seasonId;
			return this;
		}


		/**
		 * Method for setting tournament ID
		 *
		 * @param uniqueTournamentId tournament ID
		 * @return this builder
		 */
		public Builder setUniqueTournamentId(int uniqueTournamentId) {
			this.uniqueTournamentId = uniqueTournamentId;
			return this;
		}

		/**
		 * Method for setting team ID
		 *
		 * @param teamUid team ID
		 * @return this builder
		 */
		public Builder setTeamId(int teamUid) {
			this.teamUid = teamUid;
			return this;
		}

		/**
		 * Method for setting if widget header view should be hidden
		 *
		 * @param disableWidgetHeader value if should be hidden
		 * @return this builder
		 */
		public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
			this.disableWidgetHeader = disableWidgetHeader;
			return this;
		}

		/**
		 * Method for building view instance
		 *
		 * @param context context for view
		 * @return instance of {@link StrengthsWeaknessesWidgetView}
		 */
		@Override
		public StrengthsWeaknessesWidgetView build(Context context) {
			return new StrengthsWeaknessesWidgetView(this, context);
		}
	}

}
