package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the container-parameters element. Its content is that of module-parameters;
 * the class of its own keeps the two elements apart when a document is read and written back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.container-parameters")
public class RuntimeApplicationContainerParameters extends RuntimeApplicationModuleParameters {

}
