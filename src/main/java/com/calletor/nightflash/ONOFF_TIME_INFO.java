/*
 * Only code in this package can create these steps; both values go to PatternStep unchanged.
 */
package com.calletor.nightflash;

import com.calletor.nightflash.activity.PatternStep;

/**
 * The step type of the OftiArray tables: one PatternStep, state first, then the time in ms.
 */
class ONOFF_TIME_INFO extends PatternStep {
    ONOFF_TIME_INFO(int state, int duration) {
        super(state, duration);
    }
}
