package event

/**
 * Asks the main screen to switch to the tab at tabIndex.
 */
class MessageEvent(val tabIndex: Int)
