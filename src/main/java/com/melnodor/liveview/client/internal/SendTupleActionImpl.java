/*
 * Wraps the send-tuple element of an alert rule action. Its target URI and input stream are read
 * and written straight through, and its field substitutions are exposed as a lazily built
 * id-to-value map. Edits to that map do not touch the element until complete() copies the map back
 * into the element's field list. If the map was never requested, complete() leaves the stored
 * fields alone, except that an empty field list is dropped.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.AlertRuleAction;
import com.melnodor.liveview.client.alert.SendTupleAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule;
import com.melnodor.liveview.internal.protocol.jaxb.FieldSubstitutionsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SendTupleActionImpl extends BaseAlertRuleAction implements SendTupleAction {

    /**
     * The element that every getter and setter reads and writes; the constructor requires it to be
     * present.
     */
    private AlertRule.Actions.Action.SendTuple sendTuple;
    /**
     * Cache built on the first call to getFieldSubstitutions; while it is null, complete() leaves
     * the stored field list untouched.
     */
    private Map<String, String> fieldSubs;

    SendTupleActionImpl(AlertRule.Actions.Action action) {
        super(action);
        this.sendTuple = action.getSendTuple();
        assert (sendTuple != null);
    }

    // creates the action with an empty send-tuple element
    SendTupleActionImpl() {
        // Delegates to the main constructor with a fresh action that already holds a send-tuple
        // element, so the non-null assertion there holds.
        this(createSendTupleAction());
    }

    private static AlertRule.Actions.Action createSendTupleAction() {
        AlertRule.Actions.Action result = new AlertRule.Actions.Action();
        result.setSendTuple(new AlertRule.Actions.Action.SendTuple());
        return result;
    }

    @Override
    public AlertRuleAction.ActionType getActionType() {
        return AlertRuleAction.ActionType.SEND_TUPLE;
    }

    /**
     * @return a MAP of string substitutions
     */
    @Override
    public Map<String, String> getFieldSubstitutions() {
        // Built once from the element's field list; when two fields share an id, the later one
        // wins. The same mutable map is returned on every call, and changes made to it reach the
        // element only when complete() runs.
        if (fieldSubs == null) {
            Map<String, String> temp = new HashMap<String, String>();
            List<FieldSubstitutionsType.Field> list = getFieldSubsFromSendTupleAlert();
            for (FieldSubstitutionsType.Field field : list) {
                temp.put(field.getId(), field.getValue());
            }
            fieldSubs = temp;
        }
        return fieldSubs;
    }

    private List<FieldSubstitutionsType.Field> getFieldSubsFromSendTupleAlert() {
        // When no holder exists, an empty one is created and attached, so callers always get a
        // list they can add to; complete() detaches it again if it stays empty.
        FieldSubstitutionsType subsHolder = sendTuple.getFieldSubstitutions();
        if (subsHolder == null) {
            subsHolder = new FieldSubstitutionsType();
            sendTuple.setFieldSubstitutions(subsHolder);
        }
        return subsHolder.getField();
    }

    @Override
    protected void complete() {
        List<FieldSubstitutionsType.Field> fields = getFieldSubsFromSendTupleAlert();
        completeFieldSubstitutions(fields, fieldSubs);
        // Removes the holder when no fields remain, for example after an empty map was written
        // back, so no empty substitutions element is kept.
        if (fields.isEmpty()) {
            sendTuple.setFieldSubstitutions(null);
        }
    }

    /**
     * Replaces the contents of fields with the entries of fieldSubs; does nothing if fieldSubs is null.
     */
    static void completeFieldSubstitutions(List<FieldSubstitutionsType.Field> fields, Map<String, String> fieldSubs) {
        if (fieldSubs == null) {
            return;
        }
        // Fields are rebuilt in the map's iteration order, which for a HashMap need not match the
        // original list order.
        fields.clear();
        for (Map.Entry<String, String> entry : fieldSubs.entrySet()) {
            FieldSubstitutionsType.Field field = new FieldSubstitutionsType.Field();
            field.setId(entry.getKey());
            field.setValue(entry.getValue());
            fields.add(field);
        }
    }

    @Override
    public String getSbUri() {
        return sendTuple.getSbUri();
    }

    @Override
    public void setSbUri(String value) {
        sendTuple.setSbUri(value);
    }

    @Override
    public String getInputStream() {
        return sendTuple.getInputStream();
    }

    @Override
    public void setInputStream(String value) {
        sendTuple.setInputStream(value);
    }
}
