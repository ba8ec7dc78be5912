/*
 * Forwards each value delivered to this Consumer, cast to a List, to the captured ProducerScope
 * through a static sender.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class SplitInfoConsumer implements Consumer {
    public final ProducerScope producerScope;

    public SplitInfoConsumer(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value that is not a List throws ClassCastException here.
        SplitController$splitInfoList$1.sendSplitInfo(this.producerScope, (List) obj);
    }
}
