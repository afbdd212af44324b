package biz.cylevik.winline.data.x5

/**
 * Fixed JSON input of four tours, one per state and type the data covers: an OPEN SPORT tour with
 * priced events, two IN_GAME SPORT tours, and an OPEN TV tour. The named "toursForUpdate" is a
 * compile-time constant, so it can only be used unchanged.
 */
object TestX5ToursJson {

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
