/*
 * Checks that the JAXB-bound model classes for two XML configuration formats read inline
 * documents. Each test builds a JAXBContext for one root class, unmarshals a string and asserts
 * values reached through the bound getters. The first test also marshals the parsed object back to
 * XML.
 */
package com.melnodor.liveview.config.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

import com.melnodor.liveview.config.model.lvconf.IndexType;
import com.melnodor.liveview.config.model.lvconf.LiveviewConfiguration;
import com.melnodor.liveview.config.model.sbconf.JavaVmSysproperty;
import com.melnodor.liveview.config.model.sbconf.StreambaseConfiguration;

class ConfigModelTest {

    @Test
    void readsAnSbconfDocument() throws Exception {
        String xml = "<streambase-configuration><server><param name='tcp-port' value='10000'/></server>"
                + "<java-vm><param name='max-heap-size' value='512m'/><sysproperty name='a.b' value='c'/></java-vm>"
                + "<runtime><application container='c'><module-parameters/><container-parameters/></application></runtime>"
                + "</streambase-configuration>";
        JAXBContext ctx = JAXBContext.newInstance(StreambaseConfiguration.class);
        StreambaseConfiguration conf = (StreambaseConfiguration) ctx.createUnmarshaller().unmarshal(new StringReader(xml));
        assertEquals("10000", conf.getServer().getParam().get(0).getValue());
        // Params and sysproperties share one list in document order, so the max-heap-size param is
        // index 0 and the sysproperty index 1; the cast is needed because the list holds several
        // element types.
        JavaVmSysproperty p = (JavaVmSysproperty) conf.getJavaVm().getParamOrSyspropertyOrJar().get(1);
        assertEquals("a.b=c", p.getName() + "=" + p.getValue());
        StringWriter out = new StringWriter();
        ctx.createMarshaller().marshal(conf, out);
        // Without formatted output the marshaller writes no whitespace, so the two empty elements
        // appear adjacent and self-closing. The full XML is passed as the failure message.
        assertTrue(out.toString().contains("<module-parameters/><container-parameters/>"), out.toString());
    }

    @Test
    void readsAnLvconfDocument() throws Exception {
        String xml = "<liveview-configuration><data-table id='Items' description='stock'>"
                + "<fields><field name='Item' type='string'/><field name='qty' type='int'/></fields>"
                + "<primary-key><field ref='Item'/></primary-key></data-table></liveview-configuration>";
        LiveviewConfiguration conf = (LiveviewConfiguration) JAXBContext.newInstance(LiveviewConfiguration.class)
                .createUnmarshaller().unmarshal(new StringReader(xml));
        assertEquals("Items", conf.getDataTable().getId());
        assertEquals(2, conf.getDataTable().getFields().getField().size());
        assertEquals("qty", conf.getDataTable().getFields().getField().get(1).getName());
        // Primary key and custom id generation share one list, and its only entry here is the
        // primary-key element.
        IndexType key = (IndexType) conf.getDataTable().getPrimaryKeyOrCustomIdGeneration().get(0);
        assertEquals("Item", key.getField().get(0).getRef());
    }
}
