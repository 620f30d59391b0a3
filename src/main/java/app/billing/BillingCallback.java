/*
 * Receives asynchronous Play Billing results for a BillingManager and passes them on to the app's
 * MainActivity. One class fills four roles, chosen by the callbackType that
 * BillingManager.queryAllProducts gives each instance, and each callback switches on that value.
 * Only the in-app roles do any work: purchased in-app items trigger onPurchaseFound, and in-app
 * product details fill in removeAdsProduct.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.g1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

import playbilling.ConsentResult;
import playbilling.ProductDetailsListener;
import playbilling.ProductInfo;
import playbilling.PurchasesListener;

public final class BillingCallback implements PurchasesListener, ProductDetailsListener {
    // 0: in-app purchases, 1: subscription purchases, 2: in-app product details, 3: subscription product details
    public final int callbackType;
    /**
     * The listener is read from this manager when the result arrives, not when the query was
     * issued, so the result reaches whatever listener is set at that moment.
     */
    public final BillingManager manager;

    public BillingCallback(BillingManager billingManager, int callbackType) {
        this.callbackType = callbackType;
        this.manager = billingManager;
    }

    @Override
    public final void onPurchasesResult(ConsentResult result, List list) {
        int type = this.callbackType;
        BillingManager manager = this.manager;
        // Only type 0 forwards purchases; every other type falls to default and notifies nobody.
        switch (type) {
            case 0:
                g1_2.j("this$0", manager);
                g1_2.j("result", result);
                g1_2.j("purchasesList", list);
                // The response code must be 0 and the list must be non-empty; an error code or an
                // empty list leaves the activity untouched.
                if (result.responseCode == 0 && list.size() > 0) {
                    PurchaseListener purchaseListener = manager.listener;
                    if (purchaseListener != null) {
                        // The listener must be a MainActivity, or this cast throws
                        // ClassCastException.
                        MainActivity activity = (MainActivity) purchaseListener;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Purchase purchase = (Purchase) it.next();
                            // Pending and unspecified purchases are skipped, and onPurchaseFound
                            // runs once for each purchased entry, so two purchased entries call it
                            // twice.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                activity.onPurchaseFound();
                            }
                        }
                    }
                }
                break;
            default:
                g1_2.j("this$0", manager);
                g1_2.j("result", result);
                g1_2.j("purchasesList", list);
                if (result.responseCode == 0) {
                    list.size();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onProductDetails(ConsentResult result, ArrayList productList) {
        int type = this.callbackType;
        BillingManager manager = this.manager;
        switch (type) {
            case 2:
                g1_2.j("this$0", manager);
                g1_2.j("billingResult", result);
                if (result.responseCode == 0) {
                    PurchaseListener purchaseListener = manager.listener;
                    if (purchaseListener != null) {
                        MainActivity activity = (MainActivity) purchaseListener;
                        Iterator it = productList.iterator();
                        while (it.hasNext()) {
                            ProductInfo productDetails = (ProductInfo) it.next();
                            // When several entries pass this check, each overwrites
                            // removeAdsProduct, so the last one in list order wins; with no match
                            // the field keeps its previous value.
                            if (g1_2.a(productDetails.productId, "remove_ads")) {
                                activity.removeAdsProduct = productDetails;
                            }
                        }
                    }
                }
                break;
            // Subscription details (type 3) and any other type end here without reading
            // productList.
            default:
                g1_2.j("this$0", manager);
                g1_2.j("billingResult", result);
                break;
        }
    }
}
