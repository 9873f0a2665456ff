package com.velnerel.timebus.data.event

/**
 * Posted on EventBus when the tab already shown (index) is tapped again.
 */
class TabDoubleClickEvent(val index: Int)
