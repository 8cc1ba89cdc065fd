/*
 * Invoking it permanently attaches the shared AdOpenObserver to the billing sheet state.
 */
package app.ads

class ConfigSyncAction(private val store: AppConfigStore) : () -> Unit {

    override fun invoke() {
        store.billingState.sheetState.observeForever(AdOpenObserver.instance)

    }
}
