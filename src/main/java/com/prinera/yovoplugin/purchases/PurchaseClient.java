/*
 * Defines the store-independent part of a purchase client: int constants for product types and
 * purchase states, one product list per type, and a counter that tells when product creation is
 * done. A subclass's CreateProduct sets m_createProductCount, and each product category later
 * calls CreateProductFinish once; the call that brings the count to zero sends
 * OnCreateProductFinish to the SDK's purchase listener. GetProductInfo searches the list for a
 * type by id and returns that product's JSON. Restore runs the consumable, non-consumable and
 * subscription hooks in that order, each empty unless a subclass overrides it.
 */
package com.prinera.yovoplugin.purchases;

import androidx.annotation.IntDef;

import com.prinera.yovoplugin.ClientSDK;
import com.prinera.yovoplugin.PurchasesSDK;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class PurchaseClient
{    
//****************************************************************************************************************************************************
// Class static
//****************************************************************************************************************************************************
    @Retention(RetentionPolicy.SOURCE)

    @IntDef({
            // SOURCE retention means only lint checks arguments; at runtime these are plain ints 0
            // to 2, also written into product JSON as m_productType.
            ProductType._CONSUMABLE,
            ProductType._NON_CONSUMABLE,
            ProductType._SUBSCRIPTION
    })
    public @interface ProductType
    {
        int _CONSUMABLE = 0;
        int _NON_CONSUMABLE = 1;
        int _SUBSCRIPTION = 2;
    }

    /**
     * Same pattern for purchase states; store-specific states are turned into these by
     * GetPurchaseState.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PurchaseState._PURCHASED,
            PurchaseState._CANCELED,
            PurchaseState._PENDING,
            PurchaseState._REFUNDED,
            PurchaseState._NONE,
            PurchaseState._PURCHASED_TEMP
    })

    public @interface PurchaseState
    {
        int _PURCHASED = 0;
        int _CANCELED = 1;
        int _PENDING = 2;
        int _REFUNDED = 3;
        int _NONE = 4;
        int _PURCHASED_TEMP = 5;
    }
//****************************************************************************************************************************************************
// Variables
//****************************************************************************************************************************************************
    // current buy product
    protected int       m_productType     	    = -1;
    /**
     * Starts empty; the Aptoide buy methods report failure -89 while it stays empty.
     */
    protected String    m_idProductBuyNow 	    =  "";
    
    /**
     * Number of product categories still to finish; CreateProductFinish notifies the listener when
     * it drops to zero.
     */
    protected int m_createProductCount = 0;
    // lists
    protected List<ProductBase> ml_productConsumable    = null;
    /**
     * Each list stays null until its Create method runs, and GetProductInfo returns "" for a null
     * list.
     */
    protected List<ProductBase> ml_productNonConsumable = null;
    protected List<ProductBase> ml_productSubscription  = null;

    protected boolean m_isBillingConnected = false;

//****************************************************************************************************************************************************
// Public abstract
//****************************************************************************************************************************************************
    public abstract void    Init();
    /**
     * OnCreateProductFinish fires only if CreateProductFinish is called once for each category
     * counted in m_createProductCount.
     */
    public abstract void    CreateProduct( String[] _idConsumables, String[] _idNonConsumables, String[] _idSubscriptions );
    public abstract void    BuyConsumable(  String _idProduct);
    public abstract void    BuyNonConsumable(  String _idProduct);
    public abstract void    BuySubscription(  String _idProduct, int _idOffer);
    public abstract void    ProductConsumeClear(  String _idProduct, boolean _isProductConsumable);
    /**
     * Turns a store's purchase state into a PurchaseState value.
     */
    protected abstract int  GetPurchaseState( int _purchaseState);
    protected abstract boolean  GetReTry( int _responseCode);
//****************************************************************************************************************************************************
// Public
//****************************************************************************************************************************************************
    protected void CreateConsumable(  String[] _idProducts )
    {
        // Replaces any earlier list with an empty one; the ids are not stored here.
        this.ml_productConsumable = new ArrayList<>();
    }

    protected void CreateNonConsumable(  String[] _idProducts )
    {
        this.ml_productNonConsumable = new ArrayList<>();
    }

    protected void CreateSubscription(  String[] _idProducts )
    {
        this.ml_productSubscription = new ArrayList<>();
    }

    protected void CreateProductFinish()
    {
        // Pre-decrement: with a count of 3 the third call reaches 0 and notifies once; further
        // calls push it negative and never notify again until the count is reset.
        if ( --m_createProductCount == 0 ) PurchasesSDK._get().mi_onClientPurchase.OnCreateProductFinish( );
    }

    /**
     * Returns "" for an unknown type, a list not yet created or an id not found, so callers cannot
     * tell these cases apart.
     */
    public String GetProductInfo( int _productType, String _idProduct )
    {
        switch ( _productType )
        {
            case ProductType._CONSUMABLE :
            {
                if ( this.ml_productConsumable != null ) return GetJsonProduct( _idProduct, this.ml_productConsumable );

                break;
            }
            case ProductType._NON_CONSUMABLE :
            {
                if ( this.ml_productNonConsumable != null ) return GetJsonProduct( _idProduct, this.ml_productNonConsumable );

                break;
            }
            case ProductType._SUBSCRIPTION :
            {
                if ( this.ml_productSubscription != null ) return GetJsonProduct( _idProduct, this.ml_productSubscription );

                break;
            }
        }

        return "";
    }

    private String GetJsonProduct( String _idProduct, final List<ProductBase> _listProduct )
    {
        for ( ProductBase _product : _listProduct )
        {
            // The first product with a matching id wins; a null _idProduct throws
            // NullPointerException.
            if ( _idProduct.equals( _product.GetIdProduct() ) ) return _product.GetJsonResult();
        }

        return "";
    }

    public void Restore()
    {
        // The order is fixed: consumables, then non-consumables, then subscriptions.
        RestoreConsumable();
        RestoreNonConsumable();

        RestoreSubscription();
    }

    protected void RestoreConsumable(){}
    protected void RestoreNonConsumable(){}
    protected void RestoreSubscription(){}
    
    /**
     * Builds {"ProductId": id, "PurchaseToken": token} for one restored purchase; a null argument
     * leaves its key out, as org.json removes keys put with null.
     */
    protected JSONObject RestoreAddProduct( final String _idProduct, final String _purchaseToken )
    {
        JSONObject _json = new JSONObject();

        try
        {
            _json.put("ProductId",     	     	_idProduct );
            _json.put("PurchaseToken",    	 	_purchaseToken );
        }
        catch ( Exception _exception )
        {
            // On error the log is written and the partly filled object is still returned.
            ClientSDK.PrintLog( this.getClass().getName(), "RestoreAddProduct", "Error: = _json.put" );
        }

        return _json;
    }

}
