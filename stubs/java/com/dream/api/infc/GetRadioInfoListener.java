package com.dream.api.infc;

/**
 * Stand-in for the radio SDK's GetRadioInfoListener (part of the vendor SDK that the checkout lacks). The default
 * managers of this build never call it back, and no app class implements it.
 */
public interface GetRadioInfoListener {
}
