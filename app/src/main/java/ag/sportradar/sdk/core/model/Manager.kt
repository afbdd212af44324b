package ag.sportradar.sdk.core.model

interface Manager : Person
