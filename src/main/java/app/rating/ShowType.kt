/*
 * Selects which dialog showCommentDialog draws; NONE and InAppReviews draw nothing.
 */
package app.rating

enum class ShowType {
    NONE,
    InAppReviews,  // 系统评分弹窗成功
    CustomDialog1,
    CustomDialog2,
}
