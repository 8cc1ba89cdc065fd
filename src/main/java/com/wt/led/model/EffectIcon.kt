/*
 * Binds one selectable effect option to the TemplateModel field whose name equals its ValueType,
 * and reads or writes that field through reflection. update writes value into the template or,
 * when it is already there, may toggle or reset it, while equalsState reports whether the template
 * holds value. The customValue and updateCustom pairs do the same for the optional customValueType
 * and custom2ValueType fields. The companion's init checks at class load that every ValueType
 * names a TemplateModel property, so a mismatch fails before any icon is used.
 */
package com.wt.led.model

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

import java.lang.reflect.Field

data class EffectIcon(
    val res:Int = 0,
    val path:String? = "",
    val text:String? = "",
    val describe: String? = null,
    val isVip:Boolean = false,
    val allowUnselect:Boolean = false,
    val customValueType: ValueType? = null,
    val custom2ValueType: ValueType? = null,
    val valueType: ValueType,
    val value:Any
): FontDownloadModel() {

    companion object{
        // every ValueType must name a property of TemplateModel
        init {
            // The instance only supplies its class for property lookup; a missing name aborts
            // class initialization with the thrown exception.
            val template = TemplateModel("检查类型是否存在")
            ValueType.values().forEach {
                if (!checkHasType(it.name, template)){
                    throw Exception("类型【${it.name}】不存在")
                }
            }
        }

        private fun checkHasType(type:String, model:TemplateModel):Boolean{
            return model::class.memberProperties.any { it.name == type }
        }
    }

    fun customValue(template: TemplateModel, name:String):Any?{
        var field:Field? = null
        try {
            // A missing field is logged and the method returns null instead of throwing.
            field = TemplateModel::class.java.getDeclaredField(name)
        }catch (e:NoSuchFieldException){
            e.printStackTrace()
        }
        if (field!=null){
            field.isAccessible = true
            val obj = field.get(template)
            return if (obj != null) obj else null
        }
        return null
    }

    fun customValue(template: TemplateModel):Any?{
        // Returns null when customValueType is unset, without touching the template.
        customValueType?.let {
            return customValue(template, it.name)
        }?: run {
            return null
        }
    }

    fun customValue2(template: TemplateModel):Any?{
       custom2ValueType?.let {
           return customValue(template, it.name)
       }?: run {
           return null
       }
    }

    fun updateCustom(template: TemplateModel, value: Any, name:String){
        var field:Field? = null
        try {
            field = TemplateModel::class.java.getDeclaredField(name)
        }catch (e:NoSuchFieldException){
            e.printStackTrace()
        }
        if (field!=null){
            field.isAccessible = true
            field[template] = value
        }
    }

    fun updateCustom(template: TemplateModel, value: Any){
        // Does nothing when customValueType is unset.
        customValueType?.let {
            return updateCustom(template, value, it.name)
        }
    }

    fun updateCustom2(template: TemplateModel, value: Any){
        custom2ValueType?.let {
            return updateCustom(template, value, it.name)
        }
    }

    fun equalsState(template: TemplateModel):Boolean{
        // Makes each property accessible and compares value with the first one named like
        // valueType; returns false when none match.
        TemplateModel::class.memberProperties.forEach {
            if (it is KMutableProperty1){
                it.javaField?.isAccessible = true
                it.getter.javaMethod?.isAccessible = true
                it.setter.javaMethod?.isAccessible = true
            } else {
                it.javaField?.isAccessible = true
                it.getter.javaMethod?.isAccessible = true
            }
            if (it.name == valueType.name){
                val result = value == it.get(template)
                return result
            }
        }
        return false
    }

    fun update(template: TemplateModel):Boolean{
        var field:Field? = null
        try {
            field = TemplateModel::class.java.getDeclaredField(valueType.name)
        }catch (e:NoSuchFieldException){
            e.printStackTrace()
        }
        if (field!=null){
            field.isAccessible = true
            val oldValue = field.get(template)
            // Re-selecting the held value: with allowUnselect a Boolean flips (true becomes
            // false), anything else resets to a fresh TemplateModel's default; without
            // allowUnselect nothing changes and false is returned.
            if (value == oldValue){
                if (allowUnselect){
                    if (value is Boolean){
                        field.set(template, oldValue != true)
                    }else{
                        field.set(template, field.get(TemplateModel()))
                    }
                    return true
                } else {
                    return false
                }
            } else {
                // A different value is written and true returned, e.g. field 0 and value 2 leaves
                // the field at 2.
                field.set(template, value)
                return true
            }
        } else {
            return false
        }
    }
}
