/*
 * Hosts one effect page whose data-bound layout shares the activity's MainViewModel, so the pages
 * and the activity all see the same pendingTemplate and lastIndex. onViewCreated binds the view
 * model first. If this page's position argument equals lastIndex, it starts observing
 * pendingTemplate at once; otherwise it waits one second. The observer is tied to the view
 * lifecycle owner, so it stops when the view is destroyed. The result launcher is registered
 * during construction, which registerForActivityResult requires.
 */
package app.creation.effect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.UiObserver
import com.wt.led.R
import app.binding.RecyclerBindingBase
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class EffectFragment : HiltActivityFragmentBase() {

    /** 与 Activity 共享的 [MainViewModel]（延迟获取） */
    val viewModel: Lazy<MainViewModel> = createViewModelLazy(
        MainViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** 返回已初始化的 [MainViewModel]（内部封装 [Lazy.getValue]） */
    public fun getMainViewModel(): MainViewModel {
        // The first call resolves the ViewModel from the activity's store, so it must not run
        // before the fragment is attached.
        return this.viewModel.value
    }

    lateinit var binding: RecyclerBindingBase

    /** 标记位，在 [Z] 中重置 */
    var loaded = false

    /** 视图存在时，观察 [MainViewModel.pendingTemplate] */
    public fun observeTemplate() {
        // Guards the delayed call. The coroutine runs in the fragment's scope and can outlive the
        // view, and viewLifecycleOwner throws when there is no view.
        if (view != null) {
            getMainViewModel().pendingTemplate.observe(
                viewLifecycleOwner,
                UiObserver(this, 1))
        }
    }

    @JvmField
    var onSelectionChanged: ((Int) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        this.loaded = false
    }

    /**
     * 绑定 [MainViewModel]；若本页不是当前页，则延迟 1 秒后再在主线程观察模版。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as RecyclerBindingBase
        binding.setViewModel(getMainViewModel())
        binding.setLifecycleOwner(getViewLifecycleOwner())
        // A missing position argument counts as DEFAULT_TAB (0), so that page observes immediately
        // while lastIndex is 0.
        if ((getArguments()?.getInt("position") ?: DEFAULT_TAB) == getMainViewModel().lastIndex) {
            observeTemplate()
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                delay(1000)
                withContext(Dispatchers.Main.immediate) {
                    observeTemplate()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_effect
    }

    public companion object {
        public const val DEFAULT_TAB: Int = 0
    }

    var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

}
