package event

/**
 * EventBus event carrying a state flag.
 */
class StateEvent(val value: Boolean)
