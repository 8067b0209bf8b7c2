/*
 * Product variant whose only own logic turns short period keys into ISO 8601 duration strings.
 */
package com.prinera.yovoplugin.purchases;

public class ProductAptoide extends ProductBase
{

    /**
     * Unknown keys fall back to the default, so "day1" gives "P1W" just as "week1" does, while
     * "month6" gives "P6M"; a null key throws NullPointerException in the string switch.
     */
    private String GetBillingPeriod( String _period )
    {
        String _result = "P1W";
        switch ( _period )
        {
            case "week1":
            {
                _result = "P1W";

                break;
            }
            case "month1":
            {
                _result = "P1M";

                break;
            }
            case "month3":
            {
                _result = "P3M";

                break;
            }
            case "month6":
            {
                _result = "P6M";

                break;
            }
            case "year1":
            {
                _result = "P1Y";

                break;
            }
        }

        return _result;
    }

}
