package ag.sportradar.sdk.core.model

interface Referee : Person
