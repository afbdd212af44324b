package biz.cylevik.winline.data.x5

/**
 * Holds one JSON document describing a list of tours. The class carries no state of its own, and
 * all content sits in the companion, so nothing here needs an instance.
 */
class TestX5ToursJson {

    /**
     * The constant lives in the companion so callers can read it as TestX5ToursJson.tours. Being
     * const, its text is inlined at each Kotlin use site, so a change here reaches callers only
     * when they are recompiled.
     */
    companion object {
        /**
         * The value must stay a compile-time constant for const to compile. Adding a runtime value
         * by concatenation, or swapping trimIndent for a call the compiler cannot fold, will stop
         * this line compiling.
         */
        const val tours =
"""[{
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
    "couponsTv": 10,
    "couponsTvValue": 0,
    "couponsTvWin": 0,
    "couponsVip": -1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "firstLogoId": 5044,
            "firstPlayer": "Мехелен",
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
                    "day": 6,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 13,
                    "minute": 57,
                    "nano": 0,
                    "second": 40
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 5044,
            "firstPlayer": "Мехелен",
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
                    "day": 6,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 13,
                    "minute": 57,
                    "nano": 0,
                    "second": 40
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 5044,
            "firstPlayer": "Мехелен",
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
                    "day": 6,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 13,
                    "minute": 57,
                    "nano": 0,
                    "second": 40
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 5044,
            "firstPlayer": "Мехелен",
            "id": 4,
            "lines": [
                {
                    "fts": "Kravchenko",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "Predybaylo",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "Adjian",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Rozhkov",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_9",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 6,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 13,
                    "minute": 57,
                    "nano": 0,
                    "second": 40
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 5044,
            "firstPlayer": "Мехелен",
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
                    "day": 6,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 13,
                    "minute": 57,
                    "nano": 0,
                    "second": 40
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        }
    ],
    "id": 1000020,
    "inTypeNumeration": 14,
    "odds": "12324",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": 1
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": 2
        },
        {
            "eventOrdinal": 3,
            "isEventCanceled": false,
            "lineOrdinal": 1
        },
        {
            "eventOrdinal": 4,
            "isEventCanceled": false,
            "lineOrdinal": 3
        }
    ],
    "state": "IN_GAME",
    "tourType": "TV",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}, {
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
    "couponsTv": 22,
    "couponsTvValue": 100,
    "couponsTvWin": 10,
    "couponsVip": -1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 19,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 56,
                    "nano": 0,
                    "second": 58
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 19,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 56,
                    "nano": 0,
                    "second": 58
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 19,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 56,
                    "nano": 0,
                    "second": 58
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
            "id": 4,
            "lines": [
                {
                    "fts": "Kravchenko",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "Predybaylo",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "Adjian",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Rozhkov",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_9",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 19,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 56,
                    "nano": 0,
                    "second": 58
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 19,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 56,
                    "nano": 0,
                    "second": 58
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        }
    ],
    "id": 1000022,
    "inTypeNumeration": 16,
    "odds": "12200",
    "oddsList": [
        {
            "eventOrdinal": 0,
            "isEventCanceled": false,
            "lineOrdinal": 0
        },
        {
            "eventOrdinal": 1,
            "isEventCanceled": false,
            "lineOrdinal": 1
        },
        {
            "eventOrdinal": 2,
            "isEventCanceled": false,
            "lineOrdinal": 1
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
    "tourType": "TV",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}, {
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
            "firstLogoId": 60,
            "firstPlayer": "Борнмут",
            "id": 6230599,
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
            "ordinal": 0,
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
            "secondLogoId": 38,
            "secondPlayer": "Челси"
        },
        {
            "firstLogoId": 30,
            "firstPlayer": "Брайтон",
            "id": 6230603,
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
                    "day": 29,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 15,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 7,
            "secondPlayer": "Кристал Пэлас"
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
            "ordinal": 2,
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
            "firstLogoId": 263,
            "firstPlayer": "Норвич Сити",
            "id": 6230600,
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
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 28,
                    "month": 2,
                    "year": 2020
                },
                "time": {
                    "hour": 23,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 31,
            "secondPlayer": "Лестер Сити"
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
    "id": 1000019,
    "inTypeNumeration": 6,
    "odds": "",
    "oddsList": [],
    "state": "OPEN",
    "tourType": "SPORT",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}, {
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
}, {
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
}, {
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
                    "fts": "Kravchenko",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "Predybaylo",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "Adjian",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Rozhkov",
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
}, {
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
}, {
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
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 17,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 36,
                    "nano": 0,
                    "second": 32
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 17,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 36,
                    "nano": 0,
                    "second": 32
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 17,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 36,
                    "nano": 0,
                    "second": 32
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
            "id": 4,
            "lines": [
                {
                    "fts": "Kravchenko",
                    "koef": -1,
                    "ordinal": 0
                },
                {
                    "fts": "Predybaylo",
                    "koef": -1,
                    "ordinal": 1
                },
                {
                    "fts": "Adjian",
                    "koef": -1,
                    "ordinal": 2
                },
                {
                    "fts": "Rozhkov",
                    "koef": -1,
                    "ordinal": 3
                }
            ],
            "oddType": "TYPE_9",
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 36,
                    "nano": 0,
                    "second": 32
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        },
        {
            "firstLogoId": 0,
            "firstPlayer": "Жерминаль Биршот",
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
                    "day": 17,
                    "month": 3,
                    "year": 2020
                },
                "time": {
                    "hour": 16,
                    "minute": 36,
                    "nano": 0,
                    "second": 32
                }
            },
            "secondLogoId": 0,
            "secondPlayer": "зрители"
        }
    ],
    "id": 1000026,
    "inTypeNumeration": 19,
    "odds": "",
    "oddsList": [],
    "state": "OPEN",
    "tourType": "TV",
    "toursScore": {
        "experts": "0",
        "viewers": "0"
    }
}]""".trimIndent()
    }

}
