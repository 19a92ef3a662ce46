/*
 * Formats a length given in meters as a localized string. Imperial units (feet, yards or miles)
 * are used for a default-locale US country unless the config flag forces metric, and meters or
 * kilometers otherwise. It also formats a count with power-of-1000 prefixes. Each formatter picks
 * a unit by threshold, scales the value, and fills a string resource with the DecimalFormat
 * result.
 */
package com.draladex.util;

import android.content.Context;

import com.draladex.Config;
import com.draladex.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Unit conversion and formatting.
 *
 */
public class UnitUtil {

    /**
     * These are the exact international definitions of the foot, yard and mile in meters.
     */
    private static final float FOOT_IN_M = 0.3048f;
    private static final float YARD_IN_M = 0.9144f;
    private static final float MILE_IN_M = 1609.344f;


    /**
     * Decimal prefixes; GIGA is 10^9, which fits easily in a long.
     */
    private static final long KILO = 1000;
    private static final long MEGA = 1000 * KILO;
    private static final long GIGA = 1000 * MEGA;

    /**
     * default platform units are metric, so we must convert only for imperial users
     */
    private static String formatLengthImperial(final Context context, final float lengthInMeters) {
        // The "#" pattern shows whole numbers only. For example, 0.5 m is 1.64 ft and shows as
        // "2".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        String distance;
        // Below one yard the length is shown in feet, below one mile in yards, and otherwise in
        // miles. For example, 800 m is 874.9 yards and shows as "875".
        if (lengthInMeters < YARD_IN_M) {
            distance = context.getString(R.string.unit_length_imperial_feet, decimalFormat.format(lengthInMeters / FOOT_IN_M));
        } else if (lengthInMeters < MILE_IN_M) {
            distance = context.getString(R.string.unit_length_imperial_yards, decimalFormat.format(lengthInMeters / YARD_IN_M));
        } else {
            float lengthInMiles = lengthInMeters / MILE_IN_M;
            // Under 100 miles one decimal is kept. For example, 5000 m is 3.107 miles and shows as
            // "3.1", while 200000 m is 124.27 miles and shows as "124".
            if (lengthInMiles < 100) {
                decimalFormat = new DecimalFormat("#.#");
            }
            distance = context.getString(R.string.unit_length_imperial_miles, decimalFormat.format(lengthInMiles));
        }
        return distance;
    }

    /**
     * default platform units are metric, so we must convert only for imperial users
     */
    public static String formatLength(final Context context, final float lengthInMeters) {
        // Only the country of the default locale is checked, against Locale.US's country code.
        final boolean usesImperialSystem = !Config.FLAG_FORCE_METRIC_UNITS
                && Locale.getDefault().getCountry().equals(Locale.US.getCountry());

        if (usesImperialSystem) {
            return formatLengthImperial(context, lengthInMeters);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#");
            String distance;
            // For example, 1500 m is 1.5 km and shows as "1.5", while 250000 m shows as "250" km.
            if (lengthInMeters < 1000) {// 1000 = 1km
                distance = context.getString(R.string.unit_length_metric_meters, decimalFormat.format(lengthInMeters));
            } else {
                float lengthInKilometers = lengthInMeters / 1000f;
                if (lengthInKilometers < 100) {
                    decimalFormat = new DecimalFormat("#.#");
                }
                distance = context.getString(R.string.unit_length_metric_kilometers, decimalFormat.format(lengthInKilometers));
            }
            return distance;
        }
    }

    /**
     * Formats a storage size using decimal (power of 1000) prefixes.
     */
    public static String formatStorage(final Context context, final long quotaInBits) {

        final DecimalFormat decimalFormat = new DecimalFormat("#.#");
        final String quotaInString;
        // A float keeps only about 7 significant digits, which is enough because at most one
        // decimal of the scaled value is shown.
        float quota = (float) quotaInBits;
        // Negative values also fall into this first branch. For example, 1500000 is at least MEGA
        // and below GIGA, so it is shown as "1.5" with the Mb string.
        if (quota < (KILO)) {
            quotaInString = context.getString(R.string.FamilyStorage_b, decimalFormat.format(quota));
        } else {
            if (KILO <= quota && quota < MEGA) {
                quotaInString = context.getString(R.string.FamilyStorage_Kb, decimalFormat.format(quota / KILO));
            } else {
                if (MEGA <= quota && quota < GIGA) {
                    quotaInString = context.getString(R.string.FamilyStorage_Mb, decimalFormat.format(quota / MEGA));
                } else { // quota >= GIGA
                    quotaInString = context.getString(R.string.FamilyStorage_Gb, decimalFormat.format(quota / GIGA));
                }
            }
        }
        return quotaInString;
    }
}
