/*
 * Lists statistic categories for a top-list request, each holding its string value in param;
 * goalkeeper entries use params prefixed with "gk_", and blank lines group related entries.
 */
package ag.sportradar.sdk.fishnet.request

enum class HblTopRequestType(val param: String) {
    /**
     * The trailing 2 exists only in the enum name; the params are plain "goals" and "assists".
     */
    Goals2("goals"),
    ShootingPercentage("shooting_percentage"),

    Assists2("assists"),
    Goals7m("goals_7m"),
    GoalsFastbreak("goals_fastbreak"),

    TechnicalFaults("technical_faults"),
    CardsYellow("cards_yellow"),
    PenaltiesTime("penalties_time"),
    CardsRed("cards_red"),
    CardsBlue("cards_blue"),

    GoalkeeperSaves("gk_saves"),
    GoalkeeperSavesPercentage("gk_saves_percentage"),
    GoalkeeperSaves7m("gk_saves_7m"),
    GoalkeeperSaves9m("gk_saves_9m"),
    GoalkeeperSavesWing("gk_saves_wing"),

    GoalkeeperAssists("gk_assists"),
    GoalkeeperPlaytimePerMatch("gk_playtime_per_match"),

    GoalkeeperCardsYellow("gk_cards_yellow"),
    GoalkeeperCardsRed("gk_cards_red"),
    GoalkeeperPenaltiesTime("gk_penalties_time"),

    Misses("misses")
}
