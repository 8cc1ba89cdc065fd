/*
 * Inflates the toolbar layout through DataBindingUtil and attaches it to a live activity, then
 * checks two bindings. The title updates after the main looper idles, without another
 * executePendingBindings. The top padding follows ResourceProvider's LiveData only while the
 * lifecycle owner is at least STARTED.
 */
package binding

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import app.binding.ToolbarBinding
import app.ui.ResourceProvider
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolbarBindingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // through the app's binding mapper, as the screens get it
    private val binding = DataBindingUtil.inflate<ToolbarBinding>(LayoutInflater.from(activity), R.layout.include_toolbar, null, false)
        .also { activity.setContentView(it.root) }

    @Test
    fun titleShowsTheTextAndFollowsAChange() {
        binding.setText("History")
        binding.setModel(ResourceProvider(app))
        binding.executePendingBindings()
        assertEquals("History", binding.title.text.toString())
        assertEquals(app.resources.getDimension(R.dimen.text_size_17), binding.title.textSize, 0.01f)

        binding.setText("Phrases")
        // No executePendingBindings here: the binding applies the new text through a scheduled
        // rebind, and that rebind runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Phrases", binding.title.text.toString())
    }

    @Test
    fun topPaddingFollowsTheModelWhileTheOwnerIsStarted() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        // At CREATED the LiveData observer is inactive, so the value set below is held back and
        // the padding stays 0.
        owner.registry.currentState = Lifecycle.State.CREATED
        val model = ResourceProvider(app)
        binding.setModel(model)
        binding.setLifecycleOwner(owner)
        binding.executePendingBindings()

        model.topPadding.value = 24
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, binding.layout.paddingTop)

        owner.registry.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(24, binding.layout.paddingTop)

        // At DESTROYED, LiveData drops the observer, so the later value of 48 never reaches the
        // view and the padding stays at 24.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        model.topPadding.value = 48
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(24, binding.layout.paddingTop)
    }
}
