/*
 * Holds static timing tables for a flashing light, one array per pattern, each built from
 * ONOFF_TIME_INFO entries. Each entry pairs a type code of 1, 0 or 2 with a duration; the inline
 * comments call these ON, OFF and STOP and give the duration in milliseconds. There are four
 * groups: fixed-rate blinks and SOS, effect patterns whose names match the 23 LED_EFFECT_MODE
 * constants, and a Morse code table that uses a 100 ms unit. The class has no methods, so a
 * pattern's meaning lies only in the order and values of its entries. Every array is a
 * package-visible static field, so any code in the package that reads one sees the same shared
 * instance.
 */
package com.calletor.nightflash;

// On-Off time information
class OftiArray {
    /**
     * The 23 mode constants are declared in alphabetical order, but their values cover 0 through
     * 22 once each, with no gap and no duplicate, so they fit a 23-slot table. Each value also
     * equals the zero-based position of the effect array with the same suffix among the effect
     * arrays below. For example, 0 matches onoff_time_info_effect_1S, the first one. To keep that
     * match, a new mode would take value 23 and its array would go after FootSteps_3. The 1S array
     * has 3 entries: 50 + 400 + 50 = 500 ms per pass.
     */
    static final int LED_EFFECT_MODE_1S = 0;
    /**
     * Value 2 matches the third effect array, onoff_time_info_effect_1S_1L. In the plain S/L
     * names, the count before S equals the number of 50-duration type-1 entries, and the count
     * before L equals the number of 350-duration type-1 entries. Here there is one of each. The
     * six entries sum to 50 + 250 + 50 + 350 + 250 + 50 = 1000 ms.
     */
    static final int LED_EFFECT_MODE_1S_1L = 2;
    /**
     * Value 7 is the eighth effect array, onoff_time_info_effect_1S_1S_1L. It has two 50-duration
     * flashes and one 350-duration flash, each followed by a 300 off and a 50 type-2 entry. Nine
     * entries give 400 + 400 + 700 = 1500 ms.
     */
    static final int LED_EFFECT_MODE_1S_1S_1L = 7;
    /**
     * Value 5 is the sixth effect array, onoff_time_info_effect_1S_2L. It has one short and two
     * long type-1 entries, in nine entries: 50 + 250 + 50, then 350 + 100 + 50, then 350 + 250 +
     * 50, for 1500 ms in all.
     */
    static final int LED_EFFECT_MODE_1S_2L = 5;
    /**
     * Value 9 is the tenth effect array, onoff_time_info_effect_1S_3L. It has one short flash and
     * three long ones, across 12 entries. The sum is 350 + 500 + 500 + 650 = 2000 ms. Every plain
     * S/L pattern totals a multiple of 500 ms: 500, 1000, 1500 or 2000.
     */
    static final int LED_EFFECT_MODE_1S_3L = 9;
    /**
     * Value 1 is the second effect array, onoff_time_info_effect_2S. It has two 50-duration
     * flashes 50 apart, then a 300 off and a 50 type-2 entry. That gives 50 + 50 + 50 + 300 + 50 =
     * 500 ms, the same length as the 1S pattern.
     */
    static final int LED_EFFECT_MODE_2S = 1;
    /**
     * Value 4 is the fifth effect array, onoff_time_info_effect_2S_1L. It has eight entries: a
     * 2-flash group of 50 + 50 + 50 + 200 + 50 = 400 ms, then a long group of 350 + 200 + 50 = 600
     * ms, for 1000 ms in all.
     */
    static final int LED_EFFECT_MODE_2S_1L = 4;
    /**
     * Value 6 is the seventh effect array, onoff_time_info_effect_2S_2L. It has 11 entries: 400 ms
     * for the short pair, then 350 + 100 + 50 = 500 ms and 350 + 200 + 50 = 600 ms for the two
     * long flashes, for 1500 ms in all.
     */
    static final int LED_EFFECT_MODE_2S_2L = 6;
    /**
     * Value 12 is the thirteenth effect array, onoff_time_info_effect_2S_2S_2L. It has 16 entries:
     * a short pair ending in a 300 off (500 ms), a short pair ending in a 200 off (400 ms), and
     * then long flashes of 500 and 600 ms, for 2000 ms in all.
     */
    static final int LED_EFFECT_MODE_2S_2S_2L = 12;
    /**
     * Value 13 is the fourteenth plain effect array and the last one,
     * onoff_time_info_effect_2S_2S_2S_1L. It has 18 entries: two 500 ms short pairs, a 400 ms
     * short pair, and a 600 ms long flash, summing to 2000 ms. Six 50-duration type-1 entries and
     * one 350-duration type-1 entry give the 2S_2S_2S_1L count.
     */
    static final int LED_EFFECT_MODE_2S_2S_2S_1L = 13;
    /**
     * Value 11 is the twelfth effect array, onoff_time_info_effect_2S_3L. It has 14 entries: a 400
     * ms short pair, two 500 ms long flashes, and a final 600 ms long flash, for 2000 ms in all.
     */
    static final int LED_EFFECT_MODE_2S_3L = 11;
    /**
     * Value 3 is the fourth effect array, onoff_time_info_effect_3S. It has three 50-duration
     * flashes with offs of 200, 200 and 350, then two 50 type-2 entries. Eight entries give 1000
     * ms.
     */
    static final int LED_EFFECT_MODE_3S = 3;
    /**
     * Value 8 is the ninth effect array, onoff_time_info_effect_3S_1L. It has 11 entries: three
     * short flashes with offs of 150, 150 and 250 plus two type-2 entries (800 ms), then a long
     * flash of 350 + 300 + 50 = 700 ms, for 1500 ms in all.
     */
    static final int LED_EFFECT_MODE_3S_1L = 8;
    /**
     * Value 10 is the eleventh effect array, onoff_time_info_effect_3S_2L. It has 14 entries: the
     * same 800 ms three-flash opening as 3S_1L, then long flashes of 500 and 700 ms, for 2000 ms
     * in all.
     */
    static final int LED_EFFECT_MODE_3S_2L = 10;
    /**
     * Value 14 is the first of the composite arrays, onoff_time_info_effect_Dynamic_Speed_1.
     * Bursts of 1, 2, 3 and 4 flashes, each repeated three times at 500 ms per repeat, are
     * separated by 450 + 50 pauses. It ends with three pause pairs. The sum is 2000 + 1500 + 500 +
     * 1500 + 500 + 1500 + 500 + 1500 + 1500 = 11000 ms.
     */
    static final int LED_EFFECT_MODE_Dynamic_Speed_1 = 14;
    /**
     * Value 15 matches onoff_time_info_effect_Dynamic_Speed_2. It follows the same plan as speed 1
     * but drops the 3-flash section, repeats the single-flash section, and ends with two 4-flash
     * sections fused into six repeats. That gives 2000 + 1500 + 500 + 1500 + 500 + 3000 = 9000 ms.
     */
    static final int LED_EFFECT_MODE_Dynamic_Speed_2 = 15;
    /**
     * Value 16 matches onoff_time_info_effect_Dynamic_Speed_3. Here every repeat is a short burst
     * followed by a 350-duration long flash, worth 1000 ms. Four sections of two repeats each,
     * separated by 500 ms pauses, plus a closing 1500 ms of pauses give 2000 + 500 + 2000 + 500 +
     * 2000 + 500 + 2000 + 500 + 2000 + 1500 = 13500 ms.
     */
    static final int LED_EFFECT_MODE_Dynamic_Speed_3 = 16;
    /**
     * Value 20 matches onoff_time_info_effect_FootSteps_1. It has two short-pair-plus-long groups
     * of 950 ms each, four 500 ms short pairs, a 750 ms long flash, and two 250 ms single flashes
     * with a 50 type-2 entry. It then ends with three 450 + 50 pauses. The total is 1900 + 2000 +
     * 750 + 550 + 1500 = 6700 ms.
     */
    static final int LED_EFFECT_MODE_FootSteps_1 = 20;
    /**
     * Value 21 matches onoff_time_info_effect_FootSteps_2. Each pair of rows gives 550 + 450 =
     * 1000 ms and appears four times. Then come 500 + 750 ms, 1000 ms of pauses, four 700 ms
     * four-flash bursts, 500 + 750 ms again, and a final 1500 ms of pauses. The total is 11800 ms.
     */
    static final int LED_EFFECT_MODE_FootSteps_2 = 21;
    /**
     * Value 22 is the last effect constant and matches the last effect array,
     * onoff_time_info_effect_FootSteps_3. It is the longest: the opening 9000 ms of mixed groups
     * is followed by three 2700 ms repeats, a 700 ms burst, a 500 ms pause, three 250-duration
     * flashes with two type-2 entries (1450 ms), and four pause pairs (2000 ms). The total is
     * 21750 ms.
     */
    static final int LED_EFFECT_MODE_FootSteps_3 = 22;
    /**
     * Value 17 matches onoff_time_info_effect_Pressure_1. It has five bursts of 4, 8, 12, 16 and
     * 20 flashes of 50 on and 50 off. Each burst ends with a longer off of 100 to 500 and 1 to 5
     * type-2 entries, so the bursts last 500, 1050, 1600, 2150 and 2700 ms. With 1000 ms pauses
     * after the first four and 1500 ms after the fifth, the total is 13500 ms.
     */
    static final int LED_EFFECT_MODE_Pressure_1 = 17;
    /**
     * Value 18 matches onoff_time_info_effect_Pressure_2. A 500 ms three-flash burst and 1500 ms
     * of pauses come first. Then three 500 ms four-flash bursts follow, the first two each
     * followed by a 500 ms pause. Another 1500 ms of pauses ends the pattern, for 6000 ms in all.
     */
    static final int LED_EFFECT_MODE_Pressure_2 = 18;
    /**
     * Value 19 matches onoff_time_info_effect_Pressure_3. Several of its sections join an off
     * entry straight to a 450 off with no type-2 entry between them. Adding the sections gives
     * 3000 + 1800 + 1150 + 4000 + 2700 + 1250, then seven 50 type-2 entries (350) and 1500 ms of
     * pauses, for 15750 ms in all.
     */
    static final int LED_EFFECT_MODE_Pressure_3 = 19;

    // ------------------HZ_lowSpeed arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_HZ_lowSpeed = {
            /*---on--ms-------off--ms----*/
             new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,
            };
    // ------------------HZ_middleSpeed arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_HZ_middleSpeed = {
            /*---on--ms-------off--ms----*/
            new ONOFF_TIME_INFO(1, 100),new ONOFF_TIME_INFO(0, 100) ,
    };
    // ------------------HZ_highSpeed arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_HZ_highSpeed = {
            /*---on--ms-------off--ms----*/
            new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50) ,
    };
   // ------------------SOS slow arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_SOS_slow = {
            /*---on--ms---off--ms---*/
            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,  //S
            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,
            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,
            new ONOFF_TIME_INFO(1, 1500),new ONOFF_TIME_INFO(0, 500) , // O
            new ONOFF_TIME_INFO(1, 1500),new ONOFF_TIME_INFO(0, 500) ,
            new ONOFF_TIME_INFO(1, 1500),new ONOFF_TIME_INFO(0, 500) ,

            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,   //S
            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,
            new ONOFF_TIME_INFO(1, 500),new ONOFF_TIME_INFO(0, 500) ,
            new ONOFF_TIME_INFO(2, 0),
    };
    // ------------------SOS fast arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_SOS_fast = {
            /*---on--ms-------off--ms----*/
            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,  //S
            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,
            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,
            new ONOFF_TIME_INFO(1, 600),new ONOFF_TIME_INFO(0, 200 )  , // O
            new ONOFF_TIME_INFO(1, 600),new ONOFF_TIME_INFO(0, 200) ,
            new ONOFF_TIME_INFO(1, 600),new ONOFF_TIME_INFO(0, 200) ,

            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,  //S
            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,
            new ONOFF_TIME_INFO(1, 200),new ONOFF_TIME_INFO(0, 200) ,
            new ONOFF_TIME_INFO(2, 0),
    };
    // ------------------Diff-Duration arrays-----------------------------------
    static ONOFF_TIME_INFO[] onoff_time_info_DiffDur = {
            /*---on--ms---off--ms---*/
            new ONOFF_TIME_INFO(1, 0),new ONOFF_TIME_INFO(0, 0) ,
    };
   
    // -------------------------------------------------------
    // ----------------Effect arrays-----------------------------------
    // -------------------------------------------------------
    //------------------effect 1s array----------------------------------
    // ON-50ms, OFF-400ms
    static ONOFF_TIME_INFO[] onoff_time_info_effect_1S = {
            new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
    };
   //------------------effect 2s array----------------------------------
   // ON-50ms, OFF-50ms, ON-50ms, OFF-300ms
   static ONOFF_TIME_INFO[] onoff_time_info_effect_2S = {
           new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
			new ONOFF_TIME_INFO(0, 300),new ONOFF_TIME_INFO(2, 50),
			
   };
   //------------------effect 1s1L array---------------------------------
   // ON-50ms, OFF-250ms, ON-350ms, OFF-250ms
   static ONOFF_TIME_INFO[] onoff_time_info_effect_1S_1L = {
           new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
			new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 250),new ONOFF_TIME_INFO(2, 50),
			
   };
  //------------------effect 3s array----------------------------------
  // ON-50ms, OFF-200ms, ON-50ms, OFF-200ms, ON-50ms, OFF-350ms, STOP-50ms, STOP-50ms
  static ONOFF_TIME_INFO[] onoff_time_info_effect_3S = {
          new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50),
			new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 350),
			new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
			
  };
   //------------------effect 2s1l array----------------------------------
   // ON-50ms, OFF-50ms, ON-50ms, OFF-200ms, STOP-50ms, ON-350ms, OFF-200ms, STOP-50ms
   static ONOFF_TIME_INFO[] onoff_time_info_effect_2S_1L = {
           new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50),
			new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
			new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
			
   };
   //------------------effect 1s2L array----------------------------------
   // ON-50ms, OFF-250ms, ON-350ms, OFF-100ms, ON-350ms, OFF-250ms
   static ONOFF_TIME_INFO[] onoff_time_info_effect_1S_2L = {
           new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
			new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
			new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
			
   };
   //------------------effect 2s2L array----------------------------------
   // ON-50ms, OFF-50ms, ON-50ms, OFF-200ms, STOP-50ms, ON-350ms, OFF-100ms, STOP-50ms, ON-350ms, OFF-200ms, STOP-50ms
   static ONOFF_TIME_INFO[] onoff_time_info_effect_2S_2L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(2, 50),
		
};
//------------------effect 1s1s1L array----------------------------------
// ON-50ms, OFF-300ms, ON-50ms, OFF-300ms, ON-350ms, OFF-300ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_1S_1S_1L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 300),	new ONOFF_TIME_INFO(2, 50),
		
};

//------------------effect 3s1L array----------------------------------
// ON-50ms, OFF-150ms, ON-50ms, OFF-150ms, ON-50ms, OFF-250ms, STOP-50ms, STOP-50ms, ON-350ms, OFF-300ms, STOP-50ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_3S_1L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 300),	new ONOFF_TIME_INFO(2, 50),
		
};

//------------------effect 1s3L array----------------------------------
// ON-50ms, OFF-250ms, ON-350ms, OFF-100ms, ON-350ms, OFF-100ms, ON-350ms, OFF-250ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_1S_3L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
		
};

//------------------effect 3s2L array----------------------------------
// ON-50ms, OFF-150ms, ON-50ms, OFF-150ms, ON-50ms, OFF-250ms, STOP-50ms, STOP-50ms, ON-350ms, OFF-100ms, STOP-50ms, ON-350ms, OFF-300ms, STOP-50ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_3S_2L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 100),	new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		
};

//------------------effect 2s3L array----------------------------------
// ON-50ms, OFF-50ms, ON-50ms, OFF-200ms, STOP-50ms, ON-350ms, OFF-100ms, STOP-50ms, ON-350ms, OFF-100ms, STOP-50ms, ON-350ms, OFF-200ms, STOP-50ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_2S_3L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 100),	new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		
};

//------------------effect 2s2s2L array----------------------------------
// ON-50ms, OFF-50ms, ON-50ms, OFF-300ms, STOP-50ms, ON-50ms, OFF-50ms, ON-50ms, OFF-200ms, STOP-50ms, ON-350ms, OFF-100ms, STOP-50ms, ON-350ms, OFF-200ms, STOP-50ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_2S_2S_2L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
};

//------------------effect 2s2s2s1L array----------------------------------
// (ON-50ms, OFF-50ms, ON-50ms, OFF-300ms, STOP-50ms) x2, ON-50ms, OFF-50ms, ON-50ms, OFF-200ms, STOP-50ms, ON-350ms, OFF-200ms, STOP-50ms
static ONOFF_TIME_INFO[] onoff_time_info_effect_2S_2S_2S_1L = {
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
};

//-----------------------Dynamic Speed 1-------------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Dynamic_Speed_1 = {
       // ON-50ms, OFF-400, STOP-50, x3, OFF-450, STOP-50
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, x3
        new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),	new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50),	new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, then ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-200, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50),	new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
 	    new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
 		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50, x3
 	    new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
 		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50, x3
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
 		// OFF-450, STOP-50, x3
 		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		
};

//-----------------------Dynamic Speed 2-------------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Dynamic_Speed_2 = {
       // ON-50ms, OFF-400, STOP-50, x3, OFF-450, STOP-50
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, x3
        new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),	new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50),	new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, then ON-50ms, OFF-400, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 400),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 400),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50, x3
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
 		// OFF-450, STOP-50, x3
 	    new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		
};
//-----------------------Dynamic Speed 3-------------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Dynamic_Speed_3 = {
       // ON-50ms, OFF-250, STOP-50, ON-350ms, OFF-250, STOP-50, x2
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 250), new ONOFF_TIME_INFO(2, 50),
        // OFF-450, STOP-50
        new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-200, STOP-50, ON-350ms, OFF-200, STOP-50, x2
        new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),	new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),	new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, then ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-150, STOP-50, ON-350ms, OFF-150, STOP-50, x2
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 150),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),	new ONOFF_TIME_INFO(0, 150),
		new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 150),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 150),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
 		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50, ON-350ms, OFF-100, STOP-50, x2
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50, ON-350ms, OFF-100, STOP-50, x2
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(1, 350), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		
};

//------------------Pressure 1 array----------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Pressure_1 = {
		// 4 x (ON-50ms), OFF-50 between, OFF-100, STOP-50
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
	    // OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
        // 8 x (ON-50ms), OFF-50 between, OFF-200, STOP-50 x2
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		// 12 x (ON-50ms), OFF-50 between, OFF-300, STOP-50 x3
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		// 16 x (ON-50ms), OFF-50 between, OFF-400, STOP-50 x4
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 400),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		// 20 x (ON-50ms), OFF-50 between, OFF-500, STOP-50 x5
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 500),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),
		new ONOFF_TIME_INFO(2, 50),
		
};

//-----------------------Pressure 2-------------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Pressure_2 = {
       // ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-200, STOP-50
       new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50),
        // OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-100, STOP-50
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), 
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), 
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		
};
//-----------------------Pressure 3-------------------------------------
static ONOFF_TIME_INFO[] onoff_time_info_effect_Pressure_3 = {
		// ON-50ms, OFF-400, STOP-50, OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// (ON-50ms, OFF-50) x4, OFF-450, STOP-50, x2
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-300, OFF-450, STOP-50
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-400, STOP-50, OFF-450, STOP-50, x4
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 400), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// (ON-50ms, OFF-50) x4, OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// (ON-50ms, OFF-50) x8, OFF-450
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(0, 450),
		// STOP-50 x7
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), 
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), 
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		
};

//------------------FootSteps  array----------------------------------
// ON-50ms, OFF-50, ON-50ms, OFF-150, STOP-50, ON-350ms, OFF-200, STOP-50,
static ONOFF_TIME_INFO[] onoff_time_info_effect_FootSteps_1 = {
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
	    // ON-50ms, OFF-50, ON-50ms, OFF-150, STOP-50, ON-350ms, OFF-200, STOP-50,
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 150), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 350),
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
        // ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 300), 
		new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		// ON-350ms, OFF-350, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 350), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-200,
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		// ON-50ms, OFF-200,
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
        // STOP-50,
		new ONOFF_TIME_INFO(2, 50), 
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50), 
		
};
//------------------FootSteps  array----------------------------------
// ON-350, OFF-100, STOP-50, 
static ONOFF_TIME_INFO[] onoff_time_info_effect_FootSteps_2 = {
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
        //ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50),
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50, 
		new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		// ON-150ms, OFF-200, ON-150ms, OFF-200 STOP-50, 
		new ONOFF_TIME_INFO(1, 150), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(1, 150), 
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, x2
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50, x4
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
        // ON 350, OFF-100, STOP 50
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
        // ON 150, OFF-200, ON 150, OFF-200, STOP 50
		new ONOFF_TIME_INFO(1, 150), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(1, 150), 
		new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50), 
		// OFF-450, STOP-50, x3
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450), 
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(0, 450),new ONOFF_TIME_INFO(2, 50),
		
};

//------------------FootSteps  array----------------------------------
// ON-350, OFF-100, STOP-50, 
static ONOFF_TIME_INFO[] onoff_time_info_effect_FootSteps_3 = {
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50), 
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50,
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50), 
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50,
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		// OFF-200, ON-50, OFF-200, STOP-50
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		// OFF-200, ON-50, OFF-200, STOP-50
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		// OFF-100, ON-250, OFF-100, STOP-50
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50), 
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50,
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		//ON-350, OFF-100, STOP-50, 
		new ONOFF_TIME_INFO(1, 350),new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(1, 50), 
		// ON-50, OFF-50, ON-50ms, OFF-300, STOP-50,
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		// OFF-100, ON-250, OFF-100, STOP-50,
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100), new ONOFF_TIME_INFO(2, 50),
		// OFF-200, ON-50, OFF-200, STOP-50
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		// OFF-200, ON-50, OFF-200, STOP-50
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		// x3: ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50,
		//     OFF-450, STOP-50, OFF-100, ON-250, OFF-100, OFF-200, ON-50, OFF-200, STOP-50, STOP-50, OFF-450, STOP-50
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),

		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),

		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(0, 200),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 200),
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		//ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-50, ON-50ms, OFF-300, STOP-50
		new ONOFF_TIME_INFO(1, 50),new ONOFF_TIME_INFO(0, 50), new ONOFF_TIME_INFO(1, 50),
		new ONOFF_TIME_INFO(0, 50),new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 50),
		new ONOFF_TIME_INFO(1, 50), new ONOFF_TIME_INFO(0, 300), new ONOFF_TIME_INFO(2, 50),
		// OFF-450, STOP-50,
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
        // OFF-100, ON-250, OFF-100, x3, STOP-50, STOP-50
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100), 
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100),
		new ONOFF_TIME_INFO(0, 100),new ONOFF_TIME_INFO(1, 250), new ONOFF_TIME_INFO(0, 100),  
		new ONOFF_TIME_INFO(2, 50), new ONOFF_TIME_INFO(2, 50),
        // OFF-450, STOP-50, x4
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450), 
		new ONOFF_TIME_INFO(2, 50),new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		new ONOFF_TIME_INFO(0, 450), new ONOFF_TIME_INFO(2, 50),
		
};
//------------------Morse code----------------------------------


static ONOFF_TIME_INFO[] onoff_time_info_morse_A = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300) // dash     
};

/**
 * The Morse arrays use a 100 ms unit: a type-1 entry of 100 is a dot and 300 is a dash. A 100 off
 * separates elements within a character. The character's last off is 300, so character arrays
 * placed back to back already have a three-unit gap between them. Every Morse array except Space
 * strictly alternates type 1 and type 0, starting with 1 and ending with 0. B is dash dot dot dot:
 * 600 on plus 3×100 + 300 off = 1200 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_B = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100),  // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot  
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot  
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * C is dash dot dash dot, the standard International Morse pattern. Two dashes and two dots give
 * 800 ms on, and the gaps give 100 + 100 + 100 + 300 = 600 ms, for 1400 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_C = {
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100),  // Dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot 
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
 };

/**
 * D is dash dot dot. It has 500 ms on and gaps of 100 + 100 + 300, for 1000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_D = {
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100),  // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * E is a single dot and is the shortest character here: 100 on plus the 300 closing gap gives 400
 * ms. Its one pair still ends on the 300 off, which keeps the three-unit character spacing.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_E = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 300),  // dot
};

/**
 * F is dot dot dash dot. It has 600 ms on and 600 ms of gaps, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_F = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot 
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * G is dash dash dot. It has 700 ms on and gaps of 100 + 100 + 300, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_G = {
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100),  // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * H is four dots. It has 400 ms on and 600 ms of gaps, for 1000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_H = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot 
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


static ONOFF_TIME_INFO[] onoff_time_info_morse_I = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * J is dot dash dash dash. It has 1000 ms on and 600 ms of gaps, for 1600 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_J = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash 
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * K is dash dot dash. It has 700 ms on and 500 ms of gaps, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_K = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash 
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * L is dot dash dot dot. It has 600 ms on and 600 ms of gaps, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_L = {
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash 
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * M is two dashes: 600 on plus 100 + 300 off gives 1000 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_M = {
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100),  // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash 
};

/**
 * N is dash dot: 400 on plus 100 + 300 off gives 800 ms. It is the mirror of A, which has the same
 * total.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_N = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot 

};

/**
 * O is three dashes. It has 900 ms on and 500 ms of gaps, for 1400 ms in all. Its on times are
 * three times those of S, which has the same gap layout.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_O = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * P is dot dash dash dot. It has 800 ms on and 600 ms of gaps, for 1400 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_P = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100),  // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300),  // dot
};

/**
 * Q is dash dash dot dash. It has 1000 ms on and 600 ms of gaps, for 1600 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Q = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100),  // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * R is dot dash dot. It has 500 ms on and 500 ms of gaps, for 1000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_R = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * S is three dots. It has 300 ms on and 500 ms of gaps, for 800 ms in all. It uses a 100 ms unit,
 * which gives different timings from the separate SOS arrays with their 500 and 200 pulses.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_S = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * T is a single dash: 300 on and 300 off give 600 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_T = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * U is dot dot dash. It has 500 ms on and 500 ms of gaps, for 1000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_U = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * V is dot dot dot dash. It has 600 ms on and 600 ms of gaps, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_V = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * W is dot dash dash. It has 700 ms on and 500 ms of gaps, for 1200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_W = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * X is dash dot dot dash. It has 800 ms on and 600 ms of gaps, for 1400 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_X = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Y is dash dot dash dash. It has 1000 ms on and 600 ms of gaps, for 1600 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Y = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Z is dash dash dot dot. It has 800 ms on and 600 ms of gaps, for 1400 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Z = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * The digits all have five elements, so each has four 100 gaps and one 300 gap, which is 700 ms.
 * Zero is five dashes: 1500 on plus 700 gives 2200 ms, the longest digit.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_0 = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * One is a dot then four dashes: 1300 on plus 700 of gaps gives 2000 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_1 = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Two is two dots then three dashes: 1100 on plus 700 gives 1800 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_2 = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Three is three dots then two dashes: 900 on plus 700 gives 1600 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_3 = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Four is four dots then one dash: 700 on plus 700 gives 1400 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_4 = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Five is five dots: 500 on plus 700 gives 1200 ms, the shortest digit.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_5 = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Six is a dash then four dots: 700 on plus 700 gives 1400 ms. It mirrors four.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_6 = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Seven is two dashes then three dots: 900 on plus 700 gives 1600 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_7 = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Eight is three dashes then two dots: 1100 on plus 700 gives 1800 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_8 = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Nine is four dashes then a dot: 1300 on plus 700 gives 2000 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_9 = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Period is dot dash repeated three times. It has six elements, so the gaps are 5×100 + 300 = 800.
 * The on time is 3×100 + 3×300 = 1200, for 2000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Period = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Comma is dash dash dot dot dash dash. It has 1200 + 200 = 1400 ms on and 800 of gaps, for 2200
 * ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Comma = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * QuestionMark is dot dot dash dash dot dot. It has 400 + 600 = 1000 ms on and 800 of gaps, for
 * 1800 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_QuestionMark = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


/**
 * Apostrophe is dot, four dashes, dot. It has 1400 ms on and 800 of gaps, for 2200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Apostrophe = {  // '
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300),  new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * ExclamationMark is dash dot dash dot dash dash. It has 1200 + 200 = 1400 ms on and 800 of gaps,
 * for 2200 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_ExclamationMark = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Slash is dash dot dot dash dot. It has 600 + 300 = 900 ms on and 4×100 + 300 = 700 of gaps, for
 * 1600 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Slash = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


/**
 * ParenthesisOpen is dash dot dash dash dot. It has 900 + 200 = 1100 ms on and 700 of gaps, for
 * 1800 ms in all. The blank line inside splits nothing, since entries stay in plain order.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_ParenthesisOpen = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


/**
 * ParenthesisClose adds a final dash to the opening pattern, giving dash dot dash dash dot dash.
 * That extra element turns the opening array's last 300 gap into a 100 gap. The total is 1400 on
 * plus 800 gaps, or 2200 ms.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_ParenthesisClose = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Ampersand is dot dash dot dot dot. It has 300 + 400 = 700 ms on and 700 of gaps, for 1400 ms in
 * all. Only the final pair carries the 300 character gap, so a new element must go before it to
 * keep the spacing.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Ampersand = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


/**
 * Colon is three dashes then three dots. It has 900 + 300 = 1200 ms on and 800 of gaps, for 2000
 * ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Colon = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * SemiColon is dash dot repeated three times. It has 900 + 300 = 1200 ms on and 800 of gaps, for
 * 2000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_SemiColon = {
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot


        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * DoubleDash is dash dot dot dot dash. It has 600 + 300 = 900 ms on and 700 of gaps, for 1600 ms
 * in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_DoubleDash = { // =
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Plus is dot dash dot dash dot. It has 600 + 300 = 900 ms on and 700 of gaps, for 1600 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Plus = { // +
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};

/**
 * Minus is dash, four dots, dash. It has 600 + 400 = 1000 ms on and 800 of gaps, for 1800 ms in
 * all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Minus = { // -
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100),  new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * Underscore is dot dot dash dash dot dash. It has 900 + 300 = 1200 ms on and 800 of gaps, for
 * 2000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Underscore = {
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};

/**
 * QuotationMark is dot dash dot dot dash dot. It has 600 + 400 = 1000 ms on and 800 of gaps, for
 * 1800 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_QuotationMark = {  // "
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};
/**
 * DollarSign is the only seven-element character: dot dot dot dash dot dot dash. It has 600 + 500
 * = 1100 ms on and 6×100 + 300 = 900 of gaps, for 2000 ms in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_DollarSign = { // $
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot

        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 300), // dash
};


/**
 * AtSign is dot dash dash dot dash dot. It has 900 + 300 = 1200 ms on and 800 of gaps, for 2000 ms
 * in all.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_AtSign = { // @
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 100), // dot
        new ONOFF_TIME_INFO(1, 300), new ONOFF_TIME_INFO(0, 100), // dash
        new ONOFF_TIME_INFO(1, 100), new ONOFF_TIME_INFO(0, 300), // dot
};


/**
 * Space is the only Morse array that uses type code 2, and it has a single entry and no type-1
 * entry. It follows a character that already ended with a 300 off. If the type-2 duration adds to
 * that off time, the dark span becomes 300 + 400 = 700 ms. That is seven 100 ms units, the
 * International Morse word gap.
 */
static ONOFF_TIME_INFO[] onoff_time_info_morse_Space = {
        new ONOFF_TIME_INFO(2, 400),  // 空格, 400ms
};



}
