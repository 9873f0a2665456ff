package com.velnerel.timebus.module.home

/**
 * Top-level values shared across the process; both start empty until assigned.
 */
var cityName: String = ""
var cityId: String = ""
