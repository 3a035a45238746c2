/*
 * Holds small shared helpers: string and label builders, single-entry maps keyed by a class,
 * failure wrappers built on PigeonException, work-state names and checks, conversion between
 * rotation codes and degrees, FIPS checks, and a reader for a binder in a Parcel. getJavaRotation
 * depends on jniRotationToDegrees to match degrees back to a code. isStateCompleted uses the same
 * state codes that stateToString names.
 */
package app.util

import android.os.Parcel
import crypto.FipsSupport
import dispatch.Dispatcher
import enums.UnboxedEnums
import factory.Factory
import handler.MessageHandler
import webview.flutter.pigeon.PigeonException
import service.ServiceInterface
import service.ServiceStub
import support.Logger
import app.tasks.StringFormatter
import java.util.Collections
import kotlin.jvm.internal.Intrinsics

fun logConcat(tag: String, message: String, category: String) {
    // Tag and message are joined with no separator: ("Chat", ":ok") logs "Chat:ok" under the
    // category.
    Logger.log(category, tag + message)
}

fun failWith(value: String?, parameterName: String, code: String, message: String, details: String): Unit {
    // This throws when value is null, with parameterName in the message.
    Intrinsics.checkNotNullParameter(value, parameterName)
    Result.failure<Any?>(PigeonException(code, message, details))
}

fun HashMap<Any?, Any?>.toImmutable() {
    Collections.unmodifiableMap(HashMap(this))
}

/**
 * If both keys are equal, the second value wins.
 */
fun HashMap<Any?, Any?>.putExpiry(firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String): Unit {
    put(firstKey, firstValue)
    put(secondKey, secondValue)
}

fun failWithError(error: PigeonException): Unit {
    Result.failure<Any?>(error)
}

fun stateToString(state: Int): String {
    // Codes 1 to 6 map to names; any other code, such as 0, gives the four-letter text "null", not
    // a null reference.
    return when (state) {
        1 -> {
            "ENQUEUED"
        }
        2 -> {
            "RUNNING"
        }
        3 -> {
            "SUCCEEDED"
        }
        4 -> {
            "FAILED"
        }
        5 -> {
            "BLOCKED"
        }
        6 -> {
            "CANCELLED"
        }
        else -> {
            "null"
        }
    }
}

// Finds the rotation whose degree value matches the given degrees.
fun getJavaRotation(degrees: Int): Int {
    for (rotation in UnboxedEnums.ordinals(4)) {
        // Each candidate is turned into degrees, so a candidate of 2 matches 90.
        if (jniRotationToDegrees(rotation) == degrees) {
            return rotation
        }
    }
    // Degrees with no match, such as 45, end up here.
    throw IllegalArgumentException(StringFormatter.appendNumber(degrees, "Invalid rotation degrees specified: "))
}

fun isNotFips(compatibility: Int): Boolean {
    // True only when FIPS mode is off.
    return !FipsSupport.isEnabled()
}

fun isFipsBuild(compatibility: Int): Boolean {
    // With FIPS off, this returns true without any check; with it on, the answer comes from the
    // Conscrypt FIPS-build query.
    if (FipsSupport.isEnabled()) {
        val isBuild: Boolean = try {
            // Reflection keeps Conscrypt optional at runtime; a missing class or method throws,
            // gets logged, and yields false.
            Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                .invoke(null) as Boolean
        } catch (e: Exception) {
            FipsSupport.log.info("Conscrypt is not available or does not support checking for FIPS build.")
            false
        }
        if (!isBuild) {
            return false
        }
    }
    return true
}

fun isStateCompleted(state: Int): Boolean {
    // In stateToString terms these are SUCCEEDED, FAILED and CANCELLED; codes 1, 2 and 5 count as
    // not completed.
    return state == 3 || state == 4 || state == 6
}

fun jniRotationToDegrees(jniRotation: Int): Int {
    // Codes 1 to 4 are quarter turns starting at 0; any other code throws NullPointerException.
    return when (jniRotation) {
        1 -> {
            0
        }
        2 -> {
            90
        }
        3 -> {
            180
        }
        4 -> {
            270
        }
        else -> {
            throw NullPointerException()
        }
    }
}

fun textLengthPlus(number: Int, extra: Int): Int {
    // The minus sign counts as a character: (-42, 3) gives 3 + 3 = 6.
    return number.toString().length + extra
}

fun getPerimeter(a: Int, b: Int, c: Int, d: Int): Int {
    // Int addition wraps silently past Int.MAX_VALUE.
    return a + b + c + d
}

fun seededHash(seed: Int, multiplier: Int, text: String): Int {
    // With Int arithmetic, "a" (hash 97), seed 3 and multiplier 2 give (97 + 3) * 2 = 200.
    return (text.hashCode() + seed) * multiplier
}

fun Parcel.readBackgroundServiceInterfaceOrNull(): ServiceInterface? {
    val readStrongBinder = readStrongBinder()
    val asInterface = ServiceStub.wrap(readStrongBinder)
    // The parcel is recycled here, so the caller must not use it afterwards.
    recycle()
    return asInterface
}

fun appendTextAndId(id: Int, text: String, builder: StringBuilder): String {
    // The caller's builder is changed: a builder holding "x" with text "id=" and id 7 ends up as
    // "xid=7".
    builder.append(text)
    builder.append(id)
    return builder.toString()
}

fun createLabel(text: String, number: Int, token: String, zeroWidthChar: Int, invisible: String): String {
    // zeroWidthChar is an Int, so it is appended as its decimal digits, for example "8203", not as
    // a character.
    return StringBuilder(text).append(number).append(token).append(zeroWidthChar).append(invisible).toString()
}

fun composeIdentity(existingId: String, suffix: String): String {
    return existingId + suffix
}

fun createPrefix(text: String, digit: String, sessionId: String, salt: String): String {
    // The parts are joined in argument order with no separators.
    return StringBuilder(text).append(digit).append(sessionId).append(salt).toString()
}

fun buildSignature(first: String, id: String, digit: String, machineId: String, sessionId: String): String {
    return StringBuilder(first).append(id).append(digit).append(machineId).append(sessionId).toString()
}

fun appendName(builder: StringBuilder, type: Class<*>): String {
    // canonicalName is null for anonymous and local classes, and then the text "null" is appended.
    builder.append(type.canonicalName)
    return builder.toString()
}

fun assignValue(type: Class<*>, value: Dispatcher): HashMap<Any?, Any?> {
    val hashMap = HashMap<Any?, Any?>()
    hashMap.put(type, value)
    return hashMap
}

fun assignHandler(type: Class<*>, handler: MessageHandler): HashMap<Any?, Any?> {
    val hashMap = HashMap<Any?, Any?>()
    hashMap.put(type, handler)
    return hashMap
}

fun assignArgument(type: Class<*>, arguments: Factory): HashMap<Any?, Any?> {
    val hashMap = HashMap<Any?, Any?>()
    hashMap.put(type, arguments)
    return hashMap
}

fun <T> wrapError(value: String?, parameterName: String, code: String, message: String, details: String): Result<T> {
    Intrinsics.checkNotNullParameter(value, parameterName)
    // The null check runs first, so a null value throws instead of returning a failure.
    return Result.failure(PigeonException(code, message, details))
}

fun HashMap<Any?, Any?>.toImmutableOrNull(type: Int): Dispatcher {
    Collections.unmodifiableMap(HashMap(this))
    // The returned Dispatcher is built only from type.
    return Dispatcher(type)
}

fun HashMap<Any?, Any?>.assignHandlerOrDefault(type: Int): MessageHandler {
    Collections.unmodifiableMap(HashMap(this))
    return MessageHandler(type)
}

fun HashMap<Any?, Any?>.assignArgumentOrDefault(type: Int): Factory {
    Collections.unmodifiableMap(HashMap(this))
    return Factory(type)
}

fun checkWorkStates(state1: Int, state2: Int, state3: Int, state4: Int, state5: Int): Unit {
    // Codes are converted in order; unknown codes give "null" and do not throw.
    stateToString(state1)
    stateToString(state2)
    stateToString(state3)
    stateToString(state4)
    stateToString(state5)
}

fun logNumber(number: Int, prefix: String, tag: String) {
    // The prefix comes before the number: ("n=", 5) logs "n=5".
    Logger.log(tag, prefix + number)
}

fun setIds(firstValue: Int, map: HashMap<Any?, Any?>, firstKey: String, secondValue: Int, secondKey: String): Unit {
    // When both keys are equal, secondValue is the one kept.
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
}

// Throws unless the value is null.
fun failIfNotNull(value: Any?): Unit {
    if (value != null) {
        // The exception type is ClassCastException, and any non-null value triggers it.
        throw ClassCastException()
    }
}
