package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.client-ssl-connections complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.client-ssl-connections", propOrder = {
        "param"
})
public class SecurityClientSslConnections {

    // Bound to repeated "param" children, each of which carries a
    // SecurityClientSslConnectionsParamName. These entries are separate from the top-level
    // SecurityParam entries.
    protected List<SecurityClientSslConnectionsParam> param;

    /**
     * Gets the value of the param property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecurityClientSslConnectionsParam }
     * 
     * 
     */
    public List<SecurityClientSslConnectionsParam> getParam() {
        // Never returns null. An empty list writes no param children.
        if (param == null) {
            param = new ArrayList<SecurityClientSslConnectionsParam>();
        }
        return this.param;
    }

}
