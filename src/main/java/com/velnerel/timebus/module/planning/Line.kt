package com.velnerel.timebus.module.planning

/**
 * One ride of a plan (getViaLine): the walk before it (up) and after it (down), the stations passed
 * (varSta), and the boarding (upStep) and alighting (downStep) stations.
 */
class Line(val up: String?, var down: String?, val varSta: MutableList<String?>, var upStep: String?, var downStep: String?)
