/*
 * Inflates the template card layout straight into MarqueeItemBinding2, sets a TemplateModel and
 * forces the binding with executePendingBindings, then checks the title and the drawable behind
 * the card's foreground. Setting a second model on the same binding checks that the views follow
 * it instead of keeping the first values.
 */
package binding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.binding.MarqueeItemBinding2
import com.wt.led.R
import com.wt.led.model.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateCardBindingTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun cardShowsItsTemplateAndFollowsANewOne() {
        val binding = MarqueeItemBinding2(null, LayoutInflater.from(activity).inflate(R.layout.item_template_linear, null))

        binding.template = TemplateModel(text = "HELLO", framePreset = -1)
        binding.executePendingBindings()
        assertEquals("HELLO", binding.titleText.getText())
        // framePreset -1 gives foreground_marquee, while preset 3 below gives the small variant.
        assertEquals(R.drawable.foreground_marquee, shadowOf(binding.cardView.foreground).createdFromResId)

        binding.template = TemplateModel(text = "GOAL", framePreset = 3)
        binding.executePendingBindings()
        assertEquals("GOAL", binding.titleText.getText())
        assertEquals(R.drawable.foreground_marquee_small, shadowOf(binding.cardView.foreground).createdFromResId)
    }
}
