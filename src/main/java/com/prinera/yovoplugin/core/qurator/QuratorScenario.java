/*
 * Holds two maps. The singleton keeps the per-type network availability that JsonParser writes,
 * while instances built from a scenario reply hold the parsed rules for each type.
 */
package com.prinera.yovoplugin.core.qurator;

import com.prinera.yovoplugin.common.EAdNetworkType;
import com.prinera.yovoplugin.common.EAdUnitType;
import com.prinera.yovoplugin.core.dbLocal;
import com.prinera.yovoplugin.core.scenario.Rule;

import java.util.ArrayList;
import java.util.HashMap;

public class QuratorScenario {
    public static QuratorScenario getInstance() {
        if (mc_this == null)
            mc_this = new QuratorScenario();
        return mc_this;
    }
    private static QuratorScenario mc_this;
    private QuratorScenario() { }
    /**
     * If the reply yields no rules, the scenario text from local storage is parsed instead, so the
     * result may still be empty but is not null.
     */
    public QuratorScenario(String p_strScenario) {
        md_scenarioRules = JsonParser.ScenarioGet(p_strScenario);
        if(md_scenarioRules.size() == 0) {
            md_scenarioRules = null;
            md_scenarioRules = JsonParser.ScenarioGet(dbLocal.getInstance().GetScenarioRules());
        }
    }


    /**
     * Only the singleton's copy is filled; instances from the public constructor leave theirs
     * empty.
     */
    public HashMap<EAdUnitType, ArrayList<EAdNetworkType>> md_quratorAdNetworksAvailable = new HashMap<EAdUnitType, ArrayList<EAdNetworkType>>();
    public HashMap<EAdUnitType, ArrayList<Rule>> md_scenarioRules = null;

}
