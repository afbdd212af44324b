package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Widget view for showing player match performance
 */
public class PlayerMatchPerformanceWidgetView extends WidgetView {

	/**
	 * Integer.MIN_VALUE means unset; such IDs are left out of the property map.
	 */
	private int playerId = Integer.MIN_VALUE;
	private int matchId = Integer.MIN_VALUE;

	private boolean disableWidgetHeader = false;
	private boolean disableTimeline = false;
	private boolean disableStats = false;
	private boolean disablePlayerHeader = false;

	/**
	 * All builder values are assigned before loadData, which runs last and so sees the configured
	 * IDs and flags.
	 */
	private PlayerMatchPerformanceWidgetView(Builder builder, Context context) {
		super(builder, context);
		this.playerId = builder.playerId;
		this.matchId = builder.matchId;
		this.disableWidgetHeader = builder.disableWidgetHeader;
		this.disableTimeline = builder.disableTimeline;
		this.disableStats = builder.disableStats;
		this.disablePlayerHeader = builder.disablePlayerHeader;
		// Only builder-made views load data at construction; the public constructors do not call
		// loadData.
		loadData();
	}

	/**
	 * Views made through these constructors keep matchId and playerId unset until the setters are
	 * used.
	 */
	public PlayerMatchPerformanceWidgetView(Context context) {
		super(context);
	}

	public PlayerMatchPerformanceWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerMatchPerformanceWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Method for getting widget property map
	 *
	 * @return parameters map for widget
	 */
	@Override
	protected Map<String, Object> getWidgetPropertyMap() {
		// Superclass properties are read first, so keys put below replace any superclass entry
		// with the same name.
		Map<String, Object> propertiesMap = super.getWidgetPropertyMap();

		// An ID is sent only when set; with only setMatchId(7), the map holds matchId=7 and no
		// playerId.
		if (matchId != Integer.MIN_VALUE) {
			propertiesMap.put("matchId", this.matchId);
		}
		if (playerId != Integer.MIN_VALUE) {
			propertiesMap.put("playerId", playerId);
		}

		// Flags are sent every time, including false values.
		propertiesMap.put("disableWidgetHeader", disableWidgetHeader);
		propertiesMap.put("disableTimeline", disableTimeline);
		propertiesMap.put("disableStats", disableStats);
		propertiesMap.put("disablePlayerHeader", disablePlayerHeader);

		return propertiesMap;
	}

	/**
	 * Setters store the value only; this class starts no reload after a change.
	 */
	public void setDisableStats(boolean disableStats) {
		this.disableStats = disableStats;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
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

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * @return name of UI widget
	 */
	@Override
	protected String getWidgetClassName() {
		// This name identifies the widget, so changing it selects a different widget.
		return "dfc.player.matchPerformance";
	}

	/**
	 * Builder defaults equal the view's defaults: no IDs sent, every section shown.
	 */
	public static class Builder extends WidgetView.Builder<PlayerMatchPerformanceWidgetView, Builder> {

		private int playerId = Integer.MIN_VALUE;
		private int matchId = Integer.MIN_VALUE;
		private boolean disableWidgetHeader = false;
		private boolean disableTimeline = false;
		private boolean disableStats = false;
		private boolean disablePlayerHeader = false;

		/**
		 * Method for setting sport event ID
		 *
		 * @param matchId given sport event ID
		 * @return this builder
		 */
		public Builder setMatchId(int matchId) {
			this.matchId = matchId;
			return this;
		}

		/**
		 * Method for setting if stats view should be hidden
		 *
		 * @param disableStats value if should be hidden
		 * @return this builder
		 */
		public Builder setDisableStats(boolean disableStats) {
			this.disableStats = disableStats;
			return this;
		}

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
		 * @return instance of {@link PlayerMatchPerformanceWidgetView}
		 */
		@Override
		public PlayerMatchPerformanceWidgetView build(Context context) {
			return new PlayerMatchPerformanceWidgetView(this, context);
		}
	}

}
