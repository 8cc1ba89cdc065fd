/*
 * Catalogues selectable fonts as enum entries, each carrying a numeric value, a group prefix
 * string, an asset file name, a size figure and a vip flag that defaults to false. The hundreds
 * digit of value follows the comment-marked groups (1xx for the first group, 2xx through 6xx
 * after), and every value is distinct, while file names repeat across entries. Several later
 * groups include entries whose prefix is the first group's string and which reuse that group's
 * files, so prefix and value range do not always agree.
 */
package com.wt.led.model

enum class TextFont(
    val value: Int,
    val prefix: String,
    val fileName: String,
    val size: Long, val vip: Boolean = false) {

    /**
     * Placeholder with value 0, empty prefix and file name, and size 0; it is the only entry
     * outside the 1xx–6xx ranges.
     */
    None(0, "", "", 0),

    /**
     * The same file name and size appear again in Hant01, so code keyed on fileName alone cannot
     * tell these two entries apart.
     */
    Zh01(101, "中文", "02_OzCaramel.ttf", 15617932),
    Zh02(102, "中文","03_庞门正道标题体.ttf", 1915800),

    Zh03(103,"中文", "04_优设标题黑.ttf",1414784, vip = true),
    /**
     * The vip flag belongs to the entry, not the file: this entry is vip, while Ja10 and En13 use
     * the same file with vip left false.
     */
    Zh04(104,"中文", "05_猫啃网糖圆体(测试版)0.11.ttf", 2455568, vip = true),
    Zh05(105,"中文", "02_DingTalk-JinBuTi.ttf",2129136, vip = true),
    Zh06(106,"中文", "06_站酷快乐体.ttf",1669784, vip = true),
    Zh07(107,"中文", "07创客贴金刚体.otf",3464716, vip = true),
    Zh08(108,"中文", "08荆南波波黑.ttf",1697032, vip = true),
    Zh09(109,"中文", "09一品创享体 1.00.ttf",940160),
    Zh10(110,"中文", "10阿里妈妈数黑体.otf",1066892),
    Zh11(111,"中文", "11马克手写体.ttf",25082724,vip = true),

    //繁体
    Hant01(201, "繁体", "02_OzCaramel.ttf", 15617932),
    Hant02(202, "繁体", "03_SoukouMincho.ttf", 9815820, vip = true),
    Hant03(203, "繁体", "04_小杉圆体_.ttf", 2558160, vip = true),
    Hant04(204, "繁体", "05_Togalite-Medium-2.otf", 3288608, vip = true),
    Hant05(205, "繁体","02_Zen圆体-Bold.ttf", 3783116, vip = true),
    Hant06(206, "繁体","07宅在家粉条甜.ttf", 21573104, vip = true),
    Hant07(207, "繁体","08JustFont粉圆.ttf", 7366180),
    Hant08(208, "繁体","09未來熒黑.otf", 9206520, vip = true),
    Hant09(209, "繁体","10內海體.ttf", 23929804, vip = true),
    Hant10(210, "繁体","11班马字类.ttf", 2719964),
    /**
     * Sits in the 2xx range but carries the first group's prefix and reuses Zh02's file and size.
     */
    Hant11(211, "中文", "03_庞门正道标题体.ttf", 1915800),

    //日文
    Ja01(301, "日文", "02_SetoFont-1.ttf", 12473708, vip = true),
    Ja02(302, "日文", "03_SoukouMincho.ttf", 9815820, vip = true),
    Ja03(303, "日文", "04_小杉圆体_.ttf", 2558160, vip = true),
    Ja04(304, "日文", "05_Togalite-Medium-2.otf", 3288608, vip = true),
    Ja05(305, "日文", "08irohakakuC-Bold.ttf", 5058772, vip = true),
    Ja06(306, "日文", "09OtomanopeeOne-Regular.ttf", 366684, vip = true),
    Ja07(307, "日文", "10GenSekiGothicJP-Bold.ttf", 7609228),
    Ja08(308, "日文", "11GenEiPOPlePw-Bk.ttf", 3371888, vip = true),
    Ja09(309, "中文", "03_庞门正道标题体.ttf", 1915800),
    Ja10(310,"中文","05_猫啃网糖圆体(测试版)0.11.ttf",2455568),

    //英文
    En01(401, "英文", "02_Dreaming-Regular.otf", 158688),
    En02(402, "英文", "03_LLPixelFun-Regular.ttf", 23852),
    En03(403, "英文", "04_Ouroboros-Regular.otf", 177028),
    En04(404, "英文", "05_LLMGothic-Regular.ttf", 252784),
    En05(405, "英文", "01_AppleChancery.ttf", 336452, vip = true),
    En06(406, "英文", "03_AmericanTypewriter.ttc", 2440176, vip = true),
    En07(407, "英文", "07_ArialRoundedBold.ttf", 49296),
    En08(408, "英文", "05_Impact.ttf", 138488, vip = true),
    En09(409, "英文", "10Gabarito-Bold.ttf", 127340, vip = true),
    En10(410, "英文", "11ScienceGothic.ttf", 1473836),
    /**
     * Same file as Zh02, yet this entry sets vip to true while Zh02 leaves it false.
     */
    En11(411, "中文", "03_庞门正道标题体.ttf", 1915800, vip = true),
    En12(412, "中文", "04_优设标题黑.ttf",1414784, vip = true),
    En13(413, "中文","05_猫啃网糖圆体(测试版)0.11.ttf",2455568),
    En14(414, "中文","02_DingTalk-JinBuTi.ttf",2129136),

    //泰文
    Th01(501, "泰文", "02_Pattaya-Regular.ttf", 340832, vip = true),
    Th02(502, "泰文", "03_Chonburi-Regular.ttf", 168404),
    Th03(503, "泰文", "04_ChakraPetch-SemiBold.ttf", 71524),
    Th04(504, "泰文", "05_Srisakdi-Bold.ttf", 97320),
    Th05(505, "泰文", "04_Silom.ttf", 291508, vip = true),
    Th06(506, "泰文", "05_Sathu.ttf", 417676),
    Th07(507, "泰文", "03IBMPlexSansThaiLooped-Bold.ttf", 121908, vip = true),
    Th08(508, "泰文", "07BoonTookMon-Italic.ttf", 285652, vip = true),
    Th09(509, "泰文", "08BLK-BangLi-Ko-Sa-Na.ttf", 184988, vip = true),
    Th10(510, "泰文", "09Athiti-Bold.ttf", 178340, vip = true),
    Th11(511, "泰文", "10Prompt-Bold.ttf", 172528),
    Th12(512, "泰文", "11Kanit-SemiBoldItalic.ttf", 167352, vip = true),
    Th13(513, "中文", "03_庞门正道标题体.ttf", 1915800, vip = true),
    Th14(514, "中文", "05_猫啃网糖圆体(测试版)0.11.ttf",2455568),

    //韩文
    Ko01(601, "韩文", "02_BMJUA.otf", 1302452, vip = true),
    Ko02(602, "韩文", "03_KCC-Ganpan.ttf", 10640036),
    Ko03(603, "韩文", "04_CookieRun Regular.otf", 948700, vip = true),
    Ko04(604, "韩文", "05_BMEULJIRO.otf", 997704, vip = true),
    Ko05(605, "韩文", "06_Jalnan.ttf", 1410252),
    Ko06(606, "韩文", "07_KCC-Murukmuruk.ttf", 8950680, vip = true),
    Ko07(607, "韩文", "08_PyeongChangPeace-Bold.ttf", 1360696, vip = true),
    Ko08(608, "韩文", "09_Tenada.ttf", 996112),
    Ko09(609, "韩文", "10_SDSamliphopangcheOutline.otf", 1286496, vip = true),
    /**
     * Final entry, so the list ends without a trailing comma, and no members follow in the enum
     * body.
     */
    Ko10(610, "韩文", "11_SDSwaggerTTF.ttf", 1175940, vip = true)
}
