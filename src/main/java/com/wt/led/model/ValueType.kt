package com.wt.led.model

/**
 * Constant names are lowercase, so renaming one changes its name string as well.
 */
enum class ValueType {

    bold,               //粗体
    italics,            //斜体
    glow,               //发光
    direction,          //方向
    led,                //LED
    flash,              //闪烁
    scroll,             //滚动

    textSize,           //字号
    textFont,           //字体
    textColor,          //文字颜色
    textColorGrayscale, //文字颜色自定义
    textPresetColor,    //文字预设颜色

    stroke,             //描边
    strokeColor,        //描边颜色
    /**
     * The Grayscale variants sit beside each colour setting as a custom-colour option.
     */
    strokeColorGrayscale,
    strokePresetColor,  //描边预设颜色

    shadow,             //阴影
    shadowColor,        //阴影颜色
    shadowColorGrayscale,
    shadowPresetColor,  //阴影预设颜色

    background,        //底纹
    backgroundGrayscale,
    backgroundPreset,   //底纹预设背景

    frame,
    frameColor,
    frameColorGrayscale,
    framePreset,
}
