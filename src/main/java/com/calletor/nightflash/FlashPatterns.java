package com.calletor.nightflash;

import com.calletor.nightflash.activity.PatternStep;

/**
 * The OftiArray tables under the names FlashSignalController reads: flashPatternNN is the NN-th
 * table in OftiArray's order. Each is the table itself, not a copy, so durations written into one
 * stay in the other; a store of a plain PatternStep into one of them throws ArrayStoreException.
 */
public class FlashPatterns {
    public static final PatternStep[] flashPattern01 = OftiArray.onoff_time_info_HZ_lowSpeed;
    public static final PatternStep[] flashPattern02 = OftiArray.onoff_time_info_HZ_middleSpeed;
    public static final PatternStep[] flashPattern03 = OftiArray.onoff_time_info_HZ_highSpeed;
    public static final PatternStep[] flashPattern04 = OftiArray.onoff_time_info_SOS_slow;
    public static final PatternStep[] flashPattern05 = OftiArray.onoff_time_info_SOS_fast;
    public static final PatternStep[] flashPattern06 = OftiArray.onoff_time_info_DiffDur;
    public static final PatternStep[] flashPattern07 = OftiArray.onoff_time_info_effect_1S;
    public static final PatternStep[] flashPattern08 = OftiArray.onoff_time_info_effect_2S;
    public static final PatternStep[] flashPattern09 = OftiArray.onoff_time_info_effect_1S_1L;
    public static final PatternStep[] flashPattern10 = OftiArray.onoff_time_info_effect_3S;
    public static final PatternStep[] flashPattern11 = OftiArray.onoff_time_info_effect_2S_1L;
    public static final PatternStep[] flashPattern12 = OftiArray.onoff_time_info_effect_1S_2L;
    public static final PatternStep[] flashPattern13 = OftiArray.onoff_time_info_effect_2S_2L;
    public static final PatternStep[] flashPattern14 = OftiArray.onoff_time_info_effect_1S_1S_1L;
    public static final PatternStep[] flashPattern15 = OftiArray.onoff_time_info_effect_3S_1L;
    public static final PatternStep[] flashPattern16 = OftiArray.onoff_time_info_effect_1S_3L;
    public static final PatternStep[] flashPattern17 = OftiArray.onoff_time_info_effect_3S_2L;
    public static final PatternStep[] flashPattern18 = OftiArray.onoff_time_info_effect_2S_3L;
    public static final PatternStep[] flashPattern19 = OftiArray.onoff_time_info_effect_2S_2S_2L;
    public static final PatternStep[] flashPattern20 = OftiArray.onoff_time_info_effect_2S_2S_2S_1L;
    public static final PatternStep[] flashPattern21 = OftiArray.onoff_time_info_effect_Dynamic_Speed_1;
    public static final PatternStep[] flashPattern22 = OftiArray.onoff_time_info_effect_Dynamic_Speed_2;
    public static final PatternStep[] flashPattern23 = OftiArray.onoff_time_info_effect_Dynamic_Speed_3;
    public static final PatternStep[] flashPattern24 = OftiArray.onoff_time_info_effect_Pressure_1;
    public static final PatternStep[] flashPattern25 = OftiArray.onoff_time_info_effect_Pressure_2;
    public static final PatternStep[] flashPattern26 = OftiArray.onoff_time_info_effect_Pressure_3;
    public static final PatternStep[] flashPattern27 = OftiArray.onoff_time_info_effect_FootSteps_1;
    public static final PatternStep[] flashPattern28 = OftiArray.onoff_time_info_effect_FootSteps_2;
    public static final PatternStep[] flashPattern29 = OftiArray.onoff_time_info_effect_FootSteps_3;
    public static final PatternStep[] flashPattern30 = OftiArray.onoff_time_info_morse_A;
    public static final PatternStep[] flashPattern31 = OftiArray.onoff_time_info_morse_B;
    public static final PatternStep[] flashPattern32 = OftiArray.onoff_time_info_morse_C;
    public static final PatternStep[] flashPattern33 = OftiArray.onoff_time_info_morse_D;
    public static final PatternStep[] flashPattern34 = OftiArray.onoff_time_info_morse_E;
    public static final PatternStep[] flashPattern35 = OftiArray.onoff_time_info_morse_F;
    public static final PatternStep[] flashPattern36 = OftiArray.onoff_time_info_morse_G;
    public static final PatternStep[] flashPattern37 = OftiArray.onoff_time_info_morse_H;
    public static final PatternStep[] flashPattern38 = OftiArray.onoff_time_info_morse_I;
    public static final PatternStep[] flashPattern39 = OftiArray.onoff_time_info_morse_J;
    public static final PatternStep[] flashPattern40 = OftiArray.onoff_time_info_morse_K;
    public static final PatternStep[] flashPattern41 = OftiArray.onoff_time_info_morse_L;
    public static final PatternStep[] flashPattern42 = OftiArray.onoff_time_info_morse_M;
    public static final PatternStep[] flashPattern43 = OftiArray.onoff_time_info_morse_N;
    public static final PatternStep[] flashPattern44 = OftiArray.onoff_time_info_morse_O;
    public static final PatternStep[] flashPattern45 = OftiArray.onoff_time_info_morse_P;
    public static final PatternStep[] flashPattern46 = OftiArray.onoff_time_info_morse_Q;
    public static final PatternStep[] flashPattern47 = OftiArray.onoff_time_info_morse_R;
    public static final PatternStep[] flashPattern48 = OftiArray.onoff_time_info_morse_S;
    public static final PatternStep[] flashPattern49 = OftiArray.onoff_time_info_morse_T;
    public static final PatternStep[] flashPattern50 = OftiArray.onoff_time_info_morse_U;
    public static final PatternStep[] flashPattern51 = OftiArray.onoff_time_info_morse_V;
    public static final PatternStep[] flashPattern52 = OftiArray.onoff_time_info_morse_W;
    public static final PatternStep[] flashPattern53 = OftiArray.onoff_time_info_morse_X;
    public static final PatternStep[] flashPattern54 = OftiArray.onoff_time_info_morse_Y;
    public static final PatternStep[] flashPattern55 = OftiArray.onoff_time_info_morse_Z;
    public static final PatternStep[] flashPattern56 = OftiArray.onoff_time_info_morse_0;
    public static final PatternStep[] flashPattern57 = OftiArray.onoff_time_info_morse_1;
    public static final PatternStep[] flashPattern58 = OftiArray.onoff_time_info_morse_2;
    public static final PatternStep[] flashPattern59 = OftiArray.onoff_time_info_morse_3;
    public static final PatternStep[] flashPattern60 = OftiArray.onoff_time_info_morse_4;
    public static final PatternStep[] flashPattern61 = OftiArray.onoff_time_info_morse_5;
    public static final PatternStep[] flashPattern62 = OftiArray.onoff_time_info_morse_6;
    public static final PatternStep[] flashPattern63 = OftiArray.onoff_time_info_morse_7;
    public static final PatternStep[] flashPattern64 = OftiArray.onoff_time_info_morse_8;
    public static final PatternStep[] flashPattern65 = OftiArray.onoff_time_info_morse_9;
    public static final PatternStep[] flashPattern66 = OftiArray.onoff_time_info_morse_Period;
    public static final PatternStep[] flashPattern67 = OftiArray.onoff_time_info_morse_Comma;
    public static final PatternStep[] flashPattern68 = OftiArray.onoff_time_info_morse_QuestionMark;
    public static final PatternStep[] flashPattern69 = OftiArray.onoff_time_info_morse_Apostrophe;
    public static final PatternStep[] flashPattern70 = OftiArray.onoff_time_info_morse_ExclamationMark;
    public static final PatternStep[] flashPattern71 = OftiArray.onoff_time_info_morse_Slash;
    public static final PatternStep[] flashPattern72 = OftiArray.onoff_time_info_morse_ParenthesisOpen;
    public static final PatternStep[] flashPattern73 = OftiArray.onoff_time_info_morse_ParenthesisClose;
    public static final PatternStep[] flashPattern74 = OftiArray.onoff_time_info_morse_Ampersand;
    public static final PatternStep[] flashPattern75 = OftiArray.onoff_time_info_morse_Colon;
    public static final PatternStep[] flashPattern76 = OftiArray.onoff_time_info_morse_SemiColon;
    public static final PatternStep[] flashPattern77 = OftiArray.onoff_time_info_morse_DoubleDash;
    public static final PatternStep[] flashPattern78 = OftiArray.onoff_time_info_morse_Plus;
    public static final PatternStep[] flashPattern79 = OftiArray.onoff_time_info_morse_Minus;
    public static final PatternStep[] flashPattern80 = OftiArray.onoff_time_info_morse_Underscore;
    public static final PatternStep[] flashPattern81 = OftiArray.onoff_time_info_morse_QuotationMark;
    public static final PatternStep[] flashPattern82 = OftiArray.onoff_time_info_morse_DollarSign;
    public static final PatternStep[] flashPattern83 = OftiArray.onoff_time_info_morse_AtSign;
    public static final PatternStep[] flashPattern84 = OftiArray.onoff_time_info_morse_Space;
}
