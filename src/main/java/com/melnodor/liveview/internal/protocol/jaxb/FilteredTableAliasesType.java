/*
 * Container for repeated filtered-table-alias elements. It is embedded both in CreateTableRequest
 * and in MappingType under the filtered-table-aliases element.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filtered-table-aliases-type", propOrder = {
    "filteredTableAlias"
})
public class FilteredTableAliasesType
    implements Serializable
{

    // The schema requires the element, but a list built in code can still be empty, in which case
    // no alias elements are marshalled.
    @XmlElement(name = "filtered-table-alias", required = true)
    protected List<FilteredTableAliasType> filteredTableAlias;

    public List<FilteredTableAliasType> getFilteredTableAlias() {
        if ((this.filteredTableAlias == null)) {
            this.filteredTableAlias = new ArrayList<FilteredTableAliasType>();
        }
        return this.filteredTableAlias;
    }

}
