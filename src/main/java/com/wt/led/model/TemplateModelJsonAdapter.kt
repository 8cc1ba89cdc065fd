/*
 * Converts TemplateModel to and from JSON objects through Moshi, with one key for each constructor
 * parameter. Writing emits every property in a fixed order, and each value goes through a delegate
 * adapter for its type that is built once from the Moshi instance. Reading walks the object's keys
 * and matches each one against a prebuilt name table. It decodes the value with the matching
 * delegate and clears a bit in one of two int masks to record that the parameter was present. If
 * all 38 keys appear, the primary constructor is called; otherwise a reflectively found
 * constructor that takes the masks fills in the class defaults.
 */
package com.wt.led.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction to look up the delegate adapters. After
 * that, the adapter holds those delegates and one lazily cached constructor, and nothing else.
 */
class TemplateModelJsonAdapter(
    moshi: Moshi,
): JsonAdapter<TemplateModel>() {

    /**
     * selectName returns a key's position in this list. The when branches in fromJson, the mask
     * bit each branch clears and the mask1 target value all depend on these positions. Inserting
     * or reordering a name therefore means renumbering the branches and bits, and recomputing the
     * expected mask1 value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text", "bold", "italics", "glow", "direction", "led", "flash", "scroll", "textSize", "textFont",
        "textColor", "textColorGrayscale", "textPresetColor", "stroke", "strokeColor", "strokeColorGrayscale",
        "strokePresetColor", "shadow", "shadowColor", "shadowColorGrayscale", "shadowPresetColor", "background",
        "backgroundGrayscale", "backgroundPreset", "frame", "frameColor", "frameColorGrayscale", "framePreset",
        "describe", "createTime", "modifyTime", "isDeleted", "previousId", "nextId", "id", "selected",
        "textResId", "featuredId"
    )
    /**
     * Each delegate is shared by every property of its type. The name passed here is only the
     * first property that uses it. For example, stringAdapter also serves describe, and
     * booleanAdapter also serves italics, glow, isDeleted and selected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "bold")
    private val directionAdapter: JsonAdapter<Direction> = moshi.adapter(Direction::class.java, emptySet(), "direction")
    private val ledAdapter: JsonAdapter<Led> = moshi.adapter(Led::class.java, emptySet(), "led")
    private val flashAdapter: JsonAdapter<Flash> = moshi.adapter(Flash::class.java, emptySet(), "flash")
    private val scrollAdapter: JsonAdapter<Scroll> = moshi.adapter(Scroll::class.java, emptySet(), "scroll")
    /**
     * The one Int delegate serves eighteen properties, from textSize through the colour, preset,
     * frame and id fields down to featuredId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "textSize")
    private val textFontAdapter: JsonAdapter<TextFont> = moshi.adapter(TextFont::class.java, emptySet(), "textFont")
    /**
     * Serves every grayscale property: textColorGrayscale, strokeColorGrayscale,
     * shadowColorGrayscale, backgroundGrayscale and frameColorGrayscale.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "textColorGrayscale")
    private val shadowAdapter: JsonAdapter<Shadow> = moshi.adapter(Shadow::class.java, emptySet(), "shadow")
    /**
     * Serves createTime, modifyTime, previousId, nextId and id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

    /**
     * Caches the defaults-filling constructor after its first reflective lookup. Volatile makes a
     * stored reference visible to other threads. Two threads that miss the cache at the same
     * moment may each look it up and store it, and the later store simply replaces the earlier
     * one.
     */
    @Volatile
    private var constructorRef: Constructor<TemplateModel>? = null

    /**
     * Returns a fixed label naming the model type, which is useful when a Moshi error message or
     * log prints this adapter.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateModel)"
    }

    /**
     * Writes the key names in the same order as options, one name followed by its value each time,
     * and writes no other keys. Because every property is written, reading the output back
     * normally clears all 38 mask bits and takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, model: TemplateModel?) {
        // A null model is rejected here instead of being written as JSON null. Callers that need
        // null output must wrap this adapter with nullSafe().
        model?:run{ throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        // beginObject and the endObject at the end must stay paired. Each writer.name must be
        // followed by exactly one value write, or the writer's state becomes invalid.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, model.text)
        writer.name("bold")
        booleanAdapter.toJson(writer, model.bold)
        writer.name("italics")
        booleanAdapter.toJson(writer, model.italics)
        writer.name("glow")
        booleanAdapter.toJson(writer, model.glow)
        writer.name("direction")
        directionAdapter.toJson(writer, model.direction)
        writer.name("led")
        ledAdapter.toJson(writer, model.led)
        writer.name("flash")
        flashAdapter.toJson(writer, model.flash)
        writer.name("scroll")
        scrollAdapter.toJson(writer, model.scroll)
        writer.name("textSize")
        intAdapter.toJson(writer, model.textSize)
        writer.name("textFont")
        textFontAdapter.toJson(writer, model.textFont)
        writer.name("textColor")
        intAdapter.toJson(writer, model.textColor)
        writer.name("textColorGrayscale")
        floatAdapter.toJson(writer, model.textColorGrayscale)
        writer.name("textPresetColor")
        intAdapter.toJson(writer, model.textPresetColor)
        writer.name("stroke")
        intAdapter.toJson(writer, model.stroke)
        writer.name("strokeColor")
        intAdapter.toJson(writer, model.strokeColor)
        writer.name("strokeColorGrayscale")
        floatAdapter.toJson(writer, model.strokeColorGrayscale)
        writer.name("strokePresetColor")
        intAdapter.toJson(writer, model.strokePresetColor)
        writer.name("shadow")
        shadowAdapter.toJson(writer, model.shadow)
        writer.name("shadowColor")
        intAdapter.toJson(writer, model.shadowColor)
        writer.name("shadowColorGrayscale")
        floatAdapter.toJson(writer, model.shadowColorGrayscale)
        writer.name("shadowPresetColor")
        intAdapter.toJson(writer, model.shadowPresetColor)
        writer.name("background")
        intAdapter.toJson(writer, model.background)
        writer.name("backgroundGrayscale")
        floatAdapter.toJson(writer, model.backgroundGrayscale)
        writer.name("backgroundPreset")
        intAdapter.toJson(writer, model.backgroundPreset)
        writer.name("frame")
        intAdapter.toJson(writer, model.frame)
        writer.name("frameColor")
        intAdapter.toJson(writer, model.frameColor)
        writer.name("frameColorGrayscale")
        floatAdapter.toJson(writer, model.frameColorGrayscale)
        writer.name("framePreset")
        intAdapter.toJson(writer, model.framePreset)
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
        writer.name("textResId")
        intAdapter.toJson(writer, model.textResId)
        writer.name("featuredId")
        intAdapter.toJson(writer, model.featuredId)
        writer.endObject()
    }

    /**
     * Reads one JSON object into a TemplateModel. Keys may arrive in any order, and unknown keys
     * are skipped. A present key whose value decodes to null fails with the key's name. An absent
     * key leaves its bit set, so the class default is used for that parameter.
     */
    override fun fromJson(reader: JsonReader): TemplateModel? {
        // These locals are placeholders for the constructor call. On the defaults path, the
        // synthetic constructor ignores the value of any parameter whose mask bit is still set, so
        // these zeros and nulls never reach the object.
        var text: String? = null
        var bold: Boolean = false
        var italics: Boolean = false
        var glow: Boolean = false
        var direction: Direction? = null
        var led: Led? = null
        var flash: Flash? = null
        var scroll: Scroll? = null
        var textSize: Int = 0
        var textFont: TextFont? = null
        var textColor: Int = 0
        var textColorGrayscale: Float = 0f
        var textPresetColor: Int = 0
        var stroke: Int = 0
        var strokeColor: Int = 0
        var strokeColorGrayscale: Float = 0f
        var strokePresetColor: Int = 0
        var shadow: Shadow? = null
        var shadowColor: Int = 0
        var shadowColorGrayscale: Float = 0f
        var shadowPresetColor: Int = 0
        var background: Int = 0
        var backgroundGrayscale: Float = 0f
        var backgroundPreset: Int = 0
        var frame: Int = 0
        var frameColor: Int = 0
        var frameColorGrayscale: Float = 0f
        var framePreset: Int = 0
        var describe: String? = null
        var createTime: Long = 0L
        var modifyTime: Long = 0L
        var isDeleted: Boolean = false
        var previousId: Long = 0L
        var nextId: Long = 0L
        var id: Long = 0L
        var selected: Boolean = false
        var textResId: Int = 0
        var featuredId: Int = 0
        // A bit still set in a mask marks a parameter that was not read and takes its default value.
        var mask0 = -1
        // mask1 holds the six parameters past the first 32, previousId through featuredId, in bits
        // 0 to 5. Its upper 26 bits are never cleared and stay 1.
        var mask1 = -1
        // Throws if the next token is not the start of an object, so a top-level array or scalar
        // is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches an entry in options. On a miss it
            // returns -1 without consuming the key, which is why that branch must call skipName
            // itself.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A key that appears twice is decoded twice, and the later value wins.
                    // Clearing its bit again has no further effect.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    bold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold", "bold", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    italics = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("italics", "italics", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    glow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("glow", "glow", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    direction = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    led = ledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("led", "led", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    flash = flashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flash", "flash", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    scroll = scrollAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scroll", "scroll", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    textSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSize", "textSize", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    textFont = textFontAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textFont", "textFont", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    textColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    textColorGrayscale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColorGrayscale", "textColorGrayscale", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    textPresetColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textPresetColor", "textPresetColor", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    stroke = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stroke", "stroke", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    strokeColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokeColor", "strokeColor", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    strokeColorGrayscale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokeColorGrayscale", "strokeColorGrayscale", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    strokePresetColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokePresetColor", "strokePresetColor", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    shadow = shadowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shadow", "shadow", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    shadowColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shadowColor", "shadowColor", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    shadowColorGrayscale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shadowColorGrayscale", "shadowColorGrayscale", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    shadowPresetColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shadowPresetColor", "shadowPresetColor", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    background = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    backgroundGrayscale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundGrayscale", "backgroundGrayscale", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    backgroundPreset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundPreset", "backgroundPreset", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    frame = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frame", "frame", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    frameColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameColor", "frameColor", reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    frameColorGrayscale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameColorGrayscale", "frameColorGrayscale", reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    framePreset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("framePreset", "framePreset", reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    describe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("describe", "describe", reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    modifyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyTime", "modifyTime", reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    // 1 shl 31 is Int.MIN_VALUE, so inv() gives 0x7fffffff. When the last bit of
                    // mask0 is cleared, mask0 reaches exactly 0 only if bits 0 to 30 are already
                    // clear.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    previousId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousId", "previousId", reader)
                    // Position 32 in options starts over at bit 0 of mask1, because one Int holds
                    // only 32 flags.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    nextId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId", "nextId", reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    textResId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textResId", "textResId", reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    featuredId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuredId", "featuredId", reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of the unknown key, including any nested
                    // object or array. The reader is then left at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and throws if unread content remains in the object, so the
        // reader ends just after this object.
        reader.endObject()
        // Every parameter was read, so the primary constructor can be called directly.
        if (mask0 == 0 && mask1 == 0xffffffc0.toInt()) {
            // Each cast succeeds here because every branch that assigns one of these nullable
            // locals throws instead of storing null. Reaching this point also means every branch
            // ran.
            return TemplateModel(
                text = text as String,
                bold = bold,
                italics = italics,
                glow = glow,
                direction = direction as Direction,
                led = led as Led,
                flash = flash as Flash,
                scroll = scroll as Scroll,
                textSize = textSize,
                textFont = textFont as TextFont,
                textColor = textColor,
                textColorGrayscale = textColorGrayscale,
                textPresetColor = textPresetColor,
                stroke = stroke,
                strokeColor = strokeColor,
                strokeColorGrayscale = strokeColorGrayscale,
                strokePresetColor = strokePresetColor,
                shadow = shadow as Shadow,
                shadowColor = shadowColor,
                shadowColorGrayscale = shadowColorGrayscale,
                shadowPresetColor = shadowPresetColor,
                background = background,
                backgroundGrayscale = backgroundGrayscale,
                backgroundPreset = backgroundPreset,
                frame = frame,
                frameColor = frameColor,
                frameColorGrayscale = frameColorGrayscale,
                framePreset = framePreset,
                describe = describe as String,
                createTime = createTime,
                modifyTime = modifyTime,
                isDeleted = isDeleted,
                previousId = previousId,
                nextId = nextId,
                id = id,
                selected = selected,
                textResId = textResId,
                featuredId = featuredId,
            )
        }
        // Some parameters are missing: call the synthetic constructor that fills in the defaults.
        val localConstructor: Constructor<TemplateModel> = this.constructorRef
            ?: TemplateModel::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Direction::class.java,
                Led::class.java,
                Flash::class.java,
                Scroll::class.java,
                Int::class.javaPrimitiveType,
                TextFont::class.java,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Shadow::class.java,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must match the parameter types listed in the lookup above. The final
        // three arguments are the two masks and the marker slot, passed as null. For each
        // parameter whose bit is still set, the constructor substitutes its Kotlin default instead
        // of the placeholder passed in that position.
        return localConstructor.newInstance(
            text,
            bold,
            italics,
            glow,
            direction,
            led,
            flash,
            scroll,
            textSize,
            textFont,
            textColor,
            textColorGrayscale,
            textPresetColor,
            stroke,
            strokeColor,
            strokeColorGrayscale,
            strokePresetColor,
            shadow,
            shadowColor,
            shadowColorGrayscale,
            shadowPresetColor,
            background,
            backgroundGrayscale,
            backgroundPreset,
            frame,
            frameColor,
            frameColorGrayscale,
            framePreset,
            describe,
            createTime,
            modifyTime,
            isDeleted,
            previousId,
            nextId,
            id,
            selected,
            textResId,
            featuredId,
            mask0,
            mask1,
            null
        )
    }
}
