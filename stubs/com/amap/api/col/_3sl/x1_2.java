// Stand-in for the log class the Huawei UCS SDK uses, under the short name the code uses (not AMap's
// API; not served): p logs an error whose message takes {0}-style arguments, r logs a message.
package com.amap.api.col._3sl;

import android.util.Log;

import java.text.MessageFormat;

public final class x1_2 {
    public static void p(String tag, String format, Object... args) {
        Log.e(tag, MessageFormat.format(format, args));
    }

    public static void r(String tag, String message) {
        Log.i(tag, message);
    }
}
