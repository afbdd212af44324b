/*
 * Maps a match_timeline XML document into public fields using the Simple XML framework. Every
 * @Root is non-strict, so elements and attributes not declared here are skipped instead of failing
 * the parse. Match status, scores and per-period scores sit in SportEventStatus, and the
 * timeline's event list sits in Timeline. The two helper methods derive match state from the
 * status fields.
 */
package biz.cylevik.winline.data.network.responses.betradar;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "match_timeline", strict = false)
public class BetRadarTimelineResponse {
    public static String EVENT_TYPE_ENDED = "match_ended";
    public static String STATUS_CLOSED = "closed";
    public static String STATUS_ENDED = "ended";

    /**
     * This element and timeline are required by default, so a document missing either fails to
     * deserialize; that is why the helpers below can dereference sportEventStatus.
     */
    @Element(name = "sport_event_status")
    public SportEventStatus sportEventStatus;

    @Element(name = "timeline")
    public Timeline timeline;

    @Attribute(name = "generated_at", required = false)
    public String generatedAt;

    /**
     * Returns true when match_status contains the character 1 anywhere, so "1st_half" gives true
     * and "halftime" gives false; a missing match_status gives false. The boxed result is never
     * null.
     */
    public Boolean isFirstPeriod() {
        return sportEventStatus.matchStatus != null && sportEventStatus.matchStatus.contains("1");
    }

    /**
     * The comparison ignores case, so NOT_STARTED also matches. Status is a required attribute, so
     * it is present after any successful parse.
     */
    public Boolean isNotStarted() {
        return "not_started".equalsIgnoreCase(sportEventStatus.status);
    }

    @Root(strict = false)
    public static class SportEventStatus {

        @Attribute(name = "status")
        public String status;

        /**
         * Scores stay as strings; no numeric parsing happens here.
         */
        @Attribute(name = "home_score", required = false)
        public String homeScore;

        @Attribute(name = "away_score", required = false)
        public String awayScore;

        @Attribute(name = "match_status", required = false)
        public String matchStatus;

        @Element(name = "period_scores", required = false)
        public PeriodScores periodScores;

        @Root(strict = false)
        public static class PeriodScores {
            /**
             * Inline means the period_score elements sit directly inside period_scores with no
             * extra wrapper. The list stays null, not empty, when none are present.
             */
            @ElementList(entry = "period_score", inline = true, required = false)
            public List<PeriodScore> periodScore;

            @Root(strict = false)
            public static class PeriodScore {
                @Attribute(name = "type", required = false)
                public String type;

                @Attribute(name = "number", required = false)
                public String number;

                @Attribute(name = "home_score", required = false)
                public String homeScore;

                @Attribute(name = "away_score", required = false)
                public String awayScore;
            }
        }

    }

    @Root(strict = false)
    public static class Timeline {

        /**
         * Events keep document order; as with periodScore, the list is null rather than empty when
         * the timeline has no event elements.
         */
        @ElementList(entry = "event", inline = true, required = false)
        public List<Event> events;

        @Root(strict = false)
        public static class Event {
            @Attribute(name = "id", required = false)
            public String id;

            @Attribute(name = "type", required = false)
            public String type;

            @Attribute(name = "time", required = false)
            public String time;
        }
    }
}
