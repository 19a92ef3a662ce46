/*
 * Wraps a Media with flags for its kind and orders items by kind first, then by the Media's own
 * order.
 */
package com.draladex.app.media.android.pick;

import com.draladex.util.media.Media;

public class Item implements Comparable<Item> {

    public Media media;
    public boolean isPhoto, isVideo, isCloudVerizon, isCloudOrange;

    @Override
    public int compareTo(final Item rhs) {
        // display order
        // photos
        // videos
        // verizon
        // orange
        // sprint

        int lhsSort, rhsSort;
        // Ranks photo 0, video 1, Verizon 2, Orange 3 and anything else 4, and the first true flag
        // wins. For example, a photo compared to a video returns -1, and two photos fall through
        // to media.compareTo.
        if (isPhoto) {
            lhsSort = 0;
        } else if (isVideo) {
            lhsSort = 1;
        } else if (isCloudVerizon) {
            lhsSort = 2;
        } else if (isCloudOrange) {
            lhsSort = 3;
        } else {
            lhsSort = 4;
        }
        if (rhs.isPhoto) {
            rhsSort = 0;
        } else if (rhs.isVideo) {
            rhsSort = 1;
        } else if (rhs.isCloudVerizon) {
            rhsSort = 2;
        } else if (rhs.isCloudOrange) {
            rhsSort = 3;
        } else {
            rhsSort = 4;
        }
        if (lhsSort < rhsSort) {
            return -1;
        } else if (lhsSort > rhsSort) {
            return 1;
        }

        // by media sort
        return media.compareTo(rhs.media);
    }

}
