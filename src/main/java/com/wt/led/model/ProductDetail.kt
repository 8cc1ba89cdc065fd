package com.wt.led.model

import app.annotations.FieldName

/**
 * 产品详情
 */
data class ProductDetail(
    @field:FieldName(key = "产品ID")
    val sku: String = "",
    @field:FieldName(key = "价格")
    val price: Double = 0.0,
    @field:FieldName(key = "试用天数")
    val freeDay: Int = 0,
)
