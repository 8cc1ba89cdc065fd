/*
 * Fills new instances of annotated classes from org.json objects by reflection. readObject creates
 * an instance, walks the fields declared on its class and, for each field with a FieldName whose
 * key is present, asks readValue for a value and stores it. readValue picks a strategy from the
 * field's type annotation and tag annotation, sometimes choosing keys by region or locale. It
 * hands arrays to readList, which calls readObject again for each non-primitive element.
 * candidateClasses must be filled before any list of objects is read.
 */
package ad.parameter

import android.content.Context
import app.annotations.FieldFlag
import app.annotations.FieldKey
import app.annotations.FieldMarker
import app.annotations.FieldName
import app.annotations.FieldOption
import app.annotations.TypeDescriptor
import org.json.JSONArray
import org.json.JSONObject
import app.support.RegionHelper
import java.util.Locale

object JsonBinder {

    /**
     * Classes that readList may build list elements from, matched by simple name with the first
     * match winning; while it stays empty, every list whose element type is not one of
     * PrimitiveTypes fails.
     */
    var candidateClasses = listOf<Class<*>>()

    /**
     * Returns the value for one field. It throws a JSONException from org.json when a key or
     * fallback entry is missing or holds the wrong kind of value, and IllegalArgumentException for
     * unsupported cases. readObject always passes true for isArray.
     */
    fun readValue(
        context: Context,
        clazz: Class<*>,
        fieldName: FieldName,
        type: Annotation?,
        typeTag: Annotation?,
        json: JSONObject,
        isArray: Boolean
    ): Any? {
        when {
            // Without a tag, every value is read from fieldName.key, and a FieldOption or
            // TypeDescriptor annotation takes precedence over the field's Java type.
            typeTag == null -> {
                when {
                    type is FieldOption ->
                        return readObject(
                            context,
                            clazz,
                            json.getJSONObject(fieldName.key)
                        )

                    // When isArray is false the value is expected as a string holding JSON array
                    // text, such as "[1,2]", and is parsed before reading.
                    type is TypeDescriptor ->
                        return when {
                            isArray -> readList(
                                context,
                                type.clazzSimpleName,
                                type.dimensional,
                                json.getJSONArray(fieldName.key)
                            )

                            else -> readList(
                                context,
                                type.clazzSimpleName,
                                type.dimensional,
                                JSONArray(json.getString(fieldName.key))
                            )
                        }

                    // Booleans are stored as numbers: 1 gives true, while 0, 2 or any other number
                    // gives false.
                    clazz == kotlin.Boolean::class.javaPrimitiveType -> return json.getInt(
                        fieldName.key
                    ) == 1

                    clazz == kotlin.Int::class.javaPrimitiveType -> return json.getInt(fieldName.key)
                    clazz == kotlin.Long::class.javaPrimitiveType -> return json.getLong(fieldName.key)
                    clazz == kotlin.Double::class.javaPrimitiveType -> return json.getDouble(fieldName.key)
                    clazz == String::class.java -> return json.getString(fieldName.key)
                    else ->
                        return when {
                            isArray -> readObject(
                                context,
                                clazz,
                                json.getJSONObject(fieldName.key)
                            )

                            else -> readObject(
                                context,
                                clazz,
                                JSONObject(json.getString(fieldName.key))
                            )
                        }
                }
            }

            typeTag is FieldKey -> {
                // In the CN region, boolean, int and string values are read from the alternative key
                val isCN = RegionHelper.getCurrentCcCodeByConfig(context).uppercase(Locale.getDefault()) == "CN"
                when {
                    // The nested object may arrive either as a JSON object or as a string
                    // containing one; the string form is parsed only when getJSONObject fails.
                    type is FieldOption -> return readObject(
                        context, clazz,
                        runCatching { json.getJSONObject(fieldName.key) }
                            .getOrElse { JSONObject(json.getString(fieldName.key)) }
                    )

                    type is TypeDescriptor ->
                        return readList(
                            context,
                            type.clazzSimpleName,
                            type.dimensional,
                            json.getJSONArray(fieldName.key)
                        )

                    // readObject only checked that fieldName.key exists, so in the CN region a
                    // missing alternative key throws JSONException here.
                    clazz == kotlin.Boolean::class.javaPrimitiveType -> return json.getInt(
                        if (isCN) typeTag.key else fieldName.key
                    ) == 1

                    clazz == kotlin.Int::class.javaPrimitiveType -> return json.getInt(
                        if (isCN) typeTag.key else fieldName.key
                    )

                    // Long and double values ignore the region and always use fieldName.key.
                    clazz == kotlin.Long::class.javaPrimitiveType -> return json.getLong(fieldName.key)
                    clazz == kotlin.Double::class.javaPrimitiveType -> return json.getDouble(fieldName.key)
                    clazz == String::class.java -> return json.getString(
                        if (isCN) typeTag.key else fieldName.key
                    )

                    else -> throw IllegalArgumentException("UnSupport type")
                }
            }

            // With a FieldFlag, lists are read without any region selection. Other values use the
            // sub-object keyed by the current locale string, falling back to the whole object when
            // that entry is absent or not an object.
            typeTag is FieldFlag ->
                when {
                    type is TypeDescriptor -> {
                        // The array may be stored directly or as a string of JSON array text.
                        val itemArray = runCatching { json.getJSONArray(fieldName.key) }
                            .getOrElse { JSONArray(json.getString(fieldName.key)) }

                        return readList(
                            context,
                            type.clazzSimpleName,
                            type.dimensional,
                            itemArray
                        )
                    }

                    else -> {
                        val rootJson = runCatching { json.getJSONObject(fieldName.key) }
                            .getOrElse { JSONObject(json.getString(fieldName.key)) }
                        return readObject(
                            context,
                            clazz,
                            runCatching { rootJson.getJSONObject(RegionHelper.getCurrentLocaleByConfig(context)) }
                                .getOrElse { rootJson }
                        )
                    }
                }

            else -> {
                // Any other tag, which from readObject means FieldMarker, expects an object keyed
                // by locale strings plus an "others" entry, given directly or as JSON text.
                val rootJson = runCatching { json.getJSONObject(fieldName.key) }
                    .getOrElse { JSONObject(json.getString(fieldName.key)) }
                // Region-specific entry, falling back to the "others" entry
                when {
                    type is TypeDescriptor -> {
                        // The "others" array is read only when the region key is missing.
                        val itemArray = runCatching {
                            rootJson.getJSONArray(
                                RegionHelper.getCurrentLocaleByConfig(context)
                            )
                        }.getOrElse {
                            // If "others" is also missing, the JSONException from getJSONArray
                            // propagates to the caller.
                            rootJson
                                .getJSONArray(
                                    "others"
                                )
                        }

                        return readList(
                            context,
                            type.clazzSimpleName,
                            type.dimensional,
                            itemArray
                        )
                    }

                    else -> {
                        // The same fallback applies here. The "others" object is read only when
                        // the region entry is missing.
                        return readObject(
                            context,
                            clazz,
                            runCatching { rootJson.getJSONObject(RegionHelper.getCurrentLocaleByConfig(context)) }
                                .getOrElse {
                                    rootJson.getJSONObject("others")
                                }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds an ArrayList for a JSON array nested dimension levels deep. Elements are converted by
     * clazzName, either one of PrimitiveTypes matched case-insensitively or the simple name of a
     * class in candidateClasses. An empty array gives an empty list.
     */
    fun readList(
        context: Context,
        clazzName: String,
        dimension: Int,
        array: JSONArray
    ): Any {
        val result = ArrayList<Any?>()
        // Each extra dimension is one level of nested arrays: with dimension 2 and "int",
        // [[1,2],[3]] becomes a list holding the lists [1,2] and [3]. A dimension of 1 or less is
        // read as flat.
        if (dimension > 1) {
            for (i in 0 until array.length()) {
                val innerArray = array.getJSONArray(i)
                val inner = readList(context, clazzName, dimension - 1, innerArray)
                result.add(inner)
            }
        } else {
            when {
                // Primitive element lists are returned straight away rather than through result,
                // so each gets its own typed ArrayList.
                PrimitiveTypes.primitiveTypeNames.contains(clazzName.lowercase(Locale.ROOT)) ->
                    when (clazzName.lowercase(Locale.ROOT)) {
                        "boolean" -> {
                            val list = ArrayList<Boolean>()
                            for (i in 0 until array.length()) {
                                list.add(array.getBoolean(i))
                            }
                            return list
                        }

                        "short" -> {
                            val list = ArrayList<Short>()
                            for (i in 0 until array.length()) {
                                // Values are narrowed with toShort, so 70000 wraps to 4464.
                                list.add(array.getInt(i).toShort())
                            }
                            return list
                        }

                        "int" -> {
                            val list = ArrayList<Int>()
                            for (i in 0 until array.length()) {
                                list.add(array.getInt(i))
                            }
                            return list
                        }

                        "long" -> {
                            val list = ArrayList<Long>()
                            for (i in 0 until array.length()) {
                                list.add(array.getLong(i))
                            }
                            return list
                        }

                        "float" -> {
                            val list = ArrayList<Float>()
                            for (i in 0 until array.length()) {
                                list.add(array.getDouble(i).toFloat())
                            }
                            return list
                        }

                        "double" -> {
                            val list = ArrayList<Double>()
                            for (i in 0 until array.length()) {
                                list.add(array.getDouble(i))
                            }
                            return list
                        }

                        "string" -> {
                            val list = ArrayList<String>()
                            for (i in 0 until array.length()) {
                                list.add(array.getString(i))
                            }
                            return list
                        }

                        else -> throw IllegalArgumentException("UnSupport Type")
                    }

                else -> {
                    // Only the first class whose simple name equals clazzName is used, so two
                    // candidates in different packages with the same simple name cannot both be
                    // reached.
                    val clazz = candidateClasses.firstOrNull { it.simpleName == clazzName }
                        ?: throw IllegalArgumentException("参数类型不对 $clazzName")
                    for (i in 0 until array.length()) {
                        // Each element must itself be a JSON object; a number or string element
                        // throws JSONException.
                        val itemJson = array.getJSONObject(i)
                        val itemValue = readObject(context, clazz, itemJson)
                        result.add(itemValue)
                    }
                }
            }
        }
        return result
    }

    /**
     * Needs a no-argument constructor on clazz, otherwise reflection throws. Only fields declared
     * on clazz itself are visited, not inherited ones, and fields whose key is absent from json
     * keep the value the constructor gave them.
     */
    fun readObject(context: Context, clazz: Class<*>, json: JSONObject): Any? {
        val newObject = clazz.getDeclaredConstructor().newInstance()
        val key = newObject.javaClass.declaredFields
        for (it in key) {
            // Fields with no annotations at all are never bound.
            if (it.annotations.isEmpty()) {
                continue
            }
            it.isAccessible = true
            val fieldName =
                it.annotations.firstOrNull { it is FieldName } as? FieldName
            // If a field carries several tags or type annotations, only the first one found in
            // each group is passed on.
            val typeTag =
                it.annotations.firstOrNull { field -> field is FieldKey || field is FieldFlag || field is FieldMarker }
            val type =
                it.annotations.firstOrNull { field -> field is FieldOption || field is TypeDescriptor }
            // A field without FieldName, or whose key is missing, is left untouched and raises no
            // error.
            if (fieldName != null && json.has(fieldName.key)) {
                val t = it.type
                it.set(
                    newObject,
                    readValue(context, t, fieldName, type, typeTag, json, true)
                )
            }
        }
        return newObject
    }
}
