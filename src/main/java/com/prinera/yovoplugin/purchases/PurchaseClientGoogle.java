/*
 * Adapts the Google Play Billing client to the PurchaseClient interface and reports results
 * through PurchasesSDK's mi_onClientPurchase callbacks, with errors logged through ClientSDK. Init
 * connects the client. CreateProduct queries product details for three categories and fills the
 * inherited consumable, non-consumable and subscription lists. The Buy methods look a product up
 * in those lists and launch the billing flow on the UI thread; the store's answer arrives later in
 * m_purchaseUpdateListener, which consumes or acknowledges it through HandlePurchase. Buy stores
 * the product type, product ID and, for subscriptions, the chosen offer in fields that the
 * listener reads afterwards, so a second purchase started before the first one finishes overwrites
 * what the first result is matched against.
 */
package com.prinera.yovoplugin.purchases;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.prinera.yovoplugin.ClientSDK;
import com.prinera.yovoplugin.PurchasesSDK;
import com.prinera.yovoplugin.core.DevInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Google-specific half of the purchase client. The codes 0, 1 and 2 stand for consumable,
 * non-consumable and subscription throughout: in m_productType, in SetProduct and in each OnBuy
 * and OnRestore callback.
 */
public class PurchaseClientGoogle extends PurchaseClient
{
    //region V
    //____________________________________________________________________
    private ProductDetails.SubscriptionOfferDetails m_subscriptionOfferDetails = null;
    //endregion

    //region METODOS
    //_______________________________________________________
    @Override
    public void Init(){
        // Connects asynchronously, and the outcome is reported only through OnPurchasesInit.
        // Without a client, the result is reported at once with code -2, which GetReTry treats as
        // not worth retrying.
        if(m_billingClient != null) {
            m_billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // On success the retry flag passed on is false, because there is nothing to
                    // retry.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        m_isBillingConnected = true;
                        PurchasesSDK._get().mi_onClientPurchase.OnPurchasesInit(m_isBillingConnected, false, billingResult.getResponseCode());
                    } else {
                        m_isBillingConnected = false;
                        // BILLING_UNAVAILABLE is not logged as a crash, but it is still reported,
                        // and GetReTry returns false for it.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                            ClientSDK.CrashError(getClass().getName(), "Init: onBillingSetupFinished", "401", "BillingResponseCode = " + billingResult.getResponseCode());
                        }
                        // The caller decides from GetReTry whether to call Init again. For
                        // example, SERVICE_UNAVAILABLE gives false and a plain ERROR code gives
                        // true.
                        PurchasesSDK._get().mi_onClientPurchase.OnPurchasesInit(m_isBillingConnected, GetReTry(billingResult.getResponseCode()), billingResult.getResponseCode());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // This can fire after a successful setup, so OnPurchasesInit may be called
                    // more than once. The code -1 is not among GetReTry's excluded codes, so the
                    // retry flag is true.
                    m_isBillingConnected = false;
                    PurchasesSDK._get().mi_onClientPurchase.OnPurchasesInit(m_isBillingConnected, GetReTry(-1), -1);
                }
            });
        }
        else{
            m_isBillingConnected = false;
            PurchasesSDK._get().mi_onClientPurchase.OnPurchasesInit(m_isBillingConnected, GetReTry(-2), -2);
        }
    }

    @Override
    public void CreateProduct(String[] _idProductConsumable, String[] _idProductNonConsumable, String[] _idProductSubscription){
        // Set before any branch runs, because an empty array calls CreateProductFinish
        // synchronously. Each of the three categories calls CreateProductFinish once: directly
        // when its array is empty, in its query callback, or in its catch block. Three categories
        // therefore give three calls.
        m_createProductCount = 3;
        
        //CONSUMABLE
        if(_idProductConsumable.length > 0){
            // The arrays must be non-null, because length is read on each of them. A null array
            // throws here, before the remaining categories are started.
            CreateConsumable(_idProductConsumable);
        }else{ CreateProductFinish();}
        
        //NON_CONSUMABLE
        if(_idProductNonConsumable.length > 0){
            CreateNonConsumable(_idProductNonConsumable);
        }else{ CreateProductFinish();}
        
        //SUBSCRIPTION
        if(_idProductSubscription.length > 0){
            CreateSubscription(_idProductSubscription);
        }else{ CreateProductFinish();}
    }

    @Override
    protected void CreateConsumable(String[] _idProductConsumable){
        try {
            super.CreateConsumable(_idProductConsumable);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for(String _id : _idProductConsumable){
                // Consumables are queried as INAPP, just like non-consumables. The two are told
                // apart only by the list they land in and the type code 0 or 1.
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(_id).setProductType(BillingClient.ProductType.INAPP).build());
            }
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            m_billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult prodDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Only products the store recognises come back. An unknown ID is silently
                        // missing from ml_productConsumable, and a later BuyConsumable for it
                        // fails with -89.
                        for (ProductDetails _productDetail: prodDetailsList.getProductDetailsList()) {
                            ml_productConsumable.add(new ProductGoogle().SetProduct(_productDetail, 0));
                        }
                    }
                    else{
                        ClientSDK.CrashWarn(getClass().getName(), "CreateConsumable", String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                    }

                    // Called on both success and failure, so the three-part count completes even
                    // when the query returns an error code.
                    CreateProductFinish();
                }
            });
        }
        catch ( Exception _exception ) {
            // An exception thrown while building or issuing the query still counts as this
            // category's finish, so CreateProduct's count is not left short.
            ClientSDK.CrashError(getClass().getName(), "CreateConsumable: ", "405", "_exception = " + _exception.getMessage());
            CreateProductFinish();
        }
    }

    @Override
    public void CreateNonConsumable(String[] _idProductNonConsumable){
        try {
            super.CreateNonConsumable(_idProductNonConsumable);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for(String _id : _idProductNonConsumable){
                // Queried as INAPP, the same type as consumables; entries are stored with code 1.
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(_id).setProductType(BillingClient.ProductType.INAPP).build());
            }
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            m_billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult prodDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (ProductDetails _productDetail: prodDetailsList.getProductDetailsList()) {
                            // The entries carry type code 1, which BuyNonConsumable later assigns
                            // to m_productType.
                            ml_productNonConsumable.add(new ProductGoogle().SetProduct(_productDetail, 1));
                        }
                    }
                    else{
                        ClientSDK.CrashWarn(getClass().getName(), "CreateNonConsumable", String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                    }

                    CreateProductFinish();
                }
            });
        }
        catch ( Exception _exception ) {
            ClientSDK.CrashError(getClass().getName(), "CreateNonConsumable: ", "405", "_exception = " + _exception.getMessage());
            CreateProductFinish();
        }
    }

    @Override
    public void CreateSubscription(String[] _idProductSubscription){
        try {
            super.CreateSubscription(_idProductSubscription);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for(String _id : _idProductSubscription){
                // SUBS details carry the subscription offers, which BuySubscription indexes by
                // _indexSubOffer.
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(_id).setProductType(BillingClient.ProductType.SUBS).build());
            }
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            // leverages the productList created above
            m_billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult prodDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        for (ProductDetails _productDetail: prodDetailsList.getProductDetailsList()) {
                            // The entries carry type code 2. Their ProductDetails is later read
                            // for its offer list.
                            ml_productSubscription.add(new ProductGoogle().SetProduct(_productDetail, 2));
                        }
                    }
                    else{
                        ClientSDK.CrashWarn(getClass().getName(), "CreateSubscription", String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                    }

                    CreateProductFinish();
                }
            });
        }
        catch ( Exception _exception ) {
            ClientSDK.CrashError(getClass().getName(), "CreateSubscription: ", "405", "_exception = " + _exception.getMessage());
            CreateProductFinish();
        }
    }

    @Override
    public void ProductConsumeClear(String _purchaseToken, boolean _isBase64) { //TODO: _isBase64
        // Consumes an arbitrary token the caller already holds, outside the buy flow.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(_purchaseToken).build();
        ConsumeResponseListener listener = new ConsumeResponseListener() { public void onConsumeResponse(@NonNull BillingResult billingResult, String outToken) { } };
        // Fire-and-forget: the empty listener ignores the result, so neither success nor failure
        // is reported to PurchasesSDK.
        m_billingClient.consumeAsync(consumeParams, listener);

    }

    @Override
    public void BuyConsumable(final String _idProduct) {
        //RUN on UI
        DevInfo._get()._activity().runOnUiThread(new Runnable() { @Override public void run() {
            //GET PRODUCT
            m_idProductBuyNow = "";
            // m_idProductBuyNow was reset to "" just above, so it stays empty only if no product
            // matched. For example, buying an ID that CreateConsumable never received ends in
            // OnBuyFailed with -89.
            ProductBase productBase = null;
            for ( ProductBase _product : ml_productConsumable ) {
                // The first match wins. Setting m_productType to 0 here tells
                // m_purchaseUpdateListener and HandlePurchase to consume the resulting purchase.
                if(_product.GetIdProduct().equals(_idProduct)) { productBase = _product; m_productType = 0; m_idProductBuyNow = _idProduct; break; }
            }

            //BUY
            if ( !m_idProductBuyNow.isEmpty() ) {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                // The cast holds because CreateConsumable adds only ProductGoogle entries to
                // ml_productConsumable.
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(((ProductGoogle) productBase).GetProductDetails()).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                // launchBillingFlow needs the current activity and runs on the UI thread. The
                // purchase result is delivered later to m_purchaseUpdateListener, not returned
                // here.
                BillingResult billingResult = m_billingClient.launchBillingFlow(DevInfo._get()._activity(), billingFlowParams);
                // Any non-null result leads to OnBuyShow, whatever its response code. Only a null
                // result is logged and reported as failure with -99.
                if ( billingResult != null ) { PurchasesSDK._get().mi_onClientPurchase.OnBuyShow(m_productType, m_idProductBuyNow, "", ""); }//TODO: TEMP
                else{
                    ClientSDK.CrashError(getClass().getName(), "BuyConsumable", "403", "_idProduct = " + _idProduct);
                    PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(0, _idProduct, -99);
                }
            }
            else { PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(0, _idProduct, -89); }
        }});
    }

    @Override
    public void BuyNonConsumable(final String _idProduct) {
        //TODO: CHECAR SINO EXITE ERRORES DE TYPE

        //RUN on UI
        DevInfo._get()._activity().runOnUiThread(new Runnable() { @Override public void run() {
            //GET PRODUCT
            m_idProductBuyNow = "";
            ProductBase productBase = null;
            for ( ProductBase _product : ml_productNonConsumable ) {
                // Setting type 1 makes HandlePurchase acknowledge the purchase rather than consume
                // it.
                if(_product.GetIdProduct().equals(_idProduct)) { productBase = _product; m_productType = 1; m_idProductBuyNow = _idProduct; break; }
            }

            //BUY
            if ( !m_idProductBuyNow.isEmpty() ) {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                // The cast holds because CreateNonConsumable adds only ProductGoogle entries to
                // ml_productNonConsumable.
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(((ProductGoogle) productBase).GetProductDetails()).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                BillingResult billingResult = m_billingClient.launchBillingFlow(DevInfo._get()._activity(), billingFlowParams);
                // The same rule as in BuyConsumable: a non-null result reports the flow as shown,
                // and a null result reports failure with -99.
                if ( billingResult != null ) { PurchasesSDK._get().mi_onClientPurchase.OnBuyShow(m_productType, m_idProductBuyNow, "", ""); }//TODO: TEMP
                else{
                    ClientSDK.CrashError(getClass().getName(), "BuyNonConsumable", "403", "_idProduct = " + _idProduct);
                    PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(1, _idProduct, -99);
                }
            }
            else { PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(1, _idProduct, -89); }
        }});
    }

    @Override
    public void BuySubscription(final String _idProduct, final int _indexSubOffer) {
        //TODO: CHECAR SINO EXITE ERRORES DE TYPE

        //RUN on UI
        DevInfo._get()._activity().runOnUiThread(new Runnable() { @Override public void run() {
            //GET PRODUCT
            m_idProductBuyNow = "";
            ProductBase productBase = null;
            for ( ProductBase _product : ml_productSubscription ) {
                // Type 2 makes the listener query SUBS on ITEM_ALREADY_OWNED and makes
                // HandlePurchase acknowledge the purchase and report the offer.
                if(_product.GetIdProduct().equals(_idProduct)) { productBase = _product; m_productType = 2; m_idProductBuyNow = _idProduct; break; }
            }

            //BUY
            if ( !m_idProductBuyNow.isEmpty() ) {
                // _indexSubOffer must be a valid position in the product's offer list. An
                // out-of-range index throws inside this Runnable, where nothing catches it. The
                // chosen offer is kept in m_subscriptionOfferDetails so HandlePurchase can report
                // its base plan and offer IDs later.
                m_subscriptionOfferDetails = ((ProductGoogle) productBase).GetProductDetails().getSubscriptionOfferDetails().get(_indexSubOffer);

                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                // Subscriptions need an offer token; it selects which base plan and offer of the
                // product is billed.
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(((ProductGoogle) productBase).GetProductDetails()).setOfferToken( m_subscriptionOfferDetails.getOfferToken()).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                BillingResult billingResult = m_billingClient.launchBillingFlow(DevInfo._get()._activity(), billingFlowParams);
                // Unlike the one-time purchases, OnBuyShow here carries the chosen base plan ID
                // and offer ID.
                if ( billingResult != null ) { PurchasesSDK._get().mi_onClientPurchase.OnBuyShow(m_productType, m_idProductBuyNow, m_subscriptionOfferDetails.getBasePlanId(), m_subscriptionOfferDetails.getOfferId()); }//TODO: TEMP
                else{
                    ClientSDK.CrashError(getClass().getName(), "BuySubscription", "403", "_idProduct = " + _idProduct);
                    PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(2, _idProduct, -99);
                }
            }
            else { PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(2, _idProduct, -89); }
        }});
    }

    /**
     * Must stay declared above m_billingClient, whose initializer passes this listener to
     * setListener. Field initializers run in textual order, so moving this field below the client
     * would register null. Every purchase result starts here.
     */
    public PurchasesUpdatedListener m_purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult _billingResult, List<Purchase> _purchases) {
            // The store refused because the item is already owned, so existing purchases are
            // queried to find the owned one.
            if (_billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                BillingClient vi_billingClient = m_billingClient;
                // Types 0 and 1 query INAPP, and type 2 queries SUBS. For example, an owned
                // non-consumable (type 1) is looked up among INAPP purchases.
                QueryPurchasesParams vi_queryPurchasesParams = m_productType < 2 ? QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build() : QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();

                vi_billingClient.queryPurchasesAsync(vi_queryPurchasesParams, new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(@NonNull BillingResult _billingResult, @NonNull List<Purchase> _purchaseList) {
                        if (_billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (Purchase _purchase : _purchaseList) {
                                // Only each purchase's first product ID is compared with
                                // m_idProductBuyNow. If nothing matches, the loop ends without any
                                // callback.
                                if (_purchase.getProducts().get(0).equals(m_idProductBuyNow)) {
                                    PurchasesSDK._get().mi_onClientPurchase.OnBuyAllReady(m_productType, _purchase.getProducts().get(0), _purchase.getPurchaseToken());
                                    break;
                                }
                            }
                        } else {
                            ClientSDK.CrashError(getClass().getName(), "RestoreNonConsumable", "415", "_billingResult.getResponseCode() = " + _billingResult.getResponseCode());
                            // A failed query is logged, and the purchase is reported as failed
                            // with a fixed code instead of the store's response code.
                            PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(m_productType, m_idProductBuyNow, 344321);
                        }
                    }
                });
            }
            else if (_purchases != null && _billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Every returned purchase goes through HandlePurchase with the current
                // m_productType, the one the last Buy call set.
                for (Purchase _purchase : _purchases) {
                    HandlePurchase(_purchase);
                }
            }
            else {
                // Covers every other response code, such as a user cancel, and also OK with a null
                // list, which reports failure with code OK's value.
                PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed(m_productType, m_idProductBuyNow, _billingResult.getResponseCode());
            }
        }
    };

    
    /**
     * Branches on m_productType from the last Buy call, not on anything read from the purchase
     * itself. Consumables are consumed, and the other two types are acknowledged. Only the first
     * product ID of a purchase is reported.
     */
    private void HandlePurchase(final Purchase _purchase) {
        //CONSUMABLE
        if(m_productType == 0) {
            // The consume request is built from the purchase's token but sent only if the state
            // check below passes.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(_purchase.getPurchaseToken()).build();
            
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                public void onConsumeResponse(@NonNull BillingResult billingResult, String outToken) {
                    //ACK
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // The purchase state is mapped through GetPurchaseState, so
                                // PURCHASED is reported as 0.
                                PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(0, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", GetPurchaseState(_purchase.getPurchaseState()));
                    }
                    //ERROR
                    else {
                        ClientSDK.CrashError(getClass().getName(), "handlePurchase: _CONSUMABLE: onAcknowledgePurchaseResponse PurchaseState._PURCHASED_TEMP", "411", "billingResult.getResponseCode() = " + billingResult.getResponseCode());
                        // A failed consume is still reported as OnBuyDone, but with state 2, the
                        // same value GetPurchaseState gives for PENDING.
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(0, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", 2);
                    }
                }
            };
            
            // Only PURCHASED purchases are consumed. A PENDING purchase is logged and reported
            // with state 2 and left unconsumed.
            if (_purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                m_billingClient.consumeAsync(consumeParams, listener);
            }
            //ERROR
            else {
                ClientSDK.CrashError(getClass().getName(), "handlePurchase: _CONSUMABLE:", "412", "_purchase.getPurchaseState() = " + _purchase.getPurchaseState());
                PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(0, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", 2);
            }
        }
        //NON_CONSUMABLE
        else if(m_productType == 1) {
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    //ACK
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // On a successful acknowledge, the mapped state is reported (0 for
                        // PURCHASED).
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(1, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", GetPurchaseState(_purchase.getPurchaseState()));
                    }
                    //ERROR
                    else {
                        ClientSDK.CrashError(getClass().getName(), "handlePurchase: _NON_CONSUMABLE: onAcknowledgePurchaseResponse PurchaseState._PURCHASED_TEMP", "411", "billingResult.getResponseCode() = " + billingResult.getResponseCode());
                        // As with consumables, a failed acknowledge is reported with state 2
                        // rather than as a failure callback.
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(1, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", 2);
                    }
                }
            };

            if (_purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A purchase that is already acknowledged goes into neither branch, so no
                // OnBuyDone is sent for it.
                if (!_purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(_purchase.getPurchaseToken()).build();
                    m_billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                }
            }
            //ERROR
            else {
                ClientSDK.CrashError(getClass().getName(), "handlePurchase: _NON_CONSUMABLE:", "412", "_purchase.getPurchaseState() = " + _purchase.getPurchaseState());
                // A non-PURCHASED non-consumable, for example PENDING, is reported with state 2
                // and not acknowledged.
                PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(1, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), "", "", 2);
            }
        }
        //SUBSCRIPTION
        else
        {
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    //ACK
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Reads m_subscriptionOfferDetails, which BuySubscription set, so the base
                        // plan and offer reported are those of the last subscription offer chosen
                        // in this client.
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(2, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), m_subscriptionOfferDetails.getBasePlanId(), m_subscriptionOfferDetails.getOfferId(), GetPurchaseState(_purchase.getPurchaseState()));
                    }
                    //ERROR
                    else {
                        ClientSDK.CrashError(getClass().getName(), "handlePurchase: _SUBSCRIPTION: onAcknowledgePurchaseResponse PurchaseState._PURCHASED_TEMP", "411", "billingResult.getResponseCode() = " + billingResult.getResponseCode());
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(2, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), m_subscriptionOfferDetails.getBasePlanId(), m_subscriptionOfferDetails.getOfferId(), 2);
                    }
                }
            };

            if (_purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // As for non-consumables, an already acknowledged subscription gets no OnBuyDone
                // here.
                if (!_purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(_purchase.getPurchaseToken()).build();
                    m_billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                }
            }
            //ERROR
            else {
                ClientSDK.CrashError(getClass().getName(), "handlePurchase: _SUBSCRIPTION:", "412", "_purchase.getPurchaseState() = " + _purchase.getPurchaseState());
                // A pending subscription is reported with state 2 together with the last chosen
                // offer's IDs.
                PurchasesSDK._get().mi_onClientPurchase.OnBuyDone(2, _purchase.getOrderId(), _purchase.getProducts().get(0), _purchase.getPurchaseToken(), m_subscriptionOfferDetails.getBasePlanId(), m_subscriptionOfferDetails.getOfferId(), 2);
            }
        }
    }

    @Override
    protected void RestoreConsumable() {
        
        // Consumables are not queried; the restore is reported at once with type 0 and an empty
        // string.
        PurchasesSDK._get().mi_onClientPurchase.OnRestore(0, "");
    }

    @Override
    protected void RestoreNonConsumable() {
        // The INAPP query is the same product type used for consumables, so it also lists any
        // consumable purchase that has not been consumed yet.
        QueryPurchasesParams queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        m_billingClient.queryPurchasesAsync(queryPurchaseParams, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchaseList) {
                // The array collects one RestoreAddProduct entry per owned purchase, keyed by the
                // purchase's first product ID and its token.
                JSONArray ja = new JSONArray();
                // On an error code the array stays empty, so OnRestore receives "" in that case
                // just as when nothing is owned. A non-empty array is passed as its JSON text.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (!purchaseList.isEmpty()) {
                        for (Purchase _purchase : purchaseList) {
                            try {
                                // Each purchase has its own try block, so a purchase that throws
                                // is logged and skipped while the rest are still added.
                                ja.put(RestoreAddProduct(_purchase.getProducts().get(0), _purchase.getPurchaseToken()));
                            }catch (Exception _exception) { ClientSDK.CrashError(getClass().getName(), "RestoreNonConsumable", "414", _exception.getMessage()); }
                        }
                    }
                }else{ ClientSDK.CrashError(getClass().getName(), "RestoreNonConsumable", "415", "_billingResult.getResponseCode() = " + billingResult.getResponseCode()); }

                //TO STRING
                PurchasesSDK._get().mi_onClientPurchase.OnRestore(1, ja.length() > 0 ? ja.toString() : "");
            }
        });
    }

    @Override
    protected void RestoreSubscription() {
        // The same flow as RestoreNonConsumable, but it queries SUBS and reports with type 2.
        QueryPurchasesParams queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        m_billingClient.queryPurchasesAsync(queryPurchaseParams, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchaseList) {
                JSONArray ja = new JSONArray();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (!purchaseList.isEmpty()) {
                        for (Purchase _purchase : purchaseList) {
                            try {
                                // As in RestoreNonConsumable, a purchase that throws is logged
                                // with code 414 and the loop continues.
                                ja.put(RestoreAddProduct(_purchase.getProducts().get(0), _purchase.getPurchaseToken()));
                            }catch (Exception _exception) { ClientSDK.CrashError(getClass().getName(), "RestoreSubscription", "414", _exception.getMessage()); }
                        }
                    }
                }else{ ClientSDK.CrashError(getClass().getName(), "RestoreSubscription", "415", "_billingResult.getResponseCode() = " + billingResult.getResponseCode()); }

                //TO STRING
                PurchasesSDK._get().mi_onClientPurchase.OnRestore(2, ja.length() > 0 ? ja.toString() : "");
            }
        });
    }
    
    @Override
    protected int GetPurchaseState(int _purchaseState){ //TODO: REVISAR ESTADOS
        // Maps the library's states to this SDK's codes: PURCHASED to 0, PENDING to 2, and
        // UNSPECIFIED_STATE or any other value to 4. No case here yields 1 or 3.
        switch (_purchaseState){
            case Purchase.PurchaseState.PENDING: return 2;
            case Purchase.PurchaseState.PURCHASED: return 0;
            case Purchase.PurchaseState.UNSPECIFIED_STATE: return 4;
        }
        return 4;
    }

    @Override
    protected boolean GetReTry(int _responseCode){
        // Returns false only for SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, DEVELOPER_ERROR and -2,
        // the code Init sends when there is no client. For example, the -1 sent on disconnect
        // returns true, so the caller may reconnect.
        return  _responseCode != BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE &&
                _responseCode != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE &&
                _responseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR &&
                _responseCode != -2;
    }
    //endregion

    //region ACCESS
    //_______________________________________________________
    private final BillingClient m_billingClient = BillingClient.newBuilder(DevInfo._get()._activity()).setListener(m_purchaseUpdateListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
    //endregion
}
