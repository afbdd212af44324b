package biz.cylevik.winline.data.x5

// Fixture JSON for TV tours in the IN_GAME state.
class TestX5ToursJson {

    companion object {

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

    }

}
