/*
 * Receives billing callbacks for MainActivity and turns them into local state. Product lists go
 * into the activity's products list, an acknowledged remove-ads purchase sets the is_premium
 * preference, and a completed purchase refreshes PremiumState and restarts MainActivity. Each
 * event is also reported through s6.b_2 with a count or id. The preferences are the default
 * SharedPreferences of the application context, written with apply(), so the disk write happens in
 * the background.
 */
package app.main.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import b4.Intrinsics;
import premium.PremiumState;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class BillingListener implements h1.g_2 {
    public final MainActivity activity;

    public BillingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(List list) {
        s6.b_2.d("purchase---").a("Retrieved SKU details list %s", new Object[]{Integer.valueOf(list.size())});
    }

    @Override
    public void b(h1.b_2 purchase) {
        s6.b_2.d("purchase---").a("onPurchaseAcknowledged %s", new Object[]{purchase.l});
        // Only the purchase whose l equals the remove_ads_key string marks the user as premium;
        // any other acknowledged purchase is only reported.
        if (Intrinsics.b(purchase.l, this.activity.getString(R.string.remove_ads_key))) {
            s6.b_2.d("purchase---").a("onPurchaseAcknowledged: %s", new Object[]{purchase.l});
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.d(applicationContext, "applicationContext");
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            Intrinsics.d(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
            String string = this.activity.getString(R.string.is_premium);
            Intrinsics.d(string, "getString(R.string.is_premium)");
            defaultSharedPreferences.edit().putBoolean(string, true).apply();
            PremiumState.update(this.activity);
        }
    }

    @Override
    public void c(List list) {
        s6.b_2.d("purchase---").a("onProductsPurchased: %s", new Object[]{Integer.valueOf(list.size())});
        for (h1.b_2 purchase : (List<h1.b_2>) list) {
            s6.b_2.d("purchase---").a("onProductsPurchased: %s", new Object[]{purchase.l});
        }
        // This path does not write is_premium itself; it refreshes PremiumState and then
        // relaunches MainActivity. makeRestartActivityTask builds an intent that clears the
        // current task and starts the activity as its new root, so the screen is rebuilt from
        // scratch.
        PremiumState.update(this.activity);
        Context context = this.activity;
        Intrinsics.e(context, "<this>");
        Intent intentMakeRestartActivityTask = Intent.makeRestartActivityTask(new Intent(context, (Class<?>) MainActivity.class).getComponent());
        Intrinsics.d(intentMakeRestartActivityTask, "makeRestartActivityTask(componentName)");
        context.startActivity(intentMakeRestartActivityTask);
    }

    @Override
    public void d(List list) {
        // This appends rather than replaces, so fetching twice leaves duplicates and the scan
        // below covers every product fetched so far. The cast requires products to be an
        // ArrayList.
        this.activity.products.addAll(list);
        Iterator<h1.c_2> it = ((ArrayList<h1.c_2>) this.activity.products).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            h1.c_2 next = it.next();
            if (next.a.equals(this.activity.getString(R.string.remove_ads_key))) {
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.d(applicationContext, "applicationContext");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                Intrinsics.d(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
                String value = next.l;
                Intrinsics.e(value, "value");
                // Stores the matching product's l under the key puchase. The loop stops at the
                // first match, so later duplicates are ignored.
                defaultSharedPreferences.edit().putString("puchase", value).apply();
                break;
            }
        }
        s6.b_2.d("purchase---").a("onInAppProductsFetched %s", new Object[]{Integer.valueOf(this.activity.products.size())});
    }

    @Override
    public void e(h1.f_2 inAppConnector, h1.a_2 error) {
        Intrinsics.e(inAppConnector, "inAppConnector");
        s6.b_2.d("purchase---").a("onBillingError: %s", new Object[]{error.a});
    }
}
