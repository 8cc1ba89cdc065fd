/*
 * Last step of a history check. Records present mark the client as a returning user and cache
 * data. An empty list, a null list or a non-zero response code marks it as new. Either way the
 * flag is published through isNewUserLive.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;
import java.util.Objects;

/**
 * Purchase history callback for the INAPP purchases of the current account.
 */
public final class RestorePurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final GooglePlayClient viewModel;

    public RestorePurchaseHistoryListener(GooglePlayClient viewModel) {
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
            // cacheData runs only when records were found; the new-user branch below skips it.
            client.cacheData();
        } else {
            //不存在购买记录
            client.setNewUser(Boolean.TRUE);
            Boolean bool2 = client.isNewUser();
            if (bool2 != null) {
                client.isNewUserLive().setValue(bool2);
            }
        }
    }
}
