/*
 * Converts PhraseModel to and from a JSON object with nine named properties, passing each value to
 * a string, long or boolean adapter obtained from Moshi. While reading, a bitmask records which
 * properties appeared. When all nine are present, the primary constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is found once by reflection and cached.
 * Writing always emits all nine properties in a fixed order.
 */
package com.wt.led.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON序列化
 */
class PhraseModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhraseModel>() {
    /**
     * A name's index in this list is both the case number that selectName returns and the bit
     * cleared in mask0, so reordering the names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "describe", "createTime", "modifyTime", "isDeleted", "previousId", "nextId", "id", "selected")
    /**
     * The last argument is the property name Moshi reports in error messages; one adapter per type
     * serves every property of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDeleted")

    /**
     * Caches the reflected constructor; concurrent first calls may each look it up before one of
     * them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<PhraseModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(PhraseModel)"
    }

    override fun fromJson(reader: JsonReader): PhraseModel {
        // Absent longs and booleans are passed as 0 and false, and the default-argument
        // constructor ignores them wherever the matching mask bit is still set.
        val o__id: Long = 0
        val o__isDeleted: Boolean? = false
        // Starts with all bits set, and bit i is cleared when option i is read, so a set bit means
        // "use the default". Reading only text and id gives -1 & ~1 & ~128 = -130.
        var mask0 = -1
        var text: String? = null
        var describe: String? = null
        var createTime: Long? = o__id
        var modifyTime: Long? = o__id
        var isDeleted: Boolean? = o__isDeleted
        var previousId: Long? = o__id
        var nextId: Long? = o__id
        var id: Long? = o__id
        var selected: Boolean? = o__isDeleted
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their value, so extra JSON fields do
                    // not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here rather than being treated as absent.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    describe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("describe", "describe", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    modifyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyTime", "modifyTime", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    previousId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousId", "previousId", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    nextId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId", "nextId", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        // All nine properties were read: call the primary constructor directly
        if (mask0 == -512) {
            // -512 is -1 with the low nine bits cleared, which happens only when every index 0..8
            // was read; a repeated key just clears the same bit again.
            return PhraseModel(
                text = text as String,
                describe = describe as String,
                createTime = createTime!!,
                modifyTime = modifyTime!!,
                isDeleted = isDeleted!!,
                previousId = previousId!!,
                nextId = nextId!!,
                id = id!!,
                selected = selected!!
            )
        }
        // The parameter types must match PhraseModel's order exactly, followed by the Int mask and
        // Moshi's marker class.
        val constructor = this.constructorRef ?:
        PhraseModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.java, Long::class.java, Boolean::class.java, Long::class.java, Long::class.java, Long::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with their defaults,
        // and the trailing null fills the marker slot.
        return constructor.newInstance(
            text,
            describe,
            createTime,
            modifyTime,
            isDeleted,
            previousId,
            nextId,
            id,
            selected,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        model: PhraseModel?,
    ) {
        // Null is rejected, so callers that want null output must wrap this adapter with
        // nullSafe().
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, so reading this output back always takes the
        // direct-constructor path.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, model.text)

        writer.name("describe")
        stringAdapter.toJson(writer, model.describe)

        writer.name("createTime")
        longAdapter.toJson(writer, model.createTime)

        writer.name("modifyTime")
        longAdapter.toJson(writer, model.modifyTime)

        writer.name("isDeleted")
        booleanAdapter.toJson(writer, model.isDeleted)

        writer.name("previousId")
        longAdapter.toJson(writer, model.previousId)

        writer.name("nextId")
        longAdapter.toJson(writer, model.nextId)

        writer.name("id")
        longAdapter.toJson(writer, model.id)

        writer.name("selected")
        booleanAdapter.toJson(writer, model.selected)

        writer.endObject()
    }
}
