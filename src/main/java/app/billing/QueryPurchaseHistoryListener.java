/*
 * Handles one purchase-history response. If the response holds records, the client is marked as
 * not a new user, the flag is published and cacheData runs. Otherwise a second history query
 * starts for in-app products, and RestorePurchaseHistoryListener settles its answer.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * try to find out if the user already subscribed in this app
 */
public final class QueryPurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final GooglePlayClient viewModel;

    public QueryPurchaseHistoryListener(GooglePlayClient viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
        GooglePlayClient client = viewModel;
        Objects.toString(result);
        Objects.toString(list);
        // A non-zero response code is treated like an empty history, so errors also fall through
        // to the in-app query.
        if (result.getResponseCode() == 0 && list != null && (!list.isEmpty())) {
            client.setNewUser(Boolean.FALSE);
            // The flag is read back through the getter, and only a non-null value reaches
            // isNewUserLive.
            Boolean bool2 = client.isNewUser();
            if (bool2 != null) {
                client.isNewUserLive().setValue(bool2);
            }
            client.cacheData();
        } else {
            //不存在订阅
            BillingClient kt = client.billingClient;
            BillingClient billingClient;
            // billingClient must be initialised before this callback. Otherwise the helper throws
            // and no follow-up query is made.
            if (kt != null) {
                billingClient = kt;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            RestorePurchaseHistoryListener finishListener = new RestorePurchaseHistoryListener(client);
            //查询INAPP购买记录
            billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("inapp").build(), finishListener);
        }
    }
}
