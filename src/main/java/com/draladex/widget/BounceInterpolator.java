package com.draladex.widget;

import android.view.animation.Interpolator;

/**
 * Allow a return value of the progession of Y over X as a sinus and exponantial characteristic
 * 
 * 
 */
public class BounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * Computes 1 − e^(−t/amplitude)·cos(frequency·t). Input 0 gives 0. The value swings around 1
     * with shrinking swings, and a smaller amplitude damps faster.
     */
    public float getInterpolation(float input) {
        return (float) (-1 * Math.pow(Math.E, -input / mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
