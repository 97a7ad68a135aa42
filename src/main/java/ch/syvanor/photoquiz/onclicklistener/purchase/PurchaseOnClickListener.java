/*
 * Starts the in-app purchase for the "photo_quiz_stop_ad" product when a view is clicked. It looks
 * up that product's SkuDetails in the list held by the main activity, builds billing flow
 * parameters from it and launches the flow through the given BillingClient. Any exception raised
 * along the way is shown as an alert under a localized error title.
 */
package ch.syvanor.photoquiz.onclicklistener.purchase;

import android.view.View;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.tools.PhotoQuizHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public class PurchaseOnClickListener implements View.OnClickListener
{
    private MainActivity mainActivity = null;
    private BillingClient billingClient;
    public PurchaseOnClickListener(MainActivity mainActivity, BillingClient billingClient)
    {
        this.mainActivity = mainActivity;
        this.billingClient = billingClient;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // The lookup depends on the activity's product list having been filled before the
            // click.
            SkuDetails skuDetails = getSkuDetails("photo_quiz_stop_ad");
            BillingFlowParams billingFlowParams = BillingFlowParams
                                                    .newBuilder()
                                                    .setSkuDetails(skuDetails)
                                                    .build();
            billingClient.launchBillingFlow(mainActivity, billingFlowParams);
        }
        catch (Exception e)
        {
            PhotoQuizHelper.showAllert(mainActivity, Resource.getInscance().getResource("error"), e.getMessage());
        }
    }

    /**
     * A linear search by product id that returns the first match, or null when no entry has that
     * id.
     */
    private SkuDetails getSkuDetails(String sku)
    {
        for(SkuDetails skuDetails : this.mainActivity.getSkuDetailsList())
        {
            if(skuDetails.getSku().equals(sku)) return skuDetails;
        }
        return null;
    }
}
