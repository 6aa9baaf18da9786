/*
 * Drives a flashlight and matching on-screen indicators through timed on/off step patterns, one
 * tick at a time. runMode picks the pattern for the current mode (1 to 6) and applies its first
 * step. After that, each runByMode call advances tick and stepIndex and calls that mode's play
 * method. At tick 0 the play method turns the step's duration into stepDuration ticks and switches
 * the light through setFlashOutput. setFlashOutput forwards the state to MainActivity and the
 * FlashController only while running, and only to the listeners whose flags are set. Modes 2, 3, 5
 * and 6 also push countdowns, beat numbers or message progress to the activity.
 */
package com.calletor.nightflash.activity;

import android.content.pm.PackageManager;
import android.os.Build;

import com.calletor.nightflash.FlashPatterns;
import com.calletor.nightflash.config.ConfigFlags;
import com.calletor.nightflash.flash.Camera2FlashController;
import com.calletor.nightflash.flash.FlashController;
import com.calletor.nightflash.flash.LegacyFlashController;

/**
 * All settings and playback state live in package-private fields. Mode, patternChoice,
 * variantChoice, timeMs, firstMs, secondMs, presetIndex, text and letters have no setters here, so
 * same-package code must assign them before runMode.
 */
public class FlashSignalController {
    /**
     * Receives display updates and supplies the package manager. It must be set through
     * setActivity before initTorch, start, or any mode that reports status.
     */
    MainActivity activity;
    /**
     * runMode handles 1 to 6 and runByMode handles 0 to 6. Any other value makes runByMode do
     * nothing, and runMode only resets stepIndex.
     */
    int mode;
    /**
     * In mode 1, 0, 1 or 2 picks the low, middle or high HZ pattern. Other values keep the
     * previous steps.
     */
    int patternChoice;
    /**
     * In mode 2, 0 picks the slow SOS pattern and 1 the fast one. Other values keep the previous
     * steps and do not write timeMs into step 18.
     */
    int variantChoice;
    /**
     * Milliseconds written into SOS step 18. Divided by 1000 with truncation, it is the starting
     * value of that step's countdown; for example, 5000 and 5500 both show 5.
     */
    int timeMs;
    /**
     * firstMs and secondMs become the durations of the two DiffDur steps in mode 3. The interval
     * display shows each divided by 1000, truncated.
     */
    int firstMs;
    int secondMs;
    int presetIndex;
    int speedLevel;
    /**
     * Multiplies preset step durations in playFlash. It stays 0.0f until setSpeedLevel receives 0
     * to 17, and at 0 every preset step lasts a single call.
     */
    float speedFactor;
    /**
     * Mode 5 passes the whole string to loadLetter, so only a single listed character replaces
     * steps.
     */
    String text;
    int beatLevel;
    /**
     * Multiplies letter step durations in playLetters. It stays 0.0f until setBeatLevel receives 1
     * to 10.
     */
    float beatFactor;
    int frameLevel;
    /**
     * Multiplies step durations in playCounted. It stays 0.0f until setFrameLevel receives 1 to
     * 10.
     */
    float frameFactor;
    /**
     * The pattern currently playing. Every assignment here also sets stepCount to its length, and
     * the play methods index it with stepIndex, so it must be non-null once a mode plays.
     */
    PatternStep[] steps;
    /**
     * Message slots for mode 6. Only letters[letterIndex] is read, and that entry must be a
     * non-null, non-empty string.
     */
    String[] letters;
    /**
     * Position in steps. Each advance method wraps it to 0 when it reaches stepCount.
     */
    int stepIndex;
    int stepCount;
    /**
     * Calls spent in the current step. The value 0 marks a step's first call, which is the only
     * call on which the play methods compute stepDuration and switch the light.
     */
    int tick;
    /**
     * Set by armPending so that tickPending re-sends an on state after ten counted calls.
     */
    Boolean pending;
    /**
     * Length of the current step in calls, set at tick 0. A value of 0 or 1 still lasts one call,
     * because the advance methods increment tick before comparing with >=.
     */
    int stepDuration;
    /**
     * The last requested light state. The constructor leaves it null; start and stop set it false,
     * and setFlashOutput records every request, even while not running.
     */
    Boolean flashOn;
    /**
     * Counts from 0 to 19, then resets. elapsedSteps therefore grows once every 20 calls of
     * playStep in modes 2 and 3, one second of 50 ms ticks.
     */
    int stepTicks;
    /**
     * Countdown progress in modes 2 and 3. lastShownElapsed holds the value last sent to the
     * activity, so the display is only updated when this changes.
     */
    int elapsedSteps;
    int lastShownElapsed;
    /**
     * Selects which letters slot mode 6 plays. runMode leaves it unchanged.
     */
    int letterIndex;
    /**
     * Index of the next character of letters[letterIndex] to play.
     */
    int charPos;
    /**
     * The number that the next lit step of mode 5 sends to updateBeatIndicator. It restarts at 0
     * on step 0.
     */
    int shownCount;
    Boolean lit;
    /**
     * Only the value 1 lets armPending set pending.
     */
    int autoRestart;
    int pendingCount;
    /**
     * Assigned only by the constructor, start and stop. While false, setFlashOutput records states
     * without sending them anywhere.
     */
    Boolean running;
    /**
     * Created once by initTorch: a Camera2FlashController on API 23 and later, a
     * LegacyFlashController before that.
     */
    FlashController torch;
    /**
     * Holds torch.isSupported() from the last initTorch that found a camera. start and stop touch
     * the torch only when it is true.
     */
    Boolean hasTorch;
    /**
     * Whether the last initTorch call found FEATURE_CAMERA.
     */
    Boolean hasCamera;
    /**
     * Both listener flags start false here. setFlashOutput reaches the torch or the activity
     * button only when the matching flag is true.
     */
    Boolean torchListening;
    Boolean activityListening;
    /**
     * Copied from torch.isFailed() after each initialize in initTorch.
     */
    Boolean torchFailed;

    /**
     * steps, torch, flashOn and the three factors keep Java defaults (null or 0.0f) until runMode,
     * initTorch, start or the level setters assign them.
     */
    public FlashSignalController() {
        this.pending = false;
        this.pendingCount = 0;
        this.running = false;
        this.autoRestart = 0;
        // Fixed at ten slots, so letterIndex must stay between 0 and 9.
        this.letters = new String[10];
        this.hasTorch = false;
        this.hasCamera = false;
        this.torchListening = false;
        this.activityListening = false;
        this.torchFailed = false;
    }

    /**
     * Acts only when ConfigFlags.FLASH_ENABLED is set and the controller is not already running, so a
     * repeated call does nothing. hasTorch is set by initTorch(), so initTorch() must run first
     * for the torch preview to start.
     */
    void start() {
        if (ConfigFlags.FLASH_ENABLED && !this.running) {
            this.running = true;
            this.flashOn = false;
            if (this.hasTorch) {
                this.torch.startPreview(this.activity);
            }
        }
    }

    /**
     * Only acts while running. It releases the torch when hasTorch is true, then clears flashOn
     * directly rather than through setFlashOutput, so updateColorButton is not called here.
     */
    void stop() {
        if (ConfigFlags.FLASH_ENABLED && this.running) {
            this.running = false;
            if (this.hasTorch) {
                this.torch.release();
            }
            this.flashOn = false;
        }
    }

    /**
     * Sets beatFactor equal to level for 1 to 10; for example, level 3 triples every letter step.
     * Any other level is still stored in beatLevel but leaves beatFactor unchanged, and
     * getBeatDelay then returns 100.
     */
    void setBeatLevel(int level) {
        switch (level) {
            case 1:
                this.beatFactor = 1.0f;
                break;
            case 2:
                this.beatFactor = 2.0f;
                break;
            case 3:
                this.beatFactor = 3.0f;
                break;
            case 4:
                this.beatFactor = 4.0f;
                break;
            case 5:
                this.beatFactor = 5.0f;
                break;
            case 6:
                this.beatFactor = 6.0f;
                break;
            case 7:
                this.beatFactor = 7.0f;
                break;
            case 8:
                this.beatFactor = 8.0f;
                break;
            case 9:
                this.beatFactor = 9.0f;
                break;
            case 10:
                this.beatFactor = 10.0f;
                break;
        }
        this.beatLevel = level;
    }

    /**
     * presetIndex 0 to 22 selects onoff_time_info_effect_1S to onoff_time_info_effect_FootSteps_3 in order. Any other index
     * leaves steps and stepCount as they were.
     */
    void loadPreset() {
        switch (this.presetIndex) {
            case 0:
                this.steps = FlashPatterns.onoff_time_info_effect_1S;
                this.stepCount = this.steps.length;
                return;
            case 1:
                this.steps = FlashPatterns.onoff_time_info_effect_2S;
                this.stepCount = this.steps.length;
                return;
            case 2:
                this.steps = FlashPatterns.onoff_time_info_effect_1S_1L;
                this.stepCount = this.steps.length;
                return;
            case 3:
                this.steps = FlashPatterns.onoff_time_info_effect_3S;
                this.stepCount = this.steps.length;
                return;
            case 4:
                this.steps = FlashPatterns.onoff_time_info_effect_2S_1L;
                this.stepCount = this.steps.length;
                return;
            case 5:
                this.steps = FlashPatterns.onoff_time_info_effect_1S_2L;
                this.stepCount = this.steps.length;
                return;
            case 6:
                this.steps = FlashPatterns.onoff_time_info_effect_2S_2L;
                this.stepCount = this.steps.length;
                return;
            case 7:
                this.steps = FlashPatterns.onoff_time_info_effect_1S_1S_1L;
                this.stepCount = this.steps.length;
                return;
            case 8:
                this.steps = FlashPatterns.onoff_time_info_effect_3S_1L;
                this.stepCount = this.steps.length;
                return;
            case 9:
                this.steps = FlashPatterns.onoff_time_info_effect_1S_3L;
                this.stepCount = this.steps.length;
                return;
            case 10:
                this.steps = FlashPatterns.onoff_time_info_effect_3S_2L;
                this.stepCount = this.steps.length;
                return;
            case 11:
                this.steps = FlashPatterns.onoff_time_info_effect_2S_3L;
                this.stepCount = this.steps.length;
                return;
            case 12:
                this.steps = FlashPatterns.onoff_time_info_effect_2S_2S_2L;
                this.stepCount = this.steps.length;
                return;
            case 13:
                this.steps = FlashPatterns.onoff_time_info_effect_2S_2S_2S_1L;
                this.stepCount = this.steps.length;
                return;
            case 14:
                this.steps = FlashPatterns.onoff_time_info_effect_Dynamic_Speed_1;
                this.stepCount = this.steps.length;
                return;
            case 15:
                this.steps = FlashPatterns.onoff_time_info_effect_Dynamic_Speed_2;
                this.stepCount = this.steps.length;
                return;
            case 16:
                this.steps = FlashPatterns.onoff_time_info_effect_Dynamic_Speed_3;
                this.stepCount = this.steps.length;
                return;
            case 17:
                this.steps = FlashPatterns.onoff_time_info_effect_Pressure_1;
                this.stepCount = this.steps.length;
                return;
            case 18:
                this.steps = FlashPatterns.onoff_time_info_effect_Pressure_2;
                this.stepCount = this.steps.length;
                return;
            case 19:
                this.steps = FlashPatterns.onoff_time_info_effect_Pressure_3;
                this.stepCount = this.steps.length;
                return;
            case 20:
                this.steps = FlashPatterns.onoff_time_info_effect_FootSteps_1;
                this.stepCount = this.steps.length;
                return;
            case 21:
                this.steps = FlashPatterns.onoff_time_info_effect_FootSteps_2;
                this.stepCount = this.steps.length;
                return;
            case 22:
                this.steps = FlashPatterns.onoff_time_info_effect_FootSteps_3;
                this.stepCount = this.steps.length;
                return;
            default:
                return;
        }
    }

    /**
     * Step player for modes 1 to 3. At tick 0 it applies the current step. Mode 2 then runs a
     * seconds countdown during step 18, and mode 3 runs one during every step, telling the
     * activity only when the shown value changes.
     */
    public void playStep() {
        int value = this.tick;
        if (value == 0) {
            int index = this.stepIndex;
            // convert the step's duration into a number of ticks
            this.stepDuration = this.steps[index].duration / 50;
            // A state other than 0 or 1 leaves the light as it is. The getFlashOn check avoids
            // re-sending a state that is already set.
            if (this.steps[index].state == 1) {
                if (!getFlashOn()) {
                    setFlashOutput(true);
                }
            } else if (this.steps[index].state == 0) {
                if (getFlashOn()) {
                    setFlashOutput(false);
                }
            }
        }
        // Runs at the start of each step, so a timed step's countdown always restarts from its
        // full value.
        if (this.tick == 0) {
            int currentMode = this.mode;
            if (currentMode == 2) {
                // Step 18 is the pause whose duration runMode sets to timeMs. Other SOS steps
                // report their index with 0 seconds.
                if (this.stepIndex == 18) {
                    this.elapsedSteps = 0;
                    this.lastShownElapsed = 0;
                    this.stepTicks = 0;
                    this.activity.updateTimerStatus(18, this.timeMs / 1000);
                } else {
                    this.activity.updateTimerStatus(this.stepIndex, 0);
                }
            } else if (currentMode == 3) {
                // Step 1 shows secondMs as the remaining second-phase time; any other index shows
                // firstMs as first-phase time.
                if (this.stepIndex == 1) {
                    this.elapsedSteps = 0;
                    this.lastShownElapsed = 0;
                    this.stepTicks = 0;
                    this.activity.updateIntervalStatus(1, 0, this.secondMs / 1000);
                } else {
                    this.elapsedSteps = 0;
                    this.lastShownElapsed = 0;
                    this.stepTicks = 0;
                    this.activity.updateIntervalStatus(0, this.firstMs / 1000, 0);
                }
            }
        }
        value = this.mode;
        if (value == 2) {
            if (this.stepIndex == 18) {
                value = this.elapsedSteps;
                // Trace with timeMs 5000: tick 0 shows 5; after 20 calls stepTicks wraps and
                // elapsedSteps becomes 1; the next call shows 5 - 1 = 4.
                if (value != this.lastShownElapsed) {
                    this.activity.updateTimerStatus(18, (this.timeMs / 1000) - value);
                    this.lastShownElapsed = this.elapsedSteps;
                }
                value = this.stepTicks;
                if (19 > value) {
                    this.stepTicks = value + 1;
                } else {
                    this.stepTicks = 0;
                    this.elapsedSteps++;
                }
            }
        } else if (value == 3) {
            // Unlike mode 2, mode 3 counts during every step, because both DiffDur steps are
            // timed.
            if (this.stepIndex == 1) {
                value = this.elapsedSteps;
                if (value != this.lastShownElapsed) {
                    this.activity.updateIntervalStatus(1, 0, (this.secondMs / 1000) - value);
                    this.lastShownElapsed = this.elapsedSteps;
                }
            } else {
                value = this.elapsedSteps;
                if (value != this.lastShownElapsed) {
                    this.activity.updateIntervalStatus(0, (this.firstMs / 1000) - value, 0);
                    this.lastShownElapsed = this.elapsedSteps;
                }
            }
            value = this.stepTicks;
            if (19 > value) {
                this.stepTicks = value + 1;
            } else {
                this.stepTicks = 0;
                this.elapsedSteps++;
            }
        }
    }

    /**
     * Returns 120 / (2 × speedFactor), truncated: speedFactor 2.0 gives 30, 1.0 gives 60 and 4.4
     * gives 13. The 1.0f factors leave the value unchanged. A speedFactor of 0 gives Infinity,
     * which the int cast turns into Integer.MAX_VALUE.
     */
    int computeBpm() {
        return (int) (120.0f / (((2.0f * this.speedFactor) * 1.0f) / 1.0f));
    }

    /**
     * Maps frameLevel 1 to 10 onto 100 to 1000 ms in steps of 100. Any other level, including the
     * default 0, returns 100.
     */
    int getFrameDelay() {
        switch (this.frameLevel) {
            case 1:
                return 100;
            case 2:
                return 200;
            case 3:
                return 300;
            case 4:
                return 400;
            case 5:
                return 500;
            case 6:
                return 600;
            case 7:
                return 700;
            case 8:
                return 800;
            case 9:
                return 900;
            case 10:
                return 1000;
            default:
                return 100;
        }
    }

    /**
     * Same mapping as getFrameDelay, applied to beatLevel.
     */
    int getBeatDelay() {
        switch (this.beatLevel) {
            case 1:
                return 100;
            case 2:
                return 200;
            case 3:
                return 300;
            case 4:
                return 400;
            case 5:
                return 500;
            case 6:
                return 600;
            case 7:
                return 700;
            case 8:
                return 800;
            case 9:
                return 900;
            case 10:
                return 1000;
            default:
                return 100;
        }
    }

    /**
     * Returns the recorded state. It can differ from the torch when torchListening is false or the
     * controller is not running.
     */
    Boolean getFlashOn() {
        return this.flashOn;
    }

    /**
     * Returns true only when FLASH_ENABLED is on, the device reports a camera, and the torch
     * reports support. Along the way it sets hasCamera, torchFailed and hasTorch.
     */
    Boolean initTorch() {
        if (ConfigFlags.FLASH_ENABLED) {
            // The torch is created once and reused, so later calls initialize the same instance
            // again.
            if (this.torch == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.torch = new Camera2FlashController();
                } else {
                    this.torch = new LegacyFlashController();
                }
            }
            // The torch object exists even without a camera, but initialize runs only when
            // FEATURE_CAMERA is present. Otherwise hasTorch keeps its previous value.
            if (this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                this.hasCamera = true;
                this.torch.initialize(this.activity);
                this.torchFailed = this.torch.isFailed();
                this.hasTorch = this.torch.isSupported();
                if (this.hasTorch) {
                    return true;
                }
                return false;
            }
            this.hasCamera = false;
        }
        return false;
    }

    /**
     * Step player for mode 5. It works like playFlash but scales by frameFactor, and on each
     * step's first tick it numbers lit steps for the beat indicator and sends -1 for dark steps.
     */
    void playCounted() {
        if (this.tick == 0) {
            // Example: a 200 ms step at frameFactor 3 lasts 600 / 50 = 12 ticks. Fractional
            // results are truncated.
            this.stepDuration = (int) ((this.steps[this.stepIndex].duration * this.frameFactor) / 50.0f);
            if (this.steps[this.stepIndex].state == 1) {
                if (!getFlashOn()) {
                    setFlashOutput(true);
                }
            } else if (this.steps[this.stepIndex].state == 0) {
                if (getFlashOn()) {
                    setFlashOutput(false);
                }
            }
        }
        if (this.tick == 0) {
            // Step 0 begins a new pass, so numbering restarts. For example, a pattern of on, off,
            // on reports 0, -1, 1 on every pass.
            if (this.stepIndex == 0) {
                this.shownCount = 0;
                this.lit = false;
            }
            // A state other than 0 or 1 keeps lit from the previous step and is reported the same
            // way.
            if (this.steps[this.stepIndex].state == 1) {
                this.lit = true;
            } else if (this.steps[this.stepIndex].state == 0) {
                this.lit = false;
            }
            if (this.lit) {
                this.activity.updateBeatIndicator(this.shownCount);
                this.shownCount++;
                return;
            }
            this.activity.updateBeatIndicator(-1);
        }
    }

    /**
     * Step player for mode 6. On the first tick of step 0 it moves to the next message character.
     * On the last step it reports progress with flag 0. On every step's first tick it applies the
     * step, scaled by beatFactor.
     */
    void playLetters() {
        if (this.tick == 0 && this.stepIndex == 0) {
            // This must run before stepDuration is computed below, so that steps[0] already
            // belongs to the new character.
            playNextLetter();
        } else if (this.tick == 0 && this.stepIndex == this.stepCount - 1) {
            // charPos has already moved past the character being played, so this reports the next
            // position. After the last character of "SOS" it reports 0. With a one-step pattern,
            // step 0 is also the last step and this branch never runs.
            this.activity.updateMessageProgress(this.letters[this.letterIndex], this.charPos, 0);
        }
        if (this.tick == 0) {
            // Example: a 100 ms step at beatFactor 4 lasts 400 / 50 = 8 ticks.
            this.stepDuration = (int) ((this.steps[this.stepIndex].duration * this.beatFactor) / 50.0f);
            if (this.steps[this.stepIndex].state == 1) {
                if (!getFlashOn()) {
                    setFlashOutput(true);
                }
            } else if (this.steps[this.stepIndex].state == 0) {
                if (getFlashOn()) {
                    setFlashOutput(false);
                }
            }
        }
    }

    /**
     * Loads the pattern for letters[letterIndex].charAt(charPos), reports it with flag 1, and
     * advances charPos. charPos wraps to 0 at the end of the string, so the message repeats.
     */
    void playNextLetter() {
        String item = this.letters[this.letterIndex];
        // A character that loadLetter does not list, such as a lowercase letter, keeps the
        // previous pattern, which then plays again.
        loadLetter(String.valueOf(item.charAt(this.charPos)));
        this.activity.updateMessageProgress(item, this.charPos, 1);
        this.charPos++;
        if (this.charPos >= item.length()) {
            this.charPos = 0;
        }
    }

    /**
     * Starts the current mode from step 0. It loads the pattern, applies step 0 through the mode's
     * play method, and sends the first status update. tick is not reset here, so step 0 is applied
     * only if tick is already 0.
     */
    public void runMode() {
        this.stepIndex = 0;
        switch (this.mode) {
            case 1:
                switch (this.patternChoice) {
                    case 0:
                        this.steps = FlashPatterns.onoff_time_info_HZ_lowSpeed;
                        this.stepCount = this.steps.length;
                        break;
                    case 1:
                        this.steps = FlashPatterns.onoff_time_info_HZ_middleSpeed;
                        this.stepCount = this.steps.length;
                        break;
                    case 2:
                        this.steps = FlashPatterns.onoff_time_info_HZ_highSpeed;
                        this.stepCount = this.steps.length;
                        break;
                    default:
                        break;
                }
                playStep();
                break;
            case 2:
                switch (this.variantChoice) {
                    case 0:
                        this.steps = FlashPatterns.onoff_time_info_SOS_slow;
                        this.stepCount = this.steps.length;
                        // Writes into the FlashPatterns array itself, and the chosen SOS pattern
                        // needs at least 19 steps for index 18.
                        this.steps[18].duration = this.timeMs;
                        break;
                    case 1:
                        this.steps = FlashPatterns.onoff_time_info_SOS_fast;
                        this.stepCount = this.steps.length;
                        this.steps[18].duration = this.timeMs;
                        break;
                    default:
                        break;
                }
                // The counters are cleared before playStep so that any countdown starts from 0
                // elapsed seconds.
                this.elapsedSteps = 0;
                this.lastShownElapsed = 0;
                this.stepTicks = 0;
                playStep();
                // Sent after playStep, so this (0, 0) update replaces whatever playStep reported
                // for step 0.
                this.activity.updateTimerStatus(0, 0);
                break;
            case 3:
                this.steps = FlashPatterns.onoff_time_info_DiffDur;
                this.stepCount = this.steps.length;
                // The shared onoff_time_info_DiffDur keeps these durations after this call.
                this.steps[0].duration = this.firstMs;
                this.steps[1].duration = this.secondMs;
                this.elapsedSteps = 0;
                this.lastShownElapsed = 0;
                this.stepTicks = 0;
                playStep();
                // This is the same update playStep sends for step 0 at tick 0; it also covers the
                // case where tick was not 0.
                this.activity.updateIntervalStatus(0, this.firstMs / 1000, 0);
                break;
            case 4:
                // An out-of-range presetIndex keeps the previous steps.
                loadPreset();
                playFlash();
                break;
            case 5:
                // Only a one-character text that loadLetter lists replaces steps.
                loadLetter(this.text);
                playCounted();
                break;
            case 6:
                // Restarts the message at its first character, keeping the current letterIndex.
                this.charPos = 0;
                playLetters();
                break;
        }
    }

    /**
     * Clears any pending count first. It sets pending only when autoRestart is 1 and mode is 0 or
     * 3.
     */
    void armPending() {
        this.pending = false;
        this.pendingCount = 0;
        if (this.autoRestart == 1 && (this.mode == 0 || this.mode == 3)) {
            this.pending = true;
        }
    }

    /**
     * After armPending, it counts ten calls. On the eleventh call it turns the light off and on
     * again if it is on, then disarms, so each arming acts at most once.
     */
    void tickPending() {
        if (this.pending) {
            if (this.pendingCount >= 10) {
                if (getFlashOn()) {
                    setFlashOutput(false);
                    // Off then on re-sends the on state to the activity and torch. When the light
                    // is off, nothing is sent, but pending is still cleared.
                    setFlashOutput(true);
                }
                this.pending = false;
                this.pendingCount = 0;
                return;
            }
            this.pendingCount++;
        }
    }

    /**
     * Shared by modes 1 to 3. It counts the call, moves to the next step once tick reaches
     * stepDuration (wrapping at stepCount), then calls playStep. For example, stepDuration 20
     * keeps a step for 20 calls, ticks 0 to 19.
     */
    void advanceTick() {
        this.tick++;
        if (this.tick >= this.stepDuration) {
            this.tick = 0;
            this.stepIndex++;
            if (this.stepIndex >= this.stepCount) {
                this.stepIndex = 0;
            }
        }
        playStep();
    }

    /**
     * Mode 3 path; runByMode calls tickPending just before it.
     */
    void advanceAdjust() {
        advanceTick();
    }

    /**
     * Same advance as advanceTick, but it plays through playFlash for mode 4's speed-scaled
     * presets.
     */
    void advanceWithFlash() {
        this.tick++;
        if (this.tick >= this.stepDuration) {
            this.tick = 0;
            this.stepIndex++;
            if (this.stepIndex >= this.stepCount) {
                this.stepIndex = 0;
            }
        }
        playFlash();
    }

    void advanceBasic() {
        advanceTick();
    }

    /**
     * Same advance, then playCounted for mode 5.
     */
    void advanceWithCounted() {
        this.tick++;
        if (this.tick >= this.stepDuration) {
            this.tick = 0;
            this.stepIndex++;
            if (this.stepIndex >= this.stepCount) {
                this.stepIndex = 0;
            }
        }
        playCounted();
    }

    /**
     * The wrap uses the current character's stepCount. Once stepIndex is back at 0, playLetters
     * loads the next character.
     */
    void advanceWithLetters() {
        this.tick++;
        if (this.tick >= this.stepDuration) {
            this.tick = 0;
            this.stepIndex++;
            if (this.stepIndex >= this.stepCount) {
                this.stepIndex = 0;
            }
        }
        playLetters();
    }

    void advanceSos() {
        advanceTick();
    }

    /**
     * Called once per tick after runMode. Mode 0 only runs the pending re-send. Mode 3 runs the
     * re-send before advancing, so both can happen on the same call.
     */
    void runByMode() {
        switch (this.mode) {
            case 0:
                tickPending();
                return;
            case 1:
                advanceBasic();
                return;
            case 2:
                advanceSos();
                return;
            case 3:
                tickPending();
                advanceAdjust();
                return;
            case 4:
                advanceWithFlash();
                return;
            case 5:
                advanceWithCounted();
                return;
            case 6:
                advanceWithLetters();
                return;
            default:
                return;
        }
    }

    /**
     * Maps level 0 to 17 onto speedFactor 4.4 down to 1.0 in steps of 0.2, that is 4.4 - 0.2 ×
     * level. Higher levels shorten preset steps: a 500 ms step lasts 44 ticks at level 0 and 500 ×
     * 2.0 / 50 = 20 at level 12. Other levels are stored but keep the previous factor.
     */
    void setSpeedLevel(int level) {
        switch (level) {
            case 0:
                this.speedFactor = 4.4f;
                break;
            case 1:
                this.speedFactor = 4.2f;
                break;
            case 2:
                this.speedFactor = 4.0f;
                break;
            case 3:
                this.speedFactor = 3.8f;
                break;
            case 4:
                this.speedFactor = 3.6f;
                break;
            case 5:
                this.speedFactor = 3.4f;
                break;
            case 6:
                this.speedFactor = 3.2f;
                break;
            case 7:
                this.speedFactor = 3.0f;
                break;
            case 8:
                this.speedFactor = 2.8f;
                break;
            case 9:
                this.speedFactor = 2.6f;
                break;
            case 10:
                this.speedFactor = 2.4f;
                break;
            case 11:
                this.speedFactor = 2.2f;
                break;
            case 12:
                this.speedFactor = 2.0f;
                break;
            case 13:
                this.speedFactor = 1.8f;
                break;
            case 14:
                this.speedFactor = 1.6f;
                break;
            case 15:
                this.speedFactor = 1.4f;
                break;
            case 16:
                this.speedFactor = 1.2f;
                break;
            case 17:
                this.speedFactor = 1.0f;
                break;
        }
        this.speedLevel = level;
    }

    /**
     * Sets frameFactor equal to level for 1 to 10. Other levels are stored in frameLevel but keep
     * the previous factor, and getFrameDelay returns 100 for them.
     */
    void setFrameLevel(int level) {
        switch (level) {
            case 1:
                this.frameFactor = 1.0f;
                break;
            case 2:
                this.frameFactor = 2.0f;
                break;
            case 3:
                this.frameFactor = 3.0f;
                break;
            case 4:
                this.frameFactor = 4.0f;
                break;
            case 5:
                this.frameFactor = 5.0f;
                break;
            case 6:
                this.frameFactor = 6.0f;
                break;
            case 7:
                this.frameFactor = 7.0f;
                break;
            case 8:
                this.frameFactor = 8.0f;
                break;
            case 9:
                this.frameFactor = 9.0f;
                break;
            case 10:
                this.frameFactor = 10.0f;
                break;
        }
        this.frameLevel = level;
    }

    /**
     * Step player for mode 4. At tick 0 it scales the step by speedFactor and switches the light
     * only when the state changes.
     */
    void playFlash() {
        if (this.tick == 0) {
            this.stepDuration = (int) ((this.steps[this.stepIndex].duration * this.speedFactor) / 50.0f);
            if (this.steps[this.stepIndex].state == 1) {
                if (!getFlashOn()) {
                    setFlashOutput(true);
                }
            } else if (this.steps[this.stepIndex].state == 0) {
                if (getFlashOn()) {
                    setFlashOutput(false);
                }
            }
        }
    }

    /**
     * Maps one uppercase letter, digit, listed punctuation mark or space to its pattern. Each test
     * compares the whole string, so at most one matches. Anything else, including lowercase
     * letters or longer strings, leaves steps and stepCount unchanged. item must be non-null.
     */
    void loadLetter(String item) {
        if (item.equals("A")) {
            this.steps = FlashPatterns.onoff_time_info_morse_A;
            this.stepCount = this.steps.length;
        }
        if (item.equals("B")) {
            this.steps = FlashPatterns.onoff_time_info_morse_B;
            this.stepCount = this.steps.length;
        }
        if (item.equals("C")) {
            this.steps = FlashPatterns.onoff_time_info_morse_C;
            this.stepCount = this.steps.length;
        }
        if (item.equals("D")) {
            this.steps = FlashPatterns.onoff_time_info_morse_D;
            this.stepCount = this.steps.length;
        }
        if (item.equals("E")) {
            this.steps = FlashPatterns.onoff_time_info_morse_E;
            this.stepCount = this.steps.length;
        }
        if (item.equals("F")) {
            this.steps = FlashPatterns.onoff_time_info_morse_F;
            this.stepCount = this.steps.length;
        }
        if (item.equals("G")) {
            this.steps = FlashPatterns.onoff_time_info_morse_G;
            this.stepCount = this.steps.length;
        }
        if (item.equals("H")) {
            this.steps = FlashPatterns.onoff_time_info_morse_H;
            this.stepCount = this.steps.length;
        }
        if (item.equals("I")) {
            this.steps = FlashPatterns.onoff_time_info_morse_I;
            this.stepCount = this.steps.length;
        }
        if (item.equals("J")) {
            this.steps = FlashPatterns.onoff_time_info_morse_J;
            this.stepCount = this.steps.length;
        }
        if (item.equals("K")) {
            this.steps = FlashPatterns.onoff_time_info_morse_K;
            this.stepCount = this.steps.length;
        }
        if (item.equals("L")) {
            this.steps = FlashPatterns.onoff_time_info_morse_L;
            this.stepCount = this.steps.length;
        }
        if (item.equals("M")) {
            this.steps = FlashPatterns.onoff_time_info_morse_M;
            this.stepCount = this.steps.length;
        }
        if (item.equals("N")) {
            this.steps = FlashPatterns.onoff_time_info_morse_N;
            this.stepCount = this.steps.length;
        }
        if (item.equals("O")) {
            this.steps = FlashPatterns.onoff_time_info_morse_O;
            this.stepCount = this.steps.length;
        }
        if (item.equals("P")) {
            this.steps = FlashPatterns.onoff_time_info_morse_P;
            this.stepCount = this.steps.length;
        }
        if (item.equals("Q")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Q;
            this.stepCount = this.steps.length;
        }
        if (item.equals("R")) {
            this.steps = FlashPatterns.onoff_time_info_morse_R;
            this.stepCount = this.steps.length;
        }
        if (item.equals("S")) {
            this.steps = FlashPatterns.onoff_time_info_morse_S;
            this.stepCount = this.steps.length;
        }
        if (item.equals("T")) {
            this.steps = FlashPatterns.onoff_time_info_morse_T;
            this.stepCount = this.steps.length;
        }
        if (item.equals("U")) {
            this.steps = FlashPatterns.onoff_time_info_morse_U;
            this.stepCount = this.steps.length;
        }
        if (item.equals("V")) {
            this.steps = FlashPatterns.onoff_time_info_morse_V;
            this.stepCount = this.steps.length;
        }
        if (item.equals("W")) {
            this.steps = FlashPatterns.onoff_time_info_morse_W;
            this.stepCount = this.steps.length;
        }
        if (item.equals("X")) {
            this.steps = FlashPatterns.onoff_time_info_morse_X;
            this.stepCount = this.steps.length;
        }
        if (item.equals("Y")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Y;
            this.stepCount = this.steps.length;
        }
        if (item.equals("Z")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Z;
            this.stepCount = this.steps.length;
        }
        if (item.equals("0")) {
            this.steps = FlashPatterns.onoff_time_info_morse_0;
            this.stepCount = this.steps.length;
        }
        if (item.equals("1")) {
            this.steps = FlashPatterns.onoff_time_info_morse_1;
            this.stepCount = this.steps.length;
        }
        if (item.equals("2")) {
            this.steps = FlashPatterns.onoff_time_info_morse_2;
            this.stepCount = this.steps.length;
        }
        if (item.equals("3")) {
            this.steps = FlashPatterns.onoff_time_info_morse_3;
            this.stepCount = this.steps.length;
        }
        if (item.equals("4")) {
            this.steps = FlashPatterns.onoff_time_info_morse_4;
            this.stepCount = this.steps.length;
        }
        if (item.equals("5")) {
            this.steps = FlashPatterns.onoff_time_info_morse_5;
            this.stepCount = this.steps.length;
        }
        if (item.equals("6")) {
            this.steps = FlashPatterns.onoff_time_info_morse_6;
            this.stepCount = this.steps.length;
        }
        if (item.equals("7")) {
            this.steps = FlashPatterns.onoff_time_info_morse_7;
            this.stepCount = this.steps.length;
        }
        if (item.equals("8")) {
            this.steps = FlashPatterns.onoff_time_info_morse_8;
            this.stepCount = this.steps.length;
        }
        if (item.equals("9")) {
            this.steps = FlashPatterns.onoff_time_info_morse_9;
            this.stepCount = this.steps.length;
        }
        if (item.equals(".")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Period;
            this.stepCount = this.steps.length;
        }
        if (item.equals(",")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Comma;
            this.stepCount = this.steps.length;
        }
        if (item.equals("?")) {
            this.steps = FlashPatterns.onoff_time_info_morse_QuestionMark;
            this.stepCount = this.steps.length;
        }
        if (item.equals("'")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Apostrophe;
            this.stepCount = this.steps.length;
        }
        if (item.equals("!")) {
            this.steps = FlashPatterns.onoff_time_info_morse_ExclamationMark;
            this.stepCount = this.steps.length;
        }
        if (item.equals("/")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Slash;
            this.stepCount = this.steps.length;
        }
        if (item.equals("(")) {
            this.steps = FlashPatterns.onoff_time_info_morse_ParenthesisOpen;
            this.stepCount = this.steps.length;
        }
        if (item.equals(")")) {
            this.steps = FlashPatterns.onoff_time_info_morse_ParenthesisClose;
            this.stepCount = this.steps.length;
        }
        if (item.equals("&")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Ampersand;
            this.stepCount = this.steps.length;
        }
        if (item.equals(":")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Colon;
            this.stepCount = this.steps.length;
        }
        if (item.equals(";")) {
            this.steps = FlashPatterns.onoff_time_info_morse_SemiColon;
            this.stepCount = this.steps.length;
        }
        if (item.equals("=")) {
            this.steps = FlashPatterns.onoff_time_info_morse_DoubleDash;
            this.stepCount = this.steps.length;
        }
        if (item.equals("+")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Plus;
            this.stepCount = this.steps.length;
        }
        if (item.equals("-")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Minus;
            this.stepCount = this.steps.length;
        }
        if (item.equals("_")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Underscore;
            this.stepCount = this.steps.length;
        }
        if (item.equals("\"")) {
            this.steps = FlashPatterns.onoff_time_info_morse_QuotationMark;
            this.stepCount = this.steps.length;
        }
        if (item.equals("$")) {
            this.steps = FlashPatterns.onoff_time_info_morse_DollarSign;
            this.stepCount = this.steps.length;
        }
        if (item.equals("@")) {
            this.steps = FlashPatterns.onoff_time_info_morse_AtSign;
            this.stepCount = this.steps.length;
        }
        if (item.equals(" ")) {
            this.steps = FlashPatterns.onoff_time_info_morse_Space;
            this.stepCount = this.steps.length;
        }
    }

    /**
     * Records the requested state. While running, it also forwards the state to the activity
     * button and to the torch when their listening flags are set. With FLASH_ENABLED off, nothing
     * changes, not even flashOn.
     */
    void setFlashOutput(Boolean on) {
        if (ConfigFlags.FLASH_ENABLED) {
            if (this.running) {
                if (this.activityListening) {
                    this.activity.updateColorButton(on);
                }
                if (this.torchListening) {
                    this.torch.setTorch(on);
                }
                this.flashOn = on;
                return;
            }
            this.flashOn = on;
        }
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }
}
