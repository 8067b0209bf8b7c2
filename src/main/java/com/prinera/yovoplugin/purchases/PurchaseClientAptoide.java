/*
 * Implements the purchase client for the Aptoide store, reporting results through the purchase
 * listener held by PurchasesSDK. CreateProduct counts three product categories and, for each,
 * either finishes it at once when no ids are given or resets that category's list. The buy methods
 * hop to the host activity's UI thread, then either fail with -89 or announce the buy on a worker
 * thread, depending on whether m_idProductBuyNow is empty. Restore sends an empty consumable
 * result and only logs for the other two types, and GetPurchaseState maps store purchase states to
 * the shared constants.
 */
package com.prinera.yovoplugin.purchases;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.prinera.yovoplugin.ClientSDK;
import com.prinera.yovoplugin.PurchasesSDK;
import com.prinera.yovoplugin.core.DevInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseClientAptoide extends PurchaseClient

{
    /**
     * Tag for Log output from this class.
     */
    private static String TAG =  "PurCliApto";

//****************************************************************************************************************************************************
// Override
//****************************************************************************************************************************************************
    public PurchaseClientAptoide( String _licenseKey )
    {

    }

    @Override
    public void CreateProduct( String[] _idConsumables, String[] _idNonConsumables, String[] _idSubscriptions )
    {
        // One per category; for example, with consumable ids only, the two empty categories bring
        // the count from 3 to 1 during this call. A null array throws NullPointerException at its
        // length check.
        m_createProductCount = 3;

        // consumable
        if ( _idConsumables.length > 0 )      this.CreateConsumable(       _idConsumables       );
        else                                  this.CreateProductFinish(                         );

        // non_consumable
        if ( _idNonConsumables.length > 0 )   this.CreateNonConsumable(    _idNonConsumables    );
        else                                  this.CreateProductFinish(                         );

                    // subs
        if ( _idSubscriptions.length > 0 )    this.CreateSubscription(     _idSubscriptions     );
        else                                  this.CreateProductFinish(                         );
    }

    @Override
    protected void CreateConsumable( String[] _idProducts )
    {
        try
        {
            // Resets ml_productConsumable to an empty list before the ids are copied.
            super.CreateConsumable( _idProducts );

            List<String> _list = new ArrayList<>();

            // add data
            Collections.addAll( _list, _idProducts );

        }
        catch ( Exception _exception )
        {
            Log.e(TAG, "CreateConsumable: _exception = " + _exception.getMessage() );
            // Failures are logged and also sent to ClientSDK.CrashError with code "405".
            ClientSDK.CrashError( this.getClass().getName(), "CreateConsumable: ", "405", "_exception = " + _exception.getMessage() );

            // Finishing the category on failure keeps it counted toward the three expected calls.
            CreateProductFinish();
        }
    }

    @Override
    public void CreateNonConsumable( String[] _idProducts )
    {
        try
        {
            super.CreateNonConsumable( _idProducts );

            List<String> _list = new ArrayList<>();

            // add data
            Collections.addAll( _list, _idProducts );
        }
        catch ( Exception _exception )
        {
            Log.e(TAG, "CreateNonConsumable: _exception = " + _exception.getMessage() );
            ClientSDK.CrashError( this.getClass().getName(), "CreateNonConsumable: ", "405", "_exception = " + _exception.getMessage() );

            // Same accounting as for consumables: a failed category still counts as finished.
            CreateProductFinish();
        }
    }

    @Override
    public void CreateSubscription( String[] _idProducts )
    {
        try
        {
            super.CreateSubscription( _idProducts );
            Log.e(TAG, "CreateSubscription = _idProducts.length = " + _idProducts.length );
            List<String> _subs = new ArrayList<>();

            // add data
            Collections.addAll( _subs, _idProducts );
            Log.e(TAG, "CreateSubscription: _subs.size = " + _subs.size() );

        }
        catch ( Exception _exception )
        {
            Log.e(TAG, "CreateSubscription: _exception = " + _exception.getMessage() );
            ClientSDK.CrashError( this.getClass().getName(), "CreateSubscription: ", "405", "_exception = " + _exception.getMessage() );

            // Same accounting again for a failed subscription category.
            CreateProductFinish();
        }
    }

    @Override
    public void BuyConsumable( final String _idProduct )
    {
        DevInfo._get()._activity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Read on the UI thread; while the id is empty the listener gets OnBuyFailed with
                // -89 at once, on that thread.
                if (!m_idProductBuyNow.isEmpty())
                {
                    new Thread(() -> {

                        // Runs on a new worker thread, not the UI thread, with empty strings for
                        // the last two arguments.
                        PurchasesSDK._get().mi_onClientPurchase.OnBuyShow( PurchaseClient.ProductType._CONSUMABLE,  _idProduct, "", "");

                        // show
                        DevInfo._get()._activity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                            }
                        });
                    }).start();

                }
                else  PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed( PurchaseClient.ProductType._CONSUMABLE, _idProduct, -89);
            }
        });
    }

    @Override
    public void BuyNonConsumable( final String _idProduct )
    {
        DevInfo._get()._activity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Same flow as BuyConsumable, tagged as a non-consumable product.
                if (!m_idProductBuyNow.isEmpty())
                {
                    new Thread(() -> {

                        PurchasesSDK._get().mi_onClientPurchase.OnBuyShow( PurchaseClient.ProductType._NON_CONSUMABLE,  _idProduct, "", "");

                        // show
                        DevInfo._get()._activity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                            }
                        });
                    }).start();
                }
                else  PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed( PurchaseClient.ProductType._NON_CONSUMABLE, _idProduct, -89);
            }
        });
    }

    @Override
    public void BuySubscription( final String _idProduct, final int _idOffer )
    {
        DevInfo._get()._activity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Same flow again with the subscription type; _idOffer is not passed to the
                // listener.
                if (!m_idProductBuyNow.isEmpty())
                {
                    new Thread(() -> {

                        PurchasesSDK._get().mi_onClientPurchase.OnBuyShow( PurchaseClient.ProductType._SUBSCRIPTION,  _idProduct, "", "");

                        // show
                        DevInfo._get()._activity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                            }
                        });
                    }).start();
                }
                else  PurchasesSDK._get().mi_onClientPurchase.OnBuyFailed( PurchaseClient.ProductType._SUBSCRIPTION, _idProduct, -89);
            }
        });
    }

    private void CheckItemAllReady()
    {
        new Thread(() -> {

        }).start();
    }

    @Override
    protected void RestoreConsumable()
    {
        // Sends an empty string for consumables straight away, on the caller's thread.
        PurchasesSDK._get().mi_onClientPurchase.OnRestore( PurchaseClient.ProductType._CONSUMABLE, "" );
    }

    @Override
    protected void RestoreNonConsumable()
    {
        // Runs on a new thread and only logs; no OnRestore is sent for non-consumables.
        new Thread(() -> {
            Log.e(TAG, "RestoreNonConsumable: 1" );

        }).start();
    }

    @Override
    protected void RestoreSubscription()
    {
        // Likewise only logs, on a new thread, for subscriptions.
        new Thread(() -> {
            Log.e(TAG, "RestoreSubscription: 1" );

            Log.e(TAG, "RestoreSubscription: 5" );
        }).start();
    }

    @Override
    public void ProductConsumeClear(  String _idProduct, boolean _isProductConsumable)
    {

    }

    /**
     * Maps Play Billing states: PURCHASED gives _PURCHASED (0), PENDING gives _PENDING (2), and
     * UNSPECIFIED_STATE or any other value gives _NONE (4).
     */
    @Override
    protected int GetPurchaseState( @Purchase.PurchaseState int _purchaseState )
    {
        switch ( _purchaseState )
        {
            case Purchase.PurchaseState.PURCHASED:
            {
                return PurchaseClient.PurchaseState._PURCHASED;
            }
            case Purchase.PurchaseState.PENDING:
            {
                return PurchaseClient.PurchaseState._PENDING;
            }
            default:
            {
                return PurchaseClient.PurchaseState._NONE;
            }
        }
    }

    @Override
    protected boolean GetReTry( int _responseCode )
    {
        // Reports every response code as retryable.
        return true;
    }

    @Override
    public void Init()
    {

    }
}
