package com.dream.api.infc;

/**
 * Stand-in for the radio SDK's side-key listener (part of the vendor SDK that the checkout lacks):
 * hears a key code (1001 PTT, 1002 top/SOS key, ...) and its operation (0 down, 1 up, ...).
 */
public interface SideKeyListener {
    void unsolKeyStatus(int keyCode, int keyOperator);
}
