/*
 * Broadcasts sample-rate changes through an RxJava PublishSubject; subscribers receive only the
 * values pushed after they subscribe.
 */
package com.JalsaNo.Audio

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object SampleRateChangeEvent {
    private val subject: PublishSubject<Int> = PublishSubject.create()

    @JvmStatic
    val sampleRateObservable: Observable<Int>
        get() = subject

    @JvmStatic
    fun setSampleRate(newSampleRate: Int) {
        subject.onNext(newSampleRate)
    }
}
