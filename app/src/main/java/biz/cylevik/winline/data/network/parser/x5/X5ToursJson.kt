/*
 * Supplies fixed JSON text for x5 tours as Kotlin raw strings, ready to feed to parsing code
 * without a network call. The three single-tour samples differ mainly in their state (OPEN,
 * COMPLETED, IN_GAME) and in which fields are filled in, and tours joins them into one JSON array
 * in that same order. toursForUpdate is a separate array holding one cut-down tour whose id, odds,
 * oddsList and state repeat those of tour3. Nothing here is parsed or changed; each value is built
 * once, when the object is first used.
 */
package biz.cylevik.winline.data.network.parser.x5

/**
 * Sample tour JSON payloads.
 */
object X5ToursJson {

    /**
     * OPEN tour, id 81, with five events whose ordinal runs 0 to 4. Every event has four lines.
     * koef and lineId carry real values, and both lines of a pair share one lineId, such as
     * 209112793 for ordinals 0 and 1 of the first event. One koef is the bare integer 4, not 4.0,
     * so a parser reading this field must accept whole numbers as well as decimals. In all three
     * samples, fts holds a number in text form only on lines with marketId 123. oddsList is an
     * empty array and odds an empty string. No event has a result object.
     */
    val tour1 = """{
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": 0,
    "couponsNewbieValue": -1,
    "couponsNewbieWin": -1,
    "couponsPlayer": 0,
    "couponsPlayerValue": -1,
    "couponsPlayerWin": -1,
    "couponsVip": 0,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "championshipId": 42,
            "championshipTitle": "Бундеслига",
            "countryId": 30,
            "firstLogoId": 2673,
            "firstPlayer": "Боруссия Д",
            "id": 5949531,
            "lines": [
                {
                    "fts": "3.5",
                    "koef": 3.74,
                    "lineId": 209112793,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "3.5",
                    "koef": 4,
                    "lineId": 209112793,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": 3.84,
                    "lineId": 207748575,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": 3.01,
                    "lineId": 207748575,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 22,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 36360,
            "secondPlayer": "РБ Лейпциг",
            "sportId": 1
        },
        {
            "championshipId": 33,
            "championshipTitle": "Серия A",
            "countryId": 31,
            "firstLogoId": 2711,
            "firstPlayer": "Сампдория",
            "id": 5964725,
            "lines": [
                {
                    "fts": "",
                    "koef": 2.62,
                    "lineId": 209318458,
                    "marketId": 114,
                    "oddNum": 1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": 3.36,
                    "lineId": 209318464,
                    "marketId": 192,
                    "oddNum": 5,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": 4.27,
                    "lineId": 209318464,
                    "marketId": 192,
                    "oddNum": 6,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": 4.48,
                    "lineId": 209318464,
                    "marketId": 192,
                    "oddNum": 7,
                    "ordinal": 3
                }
            ],
            "oddType": 3,
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 18,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 20,
                    "minute": 55,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 2687,
            "secondPlayer": "Ювентус",
            "sportId": 1
        },
        {
            "championshipId": 36,
            "championshipTitle": "Примера",
            "countryId": 32,
            "firstLogoId": 2817,
            "firstPlayer": "Барселона",
            "id": 5882097,
            "lines": [
                {
                    "fts": "3.5",
                    "koef": 2.98,
                    "lineId": 201649108,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "3.5",
                    "koef": 3.18,
                    "lineId": 201649108,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": 4.21,
                    "lineId": 201647595,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": 4.3,
                    "lineId": 201647595,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 18,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 22,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 2829,
            "secondPlayer": "Реал М",
            "sportId": 1
        },
        {
            "championshipId": 17,
            "championshipTitle": "Кубок Лиги",
            "countryId": 1,
            "firstLogoId": 40,
            "firstPlayer": "Астон Вилла",
            "id": 5858147,
            "lines": [
                {
                    "fts": "",
                    "koef": 4.03,
                    "lineId": 209688675,
                    "marketId": 192,
                    "oddNum": 4,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": 4.09,
                    "lineId": 209688675,
                    "marketId": 192,
                    "oddNum": 3,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": 2.65,
                    "lineId": 209688675,
                    "marketId": 192,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": 3.42,
                    "lineId": 209688425,
                    "marketId": 114,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 2,
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 22,
                    "minute": 45,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 44,
            "secondPlayer": "Ливерпуль",
            "sportId": 1
        },
        {
            "championshipId": 17,
            "championshipTitle": "Кубок Лиги",
            "countryId": 1,
            "firstLogoId": 48,
            "firstPlayer": "Эвертон",
            "id": 5858148,
            "lines": [
                {
                    "fts": "",
                    "koef": 2.81,
                    "lineId": 201655118,
                    "marketId": 490,
                    "oddNum": 1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": 3.45,
                    "lineId": 201655118,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 1
                },
                {
                    "fts": "2.5",
                    "koef": 5.49,
                    "lineId": 201655115,
                    "marketId": 123,
                    "oddNum": 6,
                    "ordinal": 2
                },
                {
                    "fts": "2.5",
                    "koef": 3.42,
                    "lineId": 201655115,
                    "marketId": 123,
                    "oddNum": 5,
                    "ordinal": 3
                }
            ],
            "oddType": 5,
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 18,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 22,
                    "minute": 45,
                    "nano": 0,
                    "second": 0
                }
            },
            "secondLogoId": 31,
            "secondPlayer": "Лестер Сити",
            "sportId": 1
        }
    ],
    "id": 81,
    "odds": "",
    "oddsList": [],
    "state": "OPEN"
}"""

    /**
     * COMPLETED tour, id 79. It is the only sample whose couponsNewbie, couponsPlayer and
     * couponsVip counts (18, 14, 21) come with filled Value and Win fields; every couponGuessed
     * field is still -1. Every line has koef -1 and lineId -1. Each event carries a result with
     * scores as strings ("1" and "0"), not numbers. odds "11111" has one character per event,
     * matching the five oddsList entries. Each entry points, by eventOrdinal 0 to 4, at the event
     * with the same ordinal, and through lineOrdinal 0 at that event's first line.
     */
    val tour2 = """{
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": 18,
    "couponsNewbieValue": 333334,
    "couponsNewbieWin": 3,
    "couponsPlayer": 14,
    "couponsPlayerValue": 500000,
    "couponsPlayerWin": 2,
    "couponsVip": 21,
    "couponsVipValue": 500000,
    "couponsVipWin": 2,
    "events": [
        {
            "championshipId": 1,
            "championshipTitle": "АПЛ",
            "countryId": 1,
            "firstLogoId": 24,
            "firstPlayer": "Уотфорд",
            "id": 5962043,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 1
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 6,
                    "ordinal": 2
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 5,
                    "ordinal": 3
                }
            ],
            "oddType": 5,
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 22,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 17,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "1",
                "secondTeam": "0"
            },
            "secondLogoId": 35,
            "secondPlayer": "Манчестер Юнайтед",
            "sportId": 1
        },
        {
            "championshipId": 1,
            "championshipTitle": "АПЛ",
            "countryId": 1,
            "firstLogoId": 40,
            "firstPlayer": "Астон Вилла",
            "id": 5985912,
            "lines": [
                {
                    "fts": "3.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "3.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 26,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "1",
                "secondTeam": "0"
            },
            "secondLogoId": 263,
            "secondPlayer": "Норвич Сити",
            "sportId": 1
        },
        {
            "championshipId": 1,
            "championshipTitle": "АПЛ",
            "countryId": 1,
            "firstLogoId": 38,
            "firstPlayer": "Челси",
            "id": 5985917,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 192,
                    "oddNum": 4,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 192,
                    "oddNum": 3,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 192,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 114,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 2,
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 26,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "1",
                "secondTeam": "0"
            },
            "secondLogoId": 45,
            "secondPlayer": "Саутгемптон",
            "sportId": 1
        },
        {
            "championshipId": 1,
            "championshipTitle": "АПЛ",
            "countryId": 1,
            "firstLogoId": 48,
            "firstPlayer": "Эвертон",
            "id": 5985918,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 26,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "1",
                "secondTeam": "0"
            },
            "secondLogoId": 6,
            "secondPlayer": "Бёрнли",
            "sportId": 1
        },
        {
            "championshipId": 1,
            "championshipTitle": "АПЛ",
            "countryId": 1,
            "firstLogoId": 15,
            "firstPlayer": "Шеффилд Юнайтед",
            "id": 5985919,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 26,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 18,
                    "minute": 0,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "1",
                "secondTeam": "0"
            },
            "secondLogoId": 24,
            "secondPlayer": "Уотфорд",
            "sportId": 1
        }
    ],
    "id": 79,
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
    "state": "COMPLETED"
}"""

    /**
     * IN_GAME tour, id 80, with only couponsVip set to 1. Its result scores are empty strings, and
     * every oddsList lineOrdinal is -1, against "00000" in odds. Two of its events, those with
     * oddType 1, carry three lines instead of four. A consumer therefore cannot assume a fixed
     * line count per event: here the lines list holds ordinals 0 to 2, and elsewhere 0 to 3. One
     * team name, "Аль Букайрия ", keeps a trailing space exactly as written, so any check that
     * compares names must use this string as it stands.
     */
    val tour3 = """{
    "couponGuessedBase3": -1,
    "couponGuessedBase4": -1,
    "couponGuessedNew3": -1,
    "couponGuessedNew4": -1,
    "couponGuessedVip3": -1,
    "couponGuessedVip4": -1,
    "couponsNewbie": 0,
    "couponsNewbieValue": -1,
    "couponsNewbieWin": -1,
    "couponsPlayer": 0,
    "couponsPlayerValue": -1,
    "couponsPlayerWin": -1,
    "couponsVip": 1,
    "couponsVipValue": -1,
    "couponsVipWin": -1,
    "events": [
        {
            "championshipId": 4113,
            "championshipTitle": "Лига 1",
            "countryId": 368,
            "firstLogoId": 181636,
            "firstPlayer": "ПСИС Семаранг",
            "id": 5993667,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 0,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 14,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            },
            "secondLogoId": 86578,
            "secondPlayer": "Мадура Юнайтед",
            "sportId": 1
        },
        {
            "championshipId": 4113,
            "championshipTitle": "Лига 1",
            "countryId": 368,
            "firstLogoId": 64295,
            "firstPlayer": "Персия Джакарта",
            "id": 5993666,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 1,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 14,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            },
            "secondLogoId": 76319,
            "secondPlayer": "Персебая Сурабая",
            "sportId": 1
        },
        {
            "championshipId": 4052,
            "championshipTitle": "I-Лига",
            "countryId": 352,
            "firstLogoId": 238586,
            "firstPlayer": "Аиджал",
            "id": 5992690,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 2
                }
            ],
            "oddType": 1,
            "ordinal": 2,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 14,
                    "minute": 30,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            },
            "secondLogoId": 307556,
            "secondPlayer": "Ченнай Сити",
            "sportId": 1
        },
        {
            "championshipId": 9466,
            "championshipTitle": "1-й Дивизион",
            "countryId": 310,
            "firstLogoId": 515042,
            "firstPlayer": "Аль Букайрия ",
            "id": 5993147,
            "lines": [
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 2,
                    "ordinal": 0
                },
                {
                    "fts": "2.5",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 123,
                    "oddNum": 1,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 2
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 3
                }
            ],
            "oddType": 4,
            "ordinal": 3,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 15,
                    "minute": 20,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            },
            "secondLogoId": 167228,
            "secondPlayer": "Аль-Халеж",
            "sportId": 1
        },
        {
            "championshipId": 9466,
            "championshipTitle": "1-й Дивизион",
            "countryId": 310,
            "firstLogoId": 220302,
            "firstPlayer": "Охуд Медина",
            "id": 5993148,
            "lines": [
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 1,
                    "ordinal": 0
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 2,
                    "ordinal": 1
                },
                {
                    "fts": "",
                    "koef": -1,
                    "lineId": -1,
                    "marketId": 490,
                    "oddNum": 3,
                    "ordinal": 2
                }
            ],
            "oddType": 1,
            "ordinal": 4,
            "rawDate": {
                "date": {
                    "day": 17,
                    "month": 12,
                    "year": 2019
                },
                "time": {
                    "hour": 15,
                    "minute": 35,
                    "nano": 0,
                    "second": 0
                }
            },
            "result": {
                "firstTeam": "",
                "secondTeam": ""
            },
            "secondLogoId": 302738,
            "secondPlayer": "Аль-Айн",
            "sportId": 1
        }
    ],
    "id": 80,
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
    "state": "IN_GAME"
}"""

    /**
     * Kotlin string templates paste the three raw strings, commas between them, inside brackets,
     * giving one JSON array in the order tour1, tour2, tour3. By id that order is 81, 79, 80, so
     * code or checks reading it must not expect the tours to be sorted. The value is built from
     * the properties above it during object initialisation, so it needs to stay declared after
     * them. None of the samples contains a dollar sign, so the templates insert the text without
     * any escaping.
     */
    val tours = "[$tour1, $tour2, $tour3]"

    /**
     * One-element array holding a reduced tour with id 80, the same id as tour3. Its odds,
     * oddsList, state and coupon counts are identical to tour3's, but every Value, Win,
     * couponGuessed and event-detail field is left out. Its five events hold only an empty lines
     * array and a result with empty scores. They have no id or ordinal, so only their position in
     * the array links them to the five events of tour3. Text that is parsed into a full tour model
     * must therefore tolerate these missing fields.
     */
    val toursForUpdate = """[
    {
        "couponsNewbie": 0,
        "couponsPlayer": 0,
        "couponsVip": 1,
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
        "id": 80,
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
        "state": "IN_GAME"
    }
]"""
}
