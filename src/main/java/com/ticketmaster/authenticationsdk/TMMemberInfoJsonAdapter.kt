/*
 * Converts between JSON and TMMemberInfo, whose three nested member objects are each handled by an
 * adapter resolved from Moshi at construction. Every field is optional, so an absent key or an
 * explicit null both leave that field null and no error is raised for missing keys. Unknown keys
 * are skipped, and toJson writes all three keys in a fixed order.
 */
package com.ticketmaster.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated using moshi-kotlin
 */
internal class TMMemberInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo>() {
  /**
   * Indices here must match the branches in fromJson; the JSON key is "sportXrMember" although the
   * Kotlin property is sportXRMember.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archticsMember", "hostMember",
      "sportXrMember")

  private val nullableArchticsMemberAdapter: JsonAdapter<TMMemberInfo.ArchticsMember?> =
      moshi.adapter(TMMemberInfo.ArchticsMember::class.java, emptySet(), "archticsMember")

  private val nullableHostMemberAdapter: JsonAdapter<TMMemberInfo.HostMember?> =
      moshi.adapter(TMMemberInfo.HostMember::class.java, emptySet(), "hostMember")

  private val nullableSportXRMemberAdapter: JsonAdapter<TMMemberInfo.SportXRMember?> =
      moshi.adapter(TMMemberInfo.SportXRMember::class.java, emptySet(), "sportXRMember")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo").append(')') }

  override fun fromJson(reader: JsonReader): TMMemberInfo {
    var archticsMember: TMMemberInfo.ArchticsMember? = null
    var hostMember: TMMemberInfo.HostMember? = null
    var sportXRMember: TMMemberInfo.SportXRMember? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch just assigns the latest
      // parsed object.
      when (reader.selectName(options)) {
        0 -> archticsMember = nullableArchticsMemberAdapter.fromJson(reader)
        1 -> hostMember = nullableHostMemberAdapter.fromJson(reader)
        2 -> sportXRMember = nullableSportXRMemberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo(
        archticsMember = archticsMember,
        hostMember = hostMember,
        sportXRMember = sportXRMember
    )
  }

  override fun toJson(writer: JsonWriter, value_: TMMemberInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("archticsMember")
    nullableArchticsMemberAdapter.toJson(writer, value_.archticsMember)
    writer.name("hostMember")
    nullableHostMemberAdapter.toJson(writer, value_.hostMember)
    // Writes the same lowercase-r key that fromJson reads, so output round-trips through this
    // adapter.
    writer.name("sportXrMember")
    nullableSportXRMemberAdapter.toJson(writer, value_.sportXRMember)
    writer.endObject()
  }
}
