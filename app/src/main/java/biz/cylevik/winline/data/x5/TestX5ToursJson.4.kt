package biz.cylevik.winline.data.x5

/**
 * Holds paired JSON fixtures for tours. Each full tour string has a matching update string with
 * the same "id" and "inTypeNumeration". The number in each property name equals that tour's
 * "inTypeNumeration" (6 and 19), so a new pair should follow the same naming. Every string is
 * plain JSON built from literal segments. The "\n" endings and leading spaces only keep it
 * readable and carry no meaning for a JSON parser. Any double quote inside the text must stay
 * escaped as \" or the Kotlin literal ends early. One pair has "tourType" SPORT and the other TV.
 */
class TestX5ToursJson {

    /**
     * All fixtures sit in the companion object as private vals, so there is one copy for the class
     * rather than one per instance, and they can only be read from inside TestX5ToursJson. They
     * are plain vals, not const, so each string is built when the companion object is initialised.
     */
    companion object {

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
         * Update for openTour19, matched on "id" 1000026 and "inTypeNumeration" 19. The same
         * positional rules as openTour6Update apply: five events in the order TYPE_6 to TYPE_10,
         * four lines each, and only "koef" per line. Every koef here is 3.01, so a price landing
         * on the wrong line or event would not show in the values. Of the two updates, only
         * openTour6Update, with its distinct prices, can reveal an ordering mix-up. Among the
         * coupon counters only "couponsTv" is set (1), and newbie, player and vip stay -1, the
         * reverse of the SPORT update.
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
    }
}
