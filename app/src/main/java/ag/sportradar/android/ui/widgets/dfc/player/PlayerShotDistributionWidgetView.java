package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Widget view for showing player shot distribution
 */
public class PlayerShotDistributionWidgetView extends WidgetView {

	/**
	 * Integer.MIN_VALUE marks an unset ID, which getWidgetPropertyMap does not send.
	 */
	private int playerId = Integer.MIN_VALUE;
	private int teamUid = Integer.MIN_VALUE;
	private int seasonId = Integer.MIN_VALUE;

	private boolean disableWidgetHeader = false;
	private boolean disableShotDistribution = false;

	/**
	 * loadData runs after the copies so it uses the builder's values.
	 */
	private PlayerShotDistributionWidgetView(Builder builder, Context context) {
		super(builder, context);
		this.playerId = builder.playerId;
		this.teamUid = builder.teamUid;
		this.seasonId = builder.seasonId;
		this.disableWidgetHeader = builder.disableWidgetHeader;
		this.disableShotDistribution = builder.disableShotDistribution;
		loadData();
	}

	/**
	 * These constructors start no data load and leave every ID unset.
	 */
	public PlayerShotDistributionWidgetView(Context context) {
		super(context);
	}

	public PlayerShotDistributionWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerShotDistributionWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Method for getting widget property map
	 *
	 * @return parameters map for widget
	 */
	@Override
	protected Map<String, Object> getWidgetPropertyMap() {
		// Keys added below replace superclass entries that have the same name.
		Map<String, Object> propertiesMap = super.getWidgetPropertyMap();

		// With only setPlayerId(3) called, the map holds playerId=3 and no teamUid or seasonId.
		if (playerId != Integer.MIN_VALUE) {
			propertiesMap.put("playerId", playerId);
		}
		if (teamUid != Integer.MIN_VALUE) {
			propertiesMap.put("teamUid", teamUid);
		}
		if (seasonId != Integer.MIN_VALUE) {
			propertiesMap.put("seasonId", seasonId);
		}

		// Both flags are always included, even when false.
		propertiesMap.put("disableWidgetHeader", disableWidgetHeader);
		propertiesMap.put("disableShotDistribution", disableShotDistribution);

		return propertiesMap;
	}

	/**
	 * Storing a value here does not reload the widget by itself.
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setTeamUid(int teamUid) {
		this.teamUid = teamUid;
	}

	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}

	public void setDisableWidgetHeader(boolean disableWidgetHeader) {
		this.disableWidgetHeader = disableWidgetHeader;
	}

	public void setDisableShotDistribution(boolean disableShotDistribution) {
		this.disableShotDistribution = disableShotDistribution;
	}

	/**
	 * @return name of UI widget
	 */
	@Override
	protected String getWidgetClassName() {
		// This name selects the widget, so changing it selects a different one.
		return "dfc.player.shotDistribution";
	}

	/**
	 * The team setter here is setTeamId, though it fills the teamUid property, while the view's
	 * own setter is setTeamUid.
	 */
	public static class Builder extends WidgetView.Builder<PlayerShotDistributionWidgetView, Builder> {

		private int playerId = Integer.MIN_VALUE;
		private int teamUid = Integer.MIN_VALUE;
		private int seasonId = Integer.MIN_VALUE;
		private boolean disableWidgetHeader = false;
		private boolean disableShotDistribution = false;

		/**
		 * Method for setting player id
		 *
		 * @param playerId player id
		 * @return this builder
		 */
		public Builder setPlayerId(int playerId) {
			this.playerId = playerId;
			return this;
		}

		/**
		 * Method for setting team id
		 *
		 * @param teamUid team id
		 * @return this builder
		 */
		public Builder setTeamId(int teamUid) {
			this.teamUid = teamUid;
			return this;
		}

		/**
		 * Method for setting season id
		 *
		 * @param seasonId season id
		 * @return this builder
		 */
		public Builder setSeasonId(int seasonId) {
			this.seasonId = seasonId;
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
		 * Method for setting if shot distribution view should be hidden
		 *
		 * @param disableShotDistribution value if should be hidden
		 * @return this builder
		 */
		public Builder setDisableShotDistribution(boolean disableShotDistribution) {
			this.disableShotDistribution = disableShotDistribution;
			return this;
		}

		/**
		 * Method for building view instance
		 *
		 * @param context context for view
		 * @return instance of {@link PlayerShotDistributionWidgetView}
		 */
		@Override
		public PlayerShotDistributionWidgetView build(Context context) {
			return new PlayerShotDistributionWidgetView(this, context);
		}
	}

}
