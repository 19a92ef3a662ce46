/*
 * Compile-time stand-in for the R class of ViewPagerIndicator (its resources are in
 * stubs/android/src/main/res): the names CirclePageIndicator reads, as fields that are not
 * constants, so javac keeps them as field reads. The app's aapt run, with com.viewpagerindicator
 * among its extra packages, writes the real R with the app's ids; that one is used at run time and
 * this class is left out of the stubs jar.
 */
package com.viewpagerindicator;

@SuppressWarnings("unused")
public final class R {

    public static final class attr {
        public static int vpiCirclePageIndicatorStyle;
    }

    public static final class bool {
        public static int default_circle_indicator_centered;
        public static int default_circle_indicator_snap;
    }

    public static final class color {
        public static int default_circle_indicator_fill_color;
        public static int default_circle_indicator_page_color;
        public static int default_circle_indicator_stroke_color;
    }

    public static final class dimen {
        public static int default_circle_indicator_radius;
        public static int default_circle_indicator_stroke_width;
    }

    public static final class integer {
        public static int default_circle_indicator_orientation;
    }

    public static final class styleable {
        public static int[] CirclePageIndicator;
        public static int CirclePageIndicator_android_background;
        public static int CirclePageIndicator_android_orientation;
        public static int CirclePageIndicator_centered;
        public static int CirclePageIndicator_fillColor;
        public static int CirclePageIndicator_pageColor;
        public static int CirclePageIndicator_radius;
        public static int CirclePageIndicator_snap;
        public static int CirclePageIndicator_strokeColor;
        public static int CirclePageIndicator_strokeWidth;
    }
}
