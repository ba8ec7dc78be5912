package com.rennotia.blueparrottsdk;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The headset's pending BLE steps, run one at a time in the order they were added (part of the
 * headset SDK that the checkout lacks, written from BPHeadsetImpl.processNextOperation, which
 * polls it). Types: 1 discover services, 2 read, 3 write (string or int value), 4 enable
 * notification, 5 send the app config, 6 connected, 7 mode update done, 8 values read,
 * 9 enterprise values read.
 */
class BPHeadsetOperationQueueInt {
    private final ConcurrentLinkedQueue<BLEOperation> queue = new ConcurrentLinkedQueue<>();

    void addOperation(int type) {
        queue.add(new BLEOperation(type, null, null, null, null));
    }

    void addOperation(int type, String serviceUuid, String characteristicUuid) {
        queue.add(new BLEOperation(type, serviceUuid, characteristicUuid, null, null));
    }

    void addOperation(int type, String serviceUuid, String characteristicUuid, String value) {
        queue.add(new BLEOperation(type, serviceUuid, characteristicUuid, value, null));
    }

    void addOperation(int type, String serviceUuid, String characteristicUuid, Integer value) {
        queue.add(new BLEOperation(type, serviceUuid, characteristicUuid, null, value));
    }

    /** The next step, removed from the queue, or null when none is left. */
    BLEOperation poll() {
        return queue.poll();
    }

    void clear() {
        queue.clear();
    }

    static final class BLEOperation {
        private final int operationType;
        private final String serviceUuid;
        private final String characteristicUuid;
        private final String stringValue;
        private final Integer intValue;

        BLEOperation(int operationType, String serviceUuid, String characteristicUuid, String stringValue, Integer intValue) {
            this.operationType = operationType;
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
            this.stringValue = stringValue;
            this.intValue = intValue;
        }

        int getOperationType() {
            return operationType;
        }

        String getServiceUuid() {
            return serviceUuid;
        }

        String getCharacteristicUuid() {
            return characteristicUuid;
        }

        String getStringValue() {
            return stringValue;
        }

        Integer getIntValue() {
            return intValue;
        }
    }
}
