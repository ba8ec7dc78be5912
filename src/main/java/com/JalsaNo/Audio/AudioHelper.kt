/*
 * Gathers @JvmStatic helpers that build log and display strings, read and write boolean
 * preferences, and adapt calls into Apollo JSON parsing, Firebase protobuf field descriptors and
 * Binder parcels. Most string helpers either return a new string or append into the StringBuilder
 * they receive, and in that case the caller's builder keeps the appended text. The logging
 * variants then send the builder's full content to Log.v under the caller's tag.
 */
package com.JalsaNo.Audio

import android.content.SharedPreferences
import android.os.Parcel
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.RowData
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.Locale

// Java and Kotlin callers reach these as AudioHelper.name(...).
object AudioHelper {
@JvmStatic
fun appendAndLog(
    builder: StringBuilder,
    text: String?,
    tag: String
) {
    // StringBuilder.append(null) adds the text null, and the whole builder is logged, not only
    // text.
    builder.append(text)
    Log.v(tag, builder.toString())
}
@JvmStatic
fun matchesResourceString(
    resId: Int,
    main: JalsaNoMain,
    text: String
): Boolean {
    // The match ignores case; an unknown resId makes getString throw Resources.NotFoundException.
    return text.equals(
        main.getResources().getString(resId),
        ignoreCase = true
    )
}
@JvmStatic
fun speakBooleanPreference(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: Boolean,
    text: String?
) : Boolean {
    // The stored value, or defaultValue if the key is absent, goes to speakOut; the returned
    // Boolean comes only from DeviceModel.
    JalsaNoMain.speakOut(text, sharedPreferences.getBoolean(key, defaultValue))
    return DeviceModel.isScreenLessWithLCDDevices()
}
/**
 * Example: value 2 with text abc gives 3 + 2 = 5.
 */
@JvmStatic
fun lengthPlus(value: Int, text: String?): Int {
    // a null text counts as "null"
    return text.toString().length + value
}
@JvmStatic
fun hashCombine(acc: Optional<*>,x: Int,y: Int): Int {
    // Int arithmetic wraps on overflow. Example: a hash code of 7 with x 3 and y 31 gives (7 + 3)
    // * 31 = 310.
    return (acc.hashCode() + x) * y
}
@JvmStatic
fun readObjectWrapper(p: Parcel): IObjectWrapper? {
    val temp = IObjectWrapper.Stub.asInterface(p.readStrongBinder())
    // The parcel is recycled here, so the caller must not read from it or reuse it after this
    // call; the binder has already been read into temp.
    p.recycle()
    return temp
}
@JvmStatic
fun addProtobufTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    // Attaches an AtProtobuf property that carries the given tag number, then builds the
    // descriptor.
    return builder.withProperty(
        AtProtobuf.builder().tag(tag).build()
    ).build()
}
// reader and customScalarAdapters are only required to be non-null
@JvmStatic
fun createJsonStateException(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
    message: String?
): IllegalStateException {
    return IllegalStateException(message)
}
@JvmStatic
fun <T> readNullableList(
    valueAdapter: Adapter<T>,
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
): Any? {
    // Wraps valueAdapter so the JSON value is read as a list that may be null, with each element
    // decoded by valueAdapter.
    return valueAdapter.list().nullable().fromJson(reader, customScalarAdapters)
}
@JvmStatic
fun concatThree(
    capacity: Int,
    first: String?,
    second: String?,
    third: String?
): String {
    // capacity only sizes the builder's initial buffer; a longer result still grows the buffer as
    // needed.
    return StringBuilder(capacity).append(first).append(second).append(
        third
    ).toString()
}
@JvmStatic
fun appendRowName(
    rowData: RowData,
    sb1Vol: StringBuilder
): String {
    sb1Vol.append(rowData.name)
    return sb1Vol.toString()
}
@JvmStatic
fun concatFour(
    first: String?,
    second: String?,
    capacity: Int,
    third: String?,
    fourth: String?
): String {
    return StringBuilder(capacity).append(first).append(
        second
    ).append(third).append(fourth).toString()
}
// locale is only required to be non-null
@JvmStatic
fun toLowerCaseWithLocale(
    text: String,
    locale: Locale,
    lowerCaseLocale: Locale
): String {
    return text.lowercase(
        lowerCaseLocale
    )
}
@JvmStatic
fun concatWithThrowable(
    getString: String,
    e: Throwable?
): String {
    return StringBuilder(getString).append(e).toString()
}
@JvmStatic
fun appendDoubleAndString(
    sb: StringBuilder,
    d: Double,
    mBundle: String?
): String {
    sb.append(d)
    sb.append(mBundle)
    return sb.toString()
}
@JvmStatic
fun formatWithLocale(
    args: Array<Any?>,
    count: Int,
    locale: Locale,
    format: String
): String {
    return String.format(
        locale,
        format,
        *args.copyOf(count)
    )
}
@JvmStatic
fun newBuilderWithDouble(
    sb: String,
    d: Double,
    mBundle: String?
): StringBuilder {
    return StringBuilder(sb).append(d).append(mBundle)
}
@JvmStatic
fun buildConcatenation(
    prefix: String,
    value: Any?,
    first: String?,
    second: String?,
    third: String?
): StringBuilder {
    return StringBuilder(prefix).append(value).append(first).append(
        second
    ).append(third)
}
@JvmStatic
fun appendToBufferAndCreateBuilder(
    sb: StringBuilder,
    s: Int,
    mBundle: String?,
    buffer: StringBuffer,
    nextPrefix: String
): StringBuilder {
    // sb is changed and its full content is copied into buffer; the returned builder is a new one
    // that starts with nextPrefix.
    sb.append(s)
    sb.append(mBundle)
    buffer.append(sb.toString())
    return StringBuilder(nextPrefix)
}
@JvmStatic
fun saveBooleanPreference(
    sharedPreferences: SharedPreferences,
    key: String,
    value: Boolean
) {
    val editor = sharedPreferences.edit()
    editor.putBoolean(key, value)
    // apply updates the in-memory preferences at once and writes to disk in the background without
    // reporting failure.
    editor.apply()
}
@JvmStatic
fun logServiceName(
    service: MTService,
    suffix: String,
    tag: String
) {
    Log.v(tag, service.javaClass.simpleName + (suffix))
}
@JvmStatic
fun appendServiceNameAndLog(
    service: MTService,
    sb: StringBuilder,
    text: String?,
    value: Int,
    tag: String
) {
    sb.append(service.javaClass.simpleName)
    sb.append(text)
    sb.append(value)
    Log.v(tag, sb.toString())
}
@JvmStatic
fun logMainName(
    jalsaNoMain: JalsaNoMain,
    suffix: String,
    tag: String
) {
    Log.v(tag, jalsaNoMain.javaClass.simpleName + (suffix))
}
@JvmStatic
fun appendMainName(
    jalsaNoMain: JalsaNoMain,
    sb: StringBuilder,
    append: String?
) {
    sb.append(jalsaNoMain.javaClass.simpleName)
    sb.append(append)
}
@JvmStatic
fun logConcatenated(
    p: String,
    append: String?,
    TAG: String
) {
    Log.v(TAG, StringBuilder(p).append(append).toString())
}
/**
 * This overload starts a new builder from p.
 */
@JvmStatic
fun appendLongAndLog(
    p: String,
    value: Long,
    tag: String
) = appendLongAndLog(StringBuilder(p), value, tag)
@JvmStatic
fun appendLongAndLog(
    sb: StringBuilder,
    value: Long,
    tag: String
) {
    sb.append(value)
    Log.v(tag, sb.toString())
}
@JvmStatic
fun appendOptionals(
    sb: StringBuilder,
    first: Optional<*>?,
    separator: String?,
    second: Optional<*>?,
    suffix: String?
) {
    // Each Optional is appended through its toString, and null arguments appear as null.
    sb.append(first)
    sb.append(separator)
    sb.append(second)
    sb.append(suffix)
}
@JvmStatic
fun appendIntAndLog(
    sb: StringBuilder,
    tag: String,
    value: Int
) {
    sb.append(value)
    Log.v(tag, sb.toString())
}
}
