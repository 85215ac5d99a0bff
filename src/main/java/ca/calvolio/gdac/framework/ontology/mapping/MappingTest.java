/*
 * Round-trip tests for Mapping: each builds a fresh Mapping, registers one resource from the
 * travel ontology under id 25, and checks that looking up the same resource returns 25. Resources
 * come from one static JenaWrapper shared by every test in the class.
 */
package ca.calvolio.gdac.framework.ontology.mapping;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;

import junit.framework.TestCase;

import org.junit.Test;

public class MappingTest extends TestCase {

	private static JenaWrapper jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();
	
	@Test public void testMapConceptWithId() {
		
		Mapping mapping = new Mapping();
		Integer id = 25;
		
		OntClass accommodation = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#Accommodation");
		
		mapping.mapClassAndId(accommodation, id);
	
		Integer actual = mapping.getIdbyClass(accommodation);
		
		// assertEquals compares the two Integer objects with equals, so a value match passes even
		// when they are distinct objects.
		assertEquals(id, actual);
	}

	@Test public void testMapPropertyWithId() {
		
		Mapping mapping = new Mapping();
		Integer id = 25;
		
		OntProperty hasPart = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasPart");
		
		mapping.mapPropertyAndId(hasPart, id);
	
		Integer actual = mapping.getIdbyProperty(hasPart);
		
		assertEquals(id, actual);
	}

	@Test public void testMapindividualWithId() {
		
		Mapping mapping = new Mapping();
		Integer id = 25;
		
		Individual france = jenaWrapper.getIndividualByURI("http://www.owl-ontologies.com/travel.owl#France");
		
		mapping.mapIndividualAndId(france, id);
	
		Integer actual = mapping.getIdbyIndividual(france);

		assertEquals(id, actual);
	}	
}
