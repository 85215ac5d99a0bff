/*
 * Unit tests for Pattern's building operations: adding concepts and properties, replacing the last
 * concept or property, and checking whether a property is already present between two positions.
 * Each test starts from an empty Pattern and checks the concept list, the properties stored for a
 * position pair, or the last operation recorded.
 */
package ca.calvolio.gdac.framework.sequence.pattern;

import ca.calvolio.gdac.framework.ontology.HierarchyRepresentation;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.Operation;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.junit.Test;

public class PatternTest extends TestCase {

	HierarchyRepresentation<Integer> hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntology();	

	public PatternTest() {
	}	
	
	@Test public void testAddConcept1() {
		
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(1);
		
		ArrayList<Integer> expectedConcepts = new ArrayList<Integer>();
		expectedConcepts.add(1);

		assertEquals(expectedConcepts, pattern.getConcepts());
		assertEquals(Operation.AC, pattern.getLastOperation());
	}
	
	@Test public void testAddConcept2() {
		
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(1);
		pattern.addConceptC(2);
		
		ArrayList<Integer> expectedConcepts = new ArrayList<Integer>();
		expectedConcepts.add(1);
		expectedConcepts.add(2);
		
		assertEquals(expectedConcepts, pattern.getConcepts());
		assertEquals(Operation.AC, pattern.getLastOperation());
	}
	
	@Test public void testAddProperty1() {
				
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(10);
		pattern.addConceptC(20);
		// addPropertyC takes only the source position; the target is the last concept added, so 0
		// and 33 link concept 10 to concept 20 at pair (0,1).
		pattern.addPropertyC(0, 33);

		ArrayList<Integer> expectedProperties = new ArrayList<Integer>();
		expectedProperties.add(33);
		
		assertEquals(expectedProperties, pattern.getPropertiesByConceptPositions(0, 1));
		assertEquals(Operation.AP, pattern.getLastOperation());
	}	
	
	@Test public void testAddProperty2() {
			
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(10);
		pattern.addConceptC(20);
		pattern.addPropertyC(0, 33);
		// A second property on the same pair is appended, not substituted, so the list reads [33,
		// 34] in insertion order.
		pattern.addPropertyC(0, 34);		

		ArrayList<Integer> expectedProperties = new ArrayList<Integer>();
		expectedProperties.add(33);
		expectedProperties.add(34);
		
		assertEquals(expectedProperties, pattern.getPropertiesByConceptPositions(0, 1));
		assertEquals(Operation.AP, pattern.getLastOperation());
	}	
	
	@Test public void testGetLastConcept() {
				
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(10);
		pattern.addConceptC(20);
		pattern.addConceptC(30);

		// new Integer(30) is compared with equals, so it matches the stored value even though it
		// is a different object.
		assertEquals(new Integer(30), pattern.getLastConcept());
	}
	
	
	@Test public void testPropertyAlreadyApplied1() {
		
		Pattern sequence = new Pattern(); 
		sequence.addConceptC(3);
		sequence.addConceptC(1);
		
		// With no property added yet, nothing is reported between positions 0 and 1.
		assertFalse(sequence.propertyAlreadyApplied(0, 1, 1));
	}
	
	@Test public void testPropertyAlreadyApplied2() {
		
		Pattern sequence = new Pattern(); 
		sequence.addConceptC(3);
		sequence.addConceptC(1);
		sequence.addPropertyC(0, 1);
		// Adding concept 6 moves the last position to 2, but the property stays recorded at pair
		// (0,1), where it was added.
		sequence.addConceptC(6);
		
		assertTrue(sequence.propertyAlreadyApplied(0, 1, 1));
	}	
	
	@Test public void testSplConcept1() {
		
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(10);
		// Specializing replaces concept 10 instead of appending, so the list holds only 110.
		pattern.splConceptC(110);

		ArrayList<Integer> expectedConcepts = new ArrayList<Integer>();
		expectedConcepts.add(110);
		
		assertEquals(expectedConcepts, pattern.getConcepts());
		assertEquals(Operation.SC, pattern.getLastOperation());
	}	
	
	@Test public void testSplProperty1() {
				
		Pattern pattern = new Pattern(); 
		pattern.addConceptC(10);
		pattern.addConceptC(20);
		pattern.addPropertyC(0, 33);
		// splPropertyC swaps the last property on pair (0,1), removing 33 and leaving only 44.
		pattern.splPropertyC(0, 44);
		
		ArrayList<Integer> expectedProperties = new ArrayList<Integer>();
		expectedProperties.add(44);
		
		assertEquals(expectedProperties, pattern.getPropertiesByConceptPositions(0, 1));
		assertEquals(Operation.SP, pattern.getLastOperation());
	}
}
