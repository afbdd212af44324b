package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Widget view for showing player competition performance
 */
public class PlayerCompetitionPerformanceWidgetView extends WidgetView {

	/**
	 * Integer.MIN_VALUE marks an ID as unset, so getWidgetPropertyMap leaves it out of the map; a
	 * real ID equal to Integer.MIN_VALUE would be dropped the same way.
	 */
	private int seasonId = Integer.MIN_VALUE;
	private int playerId = Integer.MIN_VALUE;
	private int teamUid = Integer.MIN_VALUE;

	private boolean disableWidgetHeader = false;
	private boolean disableTimeline = false;
	private boolean disableAverages = false;
	private boolean disablePlayerHeader = false;

	/**
	 * Copies every builder value before loadData runs, since loadData is called last and should
	 * see the builder's IDs and flags rather than the field defaults.
	 */
	private PlayerCompetitionPerformanceWidgetView(Builder builder, Context context) {
		super(builder, context);
		this.seasonId = builder.seasonId;
		this.disableWidgetHeader = builder.disableWidgetHeader;
		this.playerId = builder.playerId;
		this.teamUid = builder.teamUid;
		this.disableTimeline = builder.disableTimeline;
		this.disableAverages = builder.disableAverages;
		this.disablePlayerHeader = builder.disablePlayerHeader;
		// Only the builder path starts loading here; the public constructors leave IDs unset and
		// do not call loadData.
		loadData();
	}

	/**
	 * Constructors used from code or XML inflation keep all IDs at Integer.MIN_VALUE until the
	 * setters below are called.
	 */
	public PlayerCompetitionPerformanceWidgetView(Context context) {
		super(context);
	}

	public PlayerCompetitionPerformanceWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerCompetitionPerformanceWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Method for getting widget property map
	 *
	 * @return parameters map for widget
	 */
	@Override
	protected Map<String, Object> getWidgetPropertyMap() {
		// The superclass map comes first, so a key written below replaces any superclass entry
		// with the same name.
		Map<String, Object> propertiesMap = super.getWidgetPropertyMap();

		// Each ID is added only when set; for example, a view built with only setPlayerId(5) sends
		// playerId=5 and no seasonId or teamUid key.
		if (seasonId != Integer.MIN_VALUE) {
			propertiesMap.put("seasonId", this.seasonId);
		}
		if (playerId != Integer.MIN_VALUE) {
			propertiesMap.put("playerId", playerId);
		}
		if (teamUid != Integer.MIN_VALUE) {
			propertiesMap.put("teamUid", teamUid);
		}

		// The disable flags are always sent, false included, because booleans have no unset marker
		// here.
		propertiesMap.put("disableWidgetHeader", disableWidgetHeader);
		propertiesMap.put("disableTimeline", disableTimeline);
		propertiesMap.put("disableAverages", disableAverages);
		propertiesMap.put("disablePlayerHeader", disablePlayerHeader);

		return propertiesMap;
	}

	/**
	 * The setters only store the value; nothing in this class reloads the widget after a change.
	 */
	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}

	public void setDisableWidgetHeader(boolean disableWidgetHeader) {
		this.disableWidgetHeader = disableWidgetHeader;
	}

	public void setDisableTimeline(boolean disableTimeline) {
		this.disableTimeline = disableTimeline;
	}

	public void setDisablePlayerHeader(boolean disablePlayerHeader) {
		this.disablePlayerHeader = disablePlayerHeader;
	}

	public void setDisableAverages(boolean disableAverages) {
		this.disableAverages = disableAverages;
	}

	public void setTeamUid(int teamUid) {
		this.teamUid = teamUid;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 *
	 * @return name of UI widget
	 */
	@Override
	protected String getWidgetClassName() {
		// The widget is identified by this name, so changing it selects a different widget.
		return "dfc.player.competitionPerformance";
	}

	/**
	 * Defaults match the view's own field defaults, so a Builder with no setters yields a view
	 * with every ID unset and every section shown.
	 */
	public static class Builder extends WidgetView.Builder<PlayerCompetitionPerformanceWidgetView, Builder> {

		private int seasonId = Integer.MIN_VALUE;
		private int playerId = Integer.MIN_VALUE;
		private int teamUid = Integer.MIN_VALUE;
		private boolean disableWidgetHeader = false;
		private boolean disableTimeline = false;
		private boolean disableAverages= false;
		private boolean disablePlayerHeader = false;

		/**
		 * Method for setting season ID
		 *
		 * @param seasonId given season ID
		 * @return this builder
		 */
		public Builder setSeasonId(int seasonId) {
			this.seasonId = seasonId;
			return this;
		}

		/**
		 * Method for setting player ID
		 *
		 * @param playerId given player ID
		 * @return this builder
		 */
		public Builder setPlayerId(int playerId) {
			this.playerId = playerId;
			return this;
		}

		/**
		 * Method for setting team ID
		 *
		 * @param teamUid given team ID
		 * @return this builder
		 */
		public Builder setTeamUid(int teamUid) {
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
		 * Method for setting if averages view should be hidden
		 *
		 * @param disableAverages value if should be hidden
		 * @return this builder
		 */
		public Builder setDisableAverages(boolean disableAverages) {
			this.disableAverages = disableAverages;
			return this;
		}

		/**
		 * Method for setting if player header view should be hidden
		 *
		 * @param disablePlayerHeader value if should be hidden
		 * @return this builder
		 */
		public Builder setDisablePlayerHeader(boolean disablePlayerHeader) {
			this.disablePlayerHeader = disablePlayerHeader;
			return this;
		}


		/**
		 * Method for setting if timeline  view should be hidden
		 *
		 * @param disableTimeline value if should be hidden
		 * @return this builder
		 */
		public Builder setDisableTimeline(boolean disableTimeline) {
			this.disableTimeline = disableTimeline;
			return this;
		}

		/**
		 * Method for building view instance
		 *
		 * @param context context for view
		 * @return instance of {@link PlayerCompetitionPerformanceWidgetView}
		 */
		@Override
		public PlayerCompetitionPerformanceWidgetView build(Context context) {
			return new PlayerCompetitionPerformanceWidgetView(this, context);
		}
	}

}
