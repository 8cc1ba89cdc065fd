/*
 * Receives purchase updates from the billing library and reconciles them with the client's map of
 * owned purchases, keyed by product id. Each change is reported through the client's
 * purchase-state LiveData as a SubscriptionResult. Every purchase is classified first. After the
 * loop, one coroutine runs purchaseUpdate on the client's scope, so that work sees the map already
 * updated.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 订阅/取消订阅/首次订阅失败回调
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {

    public final GooglePlayClient viewModel;

    public PurchasesUpdateListener(GooglePlayClient viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        GooglePlayClient client = viewModel;
        Objects.toString(list);
        // A null list does nothing at all, not even the coroutine. An empty list skips the loop
        // but still launches it. The BillingResult argument is never read.
        if (list != null) {
            Iterator localIterator = list.iterator();
            while (localIterator.hasNext()) {
                Purchase purchase = (Purchase) localIterator.next();
                // Only the first product id of each purchase is used. first() throws
                // NoSuchElementException if the product list is empty.
                String productId = (String) CollectionsKt.first(purchase.getProducts());
                //支付成功
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A purchase not yet in the map is new, so it is stored and reported with
                    // state 1. One already known is reported with 2, and the map is left as is.
                    if (!client.getPurchases().containsKey(productId)) {
                        Map localMap = client.getPurchases();
                        localMap.put(productId, purchase);
                        client.getPurchaseStateLive().setValue(new SubscriptionResult(productId, 1));
                    } else {
                        MutableLiveData localData = client.getPurchaseStateLive();
                        localData.setValue(new SubscriptionResult(productId, 2));
                    }
                } else {
                    // A product that was owned but now comes back not purchased is dropped from
                    // the map without posting any result.
                    if (client.getPurchases().containsKey(productId)) {
                        client.getPurchases().remove(productId);
                    }
                    else {
                        MutableLiveData localData = client.getPurchaseStateLive();
                        int responseCode = purchase.getPurchaseState();
                        // map the purchase state to a result state
                        int purchaseState = 2;
                        // Example: a purchase state of 0 posts result state 1 and 12 posts 4. Any
                        // state not listed, such as 2, keeps the default 2.
                        if (responseCode == 0) {
                            purchaseState = 1;
                        } else if (responseCode == 1) {
                            purchaseState = 3;
                        } else if (responseCode == 12) {
                            purchaseState = 4;
                        }
                        localData.setValue(new SubscriptionResult(productId, purchaseState));
                    }
                }
            }
            // The setValue calls above need the main thread. purchaseUpdate runs later as a
            // suspend function in the client's scope, once the loop has finished.
            BuildersKt.launch(client.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> PurchaseUpdateSuspendKt.purchaseUpdate(client, continuation));
        }
    }
}
