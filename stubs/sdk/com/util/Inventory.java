// Stand-in for the in-app billing helper's inventory (com.util, IAB v3 sample helper): the purchases
// the store reports as owned, by SKU.
package com.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku)
    {
        return mPurchaseMap.get(sku);
    }
}
