/*
 * Tests PropertiesRuler.spcFilterPropertiesByConcepts against the hard-coded ontology from
 * HierarchyRepresentationTest. Each test builds a two-concept pattern linked by property 1 from
 * position 0 to position 1, fetches the child relations of property 1, runs the filter with the
 * pattern and the ontology, and compares the remaining relation indexes with an expected set. The
 * two tests differ only in the subject concept, 4 versus 6, which changes the expected result from
 * {2,3,4} to {3,4}.
 */
package ca.calvolio.gdac.framework.sequence;

import ca.calvolio.gdac.framework.miner.PropertiesRuler;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import quasabex2.OntoRepresentation;
import quasabex2.Relation;

import org.junit.Test;

public class FilterTest extends TestCase {

	/**
	 * The hard coded ontology of HierarchyRepresentationTest.
	 */
	OntoRepresentation hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();

	public FilterTest() {
	}	
	
	@Test public void testSpcFilterPropertiesByConcepts1() {
				
		Integer property = 1;
		
		Pattern sequence = new Pattern();
		sequence.addConceptC(4);
		sequence.addConceptC(2);
		// Links position 0 to the last concept, position 1.
		sequence.addPropertyC(0, property);		
		
		ArrayList<Relation> propertyChildren = hierarchyRepresentation.getPropertyChildren(property);	
		
		Set<Integer> expected = new HashSet<Integer>(); 
		expected.add(2);
		expected.add(3);
		expected.add(4);

		PropertiesRuler.spcFilterPropertiesByConcepts(sequence, propertyChildren, hierarchyRepresentation);

		// Compares the expected indexes with those of the filtered list, so the filter is expected
		// to act on the list in place.
		assertEquals(expected, indexes(propertyChildren));
	}

	@Test public void testSpcFilterPropertiesByConcepts2() {
				
		Integer property = 1;
		
		Pattern sequence = new Pattern();
		sequence.addConceptC(6);
		sequence.addConceptC(2);
		sequence.addPropertyC(0, property);		
		
		ArrayList<Relation> propertyChildren = hierarchyRepresentation.getPropertyChildren(property);	
		
		Set<Integer> expected = new HashSet<Integer>(); 
		expected.add(3);
		expected.add(4);

		PropertiesRuler.spcFilterPropertiesByConcepts(sequence, propertyChildren, hierarchyRepresentation);

		assertEquals(expected, indexes(propertyChildren));
	}

	/**
	 * Reduces the relations to their index values in a set, so the assertion ignores order and
	 * duplicates.
	 */
	private static Set<Integer> indexes(ArrayList<Relation> relations) {
		Set<Integer> indexes = new HashSet<Integer>();
		for (Relation relation : relations)
			indexes.add(relation.index);
		return indexes;
	}
}
