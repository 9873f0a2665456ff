package com.velnerel.timebus;

/**
 * Build settings of the bus module: where the bus api is.
 */
public final class Bus6BuildConfig {
    public static final String OUTER_API_SCHEMA = "https";
    public static final String OUTER_API_DOMAIN = "api.wxbus163.cn";
}
