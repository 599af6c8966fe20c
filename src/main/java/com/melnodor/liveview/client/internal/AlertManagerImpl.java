/*
 * Bridges the client alert-rule API and the protocol-level JAXB alert rules by delegating each
 * call to the web-service connection supplied at construction. Rules that come back from the
 * connection are wrapped in new AlertRuleImpl objects. Before a rule is saved or validated, its
 * wrapper first writes its query config and actions into the JAXB rule it holds. Only
 * AlertRuleImpl instances can be passed in, because the rule is cast.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.alert.AlertManager;
import com.melnodor.liveview.client.alert.AlertRule;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlertManagerImpl implements AlertManager {
    private AbstractLiveViewWebServiceConnection lvConnAbstract;

    public AlertManagerImpl(AbstractLiveViewWebServiceConnection liveViewConnection)
    {
      lvConnAbstract = liveViewConnection;
    }

    public List<AlertRule> getAlertRules(String user) throws LiveViewException {
        // A null user is sent to the connection as "*".
        if(user == null) {
        	user = "*";
        }
        List<AlertRule> result = new ArrayList<AlertRule>();
        List<com.melnodor.liveview.internal.protocol.jaxb.AlertRule> alertRules = lvConnAbstract.getAlertRules(user);
        for (com.melnodor.liveview.internal.protocol.jaxb.AlertRule rule : alertRules) {
            AlertRule alertRule = new AlertRuleImpl(rule);
            result.add(alertRule);
        }
        return result;
    }

    public AlertRule createAlertRule() {
        return new AlertRuleImpl(lvConnAbstract.createAlertRule());
    }

    public AlertRule setAlertRule(AlertRule rule) throws LiveViewException {
        com.melnodor.liveview.internal.protocol.jaxb.AlertRule jaxbRule = getJaxbRule(rule, lvConnAbstract);
        // The caller gets a new wrapper around the rule the connection returns, not the object it
        // passed in.
        com.melnodor.liveview.internal.protocol.jaxb.AlertRule rule2 = lvConnAbstract.setAlertRule(jaxbRule);
        return new AlertRuleImpl(rule2);
    }

    public void validateAlertRule(AlertRule rule) throws LiveViewException {
    	com.melnodor.liveview.internal.protocol.jaxb.AlertRule jaxbRule = getJaxbRule(rule, lvConnAbstract);
        lvConnAbstract.validateAlertRule(jaxbRule);
    }

    private com.melnodor.liveview.internal.protocol.jaxb.AlertRule getJaxbRule(AlertRule rule, LiveViewConnection lvConnection) throws LiveViewException {
        // A null rule is passed on to the connection as null. Any AlertRule that is not an
        // AlertRuleImpl fails the cast with ClassCastException.
        if (rule == null) return null;
        
        AlertRuleImpl alertRuleImpl = (AlertRuleImpl)rule;
        // prepareToSend must run before getRule so that the current query config and actions are
        // copied into the JAXB object. This changes the caller's rule in place.
        alertRuleImpl.prepareToSend(lvConnAbstract);
        return alertRuleImpl.getRule();
    }
    
    public AlertRule getAlertRule(String guid) throws LiveViewException {
        com.melnodor.liveview.internal.protocol.jaxb.AlertRule rule = lvConnAbstract.getAlertRule(guid);
        return new AlertRuleImpl(rule);
    }

    public void deleteAlertRule(String guid) throws LiveViewException {
        lvConnAbstract.deleteAlertRule(guid);
    }

	@Override
	public Set<String> getKnownSettableAlertGroups() throws LiveViewException {
		return lvConnAbstract.implGetKnownSettableAlertGroups();
	}
}
