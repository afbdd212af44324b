package biz.cylevik.winline.data.x5

// JSON test fixtures for X5 tours: in-game tour snapshots and their matching update payloads.
class TestX5ToursJson {
    /**
     * The fixtures are private compile-time constants, so only code inside TestX5ToursJson can
     * reach them. Each snapshot is followed by the update that belongs to it, and edits to one
     * must keep the ids, event count and event order of the other in step.
     */
    companion object {
        /**
         * Snapshot of a tour before results arrive. Every coupon counter and every line's koef is
         * -1, and "odds" is empty with an empty oddsList. Each event's ordinal equals its array
         * index. TYPE_1X2 events carry three lines, and the total and double-chance types carry
         * four.
         */
        private const val inGameTour4: String = """{
    "buttonState": "TV",
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": -1,
    "couponsNewbieValue": -1,
    "couponsNewbieWin": -1,
    "couponsPlayer": -1,
    "couponsPlayerValue": -1,
    "couponsPlayerWin": -1,
    "couponsTv": -1,
    "couponsTvValue": -1,
    "couponsTvWin": -1,
    "couponsVip": -1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "firstLogoId": 31,
            "firstPlayer": "Лестер Сити",
            "id": 6173636,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "3.5",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "3.5",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_TOTAL_2",
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 22,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 20,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 17,
            "secondPlayer": "Манчестер Сити"
        },
        {
            "firstLogoId": 15,
            "firstPlayer": "Шеффилд Юнайтед",
            "id": 6173631,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_TOTAL_1",
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 22,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 30,
            "secondPlayer": "Брайтон"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Вулверхэмптон",
            "id": 6001585,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_DOUBLE_CHANCE_1",
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 23,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 17,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 263,
            "secondPlayer": "Норвич Сити"
        },
        {
            "firstLogoId": 39,
            "firstPlayer": "Ньюкасл",
            "id": 6230598,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                }
            ],
            "oddType": "TYPE_1X2",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 29,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 6,
            "secondPlayer": "Бёрнли"
        },
        {
            "firstLogoId": 37,
            "firstPlayer": "Вест Хэм",
            "id": 6230602,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                }
            ],
            "oddType": "TYPE_1X2",
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 29,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 45,
            "secondPlayer": "Саутгемптон"
        }
    ],
    "id": 1000008,
    "inTypeNumeration": 4,
    "odds": "",
    "oddsList": [],
    "state": "IN_GAME",
    "tourType": "SPORT",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}"""


        /**
         * The update repeats the snapshot's id 1000008 and inTypeNumeration 4, and lists its
         * events in the same order, so each update event pairs with the snapshot event at the same
         * index. The update events carry no lines, only a result. An empty firstTeam and
         * secondTeam means no score yet: here that holds for indexes 3 and 4.
         */
        private const val inGameTour4Update: String = """{
    "couponsNewbie": 0,
    "couponsPlayer": 0,
    "couponsTv": -1,
    "couponsVip": 0,
    "events": [
        {
            "lines": [],
            "result": {
                "firstTeam": "0",
                "secondTeam": "1"
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "1",
                "secondTeam": "1"
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "3",
                "secondTeam": "0"
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        }
    ],
    "id": 1000008,
    "inTypeNumeration": 4,
    "odds": "33300",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": 2
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": 2
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": 2
        },
        {
            "eventOrdinal": 3,
            "isEventCanceled": false,
            "lineOrdinal": -1
        },
        {
            "eventOrdinal": 4,
            "isEventCanceled": false,
            "lineOrdinal": -1
        }
    ],
    "state": "IN_GAME",
    "tourScore": {
        "experts": "0",
        "viewers": "0"
    },
    "tourType": "SPORT"
}"""

        /**
         * Events here are listed by ordinal, not by kickoff. Ordinal 2 starts later than ordinals
         * 3 and 4, so anything reading the array in order gets ordinal order, not time order. The
         * line layout follows oddType: TYPE_TOTAL_1 fills "fts" on lines 0 and 1, TYPE_TOTAL_2 on
         * lines 2 and 3, and TYPE_DOUBLE_CHANCE_1 leaves all four empty.
         */
        private const val inGameTour5: String = """{
    "buttonState": "TV",
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": -1,
    "couponsNewbieValue": -1,
    "couponsNewbieWin": -1,
    "couponsPlayer": -1,
    "couponsPlayerValue": -1,
    "couponsPlayerWin": -1,
    "couponsTv": -1,
    "couponsTvValue": -1,
    "couponsTvWin": -1,
    "couponsVip": -1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "firstLogoId": 33,
            "firstPlayer": "Тоттенхэм",
            "id": 6230604,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_TOTAL_1",
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 1,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 17,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "Вулверхэмптон"
        },
        {
            "firstLogoId": 6,
            "firstPlayer": "Бёрнли",
            "id": 6259923,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_TOTAL_2",
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 7,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 20,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 33,
            "secondPlayer": "Тоттенхэм"
        },
        {
            "firstLogoId": 31,
            "firstPlayer": "Лестер Сити",
            "id": 6260026,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_DOUBLE_CHANCE_1",
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 9,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 23,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 40,
            "secondPlayer": "Астон Вилла"
        },
        {
            "firstLogoId": 44,
            "firstPlayer": "Ливерпуль",
            "id": 6259920,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_DOUBLE_CHANCE_1",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 7,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 15,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 60,
            "secondPlayer": "Борнмут"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Вулверхэмптон",
            "id": 6259922,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_TOTAL_1",
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 7,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 30,
            "secondPlayer": "Брайтон"
        }
    ],
    "id": 1000014,
    "inTypeNumeration": 5,
    "odds": "",
    "oddsList": [],
    "state": "IN_GAME",
    "tourType": "SPORT",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}"""

        /**
         * Counterpart to inGameTour5: same id 1000014 and inTypeNumeration 5, with five events.
         * Every result is still empty and every lineOrdinal is -1, so "odds" is "00000" by the
         * same lineOrdinal + 1 rule as in inGameTour4Update. Only the counters carry numbers:
         * couponsNewbie 12, couponsPlayer 16 and couponsVip 5, with couponsTv again left at -1.
         */
        private const val inGameTour5Update: String = """{
    "couponsNewbie": 12,
    "couponsPlayer": 16,
    "couponsTv": -1,
    "couponsVip": 5,
    "events": [
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        },
        {
            "lines": [],
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            }
        }
    ],
    "id": 1000014,
    "inTypeNumeration": 5,
    "odds": "00000",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": -1
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": -1
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": -1
        },
        {
            "eventOrdinal": 3,
            "isEventCanceled": false,
            "lineOrdinal": -1
        },
        {
            "eventOrdinal": 4,
            "isEventCanceled": false,
            "lineOrdinal": -1
        }
    ],
    "state": "IN_GAME",
    "tourScore": {
        "experts": "0",
        "viewers": "0"
    },
    "tourType": "SPORT"
}"""
    }
}
