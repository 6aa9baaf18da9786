/*
 * Re-exposes every step table of OftiArray as a public field, so code in other packages, such as
 * FlashSignalController, can reach tables that OftiArray keeps package-private. Each field is read
 * once, when FlashPatterns is initialized, and reading it first initializes OftiArray. After that
 * the reference is fixed, while the table's elements stay shared and writable. Readers pick one
 * array by name and walk its PatternStep entries in order. The count, order and values of those
 * entries are set only by OftiArray; nothing here builds, checks or copies a table.
 */
package com.calletor.nightflash;

import com.calletor.nightflash.activity.PatternStep;

/**
 * The package-private OftiArray tables, under the same names, for FlashSignalController. Each is
 * the table itself, not a copy, so durations written into one stay in the other; a store of a
 * plain PatternStep into one of them throws ArrayStoreException.
 */
public class FlashPatterns {
    /**
     * The HZ tables: every read of either name returns the same array object, so a duration
     * written through lowSpeed, middleSpeed or highSpeed is what every later reader of either name
     * sees.
     */
    public static final PatternStep[] onoff_time_info_HZ_lowSpeed = OftiArray.onoff_time_info_HZ_lowSpeed;
    public static final PatternStep[] onoff_time_info_HZ_middleSpeed = OftiArray.onoff_time_info_HZ_middleSpeed;
    public static final PatternStep[] onoff_time_info_HZ_highSpeed = OftiArray.onoff_time_info_HZ_highSpeed;
    /**
     * Each reference is captured at initialization. If OftiArray later put a fresh array into its
     * own field, this name would keep pointing at the old one.
     */
    public static final PatternStep[] onoff_time_info_SOS_slow = OftiArray.onoff_time_info_SOS_slow;
    public static final PatternStep[] onoff_time_info_SOS_fast = OftiArray.onoff_time_info_SOS_fast;
    /**
     * Like every field here, DiffDur is typed PatternStep[], so readers see only PatternStep
     * members of its entries, even where an entry is an ONOFF_TIME_INFO.
     */
    public static final PatternStep[] onoff_time_info_DiffDur = OftiArray.onoff_time_info_DiffDur;
    /**
     * The effect tables, from 1S up to 2S_2S_2S_1L. The suffixes are OftiArray's own field names
     * carried over unchanged, so a table renamed there must be renamed here too, or this class
     * stops compiling.
     */
    public static final PatternStep[] onoff_time_info_effect_1S = OftiArray.onoff_time_info_effect_1S;
    public static final PatternStep[] onoff_time_info_effect_2S = OftiArray.onoff_time_info_effect_2S;
    public static final PatternStep[] onoff_time_info_effect_1S_1L = OftiArray.onoff_time_info_effect_1S_1L;
    public static final PatternStep[] onoff_time_info_effect_3S = OftiArray.onoff_time_info_effect_3S;
    public static final PatternStep[] onoff_time_info_effect_2S_1L = OftiArray.onoff_time_info_effect_2S_1L;
    public static final PatternStep[] onoff_time_info_effect_1S_2L = OftiArray.onoff_time_info_effect_1S_2L;
    public static final PatternStep[] onoff_time_info_effect_2S_2L = OftiArray.onoff_time_info_effect_2S_2L;
    public static final PatternStep[] onoff_time_info_effect_1S_1S_1L = OftiArray.onoff_time_info_effect_1S_1S_1L;
    public static final PatternStep[] onoff_time_info_effect_3S_1L = OftiArray.onoff_time_info_effect_3S_1L;
    public static final PatternStep[] onoff_time_info_effect_1S_3L = OftiArray.onoff_time_info_effect_1S_3L;
    public static final PatternStep[] onoff_time_info_effect_3S_2L = OftiArray.onoff_time_info_effect_3S_2L;
    public static final PatternStep[] onoff_time_info_effect_2S_3L = OftiArray.onoff_time_info_effect_2S_3L;
    public static final PatternStep[] onoff_time_info_effect_2S_2S_2L = OftiArray.onoff_time_info_effect_2S_2S_2L;
    public static final PatternStep[] onoff_time_info_effect_2S_2S_2S_1L = OftiArray.onoff_time_info_effect_2S_2S_2S_1L;
    /**
     * Dynamic_Speed, Pressure and FootSteps come in sets numbered 1 to 3, exactly as in OftiArray;
     * a member missing from OftiArray fails compilation here, not at run time.
     */
    public static final PatternStep[] onoff_time_info_effect_Dynamic_Speed_1 = OftiArray.onoff_time_info_effect_Dynamic_Speed_1;
    public static final PatternStep[] onoff_time_info_effect_Dynamic_Speed_2 = OftiArray.onoff_time_info_effect_Dynamic_Speed_2;
    public static final PatternStep[] onoff_time_info_effect_Dynamic_Speed_3 = OftiArray.onoff_time_info_effect_Dynamic_Speed_3;
    public static final PatternStep[] onoff_time_info_effect_Pressure_1 = OftiArray.onoff_time_info_effect_Pressure_1;
    public static final PatternStep[] onoff_time_info_effect_Pressure_2 = OftiArray.onoff_time_info_effect_Pressure_2;
    public static final PatternStep[] onoff_time_info_effect_Pressure_3 = OftiArray.onoff_time_info_effect_Pressure_3;
    public static final PatternStep[] onoff_time_info_effect_FootSteps_1 = OftiArray.onoff_time_info_effect_FootSteps_1;
    public static final PatternStep[] onoff_time_info_effect_FootSteps_2 = OftiArray.onoff_time_info_effect_FootSteps_2;
    public static final PatternStep[] onoff_time_info_effect_FootSteps_3 = OftiArray.onoff_time_info_effect_FootSteps_3;
    /**
     * One field per letter table, A to Z. The class offers no lookup by character, so a caller
     * that maps text to these arrays must keep its own mapping from a char to the matching field.
     */
    public static final PatternStep[] onoff_time_info_morse_A = OftiArray.onoff_time_info_morse_A;
    public static final PatternStep[] onoff_time_info_morse_B = OftiArray.onoff_time_info_morse_B;
    public static final PatternStep[] onoff_time_info_morse_C = OftiArray.onoff_time_info_morse_C;
    public static final PatternStep[] onoff_time_info_morse_D = OftiArray.onoff_time_info_morse_D;
    public static final PatternStep[] onoff_time_info_morse_E = OftiArray.onoff_time_info_morse_E;
    public static final PatternStep[] onoff_time_info_morse_F = OftiArray.onoff_time_info_morse_F;
    public static final PatternStep[] onoff_time_info_morse_G = OftiArray.onoff_time_info_morse_G;
    public static final PatternStep[] onoff_time_info_morse_H = OftiArray.onoff_time_info_morse_H;
    public static final PatternStep[] onoff_time_info_morse_I = OftiArray.onoff_time_info_morse_I;
    public static final PatternStep[] onoff_time_info_morse_J = OftiArray.onoff_time_info_morse_J;
    public static final PatternStep[] onoff_time_info_morse_K = OftiArray.onoff_time_info_morse_K;
    public static final PatternStep[] onoff_time_info_morse_L = OftiArray.onoff_time_info_morse_L;
    public static final PatternStep[] onoff_time_info_morse_M = OftiArray.onoff_time_info_morse_M;
    public static final PatternStep[] onoff_time_info_morse_N = OftiArray.onoff_time_info_morse_N;
    public static final PatternStep[] onoff_time_info_morse_O = OftiArray.onoff_time_info_morse_O;
    public static final PatternStep[] onoff_time_info_morse_P = OftiArray.onoff_time_info_morse_P;
    public static final PatternStep[] onoff_time_info_morse_Q = OftiArray.onoff_time_info_morse_Q;
    public static final PatternStep[] onoff_time_info_morse_R = OftiArray.onoff_time_info_morse_R;
    public static final PatternStep[] onoff_time_info_morse_S = OftiArray.onoff_time_info_morse_S;
    public static final PatternStep[] onoff_time_info_morse_T = OftiArray.onoff_time_info_morse_T;
    public static final PatternStep[] onoff_time_info_morse_U = OftiArray.onoff_time_info_morse_U;
    public static final PatternStep[] onoff_time_info_morse_V = OftiArray.onoff_time_info_morse_V;
    public static final PatternStep[] onoff_time_info_morse_W = OftiArray.onoff_time_info_morse_W;
    public static final PatternStep[] onoff_time_info_morse_X = OftiArray.onoff_time_info_morse_X;
    public static final PatternStep[] onoff_time_info_morse_Y = OftiArray.onoff_time_info_morse_Y;
    public static final PatternStep[] onoff_time_info_morse_Z = OftiArray.onoff_time_info_morse_Z;
    /**
     * The digit tables, 0 to 9, are read the same way as the letters: the digit is part of the
     * field name, not an index into an array of tables.
     */
    public static final PatternStep[] onoff_time_info_morse_0 = OftiArray.onoff_time_info_morse_0;
    public static final PatternStep[] onoff_time_info_morse_1 = OftiArray.onoff_time_info_morse_1;
    public static final PatternStep[] onoff_time_info_morse_2 = OftiArray.onoff_time_info_morse_2;
    public static final PatternStep[] onoff_time_info_morse_3 = OftiArray.onoff_time_info_morse_3;
    public static final PatternStep[] onoff_time_info_morse_4 = OftiArray.onoff_time_info_morse_4;
    public static final PatternStep[] onoff_time_info_morse_5 = OftiArray.onoff_time_info_morse_5;
    public static final PatternStep[] onoff_time_info_morse_6 = OftiArray.onoff_time_info_morse_6;
    public static final PatternStep[] onoff_time_info_morse_7 = OftiArray.onoff_time_info_morse_7;
    public static final PatternStep[] onoff_time_info_morse_8 = OftiArray.onoff_time_info_morse_8;
    public static final PatternStep[] onoff_time_info_morse_9 = OftiArray.onoff_time_info_morse_9;
    /**
     * The punctuation tables are named in words rather than by their characters; a symbol without
     * a field in this list has no table reachable through this class.
     */
    public static final PatternStep[] onoff_time_info_morse_Period = OftiArray.onoff_time_info_morse_Period;
    public static final PatternStep[] onoff_time_info_morse_Comma = OftiArray.onoff_time_info_morse_Comma;
    public static final PatternStep[] onoff_time_info_morse_QuestionMark = OftiArray.onoff_time_info_morse_QuestionMark;
    public static final PatternStep[] onoff_time_info_morse_Apostrophe = OftiArray.onoff_time_info_morse_Apostrophe;
    public static final PatternStep[] onoff_time_info_morse_ExclamationMark = OftiArray.onoff_time_info_morse_ExclamationMark;
    public static final PatternStep[] onoff_time_info_morse_Slash = OftiArray.onoff_time_info_morse_Slash;
    public static final PatternStep[] onoff_time_info_morse_ParenthesisOpen = OftiArray.onoff_time_info_morse_ParenthesisOpen;
    public static final PatternStep[] onoff_time_info_morse_ParenthesisClose = OftiArray.onoff_time_info_morse_ParenthesisClose;
    public static final PatternStep[] onoff_time_info_morse_Ampersand = OftiArray.onoff_time_info_morse_Ampersand;
    public static final PatternStep[] onoff_time_info_morse_Colon = OftiArray.onoff_time_info_morse_Colon;
    public static final PatternStep[] onoff_time_info_morse_SemiColon = OftiArray.onoff_time_info_morse_SemiColon;
    public static final PatternStep[] onoff_time_info_morse_DoubleDash = OftiArray.onoff_time_info_morse_DoubleDash;
    public static final PatternStep[] onoff_time_info_morse_Plus = OftiArray.onoff_time_info_morse_Plus;
    public static final PatternStep[] onoff_time_info_morse_Minus = OftiArray.onoff_time_info_morse_Minus;
    public static final PatternStep[] onoff_time_info_morse_Underscore = OftiArray.onoff_time_info_morse_Underscore;
    public static final PatternStep[] onoff_time_info_morse_QuotationMark = OftiArray.onoff_time_info_morse_QuotationMark;
    public static final PatternStep[] onoff_time_info_morse_DollarSign = OftiArray.onoff_time_info_morse_DollarSign;
    public static final PatternStep[] onoff_time_info_morse_AtSign = OftiArray.onoff_time_info_morse_AtSign;
    /**
     * The last alias. A table added to OftiArray becomes reachable from other packages only once a
     * matching line is added to this list.
     */
    public static final PatternStep[] onoff_time_info_morse_Space = OftiArray.onoff_time_info_morse_Space;
}
