/*
 * Wraps a Google Play Billing ProductDetails and flattens it into a JSON string kept in
 * m_jsonResult. SetProduct stores the details and the product id, writes the shared name, title
 * and description fields, then adds either the one-time offer's price or every subscription offer
 * with its tags and pricing phases, chosen by the product type. Any exception while building is
 * swallowed, so m_jsonResult keeps its earlier value, and the method returns this for chaining.
 */
package com.prinera.yovoplugin.purchases;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductGoogle extends ProductBase
{
//****************************************************************************************************************************************************
// Variables
//****************************************************************************************************************************************************
    private ProductDetails m_productDetails = null;
//****************************************************************************************************************************************************
// Public Get
//****************************************************************************************************************************************************
    public ProductDetails GetProductDetails() { return this.m_productDetails; }
//****************************************************************************************************************************************************
// Public
//****************************************************************************************************************************************************
    public ProductBase SetProduct( ProductDetails _productDetails, int _productType )
     {
        // Stored outside the try, so GetProductDetails returns these details even when building
        // the JSON fails.
        this.m_productDetails = _productDetails;

        try
        {
            JSONObject _json    = new JSONObject();
            // The id is set before any put, so it is updated even if a later call throws.
            this.m_idProduct    = m_productDetails.getProductId();

            _json.put( "m_productType", 	_productType );
            _json.put( "m_idProduct", 		m_idProduct  );
            _json.put( "m_name", 		    m_productDetails.getName() );
            _json.put( "m_title", 		    m_productDetails.getTitle() );
            _json.put( "m_description", 	m_productDetails.getDescription() );

            // A type other than the three constants assigns no JSON, leaving m_jsonResult as it
            // was.
            switch ( _productType )
            {
                case PurchaseClient.ProductType._CONSUMABLE:
                case PurchaseClient.ProductType._NON_CONSUMABLE:
                {
                    // For one-time products the single offer supplies currency, price and display
                    // price; if it is null the exception is caught below and no JSON is assigned.
                    _json.put("m_code", 	                m_productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    // Play Billing gives amounts in micros, one millionth of the currency unit, so
                    // 1.99 arrives as 1990000 before GetPriceLongToInt.
                    _json.put("m_price", 	                GetPriceLongToInt(m_productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()));
                    _json.put("m_formattedPrice", 	        m_productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());

                    this.m_jsonResult	= _json.toString();
                    break;
                }
                case PurchaseClient.ProductType._SUBSCRIPTION:
                {
                    // The top-level currency comes from the first pricing phase of the first
                    // offer; an empty offer or phase list throws here and no JSON is assigned.
                    String _code = ((ProductDetails.PricingPhase)m_productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)).getPriceCurrencyCode();
                    _json.put("m_code", 	                _code );

                    // add offerDetails variable
                    JSONArray jsonOfferDetails = new JSONArray();
                    // Offers keep Play Billing's order, and each becomes one object in
                    // mm_offerDetails.
                    for (ProductDetails.SubscriptionOfferDetails offerDetail : m_productDetails.getSubscriptionOfferDetails())
                    {
                        JSONObject jsonOfferDetail = new JSONObject();
                        jsonOfferDetail.put("m_basePlanId", 			offerDetail.getBasePlanId() );
                        // A base plan without a separate offer has a null offer id; storing ""
                        // keeps the key, since org.json drops keys put with null.
                        jsonOfferDetail.put("m_offerId", 				offerDetail.getOfferId() == null ? "" : offerDetail.getOfferId());

                        // add offerTags
                        JSONArray jsonOfferTags = new JSONArray();
                        for (int j = 0; j < offerDetail.getOfferTags().size(); j++)
                        {
                            jsonOfferTags.put( offerDetail.getOfferTags().get(j) );
                        }
                        jsonOfferDetail.put("mm_tags", jsonOfferTags);
                        // add phases
                        JSONArray jsonPhases = new JSONArray();
                        // Phases are copied in order, so a trial or intro phase stays ahead of the
                        // recurring one.
                        for (int j = 0; j < offerDetail.getPricingPhases().getPricingPhaseList().size(); j++)
                        {
                            ProductDetails.PricingPhase pricingPhase = offerDetail.getPricingPhases().getPricingPhaseList().get(j);

                            JSONObject jsonPricingPhase = new JSONObject();

                            jsonPricingPhase.put("m_billingPeriod", 		pricingPhase.getBillingPeriod() );
                            jsonPricingPhase.put("m_code", 		            pricingPhase.getPriceCurrencyCode() );
                            // Each phase price goes through the same micros conversion as one-time
                            // prices.
                            jsonPricingPhase.put("m_price", 				GetPriceLongToInt(pricingPhase.getPriceAmountMicros()) );
                            jsonPricingPhase.put("m_formattedPrice", 		pricingPhase.getFormattedPrice() );

                            jsonPricingPhase.put("m_billingCycleCount", 	pricingPhase.getBillingCycleCount() );
                            // Cycle count and recurrence mode are passed on as Play Billing's raw
                            // ints.
                            jsonPricingPhase.put("m_recurrenceMode", 		pricingPhase.getRecurrenceMode() );

                            jsonPhases.put(jsonPricingPhase);
                        }
                        jsonOfferDetail.put("mm_phases", jsonPhases);

                        jsonOfferDetails.put( jsonOfferDetail );
                    }
                    _json.put("mm_offerDetails", jsonOfferDetails);

                    // Only reached when every offer, tag and phase was read without error.
                    this.m_jsonResult	= _json.toString();
                    break;
                }
            }
        }
        catch (Exception _exception)
        {
        }

        // Returns this even on failure, so the caller gets the product with whatever id and JSON
        // it holds.
        return this;
    }

}
