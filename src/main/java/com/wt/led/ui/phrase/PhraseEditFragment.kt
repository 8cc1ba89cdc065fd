/*
 * Edits one phrase, new or existing, held by the activity-scoped PhraseViewModel that it shares
 * with the list screen. Saving goes through savePhrase with a SaveResultHandler. Both exits, the
 * toolbar button and system back, run requestClose: it asks for confirmation while
 * hasUnsavedChanges is true, and otherwise pops the back stack and hides the keyboard.
 * onViewCreated assigns binding before any handler can fire, and closeEditor and SaveResultHandler
 * both read it.
 */
package com.wt.led.ui.phrase

import action.ActionType
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.EventLogger
import com.wt.led.R
import com.wt.led.ui.MainViewModel
import app.binding.PhraseEditBaseBinding
import app.sheetdialog.CustomAlertDialogFragment
import ext.clickWithTrigger as onClick
import app.phrase.ui.PhraseTextWatcher

/**
 * 预置文本编辑页面 Fragment
 *
 * 该 Fragment 负责编辑或新建预置文本。
 */
class PhraseEditFragment : EventLogger() {
    override fun getLayoutId(): Int = R.layout.fragment_phrase_edit
    
    companion object {
        const val initialIndex = 0
    }
    
    val mainViewModel by activityViewModels<MainViewModel>()
    val phraseViewModel by activityViewModels<PhraseViewModel>()
    
    lateinit var binding: PhraseEditBaseBinding
    
    /**
     * 关闭编辑器并返回上一页
     */
    fun closeEditor() {
        // The screen is popped first and the keyboard hidden afterwards, using phraseEdit's window
        // token, so binding must still be set here.
        findNavController().popBackStack()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.phraseEdit.windowToken, 0)
    }
    
    /**
     * 请求关闭页面
     * 若有未保存的修改则弹出确认框，否则直接关闭
     */
    private fun requestClose() {
        // A null value is treated like false, so the editor closes without asking.
        when (phraseViewModel.hasUnsavedChanges.value) {
            true -> {
                // The dialog callback closes the editor only for ActionType.DONE1; any other
                // result keeps the page open.
                CustomAlertDialogFragment.factory.create(
                    R.layout.dialog_custom_alert_title_two,
                    R.string.preset_text_save_tip,
                    cancelStrRes = R.string.cancel,
                    okStrRes = R.string.exit,
                    callback = { if (it == ActionType.DONE1) closeEditor() }
                ).show(parentFragmentManager, null)
            }
            
            else -> {
                closeEditor()
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as PhraseEditBaseBinding
        binding.executePendingBindings()
        binding.mainViewModel = mainViewModel
        binding.phraseViewModel = phraseViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        
        // 获取是否为编辑模式
        arguments?.getBoolean("isEdit")
        
        // 处理系统返回键/手势
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner and created enabled, so system back
                // goes to requestClose while this view exists and stops once the view is
                // destroyed.
                override fun handleOnBackPressed() {
                    requestClose()
                }
            })
        
        // 退出按钮点击事件
        binding.toolbar.imageView.onClick {
            requestClose()
        }
        
        // 保存按钮点击事件
        binding.btnConfirm.onClick {
            phraseViewModel.savePhrase(
                SaveResultHandler(this)
            )
        }
        
        // 文本输入状态监听
        binding.phraseEdit.addTextChangedListener(PhraseTextWatcher(this))
    }
    
}
