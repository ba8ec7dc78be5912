package com.rennotia.blueparrottsdk;

/**
 * The SDK's own view of the headset singleton (part of the headset SDK that the checkout lacks):
 * BPHeadsetImpl.instance has this type and BPSdk returns it as the public BPHeadset.
 */
interface BPHeadsetInt extends BPHeadset {
}
