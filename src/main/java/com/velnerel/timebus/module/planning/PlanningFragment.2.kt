package com.velnerel.timebus.module.planning

import com.velnerel.timebus.data.bean.Planning

var endFlag = false

/**
 * Must be assigned before it is first read, or the read throws
 * UninitializedPropertyAccessException.
 */
lateinit var currentPlanning: Planning

var stasta = ""

var staimlgn = ""

var endsta = ""

var endimlgn = ""

var cityId = ""

var cityName = ""

var showAd = false
