/*
 * Gathers static helpers in one companion: mapping Java classes to Kotlin class literals,
 * describing a type constructor and its enclosing declarations, and replaying an annotation's
 * element values into a visitor. It also finds the running Application by reflection and caches it
 * in the application field, and wraps Kotlin's lazy for callers. It reads and writes two SQLite
 * tables, offline_signal_contents and offline_signal_statistics. queryStatistic turns a numeric
 * code into a statistic_name for getStatisticInt and getLastSuccessfulRequestTime, while
 * incrementRequestStatistics and resetStatistic only change rows that already exist, so
 * insertStatistic must add each statistic first. The class itself adds only two interface methods,
 * one building a Mac and one forwarding to r81.
 */
package app.support

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import h7.a42
import h7.do_
import h7.eg2
import h7.i70
import h7.l62
import h7.r81
import h7.wn2
import h7.wo0
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class LazyKt : a42, wo0 {
    companion object {
        /**
         * Cache for the app getter; a value set here directly is returned as is, and the getter's
         * reflective lookups run only while it is null.
         */
        @JvmField
        var application: Application? = null

        /**
         * One shared LazyKt, created when the companion is initialized, for callers that need the
         * two interface methods at the bottom.
         */
        @JvmField
        val instance: LazyKt = LazyKt()

        /**
         * Peels off array layers, counting them, then builds a class literal. A primitive
         * component is named by Kotlin's primitive array type, which already holds one layer:
         * int[][] counts 2 and yields IntArray with 1. void maps to Unit, and String[] maps
         * through the Java-to-Kotlin table to kotlin.String with 1.
         */
        @JvmStatic
        fun toClassId(jClass: Class<*>): ClassLiteralValue {
            var klass = jClass
            var arrayDimensions = 0
            // Ends at the innermost component; for a non-array class the count stays 0.
            while (klass.isArray) {
                arrayDimensions++
                klass = klass.componentType
            }
            if (klass.isPrimitive) {
                // void can never be an array component, so arrayDimensions is always 0 in this
                // branch.
                if (klass == Void.TYPE) {
                    return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), arrayDimensions)
                }
                // get takes the Java keyword name, such as int or double, which is what Class.name
                // holds for primitives.
                val primitiveType = JvmPrimitiveType.get(klass.name).primitiveType
                return if (arrayDimensions > 0) {
                    // The innermost array layer is folded into the primitive array type, so one
                    // dimension is subtracted.
                    ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayDimensions - 1)
                } else {
                    ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName), arrayDimensions)
                }
            } else {
                val classId = ReflectClassUtilKt.getClassId(klass)
                val javaClassId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classId.asSingleFqName())
                // A mapped Java class id from mapJavaToKotlin wins when one exists; otherwise the id built from
                // the class itself is used.
                return ClassLiteralValue(javaClassId ?: classId, arrayDimensions)
            }
        }

        /**
         * Produces a multi-line debug dump: three lines for the constructor itself, then two lines
         * per declaration level, each ended by a single newline from appendLineTo.
         */
        @JvmStatic
        fun describeType(t: TypeConstructor): String {
            // canonicalName is null for anonymous and local classes, and the string template then
            // prints null.
            val builder = StringBuilder()
            "type: $t".appendLineTo(builder)
            "hashCode: ${t.hashCode()}".appendLineTo(builder)
            "javaClass: ${t.javaClass.canonicalName}".appendLineTo(builder)

            // Walks outward through containingDeclaration until it returns null, adding one fqName and javaClass
            // pair per level.
            var declaration: DeclarationDescriptor? = t.declarationDescriptor
            while (declaration != null) {
                "fqName: ${DescriptorRenderer.FQ_NAMES_IN_TYPES.render(declaration)}".appendLineTo(builder)
                "javaClass: ${declaration.javaClass.canonicalName}".appendLineTo(builder)
                declaration = declaration.containingDeclaration
            }

            return builder.toString()
        }

        /**
         * Returns the same builder so calls can be chained; exactly one '\n' follows the text,
         * never the platform line separator.
         */
        @JvmStatic
        fun String.appendLineTo(builder: StringBuilder): StringBuilder {
            return builder.append(this).append('\n')
        }

        /**
         * Returns the cached Application, or else asks ActivityThread.currentApplication and then
         * AppGlobals.getInitialApplication through reflection. Any Throwable from either lookup is
         * swallowed, and a null result falls through to the next lookup. When both give nothing,
         * IllegalStateException is thrown. The first hit is stored in application, so later reads
         * skip reflection.
         */
        @JvmStatic
        val app: Application
            get() {
                if (application == null) {
                    try {
                        // Both methods are static, which is why invoke receives null as its
                        // target.
                        val methodActivityThreadCurrentApplication: Method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        val result = methodActivityThreadCurrentApplication.invoke(null) as Application?

                        if (result != null) {
                            application = result
                            return result
                        }
                    } catch (ignored: Throwable) {
                    }

                    try {
                        val methodAppGlobalsGetInitApplication: Method = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                        val result: Application? = methodAppGlobalsGetInitApplication.invoke(null) as Application?
                        if (result != null) {
                            application = result
                            return result
                        }
                    } catch (ignored: Throwable) {
                    }

                    throw IllegalStateException(
                        LazyKt::class.java.simpleName +
                                " is not initialed, it is recommend to init with application context."
                    )
                }
                // Reached only when the field was already non-null at the check above.
                return application!!
            }

        /**
         * Each mode is passed on unchanged to the matching lazy overload; the when covers all
         * three enum constants, so it needs no else.
         */
        @JvmStatic
        fun createLazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> {
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
            }
        }

        /**
         * Kotlin's single-argument lazy uses SYNCHRONIZED mode, so the initializer runs once even
         * under concurrent first access, unless it throws.
         */
        @JvmStatic
        fun createDefaultLazy(initializer: () -> Any?): Lazy<Any?> {
            return lazy(initializer)
        }

        /**
         * Each declared method of the annotation type is one element. Every element is reported to
         * visitor, then visitor.visitEnd() ends the annotation. An element whose getter throws
         * IllegalAccessException is skipped.
         */
        @JvmStatic
        fun visitAnnotationArguments(visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor, annotation: Annotation, klass: Class<*>) {
            // getDeclaredMethods returns methods in no fixed order, so the visitor may see the
            // elements in any order.
            for (method in klass.declaredMethods) {
                val value = try {
                    // Only IllegalAccessException is caught; any other failure of invoke
                    // propagates out of the whole visit.
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }

                val name = Name.identifier(method.name)
                // A var because an enum constant with its own body belongs to an anonymous
                // subclass, which is replaced below by its enclosing enum type.
                var valueClass: Class<*> = value.javaClass
                // Branches are tried in order: Class, then the classes in td.e_2.a, then enum,
                // annotation and array; any other value throws UnsupportedOperationException.
                when {
                    // A Class value becomes a class literal through toClassId, which keeps its
                    // array dimensions.
                    valueClass == Class::class.java -> {
                        visitor.visitClassLiteral(name, toClassId(value as Class<*>))
                    }
                    valueClass in td.e_2.a -> {
                        visitor.visit(name, value)
                    }
                    Enum::class.java.isAssignableFrom(valueClass) -> {
                        // Example: for enum E { A { ... } }, A's class is E$1, isEnum is false,
                        // and enclosingClass yields E.
                        if (!valueClass.isEnum) {
                            valueClass = valueClass.enclosingClass
                        }
                        visitor.visitEnum(name, ReflectClassUtilKt.getClassId(valueClass), Name.identifier((value as Enum<*>).name))
                    }
                    Annotation::class.java.isAssignableFrom(valueClass) -> {
                        // A runtime annotation instance implements its annotation interface;
                        // single() throws unless exactly one interface is present.
                        val annotationClass = valueClass.interfaces.single()
                        // A null visitor from visitAnnotation skips this element entirely.
                        visitAnnotationArguments(
                            visitor.visitAnnotation(name, ReflectClassUtilKt.getClassId(annotationClass)) ?: continue,
                            value as Annotation,
                            annotationClass
                        )
                    }
                    valueClass.isArray -> {
                        // A null array visitor skips the element; otherwise visitEnd() closes it after
                        // all entries.
                        val arrayVisitor = visitor.visitArray(name) ?: continue
                        val componentType = valueClass.componentType
                        when {
                            // The enum class id is computed once from the component type and
                            // reused for every entry; only each entry's name varies.
                            componentType.isEnum -> {
                                val entryClassId = ReflectClassUtilKt.getClassId(componentType)
                                for (entry in value as Array<*>) {
                                    arrayVisitor.visitEnum(entryClassId, Name.identifier((entry as Enum<*>).name))
                                }
                            }
                            componentType == Class::class.java -> {
                                for (klass in value as Array<*>) {
                                    arrayVisitor.visitClassLiteral(toClassId(klass as Class<*>))
                                }
                            }
                            // Unlike the continue statements on the outer loop, a null nested
                            // visitor here skips only that entry, and the remaining entries are
                            // still visited.
                            Annotation::class.java.isAssignableFrom(componentType) -> {
                                for (entry in value as Array<*>) {
                                    val nestedVisitor = arrayVisitor.visitAnnotation(ReflectClassUtilKt.getClassId(componentType)) ?: continue
                                    visitAnnotationArguments(nestedVisitor, entry as Annotation, componentType)
                                }
                            }
                            else -> {
                                for (entry in value as Array<*>) arrayVisitor.visit(entry)
                            }
                        }
                        arrayVisitor.visitEnd()
                    }
                    else -> throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                }
            }
            // Ends this visitor after all elements; in a recursive call this closes the nested
            // annotation visitor rather than the outer one.
            visitor.visitEnd()
        }

        // DAO

        @JvmStatic
        fun getStatisticInt(db_: SQLiteDatabase, statistic: Int): Int {
            // the last successful request time is read by getLastSuccessfulRequestTime
            if (statistic == 2) return 0
            // Reads the value column of the first matching row as an Int, or returns 0 when no row
            // matches. Codes map as in queryStatistic: 0 gives failed_requests, 1 gives
            // total_requests, and any code other than 0, 1 or 2 gives completed_requests.
            var value = 0
            queryStatistic(db_, statistic).let { cursor ->
                if (cursor.count > 0) {
                    // moveToNext moves from before the first row to the first row; any further
                    // matching rows are ignored.
                    cursor.moveToNext()
                    value = cursor.getInt(cursor.getColumnIndexOrThrow("value"))
                }
                cursor.close()
            }
            return value
        }

        /**
         * Forwards the three arguments to output.d with a trailing 0 and returns whatever d
         * returns.
         */
        @JvmStatic
        fun writeSampleData(output: wn2, input: eg2, length: Int, allowEndOfInput: Boolean): Int {
            return output.d(input, length, allowEndOfInput, 0)
        }

        /**
         * Sums element hash codes with Int overflow wrapping, counting null as 0, so the result
         * does not depend on iteration order; {1, 2} gives 1 + 2 = 3.
         */
        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        /**
         * Uses the same lookup as getStatisticInt with code 2, but reads the value as a Long and
         * returns 0 when the row is missing.
         */
        @JvmStatic
        fun getLastSuccessfulRequestTime(db_: SQLiteDatabase): Long {
            var value = 0L
            queryStatistic(db_, 2).let { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToNext()
                    value = cursor.getLong(cursor.getColumnIndexOrThrow("value"))
                }
                cursor.close()
            }
            return value
        }

        /**
         * Reads every row in cursor order, with no filter or sort, passes each
         * serialized_proto_data blob to do_.G and collects the results. A row whose call throws
         * l62 is reported through i70.c and left out, so the list can be shorter than the table.
         */
        @JvmStatic
        fun loadOfflineSignals(db_: SQLiteDatabase): ArrayList<Any?> {
            val ret = ArrayList<Any?>()
            db_.query(
                "offline_signal_contents",
                arrayOf("serialized_proto_data"),
                null,
                null,
                null,
                null,
                null
            ).let {
                while (it.moveToNext()) {
                    val raw = it.getBlob(it.getColumnIndexOrThrow("serialized_proto_data"))
                    try {
                        ret.add(do_.G(raw))
                    } catch (e: l62) {
                        i70.c("Unable to deserialize proto from offline signals database:")
                        i70.c(e.message)
                    }
                }
                it.close()
            }
            return ret
        }

        /**
         * Upserts by timestamp: every row with an equal timestamp gets the new values, and only
         * when none matched is one row inserted. Saving twice at timestamp 100 leaves one row
         * holding the second proto.
         */
        @JvmStatic
        fun saveOfflineSignal(db_: SQLiteDatabase, timestamp: Long, proto: ByteArray) {
            val values = ContentValues()
            values.put("timestamp", timestamp)
            values.put("serialized_proto_data", proto)
            val updatedRows = db_.update("offline_signal_contents", values, "timestamp = ?", arrayOf(timestamp.toString()))
            if (updatedRows == 0) {
                db_.insert("offline_signal_contents", null, values)
            }
        }

        /**
         * A call with completed false adds 1 to total_requests only. A call with completed true
         * adds 1 to completed_requests, plus 1 to failed_requests when success is false, so
         * success is ignored while completed is false. Each UPDATE changes nothing unless the
         * named row already exists.
         */
        @JvmStatic
        fun incrementRequestStatistics(
            db_: SQLiteDatabase,
            success: Boolean,
            completed: Boolean
        ) {
            if (!completed) {
                db_.execSQL(
                    String.format(
                        "UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                        "total_requests"
                    )
                )
            } else {
                db_.execSQL(
                    String.format(
                        "UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                        "completed_requests"
                    )
                )
                if (!success) {
                    db_.execSQL(
                        String.format(
                            "UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                            "failed_requests"
                        )
                    )
                }
            }
        }

        /**
         * Maps the code to a statistic_name: 0 gives failed_requests, 1 gives total_requests, 2
         * gives last_successful_request_time, and any other value, such as 3 or -1, gives
         * completed_requests. The caller owns the returned cursor and must close it.
         */
        @JvmStatic
        fun queryStatistic(db: SQLiteDatabase, statistic: Int): Cursor {
            return db.query(
                "offline_signal_statistics",
                arrayOf("value"),
                "statistic_name = ?",
                arrayOf(
                    when {
                        statistic == 0 -> "failed_requests"
                        statistic == 1 -> "total_requests"
                        statistic == 2 -> "last_successful_request_time"
                        else -> "completed_requests"
                    }
                ), null, null, null
            )
        }

        /**
         * Adds one row for statName with value 0; calling it twice for the same name can leave two
         * rows, and the readers above use only the first.
         */
        @JvmStatic
        fun insertStatistic(db: SQLiteDatabase, statName: String, initValue: Int) {
            val values = ContentValues()
            values.put("statistic_name", statName)
            values.put("value", 0)
            db.insert("offline_signal_statistics", null, values)
        }

        /**
         * Sets value to 0 on every row whose statistic_name equals statName; a name with no row
         * stays absent and is not created.
         */
        @JvmStatic
        fun resetStatistic(db: SQLiteDatabase, statName: String, initValue: Int) {
            val values = ContentValues()
            values.put("value", 0)
            db.update(
                "offline_signal_statistics",
                values,
                "statistic_name = ?",
                arrayOf(statName)
            )
        }
    }

    /**
     * With a null provider, the Mac comes from the highest-priority installed provider that
     * supports the algorithm; otherwise only the given provider is asked. An unknown algorithm
     * raises NoSuchAlgorithmException. The Mac is returned uninitialized, so init must be called
     * before use.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun l(algorithm: String, provider: Provider?): Any {
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
    }

    /**
     * A target that is not an r81, including null, makes the cast throw before K runs.
     */
    override fun a_6(target: Any?) {
        (target as r81).K()
    }

}
