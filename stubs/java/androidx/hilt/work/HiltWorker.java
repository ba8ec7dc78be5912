package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for androidx.hilt:hilt-work's @HiltWorker (not on Maven Central). Without the hilt-work
 * processor the annotation only marks the worker; the app's own WorkerFactory builds it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HiltWorker {
}
