/*
 * Shows the state of one in-app product and lets the user buy it through the billing client.
 * onCreate shows a loading message with animated dots and starts billing setup; on success it
 * queries the inventory for the product. The inventory result fills in the price and then shows
 * either the finished message or the purchase button. Pressing the button launches the purchase
 * flow, whose result comes back through onActivityResult and purchaseListener. Every outcome goes
 * through setUiState, and onDestroy sets billingHelper to null, which each callback checks so it
 * can ignore late results.
 */
package com.calletor.nightflash.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calletor.nightflash.R;
import com.calletor.nightflash.billing.BillingClient;
import com.calletor.nightflash.billing.BillingResult;
import com.calletor.nightflash.billing.Inventory;
import com.calletor.nightflash.billing.Purchase;
import com.calletor.nightflash.billing.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends Activity {

    Button purchaseButton;
    BillingClient billingHelper;
    /**
     * Display state. After setUiState it is always 0 to 3: loading, purchased, load error or ready
     * to buy.
     */
    int uiState = 0;
    boolean purchased = false;

    TextView messageView;
    /**
     * Shown on the button until the inventory query supplies the store price.
     */
    String priceText = "USD 1.99";

    /**
     * Counter for the dots animation, kept in the range 0 to 4.
     */
    int loadingDots = 0;
    Handler handler = new Handler();
    /**
     * Reposts itself every 300 ms until it is removed. Every path that ends loading must call
     * removeCallbacks, or this keeps overwriting the message text.
     */
    private Runnable loadingAnimator = new Runnable() {
        public void run() {
            loadingDots++;
            // After 4 the counter wraps, so the suffix cycles through none, one, two, three and
            // four dots. For example, at 4 the next run makes it 5, resets it to 0 and shows no
            // dots.
            if (loadingDots > 4) loadingDots = 0;
            String dots;
            switch (loadingDots) {
                case 0:
                    dots = "";
                    break;
                case 1:
                    dots = " .";
                    break;
                case 2:
                    dots = " . .";
                    break;
                case 3:
                    dots = " . . .";
                    break;
                case 4:
                    dots = " . . . .";
                    break;
                default:
                    dots = "";
                    loadingDots = 0;
                    break;
            }
            messageView.setText(getString(R.string.PURCHASE_UI_STATE_LOADING_DATA)+dots);
            handler.postDelayed(loadingAnimator, 300);
        }
    };


    BillingClient.QueryInventoryListener inventoryListener = new BillingClient.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

            // Stops the animation first so it cannot overwrite the message set below, and this
            // happens even when the activity has already been disposed.
            handler.removeCallbacks(loadingAnimator);
            // billingHelper is null once onDestroy has run, so the result is dropped.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                setUiState(5);
                return;
            }


            // If there are no details, the store did not return the product, and code 6 shows the
            // sku-detail error instead of a buy button.
            SkuDetails professional_details = inventory.getSkuDetails("inapp_professional");
            if (professional_details != null) {
                priceText = professional_details.getPrice();
                Purchase ProfessionalPurchase = inventory.getPurchase("inapp_professional");
                // verifyPurchase returns true whenever validate returns normally, so ownership
                // comes down to whether the inventory holds a purchase for this product.
                purchased = (ProfessionalPurchase != null && verifyPurchase(ProfessionalPurchase));

                if (purchased == true) {
                    setUiState(1);
                } else {
                    setUiState(3);
                }
            } else {
                setUiState(6);
            }
        }
    };

    /* In-App billing */
    BillingClient.PurchaseFinishedListener purchaseListener = new BillingClient.PurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
            // Re-enabled first, on every outcome, because onInappProfessionalButtonClicked
            // disabled it to block a second launch while the flow ran.
            purchaseButton.setEnabled(true);

            if (billingHelper == null) return;

            if (result.isFailure()) {
                // Code 8 shows an error toast and leaves the buy button visible, so the user can
                // try again.
                setUiState(8);
                return;
            }

            if (!verifyPurchase(purchase)) {
                setUiState(9);
                return;
            }

            // Only this product id counts; a purchase of any other sku is reported as a purchase
            // error.
            if (purchase.getSku().equals("inapp_professional")) {
                // give user access to premium content and update the UI
                purchased = true;
                setUiState(1);
            } else {
                setUiState(8);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After disposal the result is dropped without reaching the superclass.
        if (billingHelper == null) return;
        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        bindViews();
        // Must come after bindViews, because setUiState writes to messageView and purchaseButton.
        setUiState(0); //ui state: loading data

        //initialize billing processor
        billingHelper = new BillingClient(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.enableDebugLogging(false);

        // Setup is asynchronous. Its listener either reports error 4 or starts the inventory
        // query, and the query's listener ends the loading phase.
        billingHelper.startSetup(new BillingClient.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(BillingResult result) {
                if (!result.isSuccess()) {
                    // On failure loading ends here, so the animation is stopped here; on success
                    // inventoryListener stops it instead.
                    handler.removeCallbacks(loadingAnimator);
                    setUiState(4);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                List<String> skus = new ArrayList<String>();
                skus.add("inapp_professional");
                billingHelper.queryInventoryAsync(true, skus, inventoryListener);
            }
        });

        // The first animation frame runs 300 ms after creation; until then the plain loading text
        // from setUiState(0) is shown.
        handler.postDelayed(loadingAnimator, 300);
    }

    @Override
    protected void onDestroy() {
        // Removed before disposal, so the animator never touches the views of a destroyed
        // activity.
        handler.removeCallbacks(loadingAnimator);
        if (billingHelper != null) {
            billingHelper.dispose();
            // Every listener checks for this null to ignore results that arrive after this point.
            billingHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Called from onPurchaseTouch on ACTION_UP. purchaseListener re-enables the button when the
     * flow reports back.
     */
    public void onInappProfessionalButtonClicked(View view) {
        purchaseButton.setEnabled(false);
        // 10001 is the request code given to the billing client; onActivityResult passes every
        // result back to handleActivityResult.
        billingHelper.launchPurchaseFlow(this, "inapp_professional", "inapp",
                10001, purchaseListener, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    boolean verifyPurchase(Purchase purchase) {
        purchase.validate();
        return true;
    }

    /**
     * Works in two steps: the first switch maps a result code to a display state, and the second
     * redraws the views for that state. Codes 0 to 3 are display states themselves, 4 to 6 become
     * 2 and 7 to 9 become 3, each with its own toast. An unknown code leaves uiState as it was and
     * only redraws it. For example, setUiState(5) stores 2, toasts the query error and shows red
     * error text with the button hidden.
     */
    public void setUiState(int state) {
        switch (state) {
            case 0://ui state:loading data
                uiState = state;
                break;
            case 1://purchase:finished
                uiState = state;
                break;
            case 2://error: loading data
                uiState = state;
                break;
            case 3://purchase:proceed
                uiState = state;
                break;
            case 4://setup in-app billing error
                uiState = 2;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_SETUP_IN_APP_BILLING), Toast.LENGTH_LONG).show();
                break;
            case 5://Query inventory
                uiState = 2;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_QUERY_INVENTORY), Toast.LENGTH_LONG).show();
                break;
            case 6://get sku detail
                uiState = 2;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_GET_SKU_DETAIL), Toast.LENGTH_LONG).show();
                break;
            case 7://subs not supported
                uiState = 3;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_SUBS_NOT_SUPPORTED), Toast.LENGTH_LONG).show();
                break;
            case 8://error in purchasing
                uiState = 3;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_PURCHASING), Toast.LENGTH_LONG).show();
                break;
            case 9://purchase authentication error
                uiState = 3;
                Toast.makeText(this, getString(R.string.PURCHASE_UI_STATE_ERROR_PURCHASING_AUTH), Toast.LENGTH_LONG).show();
                break;
            default: //default
                break;
        }

        switch (uiState) {
            case 0://ui state:loading data
                messageView.setTextColor(Color.parseColor("#ff4500"));
                messageView.setText(this.getString(R.string.PURCHASE_UI_STATE_LOADING_DATA));
                messageView.setVisibility(View.VISIBLE);
                purchaseButton.setVisibility(View.INVISIBLE);
                break;
            case 1://purchase:finished
                messageView.setTextColor(Color.parseColor("#3cb371"));
                messageView.setText(this.getString(R.string.PURCHASE_UI_STATE_FINISHED_PURCHASE));
                messageView.setVisibility(View.VISIBLE);
                purchaseButton.setVisibility(View.INVISIBLE);
                break;
            case 2://error: loading data
                messageView.setTextColor(Color.parseColor("#ff0000"));
                messageView.setText(this.getString(R.string.PURCHASE_UI_STATE_ERROR_LOADING_DATA));
                messageView.setVisibility(View.VISIBLE);
                purchaseButton.setVisibility(View.INVISIBLE);
                break;
            // Shows whatever priceText holds at this moment, which is the store price once the
            // inventory has loaded, or the default text before that.
            case 3://purchase:proceed
                purchaseButton.setText(priceText);
                messageView.setVisibility(View.INVISIBLE);
                purchaseButton.setVisibility(View.VISIBLE);
                break;
            default: //default
                break;
        }
    }

    private void bindViews() {
        purchaseButton = (Button) findViewById(R.id.btn_purchase);
        messageView = (TextView) findViewById(R.id.tv_purchase_message);

        // Uses a touch listener rather than a click listener, so the button can swap its pressed
        // and normal backgrounds by hand.
        purchaseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return onPurchaseTouch(view, motionEvent);
            }
        });
    }

    public boolean onPurchaseTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                purchaseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_purchase_press));
                break;
            case MotionEvent.ACTION_UP:
                purchaseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_purchase_normal));
                // The purchase launches on release, after the normal background has been restored.
                onInappProfessionalButtonClicked(view);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
