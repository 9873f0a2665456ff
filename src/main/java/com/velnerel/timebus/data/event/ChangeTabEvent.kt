package com.velnerel.timebus.data.event

/**
 * Asks the bus module's main screen to switch to the tab at tabPosition.
 */
class ChangeTabEvent(val tabPosition: Int)
