package events

/**
 * Posted on EventBus once AdConfig has been filled from the ads config JSON.
 */
class AdJsonLoadedEvent
