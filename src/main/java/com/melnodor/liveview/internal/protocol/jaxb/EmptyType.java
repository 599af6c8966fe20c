/*
 * Bound type with no fields, for elements whose presence alone carries meaning; it marshals as an
 * empty element.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empty-type")
public class EmptyType
    implements Serializable
{


}
