package com.velnerel.timebus.data.event

/**
 * Posted on EventBus to have the bus module's main screen show the tab at tabPosition.
 */
class ChangeTabEvent(val tabPosition: Int)
