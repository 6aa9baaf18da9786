package com.calletor.nightflash.signal;

/**
 * MainActivity creates one and keeps it in flashState; nothing else is called on it.
 */
public class FlashSignalState {
}
