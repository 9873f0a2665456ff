/*
 * Formats timestamp strings and rounds doubles to two decimals by formatting them through the
 * shared df formatter with half-up rounding and parsing the text back.
 */
package com.velnerel.timebus.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DecimalUtil {
    // a point as the decimal sign whatever the locale, so parseDouble reads it back; halves round up
    static DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    static { df.setRoundingMode(RoundingMode.HALF_UP); }

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss and reprints it with pattern; unparseable input is
     * rethrown as an unchecked exception.
     */
    public static String formatTime(String pattern, String time){
        SimpleDateFormat beforeFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat afterFormater = new SimpleDateFormat(pattern);
        java.util.Date date = null;
        try {
            date = beforeFormater.parse(time);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        return afterFormater.format(date);

    }
    /**
     * Rounds by formatting through df and parsing the text back, so 0.125, which is exact in
     * binary, becomes 0.13.
     */
    public static double getTwoDecimal(double s) {
        BigDecimal big = new BigDecimal(s);
        big.setScale(2, RoundingMode.HALF_UP);
        if (!TextUtils.isEmpty(df.format(big.doubleValue()))){
            return Double.parseDouble(df.format(big.doubleValue()));
        }else {
            return 0.00;
        }
    }
    /**
     * Returns the exact product of the two doubles converted back to double, without df rounding,
     * so it can carry more than two decimals.
     */
    public static double getTwoMultiply(double s,double v) {
        BigDecimal big = new BigDecimal(s);
        BigDecimal big1 = new BigDecimal(v);
        big.setScale(2, RoundingMode.HALF_UP);
        big1.setScale(2, RoundingMode.HALF_UP);
        return big.multiply(big1).doubleValue();
    }
    /**
     * Multiplies and then rounds through df like getTwoDecimal: 3 × 0.125 = 0.375 becomes 0.38.
     */
    public static double twoMultiply(int s,double v) {
        BigDecimal big = new BigDecimal(s);
        BigDecimal big1 = new BigDecimal(v);
        big.setScale(2, RoundingMode.HALF_UP);
        big1.setScale(2, RoundingMode.HALF_UP);
        BigDecimal multiply = big.multiply(big1);
        if (!TextUtils.isEmpty(df.format(multiply.doubleValue()))){
            return Double.parseDouble(df.format(multiply.doubleValue()));
        }else {
            return 0.00;
        }

    }

}
