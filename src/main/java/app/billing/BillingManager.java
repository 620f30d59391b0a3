/*
 * Connects to the Play Store billing service when constructed, then looks up product details and
 * existing purchases for a list of in-app SKUs. The constructor checks the BillingClientWrapper's
 * connection state, registers a purchases receiver once and binds the service. Every early exit
 * and every failed bind ends in queryAllProducts with a result saying why. queryAllProducts sends
 * up to four requests, each answered by a BillingCallback tagged with its kind, and
 * onPurchasesUpdated handles purchases reported later. Both paths tell the listener, which must be
 * a MainActivity, about each purchased item.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.play_billing.p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.ReceiverCompat;

import logging.BillingLog;

import markers.CollectionMarker;
import markers.MutableListMarker;

import productlist.ProductListBuilder;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

import products.ProductItem;

import queries.ProductDetailsQuery;

import playbilling.BillingClientWrapper;
import playbilling.BillingResults;
import playbilling.ConsentResult;
import playbilling.PurchasesReceiver;
import playbilling.QueryParams;
import playbilling.ServiceConnectionListener;

public final class BillingManager {
    public Activity activity;
    /**
     * Stays null when the constructor gets a null activity, because it returns before creating the
     * client.
     */
    public BillingClientWrapper client;
    public ArrayList inAppSkus;
    public PurchaseListener listener;
    /**
     * Set to null by the constructor, so the subscription queries in queryAllProducts run only if
     * this field is assigned before that method is called.
     */
    public ArrayList subsSkus;

    public BillingManager(Activity activity, PurchaseListener purchaseListener, ArrayList inAppSkuList) {
        this.activity = activity;
        this.listener = purchaseListener;
        this.inAppSkus = inAppSkuList;
        this.subsSkus = null;
        // A null activity means no client, no receiver and no queries; the instance then holds
        // only the listener and the SKU list.
        if (activity == null) {
            return;
        }
        BillingClientWrapper billingClient = new BillingClientWrapper(activity, this);
        this.client = billingClient;
        ConsentResult readyResult = BillingResults.ALREADY_READY;
        // A client that is already connected skips binding and goes straight to queryAllProducts
        // with the ALREADY_READY result.
        if (billingClient.isReady()) {
            p.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.billingLogger.l(BillingLog.successEvent(6));
            queryAllProducts(readyResult);
            return;
        }
        ConsentResult connectingResult = BillingResults.ALREADY_CONNECTING;
        // State 1 marks a connection in progress, the same value this constructor sets before
        // binding, so no second bind is attempted.
        if (billingClient.connectionState == 1) {
            p.e("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClient.billingLogger.j(BillingLog.failureEvent(37, 6, connectingResult));
            queryAllProducts(connectingResult);
            return;
        }
        // Code passed to the failure event when binding fails; it stays 1 when the service lookup
        // finds a match that has no serviceInfo.
        int errorCode = 1;
        // State 3 is a closed client that the log says can't be reused; its result is still handed
        // to queryAllProducts.
        if (billingClient.connectionState == 3) {
            p.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            ConsentResult closedResult = BillingResults.CLIENT_CLOSED;
            billingClient.billingLogger.j(BillingLog.failureEvent(38, 6, closedResult));
            queryAllProducts(closedResult);
            return;
        }
        billingClient.connectionState = 1;
        m3_2 broadcastManager = billingClient.broadcastManager;
        broadcastManager.getClass();
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        PurchasesReceiver purchasesReceiver = (PurchasesReceiver) broadcastManager.o;
        Context context = (Context) broadcastManager.n;
        // The registered flag stops the receiver from being registered twice when setup runs again
        // on the same wrapper.
        if (!purchasesReceiver.registered) {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API level 33 registration goes through ReceiverCompat.register; older releases
            // call Context.registerReceiver directly.
            if (sdkInt >= 33) {
                ReceiverCompat.register(context, (PurchasesReceiver) purchasesReceiver.owner.o, intentFilter);
            } else {
                context.registerReceiver((PurchasesReceiver) purchasesReceiver.owner.o, intentFilter);
            }
            purchasesReceiver.registered = true;
        }
        p.d("BillingClient", "Starting in-app billing setup.");
        // The connection listener is given this manager; a successful bind returns without calling
        // queryAllProducts, so the constructor sends no queries on that path.
        billingClient.serviceConnection = new ServiceConnectionListener(billingClient, this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only the first resolved service is used, and it must belong to com.android.vending and
        // have a non-null class name. For example, an empty result sets errorCode to 41, and a
        // match from another package sets it to 40.
        List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    // The copy keeps the action and package of the original intent and adds an
                    // explicit component, so the bind targets exactly the resolved service.
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                    // Flag 1 is Context.BIND_AUTO_CREATE; a false return sets errorCode to 39 and
                    // falls through to the failure path.
                    if (billingClient.context.bindService(intent2, billingClient.serviceConnection, 1)) {
                        p.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    p.e("BillingClient", "Connection to Billing service is blocked.");
                    errorCode = 39;
                } else {
                    p.e("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                }
            }
        } else {
            errorCode = 41;
        }
        // Every failed bind resets the state to 0 and reports SERVICE_UNAVAILABLE along with the
        // errorCode chosen above.
        billingClient.connectionState = 0;
        p.d("BillingClient", "Billing service unavailable on device.");
        ConsentResult unavailableResult = BillingResults.SERVICE_UNAVAILABLE;
        billingClient.billingLogger.j(BillingLog.failureEvent(errorCode, 6, unavailableResult));
        queryAllProducts(unavailableResult);
    }

    /**
     * Queries run only when the given result has responseCode 0; any other result returns without
     * doing anything. Details requests go first, in-app then subscription, followed by purchase
     * requests in the same order.
     */
    public final void queryAllProducts(ConsentResult consentResult) {
        g1_2.j("billingResult", consentResult);
        if (consentResult.responseCode == 0) {
            ArrayList skus = this.inAppSkus;
            if (skus != null) {
                ProductListBuilder builder = new ProductListBuilder(0);
                ArrayList productList = new ArrayList();
                Iterator it = skus.iterator();
                // Each SKU becomes one ProductItem of type inapp; for inAppSkus of [remove_ads],
                // that single item is built and the details answer goes to BillingCallback type 2.
                while (it.hasNext()) {
                    ProductItem item = new ProductItem(0);
                    item.productId = (String) it.next();
                    item.productType = "inapp";
                    productList.add(item.build());
                }
                builder.setProductList(productList);
                BillingClientWrapper billingClient = this.client;
                g1_2.g(billingClient);
                billingClient.queryProductDetails(new ProductDetailsQuery(builder), new BillingCallback(this, 2));
            }
            ArrayList subs = this.subsSkus;
            if (subs != null) {
                ProductListBuilder builder = new ProductListBuilder(0);
                ArrayList productList = new ArrayList();
                Iterator it2 = subs.iterator();
                // Same conversion with type subs, answered by BillingCallback type 3.
                while (it2.hasNext()) {
                    ProductItem item = new ProductItem(0);
                    item.productId = (String) it2.next();
                    item.productType = "subs";
                    productList.add(item.build());
                }
                builder.setProductList(productList);
                BillingClientWrapper billingClient = this.client;
                g1_2.g(billingClient);
                billingClient.queryProductDetails(new ProductDetailsQuery(builder), new BillingCallback(this, 3));
            }
            // Purchase queries carry only a product type, not the SKU list, so every purchased
            // in-app item reaches BillingCallback type 0 whatever its SKU.
            if (this.inAppSkus != null) {
                BillingClientWrapper billingClient = this.client;
                g1_2.g(billingClient);
                QueryParams params = new QueryParams(0);
                params.productType = "inapp";
                billingClient.queryPurchases(new QueryParams(params), new BillingCallback(this, 0));
            }
            if (this.subsSkus != null) {
                BillingClientWrapper billingClient = this.client;
                g1_2.g(billingClient);
                QueryParams params = new QueryParams(0);
                params.productType = "subs";
                billingClient.queryPurchases(new QueryParams(params), new BillingCallback(this, 1));
            }
        }
    }

    /**
     * A null list or a non-zero response code is ignored. Otherwise each purchased item calls
     * onPurchaseFound once, as BillingCallback type 0 does, except that an empty list here is
     * simply iterated.
     */
    public final void onPurchasesUpdated(ConsentResult consentResult, List list) {
        g1_2.j("billingResult", consentResult);
        if (consentResult.responseCode == 0 && list != null) {
            PurchaseListener purchaseListener = this.listener;
            if (purchaseListener != null) {
                // Read-only Kotlin lists cannot be used as a mutable list
                if (list instanceof CollectionMarker && !(list instanceof MutableListMarker)) {
                    x3_2.y("kotlin.collections.MutableList", list);
                    throw null;
                }
                // The listener must be a MainActivity, or this cast throws ClassCastException.
                MainActivity activity = (MainActivity) purchaseListener;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        activity.onPurchaseFound();
                    }
                }
            }
        }
    }
}
