/*
 * Default yearly, monthly and trial-month ProductDetail values, each keyed by a FieldName label;
 * only the trial default passes a third argument.
 */
package com.wt.led.model

import app.annotations.FieldName

data class VipParameter(
    @FieldName(key = "年会员") val year: ProductDetail =
        ProductDetail("com.lessselected.led.year", 11.99),
    @FieldName(key = "月会员") val month: ProductDetail =
        ProductDetail("com.lessselected.led.month", 1.99),
    @FieldName(key = "月会员（有试用）") val monthTrial: ProductDetail =
        ProductDetail("com.lessselected.led.month.trial", 1.99, 3),
)
