package play.handlers

import androidx.navigation.fragment.NavHostFragment
import com.wt.led.ui.play.PlayFragment
import kotlinx.coroutines.delay

class BackStackFlow(
    val fragment: PlayFragment
) {

    /**
     * Goes back from the play screen after a 200 ms pause.
     */
    suspend fun execute() {
        delay(200)
        NavHostFragment.findNavController(fragment).popBackStack()
    }

}
