package biz.cylevik.winline.data.x5

/**
 * Holds JSON fixtures of completed tours: one with tourType SPORT and one with tourType TV.
 */
class TestX5ToursJson {
    /**
     * The fixtures are private, so only code inside TestX5ToursJson can read them. Each is a
     * Kotlin raw string, so no escapes are processed. A dollar sign followed by a name or brace
     * would still be read as a template, so a literal dollar needs ${'$'}. The indentation inside
     * the strings is JSON whitespace and does not affect parsing. The Cyrillic text depends on the
     * source file being read as UTF-8.
     */
    companion object {
        /**
         * The odds string is built from oddsList by adding one to each lineOrdinal, in event
         * order. Here the lineOrdinals 1, 1, 0, 3, 2 give "22143", so editing only one of the two
         * fields makes them disagree. Every eventOrdinal matches an event's ordinal. Each
         * lineOrdinal must stay below that event's line count. Event 4 (TYPE_1X2) has only three
         * lines, so its lineOrdinal of 2 is the highest it can take. Events are listed by ordinal,
         * not by date, so ordinal 3 falls on day 16 and ordinal 4 on day 15. TYPE_TOTAL_1 fills
         * fts on lines 0 and 1, and TYPE_TOTAL_2 fills fts on lines 2 and 3. Every koef is -1.
         * Only the Vip, Newbie and Player coupon fields are zero or above here, and every TV
         * coupon field holds -1. Every event carries a sportResult whose scores are strings, and
         * the toursScore values are strings too. The suffix 15 in the name follows
         * inTypeNumeration, not id.
         */
        private val completedTour15 = """{
    "buttonState": "TV",
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedTv3": -1,
    "couponGuessedTv4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": 0,
    "couponsNewbieValue": 0,
    "couponsNewbieWin": 0,
    "couponsPlayer": 0,
    "couponsPlayerValue": 0,
    "couponsPlayerWin": 0,
    "couponsTv": -1,
    "couponsTvValue": -1,
    "couponsTvWin": -1,
    "couponsVip": 3,
    "couponsVipValue": 0,
    "couponsVipWin": 0,
    "events": [
        {
            "firstLogoId": 42,
            "firstPlayer": "Арсенал",
            "id": 6259918,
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
            "ordinal": 0,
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
            "secondLogoId": 37,
            "secondPlayer": "Вест Хэм",
            "sportResult": {
                "firstTeam": "1",
                "secondTeam": "0"
            }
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
            "ordinal": 1,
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
            "secondPlayer": "Астон Вилла",
            "sportResult": {
                "firstTeam": "1",
                "secondTeam": "0"
            }
        },
        {
            "firstLogoId": 60,
            "firstPlayer": "Борнмут",
            "id": 6288965,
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
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 14,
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
            "secondLogoId": 7,
            "secondPlayer": "Кристал Пэлас",
            "sportResult": {
                "firstTeam": "1",
                "secondTeam": "0"
            }
        },
        {
            "firstLogoId": 48,
            "firstPlayer": "Эвертон",
            "id": 6289100,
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
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 16,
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
            "secondLogoId": 44,
            "secondPlayer": "Ливерпуль",
            "sportResult": {
                "firstTeam": "1",
                "secondTeam": "0"
            }
        },
        {
            "firstLogoId": 33,
            "firstPlayer": "Тоттенхэм",
            "id": 6288992,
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
                    "day": 15,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 19,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 35,
            "secondPlayer": "Манчестер Юнайтед",
            "sportResult": {
                "firstTeam": "1",
                "secondTeam": "0"
            }
        }
    ],
    "id": 1000045,
    "inTypeNumeration": 15,
    "odds": "22143",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": 1
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": 1
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 3,
            "isEventCanceled": false,
            "lineOrdinal": 3
        },
        {
            "eventOrdinal": 4,
            "isEventCanceled": false,
            "lineOrdinal": 2
        }
    ],
    "state": "COMPLETED",
    "tourType": "SPORT",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}"""
        /**
         * This is the TV counterpart of completedTour15, with the coupon fields reversed. Only
         * couponsTv, couponsTvValue and couponsTvWin are set (20, 200 and 5), and the rest hold
         * -1. The couponGuessedTv3 and couponGuessedTv4 keys are missing altogether, and no event
         * has a sportResult. This fixture therefore covers a completed tour without those fields,
         * and adding them changes what it covers. All lineOrdinals are 0, so odds is "11111" by
         * the same plus-one rule. All five events share one start time and a secondLogoId of 0.
         * Their ids run from 1 to 5 in step with their ordinals 0 to 4. Every event has four
         * lines, so any lineOrdinal from 0 to 3 would fit. In TYPE_10, lines 0 and 1 share fts
         * 10.5 and lines 2 and 3 share fts 9.5. The suffix 17 in the name follows
         * inTypeNumeration, as in completedTour15.
         */
        private val completedTour17 = """{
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
    "couponsTv": 20,
    "couponsTvValue": 200,
    "couponsTvWin": 5,
    "couponsVip": -1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "firstLogoId": 2949,
            "firstPlayer": "Де Граафсхап",
            "id": 1,
            "lines": [
                {
                    "fts": "1",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "2",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "3",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Иной исход",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_6",
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 11,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 12,
                    "minute": 15,
                    "nano": 0,
                    "second": 41
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 2949,
            "firstPlayer": "Де Граафсхап",
            "id": 2,
            "lines": [
                {
                    "fts": "4:2",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "3:3",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "2:4",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Иной исход",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_7",
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 11,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 12,
                    "minute": 15,
                    "nano": 0,
                    "second": 41
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 2949,
            "firstPlayer": "Де Граафсхап",
            "id": 3,
            "lines": [
                {
                    "fts": "0",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "1",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "2-3",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Суперблица не будет",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_8",
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 11,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 12,
                    "minute": 15,
                    "nano": 0,
                    "second": 41
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 2949,
            "firstPlayer": "Де Граафсхап",
            "id": 4,
            "lines": [
                {
                    "fts": "Orlov",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "Belov",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "Zimin",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Lukin",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_9",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 11,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 12,
                    "minute": 15,
                    "nano": 0,
                    "second": 41
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 2949,
            "firstPlayer": "Де Граафсхап",
            "id": 5,
            "lines": [
                {
                    "fts": "10.5",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "10.5",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "9.5",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "9.5",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_10",
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 11,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 12,
                    "minute": 15,
                    "nano": 0,
                    "second": 41
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        }
    ],
    "id": 1000023,
    "inTypeNumeration": 17,
    "odds": "11111",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 3,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 4,
            "isEventCanceled": false,
            "lineOrdinal": 0
        }
    ],
    "state": "COMPLETED",
    "tourType": "TV",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}"""
    }
}
