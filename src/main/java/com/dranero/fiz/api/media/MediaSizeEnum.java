package com.dranero.fiz.api.media;

public enum MediaSizeEnum {

    SMALL(256), MEDIUM(512), LARGE(1024), EXTRA_LARGE(2048), ORIGINAL(0);

    private int size;

    private MediaSizeEnum(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Return the smallest size which the larger given dimension exceeds by less than 20 %.
     * 
     * @param sizeX width
     * @param sizeY height
     * @return size to use for compression
     */
    public static MediaSizeEnum roundToGreater(int sizeX, int sizeY) {
        return roundToGreater(Math.max(sizeX, sizeY));
    }

    /**
     * Return the smallest size which the given one exceeds by less than 20 %.
     * 
     * @param size the size in pixels
     * @return size to use for compression
     */
    public static MediaSizeEnum roundToGreater(int size) {
        // Relies on the constants being declared from smallest to largest. For example, 600 is not
        // below 307.2 but is below 614.4, so it gives MEDIUM. Any size from 2458 upward falls
        // through to ORIGINAL.
        for (MediaSizeEnum mse : values()) {
            if (size < (mse.size * 1.2)) {
                return mse;
            }
        }
        return ORIGINAL;
    }

}
