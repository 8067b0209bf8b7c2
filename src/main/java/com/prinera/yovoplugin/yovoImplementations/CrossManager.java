package com.prinera.yovoplugin.yovoImplementations;

import java.util.ArrayList;

/**
 * The cross-promotion ad blocks of a scenario's rules, in rule order. The first is the one the
 * cross-promotion unit loads; once it has shown it is removed and the next one follows.
 */
public class CrossManager
{
	private ArrayList<String> ml_crossRulesJSON = new ArrayList<String>();

	public void AddCrossRuleJSON(String crossRuleJSON)
	{
		ml_crossRulesJSON.add(crossRuleJSON);
	}

	/**
	 * "" when no block is left.
	 */
	public String GetCrossRuleJSON()
	{
		return ml_crossRulesJSON.isEmpty() ? "" : ml_crossRulesJSON.get(0);
	}

	public void Remove()
	{
		if(!ml_crossRulesJSON.isEmpty())
		{
			ml_crossRulesJSON.remove(0);
		}
	}

	public void Clear()
	{
		ml_crossRulesJSON.clear();
	}
}
