/*
 * Holds sample JSON text for tours as Kotlin string constants, with no methods, so there is no
 * call order to respect. Each full tour object carries coupon counters, exactly five events with
 * their lines, a five-character odds string, an oddsList, a state of OPEN, IN_GAME or COMPLETED, a
 * tourType of SPORT or TV, and a pair of score strings. The public tours array joins eight full
 * tours. The public toursForUpdate array joins four partial objects whose ids match four of those
 * eight. The private constants repeat single tours and single updates from those two arrays, one
 * object per constant.
 */
package biz.cylevik.winline.data.x5


/**
 * The class declares no constructor parameters, fields or methods of its own. Everything it offers
 * sits in the companion object, so an instance adds nothing that the companion does not already
 * expose.
 */
class TestX5ToursJson {
    /**
     * Companion properties are stored as static state of the enclosing class and built once when
     * it is initialized, then shared by every reader. The const val members are inlined at each
     * use site and appear to Java as static fields. Plain val members are read from Java through
     * the Companion accessor. The tours property cannot be const because trimIndent is a function
     * call. Its raw string opens with "[{" at column zero, so trimIndent finds a common indent of
     * zero and returns the same lines it was given.
     */
    companion object {
        /**
         * A SPORT tour in state COMPLETED, with id 1000045 and inTypeNumeration 15. It is the only
         * full object here with the couponGuessedTv3 and couponGuessedTv4 keys, and the only one
         * whose events carry sportResult, with both team scores given as strings rather than
         * numbers. Its odds digits equal lineOrdinal plus one for each event in order:
         * lineOrdinals 1, 1, 0, 3, 2 give "22143". Its content matches the seventh element of
         * tours.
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
         * A TV tour in state COMPLETED, with id 1000023 and inTypeNumeration 17. All five events
         * share one firstPlayer, firstLogoId, timestamp and secondPlayer text, and their
         * secondLogoId is 0. Their ids run 1 to 5, and their oddType goes TYPE_6 through TYPE_10,
         * each with four lines. Every lineOrdinal is 0, so every odds digit is 0 plus one, giving
         * "11111". The sixth element of tours has the same id and fields except the four fts texts
         * in the TYPE_9 event.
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

        /**
         * A TV tour in state IN_GAME, with id 1000020 and inTypeNumeration 14, whose content
         * matches the first element of tours. It is built with "+" joins of ordinary literals with
         * escaped quotes and explicit \n. A join of literals is still a compile-time constant, so
         * const val is allowed here. The lineOrdinals 0, 1, 2, 1, 3 give odds "12324". Every koef
         * stays -1 even though the tour is in play. Only the TV coupon group holds non-negative
         * values (10, 0, 0); the other groups hold -1.
         */
        private const val inGameTour14 = "{\n" +
            "    \"buttonState\": \"TV\",\n" +
            "    \"couponGuessedBase3\": -1,\n" +
            "    \"couponGuessedBase4\": -1,\n" +
            "    \"couponGuessedNew3\": -1,\n" +
            "    \"couponGuessedNew4\": -1,\n" +
            "    \"couponGuessedVip3\": -1,\n" +
            "    \"couponGuessedVip4\": -1,\n" +
            "    \"couponsNewbie\": -1,\n" +
            "    \"couponsNewbieValue\": -1,\n" +
            "    \"couponsNewbieWin\": -1,\n" +
            "    \"couponsPlayer\": -1,\n" +
            "    \"couponsPlayerValue\": -1,\n" +
            "    \"couponsPlayerWin\": -1,\n" +
            "    \"couponsTv\": 10,\n" +
            "    \"couponsTvValue\": 0,\n" +
            "    \"couponsTvWin\": 0,\n" +
            "    \"couponsVip\": -1,\n" +
            "    \"couponsVipValue\": -1,\n" +
            "    \"couponsVipWin\": -1,\n" +
            "    \"events\": [\n" +
            "        {\n" +
            "            \"firstLogoId\": 5044,\n" +
            "            \"firstPlayer\": \"Мехелен\",\n" +
            "            \"id\": 1,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"1\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Иной исход\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_6\",\n" +
            "            \"ordinal\": 0,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 6,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 13,\n" +
            "                    \"minute\": 57,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 40\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 5044,\n" +
            "            \"firstPlayer\": \"Мехелен\",\n" +
            "            \"id\": 2,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"4:2\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"3:3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2:4\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Иной исход\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_7\",\n" +
            "            \"ordinal\": 1,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 6,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 13,\n" +
            "                    \"minute\": 57,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 40\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 5044,\n" +
            "            \"firstPlayer\": \"Мехелен\",\n" +
            "            \"id\": 3,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"0\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"1\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2-3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Суперблица не будет\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_8\",\n" +
            "            \"ordinal\": 2,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 6,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 13,\n" +
            "                    \"minute\": 57,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 40\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 5044,\n" +
            "            \"firstPlayer\": \"Мехелен\",\n" +
            "            \"id\": 4,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"Kravchenko\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Predybaylo\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Adjian\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Rozhkov\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_9\",\n" +
            "            \"ordinal\": 3,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 6,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 13,\n" +
            "                    \"minute\": 57,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 40\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 5044,\n" +
            "            \"firstPlayer\": \"Мехелен\",\n" +
            "            \"id\": 5,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"10.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"10.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"9.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"9.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_10\",\n" +
            "            \"ordinal\": 4,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 6,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 13,\n" +
            "                    \"minute\": 57,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 40\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"id\": 1000020,\n" +
            "    \"inTypeNumeration\": 14,\n" +
            "    \"odds\": \"12324\",\n" +
            "    \"oddsList\": [\n" +
            "        {\n" +
            "            \"eventOrdinal\": 0,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 0\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 1,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 1\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 2,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 2\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 3,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 1\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 4,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 3\n" +
            "        }\n" +
            "    ],\n" +
            "    \"state\": \"IN_GAME\",\n" +
            "    \"tourType\": \"TV\",\n" +
            "    \"toursScore\": {\n" +
            "        \"experts\": \"0\",\n" +
            "        \"viewers\": \"0\"\n" +
            "    }\n" +
            "}"

        /**
         * A TV tour in state IN_GAME, with id 1000022 and inTypeNumeration 16, whose content
         * matches the second element of tours. It shows how an event without a chosen line is
         * written. Events 3 and 4 have lineOrdinal -1, and -1 plus one gives the digit 0, so
         * lineOrdinals 0, 1, 1, -1, -1 give odds "12200". The TV coupon group reads 22, 100, 10,
         * and every other coupon group reads -1.
         */
        private const val inGameTour16 = "{\n" +
            "    \"buttonState\": \"TV\",\n" +
            "    \"couponGuessedBase3\": -1,\n" +
            "    \"couponGuessedBase4\": -1,\n" +
            "    \"couponGuessedNew3\": -1,\n" +
            "    \"couponGuessedNew4\": -1,\n" +
            "    \"couponGuessedVip3\": -1,\n" +
            "    \"couponGuessedVip4\": -1,\n" +
            "    \"couponsNewbie\": -1,\n" +
            "    \"couponsNewbieValue\": -1,\n" +
            "    \"couponsNewbieWin\": -1,\n" +
            "    \"couponsPlayer\": -1,\n" +
            "    \"couponsPlayerValue\": -1,\n" +
            "    \"couponsPlayerWin\": -1,\n" +
            "    \"couponsTv\": 22,\n" +
            "    \"couponsTvValue\": 100,\n" +
            "    \"couponsTvWin\": 10,\n" +
            "    \"couponsVip\": -1,\n" +
            "    \"couponsVipValue\": -1,\n" +
            "    \"couponsVipWin\": -1,\n" +
            "    \"events\": [\n" +
            "        {\n" +
            "            \"firstLogoId\": 0,\n" +
            "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
            "            \"id\": 1,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"1\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Иной исход\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_6\",\n" +
            "            \"ordinal\": 0,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 19,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 16,\n" +
            "                    \"minute\": 56,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 58\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 0,\n" +
            "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
            "            \"id\": 2,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"4:2\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"3:3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2:4\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Иной исход\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_7\",\n" +
            "            \"ordinal\": 1,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 19,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 16,\n" +
            "                    \"minute\": 56,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 58\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 0,\n" +
            "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
            "            \"id\": 3,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"0\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"1\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"2-3\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Суперблица не будет\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_8\",\n" +
            "            \"ordinal\": 2,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 19,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 16,\n" +
            "                    \"minute\": 56,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 58\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 0,\n" +
            "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
            "            \"id\": 4,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"Kravchenko\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Predybaylo\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Adjian\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"Rozhkov\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_9\",\n" +
            "            \"ordinal\": 3,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 19,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 16,\n" +
            "                    \"minute\": 56,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 58\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"firstLogoId\": 0,\n" +
            "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
            "            \"id\": 5,\n" +
            "            \"lines\": [\n" +
            "                {\n" +
            "                    \"fts\": \"10.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"10.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"9.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 2\n" +
            "                },\n" +
            "                {\n" +
            "                    \"fts\": \"9.5\",\n" +
            "                    \"koef\": -1,\n" +
            "                    \"ordinal\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"oddType\": \"TYPE_10\",\n" +
            "            \"ordinal\": 4,\n" +
            "            \"rawDate\": {\n" +
            "                \"date\": {\n" +
            "                    \"day\": 19,\n" +
            "                    \"month\": 3,\n" +
            "                    \"year\": 2020\n" +
            "                },\n" +
            "                \"time\": {\n" +
            "                    \"hour\": 16,\n" +
            "                    \"minute\": 56,\n" +
            "                    \"nano\": 0,\n" +
            "                    \"second\": 58\n" +
            "                }\n" +
            "            },\n" +
            "            \"secondLogoId\": 0,\n" +
            "            \"secondPlayer\": \"зрители\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"id\": 1000022,\n" +
            "    \"inTypeNumeration\": 16,\n" +
            "    \"odds\": \"12200\",\n" +
            "    \"oddsList\": [\n" +
            "        {\n" +
            "            \"eventOrdinal\": 0,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 0\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 1,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 1\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 2,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": 1\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 3,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": -1\n" +
            "        },\n" +
            "        {\n" +
            "            \"eventOrdinal\": 4,\n" +
            "            \"isEventCanceled\": false,\n" +
            "            \"lineOrdinal\": -1\n" +
            "        }\n" +
            "    ],\n" +
            "    \"state\": \"IN_GAME\",\n" +
            "    \"tourType\": \"TV\",\n" +
            "    \"toursScore\": {\n" +
            "        \"experts\": \"0\",\n" +
            "        \"viewers\": \"0\"\n" +
            "    }\n" +
            "}"
        /**
         * A SPORT tour in state IN_GAME, with id 1000008 and inTypeNumeration 4, whose content
         * matches the fifth element of tours. Although it is in play, odds is empty, oddsList is
         * [], and every coupon field is -1. Those values are filled only in inGameTour4Update,
         * which carries the same id. Event ids 6230598 and 6230602 also appear in openTour6, at
         * ordinals 2 and 4 there against 3 and 4 here. An event id alone therefore does not pick
         * out one event row across these tours.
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
         * The partial object paired with inGameTour4 through id 1000008 and inTypeNumeration 4. It
         * has no buttonState and no coupon Value, Win or Guessed keys. Its events have no id,
         * ordinal, names or dates, so array position is their only link to the full tour's events.
         * Each event has empty lines and a result object, keyed result rather than sportResult.
         * The first three events have scores and lineOrdinal 2. The last two have empty score
         * strings and lineOrdinal -1, which yields odds "33300". The score pair is keyed
         * tourScore, not toursScore.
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
         * A SPORT tour in state IN_GAME, with id 1000014 and inTypeNumeration 5, whose content
         * matches the fourth element of tours. Like inGameTour4, it holds an empty odds string and
         * an empty oddsList while in play, with every coupon field at -1. Event id 6260026 sits at
         * ordinal 2 here and at ordinal 1 in completedTour15. Ordinal order is not kick-off order:
         * event 3 starts before events 0, 1 and 4 on its listed day, and before events 1 and 4
         * overall.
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
         * The partial object paired with inGameTour5 through id 1000014. All five results hold
         * empty strings, and every lineOrdinal is -1. Since each digit is lineOrdinal plus one,
         * the odds string is "00000" rather than the empty string the full object had. The SPORT
         * coupon counts are filled (12, 16 and 5), while couponsTv stays -1. Like the other
         * in-play updates, it gives each event an empty lines array and uses the tourScore key.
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

        /**
         * An OPEN SPORT tour, with id 1000019 and inTypeNumeration 6, whose content matches the
         * third element of tours. It is declared as a plain val even though its joined literals
         * would allow const. Every koef is -1, odds is empty, oddsList is [], and no event has a
         * result. Line counts follow oddType: TYPE_1X2 events have three lines, and the
         * TYPE_TOTAL_1 and TYPE_TOTAL_2 events have four. Only the two lines of a total that share
         * a threshold carry fts text; the other two are empty.
         */
        private val openTour6 =
            "{\n" +
                    "    \"buttonState\": \"TV\",\n" +
                    "    \"couponGuessedBase3\": -1,\n" +
                    "    \"couponGuessedBase4\": -1,\n" +
                    "    \"couponGuessedNew3\": -1,\n" +
                    "    \"couponGuessedNew4\": -1,\n" +
                    "    \"couponGuessedVip3\": -1,\n" +
                    "    \"couponGuessedVip4\": -1,\n" +
                    "    \"couponsNewbie\": -1,\n" +
                    "    \"couponsNewbieValue\": -1,\n" +
                    "    \"couponsNewbieWin\": -1,\n" +
                    "    \"couponsPlayer\": -1,\n" +
                    "    \"couponsPlayerValue\": -1,\n" +
                    "    \"couponsPlayerWin\": -1,\n" +
                    "    \"couponsTv\": -1,\n" +
                    "    \"couponsTvValue\": -1,\n" +
                    "    \"couponsTvWin\": -1,\n" +
                    "    \"couponsVip\": -1,\n" +
                    "    \"couponsVipValue\": -1,\n" +
                    "    \"couponsVipWin\": -1,\n" +
                    "    \"events\": [\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 60,\n" +
                    "            \"firstPlayer\": \"Борнмут\",\n" +
                    "            \"id\": 6230599,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_2\",\n" +
                    "            \"ordinal\": 0,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 29,\n" +
                    "                    \"month\": 2,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 18,\n" +
                    "                    \"minute\": 0,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 0\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 38,\n" +
                    "            \"secondPlayer\": \"Челси\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 30,\n" +
                    "            \"firstPlayer\": \"Брайтон\",\n" +
                    "            \"id\": 6230603,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"2.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_1\",\n" +
                    "            \"ordinal\": 1,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 29,\n" +
                    "                    \"month\": 2,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 15,\n" +
                    "                    \"minute\": 30,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 0\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 7,\n" +
                    "            \"secondPlayer\": \"Кристал Пэлас\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 39,\n" +
                    "            \"firstPlayer\": \"Ньюкасл\",\n" +
                    "            \"id\": 6230598,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_1X2\",\n" +
                    "            \"ordinal\": 2,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 29,\n" +
                    "                    \"month\": 2,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 18,\n" +
                    "                    \"minute\": 0,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 0\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 6,\n" +
                    "            \"secondPlayer\": \"Бёрнли\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 263,\n" +
                    "            \"firstPlayer\": \"Норвич Сити\",\n" +
                    "            \"id\": 6230600,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"3.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"3.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_2\",\n" +
                    "            \"ordinal\": 3,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 28,\n" +
                    "                    \"month\": 2,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 23,\n" +
                    "                    \"minute\": 0,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 0\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 31,\n" +
                    "            \"secondPlayer\": \"Лестер Сити\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 37,\n" +
                    "            \"firstPlayer\": \"Вест Хэм\",\n" +
                    "            \"id\": 6230602,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_1X2\",\n" +
                    "            \"ordinal\": 4,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 29,\n" +
                    "                    \"month\": 2,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 18,\n" +
                    "                    \"minute\": 0,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 0\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 45,\n" +
                    "            \"secondPlayer\": \"Саутгемптон\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"id\": 1000019,\n" +
                    "    \"inTypeNumeration\": 6,\n" +
                    "    \"odds\": \"\",\n" +
                    "    \"oddsList\": [],\n" +
                    "    \"state\": \"OPEN\",\n" +
                    "    \"tourType\": \"SPORT\",\n" +
                    "    \"toursScore\": {\n" +
                    "        \"experts\": \"0\",\n" +
                    "        \"viewers\": \"0\"\n" +
                    "    }\n" +
                    "}"

        /**
         * The partial object paired with openTour6 through id 1000019, used to fill in prices for
         * an open tour. Its lines carry only koef, without fts or ordinal. Each event's oddType
         * and line count match openTour6 in the same order: 4, 4, 3, 4 and 3 lines. The k-th koef
         * therefore stands where that event's line with ordinal k stands. For example, the
         * TYPE_1X2 event at position 2 gets 2.62, 3.08 and 2.87 for ordinals 0, 1 and 2. The odds
         * string and oddsList stay empty.
         */
        private val openTour6Update =
            "{\n" +
                    "    \"couponsNewbie\": 19,\n" +
                    "    \"couponsPlayer\": 27,\n" +
                    "    \"couponsTv\": -1,\n" +
                    "    \"couponsVip\": 6,\n" +
                    "    \"events\": [\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 4.52\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.78\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 4.22\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 2.5\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_2\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.79\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.5\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.22\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.83\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_1\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 2.62\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.08\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 2.87\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_1X2\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 4.58\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.93\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 2.42\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 4.06\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_TOTAL_2\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 2.67\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.48\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 2.55\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_1X2\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"id\": 1000019,\n" +
                    "    \"inTypeNumeration\": 6,\n" +
                    "    \"odds\": \"\",\n" +
                    "    \"oddsList\": [],\n" +
                    "    \"state\": \"OPEN\",\n" +
                    "    \"tourScore\": {\n" +
                    "        \"experts\": \"0\",\n" +
                    "        \"viewers\": \"0\"\n" +
                    "    },\n" +
                    "    \"tourType\": \"SPORT\"\n" +
                    "}"

        /**
         * An OPEN TV tour, with id 1000026 and inTypeNumeration 19, and the last element of tours.
         * Unlike the other TV tours, every coupon field is -1, including the TV group. Its event
         * texts, line texts and secondPlayer match inGameTour16, but its timestamp and tour id
         * differ. Event ids 1 to 5 recur in every TV tour here, so, as with the SPORT ids, they do
         * not identify an event across tours. Every koef is -1 until openTour19Update supplies
         * prices.
         */
        private val openTour19 =
            "{\n" +
                    "    \"buttonState\": \"TV\",\n" +
                    "    \"couponGuessedBase3\": -1,\n" +
                    "    \"couponGuessedBase4\": -1,\n" +
                    "    \"couponGuessedNew3\": -1,\n" +
                    "    \"couponGuessedNew4\": -1,\n" +
                    "    \"couponGuessedVip3\": -1,\n" +
                    "    \"couponGuessedVip4\": -1,\n" +
                    "    \"couponsNewbie\": -1,\n" +
                    "    \"couponsNewbieValue\": -1,\n" +
                    "    \"couponsNewbieWin\": -1,\n" +
                    "    \"couponsPlayer\": -1,\n" +
                    "    \"couponsPlayerValue\": -1,\n" +
                    "    \"couponsPlayerWin\": -1,\n" +
                    "    \"couponsTv\": -1,\n" +
                    "    \"couponsTvValue\": -1,\n" +
                    "    \"couponsTvWin\": -1,\n" +
                    "    \"couponsVip\": -1,\n" +
                    "    \"couponsVipValue\": -1,\n" +
                    "    \"couponsVipWin\": -1,\n" +
                    "    \"events\": [\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 0,\n" +
                    "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
                    "            \"id\": 1,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"1\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"3\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Иной исход\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_6\",\n" +
                    "            \"ordinal\": 0,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 17,\n" +
                    "                    \"month\": 3,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 16,\n" +
                    "                    \"minute\": 36,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 32\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 0,\n" +
                    "            \"secondPlayer\": \"зрители\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 0,\n" +
                    "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
                    "            \"id\": 2,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"4:2\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"3:3\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2:4\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Иной исход\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_7\",\n" +
                    "            \"ordinal\": 1,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 17,\n" +
                    "                    \"month\": 3,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 16,\n" +
                    "                    \"minute\": 36,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 32\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 0,\n" +
                    "            \"secondPlayer\": \"зрители\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 0,\n" +
                    "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
                    "            \"id\": 3,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"0\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"1\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"2-3\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Суперблица не будет\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_8\",\n" +
                    "            \"ordinal\": 2,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 17,\n" +
                    "                    \"month\": 3,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 16,\n" +
                    "                    \"minute\": 36,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 32\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 0,\n" +
                    "            \"secondPlayer\": \"зрители\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 0,\n" +
                    "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
                    "            \"id\": 4,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"Kravchenko\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Predybaylo\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Adjian\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"Rozhkov\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_9\",\n" +
                    "            \"ordinal\": 3,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 17,\n" +
                    "                    \"month\": 3,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 16,\n" +
                    "                    \"minute\": 36,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 32\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 0,\n" +
                    "            \"secondPlayer\": \"зрители\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"firstLogoId\": 0,\n" +
                    "            \"firstPlayer\": \"Жерминаль Биршот\",\n" +
                    "            \"id\": 5,\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"fts\": \"10.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 0\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"10.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 1\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"9.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 2\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"fts\": \"9.5\",\n" +
                    "                    \"koef\": -1,\n" +
                    "                    \"ordinal\": 3\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_10\",\n" +
                    "            \"ordinal\": 4,\n" +
                    "            \"rawDate\": {\n" +
                    "                \"date\": {\n" +
                    "                    \"day\": 17,\n" +
                    "                    \"month\": 3,\n" +
                    "                    \"year\": 2020\n" +
                    "                },\n" +
                    "                \"time\": {\n" +
                    "                    \"hour\": 16,\n" +
                    "                    \"minute\": 36,\n" +
                    "                    \"nano\": 0,\n" +
                    "                    \"second\": 32\n" +
                    "                }\n" +
                    "            },\n" +
                    "            \"secondLogoId\": 0,\n" +
                    "            \"secondPlayer\": \"зрители\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"id\": 1000026,\n" +
                    "    \"inTypeNumeration\": 19,\n" +
                    "    \"odds\": \"\",\n" +
                    "    \"oddsList\": [],\n" +
                    "    \"state\": \"OPEN\",\n" +
                    "    \"tourType\": \"TV\",\n" +
                    "    \"toursScore\": {\n" +
                    "        \"experts\": \"0\",\n" +
                    "        \"viewers\": \"0\"\n" +
                    "    }\n" +
                    "}"

        /**
         * The partial object paired with openTour19 through id 1000026. It sets couponsTv to 1 and
         * leaves the other three coupon counts at -1, mirroring which coupon group a TV tour uses.
         * Its five events list oddType TYPE_6 through TYPE_10 in the same order as openTour19,
         * each with four koef-only lines. That gives twenty prices, all 3.01, one for each line
         * ordinal 0 to 3 of each event. As in the other OPEN update, odds stays empty, oddsList
         * stays [], and the score pair is keyed tourScore.
         */
        private val openTour19Update =
            "{\n" +
                    "    \"couponsNewbie\": -1,\n" +
                    "    \"couponsPlayer\": -1,\n" +
                    "    \"couponsTv\": 1,\n" +
                    "    \"couponsVip\": -1,\n" +
                    "    \"events\": [\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_6\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_7\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_8\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_9\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"lines\": [\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"koef\": 3.01\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"oddType\": \"TYPE_10\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"id\": 1000026,\n" +
                    "    \"inTypeNumeration\": 19,\n" +
                    "    \"odds\": \"\",\n" +
                    "    \"oddsList\": [],\n" +
                    "    \"state\": \"OPEN\",\n" +
                    "    \"tourScore\": {\n" +
                    "        \"experts\": \"0\",\n" +
                    "        \"viewers\": \"0\"\n" +
                    "    },\n" +
                    "    \"tourType\": \"TV\"\n" +
                    "}"
        /**
         * Lives in the companion so callers can read it as TestX5ToursJson.tours.
         */
        val tours =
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


        /**
         * A JSON array of four partial objects, in the order 1000019, 1000014, 1000008, 1000026.
         * This matches the relative order those ids have in tours, at positions 2, 3, 4 and 7
         * counted from zero. Ids 1000020, 1000022, 1000023 and 1000045 have no entry. The array
         * mixes two event shapes: koef-only lines with oddType for OPEN tours, and empty lines
         * with a result for IN_GAME tours. There is no trimIndent here, and the extra indentation
         * after the first line is only whitespace between JSON tokens.
         */
        const val toursForUpdate =
            """[{
        "couponsNewbie": 19,
        "couponsPlayer": 27,
        "couponsTv": -1,
        "couponsVip": 6,
        "events": [
            {
                "lines": [
                    {
                        "koef": 4.52
                    },
                    {
                        "koef": 3.78
                    },
                    {
                        "koef": 4.22
                    },
                    {
                        "koef": 2.5
                    }
                ],
                "oddType": "TYPE_TOTAL_2"
            },
            {
                "lines": [
                    {
                        "koef": 3.79
                    },
                    {
                        "koef": 3.5
                    },
                    {
                        "koef": 3.22
                    },
                    {
                        "koef": 3.83
                    }
                ],
                "oddType": "TYPE_TOTAL_1"
            },
            {
                "lines": [
                    {
                        "koef": 2.62
                    },
                    {
                        "koef": 3.08
                    },
                    {
                        "koef": 2.87
                    }
                ],
                "oddType": "TYPE_1X2"
            },
            {
                "lines": [
                    {
                        "koef": 4.58
                    },
                    {
                        "koef": 3.93
                    },
                    {
                        "koef": 2.42
                    },
                    {
                        "koef": 4.06
                    }
                ],
                "oddType": "TYPE_TOTAL_2"
            },
            {
                "lines": [
                    {
                        "koef": 2.67
                    },
                    {
                        "koef": 3.48
                    },
                    {
                        "koef": 2.55
                    }
                ],
                "oddType": "TYPE_1X2"
            }
        ],
        "id": 1000019,
        "inTypeNumeration": 6,
        "odds": "",
        "oddsList": [],
        "state": "OPEN",
        "tourScore": {
            "experts": "0",
            "viewers": "0"
        },
        "tourType": "SPORT"
    }, {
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
    }, {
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
    }, {
        "couponsNewbie": -1,
        "couponsPlayer": -1,
        "couponsTv": 1,
        "couponsVip": -1,
        "events": [
            {
                "lines": [
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    }
                ],
                "oddType": "TYPE_6"
            },
            {
                "lines": [
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    }
                ],
                "oddType": "TYPE_7"
            },
            {
                "lines": [
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    }
                ],
                "oddType": "TYPE_8"
            },
            {
                "lines": [
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    }
                ],
                "oddType": "TYPE_9"
            },
            {
                "lines": [
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    },
                    {
                        "koef": 3.01
                    }
                ],
                "oddType": "TYPE_10"
            }
        ],
        "id": 1000026,
        "inTypeNumeration": 19,
        "odds": "",
        "oddsList": [],
        "state": "OPEN",
        "tourScore": {
            "experts": "0",
            "viewers": "0"
        },
        "tourType": "TV"
    }]"""
    }
}
