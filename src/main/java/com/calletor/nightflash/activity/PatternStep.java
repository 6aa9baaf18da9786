/*
 * Pairs an on/off state (1 lights, 0 darkens) with a millisecond duration.
 */
package com.calletor.nightflash.activity;

public class PatternStep {
    int duration;
    int state;

    protected PatternStep(int state, int duration) {
        this.state = state;
        this.duration = duration;
    }
}
