/*
 * Settles the new-user flag from a purchase-history response, with no follow-up query. Records
 * present mark the user as returning and run cacheData. An empty or null list, or a non-zero
 * response code, marks the user as new.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;
import java.util.Objects;

public final class SubscriptionHistoryListener implements PurchaseHistoryResponseListener {
    public final GooglePlayClient viewModel;

    public SubscriptionHistoryListener(GooglePlayClient viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
        GooglePlayClient client = viewModel;
        Objects.toString(result);
        Objects.toString(list);
        if (result.getResponseCode() == 0 && list != null && (!list.isEmpty())) {
            client.setNewUser(Boolean.FALSE);
            Boolean bool2 = client.isNewUser();
            if (bool2 != null) {
                client.isNewUserLive().setValue(bool2);
            }
            // Only this branch caches; a new user gets nothing cached.
            client.cacheData();
        } else {
            //不存在订阅
            client.setNewUser(Boolean.TRUE);
            // Setting first and then reading back means isNewUserLive receives whatever the getter
            // returns, and nothing is posted when that is null.
            Boolean bool2 = client.isNewUser();
            if (bool2 != null) {
                client.isNewUserLive().setValue(bool2);
            }
        }
    }
}
