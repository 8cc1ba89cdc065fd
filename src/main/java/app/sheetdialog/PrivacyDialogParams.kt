/*
 * Bundles the texts the privacy dialog reads, each supplied as a function evaluated when the view
 * is built, plus its action callbacks.
 */
package app.sheetdialog

class PrivacyDialogParams {
    var title : (() -> String)? = null
    // 提示文字分段
    var textParts : (() -> Array<String>)? = null
    // 主要内容
    var content : (() -> String)? = null
    var onAgree : (() -> Unit)? = null
    var onDisagree : (() -> Unit)? = null
    // 用户条款
    var onUserAgreementClick : (() -> Unit)? = null
    // 隐私声明
    var onPrivacyPolicyClick : (() -> Unit)? = null
}
