/*
 * Converts between JSON objects and AuthToken values with six fixed keys, using child adapters for
 * the string, boolean and int fields that are resolved once from the given Moshi. fromJson reads
 * keys in any order, throws when a required field is absent or explicitly null, and records in a
 * bitmask which optional fields appeared. That mask chooses between the plain constructor and a
 * reflective defaults-aware constructor, which is cached after first lookup. toJson always writes
 * all six keys in a fixed order.
 */
package com.ticketmaster.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated using moshi-kotlin
 */
internal class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {
  /**
   * The order of these names is the index that selectName returns, so the branches in fromJson
   * must keep the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accessToken",
      "refreshToken",
      "idToken",
      "hmacUserId",
      "doNotSell",
      "expiresAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "doNotSell")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expiresAt")

  /**
   * Cached reflective constructor shared across calls; volatile so a lookup stored by one thread
   * is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<AuthToken>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AuthToken").append(')') }

  override fun fromJson(reader: JsonReader): AuthToken {
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    var hmacUserId: String? = null
    var doNotSell: Boolean? = false
    var expiresAt: Int? = null
    // Every bit starts set; bits 0x4, 0x8 and 0x10 are cleared when idToken, hmacUserId and
    // doNotSell appear, and any bit still set means that parameter takes its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null field fails here, while an absent key fails later
        // with a missing-property error; a repeated key simply overwrites the earlier value.
        0 -> accessToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        2 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          hmacUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          doNotSell = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("doNotSell", "doNotSell", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> expiresAt = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("expiresAt", "expiresAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0x4, 0x8 and 0x10 cleared is -1 - 28 = -29, meaning all three optional fields
    // were read, so the primary constructor can take them directly.
    if (mask0 == -29) {
      return AuthToken(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
              reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
              reader),
          idToken = idToken,
          hmacUserId = hmacUserId,
          doNotSell = doNotSell as Boolean,
          expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader)
      )
    } else {
      // Looks up the synthetic constructor taking the six fields, the int mask and the marker; a
      // concurrent first call may look it up twice and store either result.
      val localConstructor: Constructor<AuthToken> = constructorRef ?: AuthToken::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // When doNotSell was absent, the false passed here is ignored because its still-set mask bit
      // tells the constructor to use the declared default.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
          idToken,
          hmacUserId,
          doNotSell,
          expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Non-null only; nullable values must go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AuthToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("idToken")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("hmacUserId")
    nullableStringAdapter.toJson(writer, value_.hmacUserId)
    writer.name("doNotSell")
    booleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("expiresAt")
    intAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
