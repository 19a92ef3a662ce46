package com.draladex.backgroundupload;

/**
 * Represents the progress of a media upload
 * 
 */
public interface ProgressInfo {

    /**
     * Returns the current step, starting from 1. The number of steps can be
     * retrieved by calling {@link #getStepCount()}
     * @return the step
     */
    int getProgressStep();

    /**
     * Returns the number of steps. The current step can be retrieved by calling
     * {@link #getProgressStep()}
     * @return the number of steps
     */
    int getStepCount();

    /**
     * Returns the current progression of the current step. The max value is defined by
     * {@link #getTotalSize()}
     * @return the progression
     */
    long getTotalUploaded();

    /**
     * Total upload size
     * @return the total size
     */
    long getTotalSize();

    /**
     * Returns the percentage of the current step, it is independent from the current step
     * */
    int getProgressPercent();
}
